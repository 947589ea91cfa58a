/*
 * Dagger factory that builds an ExceptionOrderAdapter. It pulls the order list and the empty-state
 * View from their providers and passes them to ExceptionOrderModule.provideAdapter. The module
 * constructs the adapter on that list and attaches the empty view. This class only forwards the
 * arguments and turns a null result into a NullPointerException.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.ExceptionOrderAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class ExceptionOrderAdapterFactory implements Factory<ExceptionOrderAdapter> {
  private final ExceptionOrderModule module;

  /**
   * Supplies the list the module passes to the adapter's constructor, so the adapter is built on
   * exactly the instance this provider returns.
   */
  private final Provider<ArrayList<OrderBean>> dataProvider;

  private final Provider<View> viewProvider;

  public ExceptionOrderAdapterFactory(ExceptionOrderModule module,
      Provider<ArrayList<OrderBean>> dataProvider, Provider<View> viewProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.viewProvider = viewProvider;
  }

  public static ExceptionOrderAdapterFactory create(ExceptionOrderModule module,
      Provider<ArrayList<OrderBean>> dataProvider, Provider<View> viewProvider) {
    return new ExceptionOrderAdapterFactory(module, dataProvider, viewProvider);
  }

  public static ExceptionOrderAdapter provideAdapter(ExceptionOrderModule instance,
      ArrayList<OrderBean> data, View emptyView) {
    return Preconditions.checkNotNull(instance.provideAdapter(data, emptyView), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExceptionOrderAdapter get() {
    // The data provider is read before the view provider on each call.
    return provideAdapter(module, dataProvider.get(), viewProvider.get());
  }
}
