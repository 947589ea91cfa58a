/*
 * Dagger factory for the empty-state View of the exception-order list. get() fetches the
 * ExceptionOrderView and lets the module inflate the empty layout using that view's activity. The
 * static helpers let component code create the factory or run the provision directly.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.module.picking.mvp.contract.ExceptionOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExceptionOrderEmptyViewFactory implements Factory<View> {
  private final ExceptionOrderModule module;

  private final Provider<ExceptionOrderContract.ExceptionOrderView> viewProvider;

  public ExceptionOrderEmptyViewFactory(ExceptionOrderModule module,
      Provider<ExceptionOrderContract.ExceptionOrderView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  /**
   * A null inflation result surfaces as a NullPointerException with this message instead of
   * reaching the adapter.
   */
  public static View provideEmptyView(ExceptionOrderModule instance,
      ExceptionOrderContract.ExceptionOrderView view) {
    return Preconditions.checkNotNull(instance.provideEmptyView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ExceptionOrderEmptyViewFactory create(ExceptionOrderModule module,
      Provider<ExceptionOrderContract.ExceptionOrderView> viewProvider) {
    return new ExceptionOrderEmptyViewFactory(module, viewProvider);
  }

  @Override
  public View get() {
    return provideEmptyView(module, viewProvider.get());
  }
}
