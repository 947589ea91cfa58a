/*
 * Supplies the picking view by calling PickingModule.provideView each time get() is invoked.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.PickingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickingViewFactory implements Factory<PickingContract.PickingView> {
  /**
   * The only dependency; no view is cached here, so every get() asks this module again.
   */
  private final PickingModule module;

  public PickingViewFactory(PickingModule module) {
    this.module = module;
  }

  public static PickingViewFactory create(PickingModule module) {
    return new PickingViewFactory(module);
  }

  public static PickingContract.PickingView proxyProvideView(PickingModule instance) {
    // A null from provideView becomes a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public PickingContract.PickingView provideView() {
    return proxyProvideView(module);
  }

  @Override
  public PickingContract.PickingView get() {
    return provideView();
  }
}
