/*
 * Supplies the PickedView held by a PickedModule to the injection graph. get delegates to
 * proxyProvideView, which calls provideView and throws a NullPointerException when the module
 * holds a null view.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.PickedContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickedViewFactory implements Factory<PickedContract.PickedView> {
    private final PickedModule module;

    public PickedViewFactory(PickedModule module) {
        this.module = module;
    }

    public PickedContract.PickedView get() {
        return proxyProvideView(this.module);
    }

    public static PickedViewFactory create(PickedModule module) {
        return new PickedViewFactory(module);
    }

    /**
     * Static form that needs no factory instance.
     */
    public static PickedContract.PickedView proxyProvideView(PickedModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
