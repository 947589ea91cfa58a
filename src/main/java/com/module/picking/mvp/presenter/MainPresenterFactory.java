/*
 * Builds MainPresenter objects for Dagger by fetching a model and a view from stored providers and
 * handing both to the MainPresenter constructor.
 */
package com.module.picking.mvp.presenter;

import com.module.picking.mvp.contract.MainContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final Provider<MainContract.Model> modelProvider;

    private final Provider<MainContract.MainView> viewProvider;

    public MainPresenterFactory(Provider<MainContract.Model> modelProvider,
            Provider<MainContract.MainView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static MainPresenter newInstance(MainContract.Model model, MainContract.MainView view) {
        // Direct construction with an existing model and view, bypassing the providers.
        return new MainPresenter(model, view);
    }

    public static MainPresenterFactory create(
            Provider<MainContract.Model> modelProvider,
            Provider<MainContract.MainView> viewProvider) {
        return new MainPresenterFactory(modelProvider, viewProvider);
    }

    public MainPresenter createPresenter() {
        // Asks each provider once, model first; every call returns a fresh presenter and sets
        // nothing after construction.
        return newInstance(modelProvider.get(), viewProvider.get());
    }

    @Override
    public MainPresenter get() {
        return createPresenter();
    }
}
