/*
 * Supplies PickingModel objects through Dagger's Factory; provideModel builds the model and fills
 * its api field from the provider, and get() delegates there.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PickingModelFactory implements Factory<PickingModel> {
    private final Provider<PickingApiService> provider;

    public PickingModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static PickingModelFactory create(Provider<PickingApiService> provider) {
        return new PickingModelFactory(provider);
    }

    public static PickingModel newInstance() {
        return new PickingModel();
    }

    public PickingModel provideModel() {
        PickingModel instance = newInstance();
        // queryBatches reads api, so this runs before return; the provider is consulted once per
        // built model.
        PickingModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public PickingModel get() {
        return provideModel();
    }
}
