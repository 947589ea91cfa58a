/*
 * Supplies a PickedPresenter to the injection graph. get resolves the Model and then the
 * PickedView from their providers. It passes both to PickedModule.providePresenter, which fetches
 * or creates the presenter through the fragment's ViewModel store. A null result throws a
 * NullPointerException.
 */
package com.module.picking.mvp.di;

import com.module.picking.mvp.contract.PickedContract;
import com.module.picking.mvp.presenter.PickedPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickedPresenterFactory implements Factory<PickedPresenter> {
    private final PickedModule module;
    private final Provider<PickedContract.Model> modelProvider;
    private final Provider<PickedContract.PickedView> viewProvider;

    public PickedPresenterFactory(PickedModule module, Provider<PickedContract.Model> modelProvider, Provider<PickedContract.PickedView> viewProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    /**
     * Both providers are asked on every call, but the returned presenter can still be the one
     * already stored for the fragment.
     */
    public PickedPresenter get() {
        return proxyProvidePresenter(this.module, this.modelProvider.get(), this.viewProvider.get());
    }

    public static PickedPresenterFactory create(PickedModule module, Provider<PickedContract.Model> modelProvider, Provider<PickedContract.PickedView> viewProvider) {
        return new PickedPresenterFactory(module, modelProvider, viewProvider);
    }

    public static PickedPresenter proxyProvidePresenter(PickedModule instance, PickedContract.Model model, PickedContract.PickedView view) {
        return Preconditions.checkNotNull(instance.providePresenter(model, view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
