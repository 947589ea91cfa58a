/*
 * Supplies the ArrayList of OrderBean behind the picked-orders adapter. get calls
 * PickedModule.provideData via proxyProvideData, which throws if the module returns null.
 */
package com.module.picking.mvp.di;

import com.library.base.net.response.bean.OrderBean;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickedDataFactory implements Factory<ArrayList<OrderBean>> {
    
    private final PickedModule module;

    public PickedDataFactory(PickedModule module) {
        this.module = module;
    }

    /**
     * A new empty list comes back on every call; sharing one list relies on the fragment scope.
     */
    public ArrayList<OrderBean> get() {
        return proxyProvideData(this.module);
    }

    public static PickedDataFactory create(PickedModule module) {
        return new PickedDataFactory(module);
    }

    public static ArrayList<OrderBean> proxyProvideData(PickedModule instance) {
        return Preconditions.checkNotNull(instance.provideData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
