/*
 * Supplies the replace-goods Model on request. Each get() takes a ReplaceGoodsModel from the
 * provider and passes it through ReplaceGoodsModule.provideModel, which returns the same object
 * typed as the contract, then null-checks it.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.ReplaceGoodsContract;
import com.module.picking.mvp.model.ReplaceGoodsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReplaceGoodsModelFactory implements Factory<ReplaceGoodsContract.Model> {
  private final ReplaceGoodsModule module;

  /**
   * Source of the concrete model; it is queried again on every get(), so its own scoping decides
   * whether instances are shared.
   */
  private final Provider<ReplaceGoodsModel> modelProvider;

  public ReplaceGoodsModelFactory(ReplaceGoodsModule module,
      Provider<ReplaceGoodsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static ReplaceGoodsModelFactory create(ReplaceGoodsModule module,
      Provider<ReplaceGoodsModel> modelProvider) {
    return new ReplaceGoodsModelFactory(module, modelProvider);
  }

  public static ReplaceGoodsContract.Model proxyProvideModel(ReplaceGoodsModule instance,
      ReplaceGoodsModel model) {
    // Throws NullPointerException with this message if provideModel returns null; with
    // ReplaceGoodsModule that happens only when the provider itself gave null.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ReplaceGoodsContract.Model provideModel() {
    // Performs no caching: two calls mean two provider lookups and two passes through the module.
    return proxyProvideModel(module, modelProvider.get());
  }

  @Override
  public ReplaceGoodsContract.Model get() {
    return provideModel();
  }
}
