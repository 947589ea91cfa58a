/*
 * Dagger factory that exposes the CreateClassView returned by the module's getView, and fails with
 * a NullPointerException rather than returning null. It has no providers of its own, so the result
 * depends only on the module instance.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.CreateClassContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateClassViewFactory implements Factory<CreateClassContract.CreateClassView> {
  private final CreateClassModule module;

  public CreateClassViewFactory(CreateClassModule module) {
    this.module = module;
  }

  public static CreateClassViewFactory create(CreateClassModule module) {
    return new CreateClassViewFactory(module);
  }

  public static CreateClassContract.CreateClassView provideView(CreateClassModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CreateClassContract.CreateClassView get() {
    return provideView(module);
  }
}
