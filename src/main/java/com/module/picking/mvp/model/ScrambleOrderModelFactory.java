/*
 * Produces ScrambleOrderModel objects for Dagger. Each get builds a new model with the no-argument
 * constructor, then fetches a service from the held provider and writes it into the model through
 * ScrambleOrderModelInjector.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ScrambleOrderModelFactory implements Factory<ScrambleOrderModel> {
    private final Provider<PickingApiService> serviceProvider;

    public ScrambleOrderModelFactory(Provider<PickingApiService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ScrambleOrderModel newScrambleOrderModel() {
        return new ScrambleOrderModel();
    }

    public ScrambleOrderModel createModel() {
        ScrambleOrderModel instance = newScrambleOrderModel();
        // This runs after construction, so the model's constructor executes before its api field
        // is assigned.
        ScrambleOrderModelInjector.injectService(instance, serviceProvider.get());
        return instance;
    }

    public static ScrambleOrderModelFactory create(Provider<PickingApiService> serviceProvider) {
        return new ScrambleOrderModelFactory(serviceProvider);
    }

    @Override
    public ScrambleOrderModel get() {
        return createModel();
    }
}
