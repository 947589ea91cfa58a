/*
 * Builds a PickedAdapter for the injection graph from two dependencies: an ArrayList of OrderBean
 * from dataProvider and an empty-state View from emptyViewProvider. Both go to
 * PickedModule.provideAdapter, which creates the adapter and sets the view as its empty view.
 * Nothing is cached here, and a null adapter triggers a NullPointerException from checkNotNull.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.PickedAdapter;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickedAdapterFactory implements Factory<PickedAdapter> {
    private final PickedModule module;
    private final Provider<ArrayList<OrderBean>> dataProvider;
    private final Provider<View> emptyViewProvider;

    public PickedAdapterFactory(PickedModule module, Provider<ArrayList<OrderBean>> dataProvider, Provider<View> emptyViewProvider) {
        this.module = module;
        this.dataProvider = dataProvider;
        this.emptyViewProvider = emptyViewProvider;
    }

    /**
     * The data is resolved before the empty view. Each call asks both providers again, so if the
     * view binding is unscoped a fresh layout is inflated every time.
     */
    public PickedAdapter get() {
        return proxyProvideAdapter(this.module, this.dataProvider.get(), this.emptyViewProvider.get());
    }

    public static PickedAdapterFactory create(PickedModule module, Provider<ArrayList<OrderBean>> dataProvider, Provider<View> emptyViewProvider) {
        return new PickedAdapterFactory(module, dataProvider, emptyViewProvider);
    }

    public static PickedAdapter proxyProvideAdapter(PickedModule instance, ArrayList<OrderBean> data, View emptyView) {
        return Preconditions.checkNotNull(instance.provideAdapter(data, emptyView), "Cannot return null from a non-@Nullable @Provides method");
    }
}
