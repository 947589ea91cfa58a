/*
 * Supplies the MainView held by a MainModule to the injection graph. get delegates to
 * proxyProvideView, which reads provideView and throws a NullPointerException if the module holds
 * a null view.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainViewFactory implements Factory<MainContract.MainView> {
    private final MainModule module;

    public MainViewFactory(MainModule module) {
        this.module = module;
    }

    public MainContract.MainView get() {
        return proxyProvideView(this.module);
    }

    public static MainViewFactory create(MainModule module) {
        return new MainViewFactory(module);
    }

    /**
     * Static form that needs no factory instance.
     */
    public static MainContract.MainView proxyProvideView(MainModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
