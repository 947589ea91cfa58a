/*
 * Supplies OrderDetailContract.Model to the injection graph. It takes an OrderDetailModel from
 * modelProvider and runs it through OrderDetailModule.provideModel, which returns it unchanged as
 * the interface. No caching happens here, and a null result throws a NullPointerException.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.OrderDetailContract;
import com.module.picking.mvp.model.OrderDetailModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailModelFactory implements Factory<OrderDetailContract.Model> {
    
    private final OrderDetailModule module;
    private final Provider<OrderDetailModel> modelProvider;

    public OrderDetailModelFactory(OrderDetailModule module, Provider<OrderDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    public OrderDetailContract.Model get() {
        return proxyProvideModel(this.module, this.modelProvider.get());
    }

    public static OrderDetailModelFactory create(OrderDetailModule module, Provider<OrderDetailModel> modelProvider) {
        return new OrderDetailModelFactory(module, modelProvider);
    }

    /**
     * Static path to the module method with the same null check, usable without a factory
     * instance.
     */
    public static OrderDetailContract.Model proxyProvideModel(OrderDetailModule instance, OrderDetailModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
