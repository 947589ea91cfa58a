/*
 * Supplies the wait-pick order list from WaitPickModule.provideData, which returns a new, empty
 * ArrayList each time.
 */
package com.module.picking.mvp.di;

import com.library.base.net.response.bean.OrderBean;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitPickDataFactory implements Factory<ArrayList<OrderBean>> {
  /**
   * The only dependency; no list is kept here.
   */
  private final WaitPickModule module;

  public WaitPickDataFactory(WaitPickModule module) {
    this.module = module;
  }

  public static WaitPickDataFactory create(WaitPickModule module) {
    return new WaitPickDataFactory(module);
  }

  public static ArrayList<OrderBean> proxyProvideData(WaitPickModule instance) {
    return Preconditions.checkNotNull(instance.provideData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ArrayList<OrderBean> provideData() {
    // There is no caching, so separate get() calls produce separate lists, and anything meant to
    // share a list must receive the same instance.
    return proxyProvideData(module);
  }

  @Override
  public ArrayList<OrderBean> get() {
    return provideData();
  }
}
