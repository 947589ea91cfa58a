/*
 * Makes LiteWaitPickModel objects: provideModel constructs one, then
 * LiteWaitPickModelMembersInjector stores a service taken from the provider, and get() returns
 * that result.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiteWaitPickModelFactory implements Factory<LiteWaitPickModel> {
    private final Provider<PickingApiService> provider;

    public LiteWaitPickModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static LiteWaitPickModelFactory create(Provider<PickingApiService> provider) {
        return new LiteWaitPickModelFactory(provider);
    }

    /**
     * Leaves mApi unset; provideModel and get() are the paths that also inject the service.
     */
    public static LiteWaitPickModel newInstance() {
        return new LiteWaitPickModel();
    }

    public LiteWaitPickModel provideModel() {
        LiteWaitPickModel instance = newInstance();
        LiteWaitPickModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public LiteWaitPickModel get() {
        return provideModel();
    }
}
