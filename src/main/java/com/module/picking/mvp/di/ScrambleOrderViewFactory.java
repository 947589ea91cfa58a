/*
 * Supplies the scramble-order view by reading it back from ScrambleOrderModule on every get() and
 * rejecting null.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.ScrambleOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScrambleOrderViewFactory implements Factory<ScrambleOrderContract.ScrambleOrderView> {
  /**
   * Holds the view passed to its constructor; this factory only reads it through getView.
   */
  private final ScrambleOrderModule module;

  public ScrambleOrderViewFactory(ScrambleOrderModule module) {
    this.module = module;
  }

  public static ScrambleOrderViewFactory create(ScrambleOrderModule module) {
    return new ScrambleOrderViewFactory(module);
  }

  public static ScrambleOrderContract.ScrambleOrderView proxyProvideView(
      ScrambleOrderModule instance) {
    // Returns the view stored by the ScrambleOrderModule constructor, so a module built with null
    // fails here with NullPointerException on every call.
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ScrambleOrderContract.ScrambleOrderView provideView() {
    return proxyProvideView(module);
  }

  @Override
  public ScrambleOrderContract.ScrambleOrderView get() {
    return provideView();
  }
}
