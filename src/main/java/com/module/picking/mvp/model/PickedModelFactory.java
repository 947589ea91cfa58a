/*
 * Provides PickedModel objects: each get() goes through provideModel, which constructs the model
 * and then writes a provider-supplied service into its api field.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PickedModelFactory implements Factory<PickedModel> {
    private final Provider<PickingApiService> provider;

    public PickedModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static PickedModelFactory create(Provider<PickingApiService> provider) {
        return new PickedModelFactory(provider);
    }

    public static PickedModel newInstance() {
        return new PickedModel();
    }

    public PickedModel provideModel() {
        PickedModel instance = newInstance();
        // Both PickedModel queries read api, so it is set here before the model is returned.
        PickedModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public PickedModel get() {
        return provideModel();
    }
}
