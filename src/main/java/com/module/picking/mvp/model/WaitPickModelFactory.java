/*
 * Supplies WaitPickModel objects for Dagger. Each get constructs a new model, then hands it, with
 * a service taken from the stored provider, to WaitPickModelMembersInjector.injectApi.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WaitPickModelFactory implements Factory<WaitPickModel> {
    private final Provider<PickingApiService> serviceProvider;

    public WaitPickModelFactory(Provider<PickingApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static WaitPickModel newWaitPickModel() {
        return new WaitPickModel();
    }

    public WaitPickModel createModel() {
        WaitPickModel instance = newWaitPickModel();
        // A service is requested from the provider on every call and given to the model only after
        // construction, never through its constructor.
        WaitPickModelMembersInjector.injectApi(instance, serviceProvider.get());
        return instance;
    }

    public static WaitPickModelFactory create(Provider<PickingApiService> serviceProvider) {
        return new WaitPickModelFactory(serviceProvider);
    }

    @Override
    public WaitPickModel get() {
        return createModel();
    }
}
