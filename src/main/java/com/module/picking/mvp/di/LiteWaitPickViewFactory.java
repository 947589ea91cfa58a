/*
 * Supplies the LiteWaitPickView held by a LiteWaitPickModule to the injection graph. get delegates
 * to the static proxyProvideView, which calls provideView and throws a NullPointerException if the
 * module was built with a null view.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.LiteWaitPickContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiteWaitPickViewFactory implements Factory<LiteWaitPickContract.LiteWaitPickView> {
    private final LiteWaitPickModule module;

    public LiteWaitPickViewFactory(LiteWaitPickModule module) {
        this.module = module;
    }

    public LiteWaitPickContract.LiteWaitPickView get() {
        return proxyProvideView(this.module);
    }

    public static LiteWaitPickViewFactory create(LiteWaitPickModule module) {
        return new LiteWaitPickViewFactory(module);
    }

    /**
     * Callable without a factory instance.
     */
    public static LiteWaitPickContract.LiteWaitPickView proxyProvideView(LiteWaitPickModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
