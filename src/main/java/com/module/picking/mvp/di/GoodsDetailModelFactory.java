/*
 * Dagger factory binding GoodsDetailContract.Model to a ModifyWeighingGoodsModel. get() takes an
 * instance from the model provider and passes it through GoodsDetailModule.provideModel, which
 * returns it unchanged.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.GoodsDetailContract;
import com.module.picking.mvp.model.ModifyWeighingGoodsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsDetailModelFactory implements Factory<GoodsDetailContract.Model> {
  private final GoodsDetailModule module;

  private final Provider<ModifyWeighingGoodsModel> modelProvider;

  public GoodsDetailModelFactory(GoodsDetailModule module,
      Provider<ModifyWeighingGoodsModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static GoodsDetailModelFactory create(GoodsDetailModule module,
      Provider<ModifyWeighingGoodsModel> modelProvider) {
    return new GoodsDetailModelFactory(module, modelProvider);
  }

  /**
   * Static form for component code. The null check makes a null result from the model provider
   * surface as a NullPointerException rather than a null binding.
   */
  public static GoodsDetailContract.Model provideModel(GoodsDetailModule instance,
      ModifyWeighingGoodsModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GoodsDetailContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
