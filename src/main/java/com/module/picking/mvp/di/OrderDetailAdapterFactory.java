/*
 * Builds an OrderDetailAdapter for the injection graph from a goods list. get first takes an
 * ArrayList of GoodsBean from dataProvider, then calls OrderDetailModule.provideAdapter with it.
 * The factory caches nothing, so each get builds a new adapter. A null adapter is rejected by
 * checkNotNull with a NullPointerException.
 */
package com.module.picking.mvp.di;

import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.mvp.ui.adapter.OrderDetailAdapter;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailAdapterFactory implements Factory<OrderDetailAdapter> {
    private final OrderDetailModule module;
    private final Provider<ArrayList<GoodsBean>> dataProvider;

    public OrderDetailAdapterFactory(OrderDetailModule module, Provider<ArrayList<GoodsBean>> dataProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
    }

    /**
     * The adapter gets whatever list dataProvider yields; when that binding is scoped, it is the
     * same list object as other injectees of ArrayList of GoodsBean receive.
     */
    public OrderDetailAdapter get() {
        return proxyProvideAdapter(this.module, this.dataProvider.get());
    }

    public static OrderDetailAdapterFactory create(OrderDetailModule module, Provider<ArrayList<GoodsBean>> dataProvider) {
        return new OrderDetailAdapterFactory(module, dataProvider);
    }

    public static OrderDetailAdapter proxyProvideAdapter(OrderDetailModule instance, ArrayList<GoodsBean> data) {
        return Preconditions.checkNotNull(instance.provideAdapter(data), "Cannot return null from a non-@Nullable @Provides method");
    }
}
