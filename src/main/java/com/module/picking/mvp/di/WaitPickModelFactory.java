/*
 * Supplies the wait-pick Model on request. Each get() takes a WaitPickModel from the provider, and
 * WaitPickModule.provideModel returns that same object as the contract type, which is then
 * null-checked.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.WaitPickContract;
import com.module.picking.mvp.model.WaitPickModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WaitPickModelFactory implements Factory<WaitPickContract.Model> {
  private final WaitPickModule module;

  /**
   * Queried again on every get(); its own scoping decides whether model instances are reused.
   */
  private final Provider<WaitPickModel> modelProvider;

  public WaitPickModelFactory(WaitPickModule module, Provider<WaitPickModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static WaitPickModelFactory create(WaitPickModule module,
      Provider<WaitPickModel> modelProvider) {
    return new WaitPickModelFactory(module, modelProvider);
  }

  public static WaitPickContract.Model proxyProvideModel(WaitPickModule instance,
      WaitPickModel model) {
    // Throws NullPointerException with this message if the result is null, which with
    // WaitPickModule means the provider gave null.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public WaitPickContract.Model provideModel() {
    // Performs no caching: each call does a new provider lookup and a new pass through the module.
    return proxyProvideModel(module, modelProvider.get());
  }

  @Override
  public WaitPickContract.Model get() {
    return provideModel();
  }
}
