/*
 * Creates PickingPresenter objects for Dagger. The constructor gets a model and a view from their
 * providers, and PickingPresenterInjector then fills in a PickingAdapter and a MultiItemEntity
 * list from two more providers. Each get repeats this whole sequence.
 */
package com.module.picking.mvp.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.module.picking.mvp.contract.PickingContract;
import com.module.picking.mvp.ui.adapter.PickingAdapter;

import dagger.internal.Factory;
import java.util.ArrayList;
import javax.inject.Provider;

public final class PickingPresenterFactory implements Factory<PickingPresenter> {
    private final Provider<PickingContract.Model> modelProvider;

    private final Provider<PickingContract.PickingView> viewProvider;

    /**
     * Provider for the adapter placed in the presenter's pickingAdapter field.
     */
    private final Provider<PickingAdapter> adapterProvider;

    /**
     * Provider for the list placed in the presenter's pickingData field.
     */
    private final Provider<ArrayList<MultiItemEntity>> listProvider;

    public PickingPresenterFactory(Provider<PickingContract.Model> modelProvider,
            Provider<PickingContract.PickingView> viewProvider,
            Provider<PickingAdapter> adapterProvider,
            Provider<ArrayList<MultiItemEntity>> listProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.adapterProvider = adapterProvider;
        this.listProvider = listProvider;
    }

    public static PickingPresenter newInstance(PickingContract.Model model,
            PickingContract.PickingView view) {
        // Builds a presenter from the model and the view only; the adapter and the list stay unset
        // here unless the caller injects them.
        return new PickingPresenter(model, view);
    }

    public static PickingPresenterFactory create(
            Provider<PickingContract.Model> modelProvider,
            Provider<PickingContract.PickingView> viewProvider,
            Provider<PickingAdapter> adapterProvider,
            Provider<ArrayList<MultiItemEntity>> listProvider) {
        return new PickingPresenterFactory(modelProvider, viewProvider, adapterProvider,
                listProvider);
    }

    public PickingPresenter createPresenter() {
        PickingPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        // The adapter is set first and then the list, both after construction, so the presenter
        // constructor runs before either field is set.
        PickingPresenterInjector.injectAdapter(instance, adapterProvider.get());
        PickingPresenterInjector.injectList(instance, listProvider.get());
        return instance;
    }

    @Override
    public PickingPresenter get() {
        return createPresenter();
    }
}
