/*
 * Supplies PickingContract.Model to the injection graph. It takes a PickingModel from
 * modelProvider and passes it through PickingModule.provideModel, which returns it as the
 * interface type. Nothing is cached, so every get reaches the provider again. A null result throws
 * a NullPointerException.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.PickingContract;
import com.module.picking.mvp.model.PickingModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickingModelFactory implements Factory<PickingContract.Model> {
    
    private final PickingModule module;
    private final Provider<PickingModel> modelProvider;

    public PickingModelFactory(PickingModule module, Provider<PickingModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public PickingContract.Model get() {
        return proxyProvideModel(this.module, this.modelProvider.get());
    }

    public static PickingModelFactory create(PickingModule module, Provider<PickingModel> modelProvider) {
        return new PickingModelFactory(module, modelProvider);
    }

    /**
     * Static path to the module method with the same null check, usable without a factory
     * instance.
     */
    public static PickingContract.Model proxyProvideModel(PickingModule instance, PickingModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
