/*
 * Dagger factory that returns the LitePickedView stored in the module at construction, through
 * provideView. It takes no providers, and a module holding a null view makes get() throw a
 * NullPointerException.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.LitePickedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LitePickedViewFactory implements Factory<LitePickedContract.LitePickedView> {
  private final LitePickedModule module;

  public LitePickedViewFactory(LitePickedModule module) {
    this.module = module;
  }

  public static LitePickedViewFactory create(LitePickedModule module) {
    return new LitePickedViewFactory(module);
  }

  public static LitePickedContract.LitePickedView provideView(LitePickedModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LitePickedContract.LitePickedView get() {
    return provideView(module);
  }
}
