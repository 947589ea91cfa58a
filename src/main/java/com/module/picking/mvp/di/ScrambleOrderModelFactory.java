/*
 * Supplies the scramble-order Model on request. Each get() takes a ScrambleOrderModel from the
 * provider, and ScrambleOrderModule.provideModel returns that same object as the contract type,
 * which is then null-checked.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.ScrambleOrderContract;
import com.module.picking.mvp.model.ScrambleOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScrambleOrderModelFactory implements Factory<ScrambleOrderContract.Model> {
  private final ScrambleOrderModule module;

  /**
   * Queried again on every get(), so its own scoping decides whether model instances are shared.
   */
  private final Provider<ScrambleOrderModel> modelProvider;

  public ScrambleOrderModelFactory(ScrambleOrderModule module,
      Provider<ScrambleOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static ScrambleOrderModelFactory create(ScrambleOrderModule module,
      Provider<ScrambleOrderModel> modelProvider) {
    return new ScrambleOrderModelFactory(module, modelProvider);
  }

  public static ScrambleOrderContract.Model proxyProvideModel(ScrambleOrderModule instance,
      ScrambleOrderModel model) {
    // Throws NullPointerException with this message if the result is null, which with
    // ScrambleOrderModule means the provider gave null.
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ScrambleOrderContract.Model provideModel() {
    // Performs no caching: each call does a fresh provider lookup and a fresh pass through the
    // module.
    return proxyProvideModel(module, modelProvider.get());
  }

  @Override
  public ScrambleOrderContract.Model get() {
    return provideModel();
  }
}
