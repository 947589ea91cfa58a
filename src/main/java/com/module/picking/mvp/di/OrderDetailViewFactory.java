/*
 * Supplies the OrderDetailView held by an OrderDetailModule to the injection graph. get delegates
 * to proxyProvideView, which calls provideView and throws a NullPointerException if the module was
 * given a null view.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.OrderDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailViewFactory implements Factory<OrderDetailContract.OrderDetailView> {
    
    private final OrderDetailModule module;

    public OrderDetailViewFactory(OrderDetailModule module) {
        this.module = module;
    }

    public OrderDetailContract.OrderDetailView get() {
        return proxyProvideView(this.module);
    }

    public static OrderDetailViewFactory create(OrderDetailModule module) {
        return new OrderDetailViewFactory(module);
    }

    /**
     * Static form that needs no factory instance.
     */
    public static OrderDetailContract.OrderDetailView proxyProvideView(OrderDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
