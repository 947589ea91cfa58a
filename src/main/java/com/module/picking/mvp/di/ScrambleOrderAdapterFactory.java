/*
 * Assembles a ScrambleOrderAdapter on request. Each get() pulls an order list and an empty-state
 * view from their providers and hands both to ScrambleOrderModule.provideAdapter. That method
 * creates the adapter over the list and installs the view, so every call returns a new adapter
 * built from whatever the providers return at that moment.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.ScrambleOrderAdapter;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScrambleOrderAdapterFactory implements Factory<ScrambleOrderAdapter> {
  private final ScrambleOrderModule module;

  /**
   * Source of the list the adapter is constructed over; ScrambleOrderModule.provideData produces a
   * new, empty ArrayList per call.
   */
  private final Provider<ArrayList<OrderBean>> dataProvider;

  /**
   * Source of the view the adapter is given through setEmptyView.
   */
  private final Provider<View> emptyViewProvider;

  public ScrambleOrderAdapterFactory(ScrambleOrderModule module,
      Provider<ArrayList<OrderBean>> dataProvider, Provider<View> emptyViewProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.emptyViewProvider = emptyViewProvider;
  }

  public static ScrambleOrderAdapterFactory create(ScrambleOrderModule module,
      Provider<ArrayList<OrderBean>> dataProvider, Provider<View> emptyViewProvider) {
    return new ScrambleOrderAdapterFactory(module, dataProvider, emptyViewProvider);
  }

  public static ScrambleOrderAdapter proxyProvideAdapter(ScrambleOrderModule instance,
      ArrayList<OrderBean> data, View emptyView) {
    // Throws NullPointerException with this message if provideAdapter returns null; as written,
    // the module always returns the adapter it creates.
    return Preconditions.checkNotNull(instance.provideAdapter(data, emptyView), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ScrambleOrderAdapter provideAdapter() {
    // The data provider is called before the empty-view provider, since arguments are evaluated
    // left to right.
    return proxyProvideAdapter(module, dataProvider.get(), emptyViewProvider.get());
  }

  @Override
  public ScrambleOrderAdapter get() {
    return provideAdapter();
  }
}
