/*
 * Supplies the empty-state View for the picked list. get takes the PickedView from viewProvider
 * and hands it to PickedModule.provideEmptyView, which inflates R.layout.empty_view with the
 * view's activity as context. Without caching, each get inflates a new View. A null result is
 * rejected with a NullPointerException.
 */
package com.module.picking.mvp.di;

import android.view.View;

import com.module.picking.mvp.contract.PickedContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickedEmptyViewFactory implements Factory<View> {
    private final PickedModule module;
    private final Provider<PickedContract.PickedView> viewProvider;

    public PickedEmptyViewFactory(PickedModule module, Provider<PickedContract.PickedView> viewProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
    }

    public static PickedEmptyViewFactory create(PickedModule module, Provider<PickedContract.PickedView> viewProvider) {
        return new PickedEmptyViewFactory(module, viewProvider);
    }

    public static View proxyProvideEmptyView(PickedModule instance, PickedContract.PickedView view) {
        return Preconditions.checkNotNull(instance.provideEmptyView(view), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The view is resolved first because provideEmptyView needs its activity as the inflation
     * context.
     */
    @Override
    public View get() {
        return proxyProvideEmptyView(this.module, viewProvider.get());
    }
}
