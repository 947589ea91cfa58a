/*
 * Builds OrderDetailModel objects for Dagger: provideModel constructs one and sets its public api
 * field via OrderDetailModelMembersInjector, and get() delegates to provideModel.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderDetailModelFactory implements Factory<OrderDetailModel> {
    private final Provider<PickingApiService> provider;

    public OrderDetailModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static OrderDetailModelFactory create(Provider<PickingApiService> provider) {
        return new OrderDetailModelFactory(provider);
    }

    public static OrderDetailModel newInstance() {
        return new OrderDetailModel();
    }

    public OrderDetailModel provideModel() {
        OrderDetailModel instance = newInstance();
        // Without this step api stays null and queryOrderDetail would throw NullPointerException;
        // the service comes from one provider.get() per model.
        OrderDetailModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public OrderDetailModel get() {
        return provideModel();
    }
}
