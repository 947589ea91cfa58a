/*
 * Supplies LitePickedModel objects through Dagger's Factory; each get() runs provideModel, which
 * constructs the model and sets its service from the held provider.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LitePickedModelFactory implements Factory<LitePickedModel> {
    private final Provider<PickingApiService> provider;

    public LitePickedModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    /**
     * Only wraps the provider; no service is requested until get() or provideModel() runs.
     */
    public static LitePickedModelFactory create(Provider<PickingApiService> provider) {
        return new LitePickedModelFactory(provider);
    }

    public static LitePickedModel newInstance() {
        return new LitePickedModel();
    }

    public LitePickedModel provideModel() {
        LitePickedModel instance = newInstance();
        LitePickedModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public LitePickedModel get() {
        return provideModel();
    }
}
