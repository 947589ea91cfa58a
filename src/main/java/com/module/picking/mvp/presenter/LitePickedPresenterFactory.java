/*
 * Constructs LitePickedPresenter objects for Dagger from a model and a view drawn from two
 * providers; no fields are injected after the constructor runs.
 */
package com.module.picking.mvp.presenter;

import com.module.picking.mvp.contract.LitePickedContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LitePickedPresenterFactory implements Factory<LitePickedPresenter> {
    private final Provider<LitePickedContract.Model> modelProvider;

    private final Provider<LitePickedContract.LitePickedView> viewProvider;

    public LitePickedPresenterFactory(Provider<LitePickedContract.Model> modelProvider,
            Provider<LitePickedContract.LitePickedView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static LitePickedPresenter newInstance(LitePickedContract.Model model,
            LitePickedContract.LitePickedView view) {
        return new LitePickedPresenter(model, view);
    }

    public static LitePickedPresenterFactory create(
            Provider<LitePickedContract.Model> modelProvider,
            Provider<LitePickedContract.LitePickedView> viewProvider) {
        // Static factory method that only wraps the constructor, storing the providers without
        // reading them yet.
        return new LitePickedPresenterFactory(modelProvider, viewProvider);
    }

    public LitePickedPresenter createPresenter() {
        // Reads one model and one view per call; whether repeated calls share a model or view
        // depends on what the providers return.
        return newInstance(modelProvider.get(), viewProvider.get());
    }

    @Override
    public LitePickedPresenter get() {
        return createPresenter();
    }
}
