/*
 * Supplies LiteWaitPickPresenter objects for Dagger. Get goes through createPresenter, which takes
 * one model and one view from the stored providers and builds the presenter with them through
 * newInstance.
 */
package com.module.picking.mvp.presenter;

import com.module.picking.mvp.contract.LiteWaitPickContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LiteWaitPickPresenterFactory implements Factory<LiteWaitPickPresenter> {
    private final Provider<LiteWaitPickContract.Model> modelProvider;

    private final Provider<LiteWaitPickContract.LiteWaitPickView> viewProvider;

    public LiteWaitPickPresenterFactory(Provider<LiteWaitPickContract.Model> modelProvider,
            Provider<LiteWaitPickContract.LiteWaitPickView> viewProvider) {
        // Only stores the providers; nothing is fetched until createPresenter runs.
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static LiteWaitPickPresenter newInstance(LiteWaitPickContract.Model model,
            LiteWaitPickContract.LiteWaitPickView view) {
        return new LiteWaitPickPresenter(model, view);
    }

    public static LiteWaitPickPresenterFactory create(
            Provider<LiteWaitPickContract.Model> modelProvider,
            Provider<LiteWaitPickContract.LiteWaitPickView> viewProvider) {
        return new LiteWaitPickPresenterFactory(modelProvider, viewProvider);
    }

    public LiteWaitPickPresenter createPresenter() {
        // The model is taken before the view. Each call builds a distinct presenter, while sharing
        // of the model or view rests on the providers.
        return newInstance(modelProvider.get(), viewProvider.get());
    }

    @Override
    public LiteWaitPickPresenter get() {
        return createPresenter();
    }
}
