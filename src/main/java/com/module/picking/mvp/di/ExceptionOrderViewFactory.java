/*
 * Dagger factory that returns the ExceptionOrderView stored in the module at construction, through
 * its provideView. Since the module simply hands back its field, a module built with a null view
 * makes get() throw a NullPointerException.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.ExceptionOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExceptionOrderViewFactory implements Factory<ExceptionOrderContract.ExceptionOrderView> {
  private final ExceptionOrderModule module;

  public ExceptionOrderViewFactory(ExceptionOrderModule module) {
    this.module = module;
  }

  public static ExceptionOrderViewFactory create(ExceptionOrderModule module) {
    return new ExceptionOrderViewFactory(module);
  }

  public static ExceptionOrderContract.ExceptionOrderView provideView(ExceptionOrderModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExceptionOrderContract.ExceptionOrderView get() {
    return provideView(module);
  }
}
