/*
 * Supplies the back-goods Model on request. Each get() pulls a BackGoodsModel from the injected
 * provider, passes it through BackGoodsModule.provideModel to get the contract type, and returns
 * it after a null check.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.BackGoodsContract;
import com.module.picking.mvp.model.BackGoodsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackGoodsModelFactory implements Factory<BackGoodsContract.Model> {
  /**
   * Turns the concrete model into the contract type; the same module is reused for every get().
   */
  private final BackGoodsModule module;

  private final Provider<BackGoodsModel> modelProvider;

  public BackGoodsModelFactory(BackGoodsModule module, Provider<BackGoodsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static BackGoodsModelFactory create(BackGoodsModule module,
      Provider<BackGoodsModel> modelProvider) {
    return new BackGoodsModelFactory(module, modelProvider);
  }

  public static BackGoodsContract.Model proxyProvideModel(BackGoodsModule instance,
      BackGoodsModel model) {
    // Throws NullPointerException with this message if the module returns null, so callers never
    // receive a null Model.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public BackGoodsContract.Model provideModel() {
    // Calls modelProvider.get() again on every request; whether that yields a new BackGoodsModel
    // depends on how that provider is scoped.
    return proxyProvideModel(module, modelProvider.get());
  }

  @Override
  public BackGoodsContract.Model get() {
    return provideModel();
  }
}
