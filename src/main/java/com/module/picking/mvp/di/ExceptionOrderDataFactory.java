/*
 * Dagger factory for the order list of the exception-order screen. Every get() delegates to the
 * module's provideData, which builds a new empty ArrayList on each invocation. Whether consumers
 * share one list therefore depends on how the component scopes this factory.
 */
package com.module.picking.mvp.di;

import com.library.base.net.response.bean.OrderBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class ExceptionOrderDataFactory implements Factory<ArrayList<OrderBean>> {
  private final ExceptionOrderModule module;

  public ExceptionOrderDataFactory(ExceptionOrderModule module) {
    this.module = module;
  }

  public static ExceptionOrderDataFactory create(ExceptionOrderModule module) {
    return new ExceptionOrderDataFactory(module);
  }

  public static ArrayList<OrderBean> provideData(ExceptionOrderModule instance) {
    return Preconditions.checkNotNull(instance.provideData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArrayList<OrderBean> get() {
    return provideData(module);
  }
}
