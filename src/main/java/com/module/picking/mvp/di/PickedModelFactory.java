/*
 * Supplies PickedContract.Model to the injection graph. It takes a PickedModel from modelProvider
 * and passes it through PickedModule.provideModel, which returns it as the interface type. There
 * is no caching in this class, and checkNotNull turns a null result into a NullPointerException.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.PickedContract;
import com.module.picking.mvp.model.PickedModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickedModelFactory implements Factory<PickedContract.Model> {
    private final PickedModule module;
    private final Provider<PickedModel> modelProvider;

    public PickedModelFactory(PickedModule module, Provider<PickedModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public PickedContract.Model get() {
        return proxyProvideModel(this.module, this.modelProvider.get());
    }

    public static PickedModelFactory create(PickedModule module, Provider<PickedModel> modelProvider) {
        return new PickedModelFactory(module, modelProvider);
    }

    /**
     * Static path to the module method with the same null check, for callers without a factory
     * instance.
     */
    public static PickedContract.Model proxyProvideModel(PickedModule instance, PickedModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
