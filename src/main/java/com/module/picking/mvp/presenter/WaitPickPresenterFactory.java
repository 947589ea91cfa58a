/*
 * Produces WaitPickPresenter objects for Dagger. A model and a view from their providers go to the
 * constructor, and a WaitPickingAdapter from a third provider is then written in through
 * WaitPickPresenterInjector.
 */
package com.module.picking.mvp.presenter;

import com.module.picking.mvp.contract.WaitPickContract;
import com.module.picking.mvp.ui.adapter.WaitPickingAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WaitPickPresenterFactory implements Factory<WaitPickPresenter> {
    private final Provider<WaitPickContract.Model> modelProvider;

    private final Provider<WaitPickContract.WaitPickView> viewProvider;

    /**
     * Source of the adapter set on the presenter's adapter field once it is built.
     */
    private final Provider<WaitPickingAdapter> adapterProvider;

    public WaitPickPresenterFactory(Provider<WaitPickContract.Model> modelProvider,
            Provider<WaitPickContract.WaitPickView> viewProvider,
            Provider<WaitPickingAdapter> adapterProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.adapterProvider = adapterProvider;
    }

    public static WaitPickPresenter newInstance(WaitPickContract.Model model,
            WaitPickContract.WaitPickView view) {
        // Construction only; a presenter from this method has no adapter assigned by this factory.
        return new WaitPickPresenter(model, view);
    }

    public static WaitPickPresenterFactory create(
            Provider<WaitPickContract.Model> modelProvider,
            Provider<WaitPickContract.WaitPickView> viewProvider,
            Provider<WaitPickingAdapter> adapterProvider) {
        return new WaitPickPresenterFactory(modelProvider, viewProvider, adapterProvider);
    }

    public WaitPickPresenter createPresenter() {
        WaitPickPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        // The adapter is set after the constructor returns, so the constructor runs without it
        // assigned.
        WaitPickPresenterInjector.injectAdapter(instance, adapterProvider.get());
        return instance;
    }

    @Override
    public WaitPickPresenter get() {
        return createPresenter();
    }
}
