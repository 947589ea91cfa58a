/*
 * Supplies MainContract.Model to the injection graph. It pulls a MainModel from its provider and
 * passes it through MainModule.provideModel, which returns the same object as the interface type.
 * A null result makes checkNotNull throw a NullPointerException instead of injecting null.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.MainContract;
import com.module.picking.mvp.model.MainModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModelFactory implements Factory<MainContract.Model> {
    private final MainModule module;
    private final Provider<MainModel> modelProvider;

    public MainModelFactory(MainModule module, Provider<MainModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Each call pulls from modelProvider again; any reuse of one model depends on how that
     * provider is scoped.
     */
    public MainContract.Model get() {
        return proxyProvideModel(this.module, this.modelProvider.get());
    }

    public static MainModelFactory create(MainModule module, Provider<MainModel> modelProvider) {
        return new MainModelFactory(module, modelProvider);
    }

    public static MainContract.Model proxyProvideModel(MainModule instance, MainModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
