/*
 * Dagger factory returning the KotlinTestView stored in KotlinTestModule, through provideView. It
 * has no providers of its own, so its output depends only on the module. A null stored view
 * triggers a NullPointerException instead of a null result.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.KotlinTestContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KotlinTestViewFactory implements Factory<KotlinTestContract.KotlinTestView> {
  private final KotlinTestModule module;

  public KotlinTestViewFactory(KotlinTestModule module) {
    this.module = module;
  }

  public static KotlinTestViewFactory create(KotlinTestModule module) {
    return new KotlinTestViewFactory(module);
  }

  public static KotlinTestContract.KotlinTestView provideView(KotlinTestModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public KotlinTestContract.KotlinTestView get() {
    return provideView(module);
  }
}
