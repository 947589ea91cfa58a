/*
 * Dagger factory that builds a LitePickedAdapter. get() reads the order list and the empty-state
 * View from their providers and hands them to LitePickedModule.provideAdapter, which constructs
 * the adapter on that list and attaches the view. A null adapter from the module is turned into a
 * NullPointerException.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.LitePickedAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class LitePickedAdapterFactory implements Factory<LitePickedAdapter> {
  private final LitePickedModule module;

  private final Provider<ArrayList<OrderBean>> dataProvider;

  /**
   * Yields the empty-state View, which the module inflates using the LitePickedView's activity.
   */
  private final Provider<View> viewProvider;

  public LitePickedAdapterFactory(LitePickedModule module,
      Provider<ArrayList<OrderBean>> dataProvider, Provider<View> viewProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.viewProvider = viewProvider;
  }

  public static LitePickedAdapterFactory create(LitePickedModule module,
      Provider<ArrayList<OrderBean>> dataProvider, Provider<View> viewProvider) {
    return new LitePickedAdapterFactory(module, dataProvider, viewProvider);
  }

  public static LitePickedAdapter provideAdapter(LitePickedModule instance, ArrayList<OrderBean> data,
      View emptyView) {
    return Preconditions.checkNotNull(instance.provideAdapter(data, emptyView), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LitePickedAdapter get() {
    // The list provider is called before the view provider on every get().
    return provideAdapter(module, dataProvider.get(), viewProvider.get());
  }
}
