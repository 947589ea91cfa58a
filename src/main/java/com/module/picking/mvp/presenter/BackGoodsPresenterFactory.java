/*
 * Creates BackGoodsPresenter objects for Dagger by pulling a model and a view from two stored
 * providers and passing both to the presenter's constructor; nothing else is set afterwards.
 */
package com.module.picking.mvp.presenter;

import com.module.picking.mvp.contract.BackGoodsContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackGoodsPresenterFactory implements Factory<BackGoodsPresenter> {
    private final Provider<BackGoodsContract.Model> modelProvider;

    private final Provider<BackGoodsContract.BackGoodsView> viewProvider;

    public BackGoodsPresenterFactory(Provider<BackGoodsContract.Model> modelProvider,
            Provider<BackGoodsContract.BackGoodsView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    /**
     * Static entry that skips the providers, for callers that already hold a model and a view.
     */
    public static BackGoodsPresenter newInstance(BackGoodsContract.Model model,
            BackGoodsContract.BackGoodsView view) {
        return new BackGoodsPresenter(model, view);
    }

    public static BackGoodsPresenterFactory create(
            Provider<BackGoodsContract.Model> modelProvider,
            Provider<BackGoodsContract.BackGoodsView> viewProvider) {
        return new BackGoodsPresenterFactory(modelProvider, viewProvider);
    }

    public BackGoodsPresenter createPresenter() {
        // Queries each provider once per call, model first, so every get yields a new presenter.
        return newInstance(modelProvider.get(), viewProvider.get());
    }

    @Override
    public BackGoodsPresenter get() {
        return createPresenter();
    }
}
