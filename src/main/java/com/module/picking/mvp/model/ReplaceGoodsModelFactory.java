/*
 * Creates ReplaceGoodsModel objects: get() runs provideModel, which constructs the model and then
 * passes it, with a service from the provider, to ReplaceGoodsModelInjector.injectService.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReplaceGoodsModelFactory implements Factory<ReplaceGoodsModel> {
    private final Provider<PickingApiService> provider;

    public ReplaceGoodsModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static ReplaceGoodsModelFactory create(Provider<PickingApiService> provider) {
        return new ReplaceGoodsModelFactory(provider);
    }

    public static ReplaceGoodsModel newInstance() {
        return new ReplaceGoodsModel();
    }

    public ReplaceGoodsModel provideModel() {
        ReplaceGoodsModel instance = newInstance();
        // Runs once per built model, after construction and before the model is returned, with one
        // provider.get() each time.
        ReplaceGoodsModelInjector.injectService(instance, provider.get());
        return instance;
    }

    @Override
    public ReplaceGoodsModel get() {
        return provideModel();
    }
}
