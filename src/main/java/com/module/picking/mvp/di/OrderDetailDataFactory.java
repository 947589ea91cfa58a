/*
 * Supplies the ArrayList of GoodsBean that the order-detail adapter is built from. get calls
 * OrderDetailModule.provideData through proxyProvideData, which rejects a null result.
 */
package com.module.picking.mvp.di;

import com.library.base.net.response.bean.GoodsBean;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailDataFactory implements Factory<ArrayList<GoodsBean>> {
    private final OrderDetailModule module;

    public OrderDetailDataFactory(OrderDetailModule module) {
        this.module = module;
    }

    /**
     * provideData makes a new empty list on every call and nothing here caches it, so two get
     * calls give two distinct lists.
     */
    public ArrayList<GoodsBean> get() {
        return proxyProvideData(this.module);
    }

    public static OrderDetailDataFactory create(OrderDetailModule module) {
        return new OrderDetailDataFactory(module);
    }

    public static ArrayList<GoodsBean> proxyProvideData(OrderDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
