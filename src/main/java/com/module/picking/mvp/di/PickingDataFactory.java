/*
 * Supplies the ArrayList of MultiItemEntity behind the picking adapter. get calls
 * PickingModule.provideData via proxyProvideData, which throws if the module returns null.
 */
package com.module.picking.mvp.di;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickingDataFactory implements Factory<ArrayList<MultiItemEntity>> {
    
    private final PickingModule module;

    public PickingDataFactory(PickingModule module) {
        this.module = module;
    }

    /**
     * A new empty list comes back on every call; a single shared list relies on the fragment
     * scope.
     */
    public ArrayList<MultiItemEntity> get() {
        return proxyProvideData(this.module);
    }

    public static PickingDataFactory create(PickingModule module) {
        return new PickingDataFactory(module);
    }

    public static ArrayList<MultiItemEntity> proxyProvideData(PickingModule instance) {
        return Preconditions.checkNotNull(instance.provideData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
