/*
 * Dagger factory for the picked-order list. get() delegates to LitePickedModule.provideData, which
 * creates a new empty ArrayList per call. Whether consumers share one list is therefore decided by
 * how the component scopes this factory.
 */
package com.module.picking.mvp.di;

import com.library.base.net.response.bean.OrderBean;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class LitePickedDataFactory implements Factory<ArrayList<OrderBean>> {
  private final LitePickedModule module;

  public LitePickedDataFactory(LitePickedModule module) {
    this.module = module;
  }

  public static LitePickedDataFactory create(LitePickedModule module) {
    return new LitePickedDataFactory(module);
  }

  public static ArrayList<OrderBean> provideData(LitePickedModule instance) {
    return Preconditions.checkNotNull(instance.provideData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArrayList<OrderBean> get() {
    return provideData(module);
  }
}
