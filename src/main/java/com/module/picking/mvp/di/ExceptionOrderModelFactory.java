/*
 * Dagger factory binding ExceptionOrderContract.Model. get() obtains a concrete
 * ExceptionOrderModel from its provider and passes it through the module, which returns that same
 * object typed as the contract interface.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.ExceptionOrderContract;
import com.module.picking.mvp.model.ExceptionOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExceptionOrderModelFactory implements Factory<ExceptionOrderContract.Model> {
  private final ExceptionOrderModule module;

  private final Provider<ExceptionOrderModel> modelProvider;

  public ExceptionOrderModelFactory(ExceptionOrderModule module,
      Provider<ExceptionOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static ExceptionOrderModelFactory create(ExceptionOrderModule module,
      Provider<ExceptionOrderModel> modelProvider) {
    return new ExceptionOrderModelFactory(module, modelProvider);
  }

  /**
   * The null check guards the non-nullable binding. Because the module returns its argument
   * unchanged, a failure here means the model provider produced null.
   */
  public static ExceptionOrderContract.Model provideModel(ExceptionOrderModule instance,
      ExceptionOrderModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ExceptionOrderContract.Model get() {
    return provideModel(module, modelProvider.get());
  }
}
