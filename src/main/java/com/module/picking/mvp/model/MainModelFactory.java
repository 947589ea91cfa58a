/*
 * Provides MainModel objects for Dagger: get() delegates to provideModel, which builds the model
 * and hands it a PickingApiService from the provider before returning it.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainModelFactory implements Factory<MainModel> {
    /**
     * Read on every provideModel call; nothing is cached here, so two get() calls give two
     * separate models.
     */
    private final Provider<PickingApiService> provider;

    public MainModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static MainModelFactory create(Provider<PickingApiService> provider) {
        return new MainModelFactory(provider);
    }

    public static MainModel newInstance() {
        return new MainModel();
    }

    public MainModel provideModel() {
        MainModel instance = newInstance();
        MainModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public MainModel get() {
        return provideModel();
    }
}
