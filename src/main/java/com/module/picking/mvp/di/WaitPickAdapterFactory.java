/*
 * Assembles a WaitPickingAdapter on request. Each get() pulls an order list and an empty-state
 * view from their providers and hands both to WaitPickModule.provideAdapter, which creates the
 * adapter over the list and sets the view. Every call yields a new adapter.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.WaitPickingAdapter;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WaitPickAdapterFactory implements Factory<WaitPickingAdapter> {
  private final WaitPickModule module;

  /**
   * Source of the list the adapter wraps; WaitPickModule.provideData gives a new, empty ArrayList
   * each time.
   */
  private final Provider<ArrayList<OrderBean>> dataProvider;

  /**
   * Source of the view passed to the adapter's setEmptyView.
   */
  private final Provider<View> emptyViewProvider;

  public WaitPickAdapterFactory(WaitPickModule module, Provider<ArrayList<OrderBean>> dataProvider,
      Provider<View> emptyViewProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.emptyViewProvider = emptyViewProvider;
  }

  public static WaitPickAdapterFactory create(WaitPickModule module,
      Provider<ArrayList<OrderBean>> dataProvider, Provider<View> emptyViewProvider) {
    return new WaitPickAdapterFactory(module, dataProvider, emptyViewProvider);
  }

  public static WaitPickingAdapter proxyProvideAdapter(WaitPickModule instance,
      ArrayList<OrderBean> data, View emptyView) {
    // Throws NullPointerException with this message if the module returns null; as written,
    // provideAdapter always returns the adapter it creates.
    return Preconditions.checkNotNull(instance.provideAdapter(data, emptyView), "Cannot return null from a non-@Nullable @Provides method");
  }

  public WaitPickingAdapter provideAdapter() {
    // Both providers are queried on each call, the data provider before the empty-view provider.
    return proxyProvideAdapter(module, dataProvider.get(), emptyViewProvider.get());
  }

  @Override
  public WaitPickingAdapter get() {
    return provideAdapter();
  }
}
