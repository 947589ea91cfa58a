/*
 * Supplies the back-goods view by calling BackGoodsModule.provideView each time get() is invoked
 * and rejecting a null result.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.BackGoodsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackGoodsViewFactory implements Factory<BackGoodsContract.BackGoodsView> {
  /**
   * The only dependency; nothing is cached here, so every get() goes back to this module.
   */
  private final BackGoodsModule module;

  public BackGoodsViewFactory(BackGoodsModule module) {
    this.module = module;
  }

  public static BackGoodsViewFactory create(BackGoodsModule module) {
    return new BackGoodsViewFactory(module);
  }

  public static BackGoodsContract.BackGoodsView proxyProvideView(BackGoodsModule instance) {
    // If provideView returns null, this throws NullPointerException with this message on that
    // call.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public BackGoodsContract.BackGoodsView provideView() {
    return proxyProvideView(module);
  }

  @Override
  public BackGoodsContract.BackGoodsView get() {
    return provideView();
  }
}
