/*
 * Dagger factory that returns the GoodsDetailView the module was constructed with, obtained
 * through provideView. It takes no providers, and a module holding a null view makes get() throw a
 * NullPointerException instead of returning null.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.GoodsDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsDetailViewFactory implements Factory<GoodsDetailContract.GoodsDetailView> {
  private final GoodsDetailModule module;

  public GoodsDetailViewFactory(GoodsDetailModule module) {
    this.module = module;
  }

  public static GoodsDetailViewFactory create(GoodsDetailModule module) {
    return new GoodsDetailViewFactory(module);
  }

  public static GoodsDetailContract.GoodsDetailView provideView(GoodsDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GoodsDetailContract.GoodsDetailView get() {
    return provideView(module);
  }
}
