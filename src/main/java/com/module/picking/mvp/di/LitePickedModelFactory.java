/*
 * Dagger factory binding LitePickedContract.Model. get() obtains a LitePickedModel from its
 * provider and passes it through the module, which returns the same object typed as the contract.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.LitePickedContract;
import com.module.picking.mvp.model.LitePickedModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LitePickedModelFactory implements Factory<LitePickedContract.Model> {
  private final LitePickedModule module;

  private final Provider<LitePickedModel> modelProvider;

  public LitePickedModelFactory(LitePickedModule module, Provider<LitePickedModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static LitePickedModelFactory create(LitePickedModule module,
      Provider<LitePickedModel> modelProvider) {
    return new LitePickedModelFactory(module, modelProvider);
  }

  /**
   * The module returns its argument unchanged, so a NullPointerException here means the model
   * provider itself produced null.
   */
  public static LitePickedContract.Model provideModel(LitePickedModule instance,
      LitePickedModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LitePickedContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
