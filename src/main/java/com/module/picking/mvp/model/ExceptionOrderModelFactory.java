/*
 * Creates ExceptionOrderModel objects: get() calls provideModel, which constructs the model and
 * then passes it, with a service from the provider, to ExceptionOrderModelMembersInjector.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExceptionOrderModelFactory implements Factory<ExceptionOrderModel> {
    private final Provider<PickingApiService> provider;

    public ExceptionOrderModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static ExceptionOrderModelFactory create(Provider<PickingApiService> provider) {
        return new ExceptionOrderModelFactory(provider);
    }

    public static ExceptionOrderModel newInstance() {
        return new ExceptionOrderModel();
    }

    public ExceptionOrderModel provideModel() {
        ExceptionOrderModel instance = newInstance();
        // Injection must follow construction: newInstance() leaves mApi unset, and the model is
        // returned only after this line. The provider is read once per call.
        ExceptionOrderModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public ExceptionOrderModel get() {
        return provideModel();
    }
}
