/*
 * Supplies the replace-goods view by reading it back from ReplaceGoodsModule on every get() and
 * rejecting null.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.ReplaceGoodsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReplaceGoodsViewFactory implements Factory<ReplaceGoodsContract.ReplaceGoodsView> {
  /**
   * Holds the view given to its constructor; this factory only reads it.
   */
  private final ReplaceGoodsModule module;

  public ReplaceGoodsViewFactory(ReplaceGoodsModule module) {
    this.module = module;
  }

  public static ReplaceGoodsViewFactory create(ReplaceGoodsModule module) {
    return new ReplaceGoodsViewFactory(module);
  }

  public static ReplaceGoodsContract.ReplaceGoodsView proxyProvideView(ReplaceGoodsModule instance) {
    // Reads the view stored by the ReplaceGoodsModule constructor, so a module built with a null
    // view fails here with NullPointerException on each call.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ReplaceGoodsContract.ReplaceGoodsView provideView() {
    return proxyProvideView(module);
  }

  @Override
  public ReplaceGoodsContract.ReplaceGoodsView get() {
    return provideView();
  }
}
