/*
 * Supplies LiteWaitPickContract.Model to the injection graph. It takes a LiteWaitPickModel from
 * its provider and passes it through LiteWaitPickModule.provideModel. The factory caches nothing,
 * so every get call runs that chain again. A null result is rejected with a NullPointerException
 * that carries the shown message.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.LiteWaitPickContract;
import com.module.picking.mvp.model.LiteWaitPickModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiteWaitPickModelFactory implements Factory<LiteWaitPickContract.Model> {
    private final LiteWaitPickModule module;
    private final Provider<LiteWaitPickModel> modelProvider;

    public LiteWaitPickModelFactory(LiteWaitPickModule module, Provider<LiteWaitPickModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public LiteWaitPickContract.Model get() {
        return proxyProvideModel(this.module, this.modelProvider.get());
    }

    public static LiteWaitPickModelFactory create(LiteWaitPickModule module, Provider<LiteWaitPickModel> modelProvider) {
        return new LiteWaitPickModelFactory(module, modelProvider);
    }

    /**
     * Static path to the module method that needs no factory instance; checkNotNull throws if
     * provideModel returns null.
     */
    public static LiteWaitPickContract.Model proxyProvideModel(LiteWaitPickModule instance, LiteWaitPickModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
