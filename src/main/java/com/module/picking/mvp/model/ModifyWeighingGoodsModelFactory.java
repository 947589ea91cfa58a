/*
 * Creates ModifyWeighingGoodsModel objects through Dagger's Factory. provideModel constructs a
 * model, asks the provider for a PickingApiService and stores it through
 * ModifyWeighingGoodsModelMembersInjector; get() returns whatever provideModel gives.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ModifyWeighingGoodsModelFactory implements Factory<ModifyWeighingGoodsModel> {
    private final Provider<PickingApiService> provider;

    public ModifyWeighingGoodsModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static ModifyWeighingGoodsModelFactory create(Provider<PickingApiService> provider) {
        return new ModifyWeighingGoodsModelFactory(provider);
    }

    public static ModifyWeighingGoodsModel newInstance() {
        return new ModifyWeighingGoodsModel();
    }

    public ModifyWeighingGoodsModel provideModel() {
        ModifyWeighingGoodsModel instance = newInstance();
        // newInstance() leaves mApi unset, so skipping this step would return a model without its
        // service.
        ModifyWeighingGoodsModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public ModifyWeighingGoodsModel get() {
        return provideModel();
    }
}
