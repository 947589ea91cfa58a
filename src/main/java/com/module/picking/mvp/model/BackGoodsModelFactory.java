/*
 * Supplies BackGoodsModel objects through Dagger's Factory: get() calls provideModel, which
 * constructs the model with its no-argument constructor and then injects a PickingApiService. No
 * model is cached here.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackGoodsModelFactory implements Factory<BackGoodsModel> {
    private final Provider<PickingApiService> provider;

    public BackGoodsModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static BackGoodsModelFactory create(Provider<PickingApiService> provider) {
        return new BackGoodsModelFactory(provider);
    }

    public static BackGoodsModel newInstance() {
        return new BackGoodsModel();
    }

    public BackGoodsModel provideModel() {
        BackGoodsModel instance = newInstance();
        // The service is set only after construction, with one provider.get() for each model
        // built.
        BackGoodsModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public BackGoodsModel get() {
        return provideModel();
    }
}
