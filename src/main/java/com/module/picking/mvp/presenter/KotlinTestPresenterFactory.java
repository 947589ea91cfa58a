/*
 * Makes KotlinTestPresenter instances for Dagger. The stored providers supply a model and a view,
 * and newInstance passes them to the presenter constructor, which forwards them to BasePresenter.
 */
package com.module.picking.mvp.presenter;

import com.module.picking.mvp.contract.KotlinTestContract;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KotlinTestPresenterFactory implements Factory<KotlinTestPresenter> {
    private final Provider<KotlinTestContract.Model> modelProvider;

    private final Provider<KotlinTestContract.KotlinTestView> viewProvider;

    public KotlinTestPresenterFactory(Provider<KotlinTestContract.Model> modelProvider,
            Provider<KotlinTestContract.KotlinTestView> viewProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
    }

    public static KotlinTestPresenter newInstance(KotlinTestContract.Model model,
            KotlinTestContract.KotlinTestView view) {
        // Usable without providers; it only calls the two-argument constructor.
        return new KotlinTestPresenter(model, view);
    }

    public static KotlinTestPresenterFactory create(
            Provider<KotlinTestContract.Model> modelProvider,
            Provider<KotlinTestContract.KotlinTestView> viewProvider) {
        return new KotlinTestPresenterFactory(modelProvider, viewProvider);
    }

    public KotlinTestPresenter createPresenter() {
        // The model provider is read before the view provider, and both are read again on each
        // call, so each result is a new presenter.
        return newInstance(modelProvider.get(), viewProvider.get());
    }

    @Override
    public KotlinTestPresenter get() {
        return createPresenter();
    }
}
