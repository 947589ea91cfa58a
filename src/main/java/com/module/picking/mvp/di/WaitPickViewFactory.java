/*
 * Supplies the wait-pick view by reading it back from WaitPickModule on every get() and rejecting
 * null.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.WaitPickContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WaitPickViewFactory implements Factory<WaitPickContract.WaitPickView> {
  /**
   * Holds the view passed to its constructor; this factory only reads it.
   */
  private final WaitPickModule module;

  public WaitPickViewFactory(WaitPickModule module) {
    this.module = module;
  }

  public static WaitPickViewFactory create(WaitPickModule module) {
    return new WaitPickViewFactory(module);
  }

  public static WaitPickContract.WaitPickView proxyProvideView(WaitPickModule instance) {
    // Returns the view stored by the WaitPickModule constructor, so a module built with null
    // throws NullPointerException here on each call.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public WaitPickContract.WaitPickView provideView() {
    return proxyProvideView(module);
  }

  @Override
  public WaitPickContract.WaitPickView get() {
    return provideView();
  }
}
