/*
 * Produces CreateClassModel objects for Dagger: provideModel builds one with the no-argument
 * constructor and then sets its PickingApiService via CreateClassModelMembersInjector, and get()
 * simply delegates there.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CreateClassModelFactory implements Factory<CreateClassModel> {
    /**
     * Asked once for each model built; this class keeps no model of its own, so each get() returns
     * a new one.
     */
    private final Provider<PickingApiService> provider;

    public CreateClassModelFactory(Provider<PickingApiService> provider) {
        this.provider = provider;
    }

    public static CreateClassModelFactory create(Provider<PickingApiService> provider) {
        return new CreateClassModelFactory(provider);
    }

    public static CreateClassModel newInstance() {
        return new CreateClassModel();
    }

    public CreateClassModel provideModel() {
        CreateClassModel instance = newInstance();
        CreateClassModelMembersInjector.injectApi(instance, provider.get());
        return instance;
    }

    @Override
    public CreateClassModel get() {
        return provideModel();
    }
}
