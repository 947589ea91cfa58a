/*
 * Dagger factory binding KotlinTestContract.Model. Each get() takes a KotlinTestModel from its
 * provider and returns it through KotlinTestModule.provideModel, which passes the object back
 * unchanged.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.KotlinTestContract;
import com.module.picking.mvp.model.KotlinTestModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KotlinTestModelFactory implements Factory<KotlinTestContract.Model> {
  private final KotlinTestModule module;

  private final Provider<KotlinTestModel> modelProvider;

  public KotlinTestModelFactory(KotlinTestModule module, Provider<KotlinTestModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static KotlinTestModelFactory create(KotlinTestModule module,
      Provider<KotlinTestModel> modelProvider) {
    return new KotlinTestModelFactory(module, modelProvider);
  }

  /**
   * Static variant for component code. The null check turns a null model into a
   * NullPointerException carrying this message.
   */
  public static KotlinTestContract.Model provideModel(KotlinTestModule instance,
      KotlinTestModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public KotlinTestContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
