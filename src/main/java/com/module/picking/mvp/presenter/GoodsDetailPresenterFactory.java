/*
 * Builds GoodsDetailPresenter objects for Dagger. Get delegates to createPresenter, which reads
 * one model and one view from the stored providers and hands them to newInstance.
 */
package com.module.picking.mvp.presenter;

import com.module.picking.mvp.contract.GoodsDetailContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GoodsDetailPresenterFactory implements Factory<GoodsDetailPresenter> {
    private final Provider<GoodsDetailContract.Model> modelProvider;

    private final Provider<GoodsDetailContract.GoodsDetailView> viewProvider;

    public GoodsDetailPresenterFactory(Provider<GoodsDetailContract.Model> modelProvider,
            Provider<GoodsDetailContract.GoodsDetailView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static GoodsDetailPresenter newInstance(GoodsDetailContract.Model model,
            GoodsDetailContract.GoodsDetailView view) {
        // Constructs the presenter straight from a model and a view, with no providers involved
        // and no fields set later.
        return new GoodsDetailPresenter(model, view);
    }

    public static GoodsDetailPresenterFactory create(
            Provider<GoodsDetailContract.Model> modelProvider,
            Provider<GoodsDetailContract.GoodsDetailView> viewProvider) {
        return new GoodsDetailPresenterFactory(modelProvider, viewProvider);
    }

    public GoodsDetailPresenter createPresenter() {
        // Every call asks both providers again and constructs a separate presenter; the factory
        // keeps no instance of its own.
        return newInstance(modelProvider.get(), viewProvider.get());
    }

    @Override
    public GoodsDetailPresenter get() {
        return createPresenter();
    }
}
