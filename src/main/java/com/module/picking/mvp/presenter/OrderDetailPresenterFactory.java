/*
 * Builds OrderDetailPresenter objects for Dagger in two stages. First the constructor receives a
 * model and a view from their providers. Then OrderDetailPresenterInjector sets an adapter and a
 * goods list taken from two further providers. All four providers are read only when get runs.
 */
package com.module.picking.mvp.presenter;

import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.mvp.contract.OrderDetailContract;
import com.module.picking.mvp.ui.adapter.OrderDetailAdapter;

import dagger.internal.Factory;
import java.util.ArrayList;
import javax.inject.Provider;

public final class OrderDetailPresenterFactory implements Factory<OrderDetailPresenter> {
    private final Provider<OrderDetailContract.Model> modelProvider;

    private final Provider<OrderDetailContract.OrderDetailView> viewProvider;

    /**
     * Provider of the OrderDetailAdapter written into the presenter's mAdapter field after
     * construction.
     */
    private final Provider<OrderDetailAdapter> adapterProvider;

    /**
     * Provider of the GoodsBean list written into the presenter's mData field.
     */
    private final Provider<ArrayList<GoodsBean>> listProvider;

    public OrderDetailPresenterFactory(Provider<OrderDetailContract.Model> modelProvider,
            Provider<OrderDetailContract.OrderDetailView> viewProvider,
            Provider<OrderDetailAdapter> adapterProvider,
            Provider<ArrayList<GoodsBean>> listProvider) {
        this.modelProvider = modelProvider;
        this.viewProvider = viewProvider;
        this.adapterProvider = adapterProvider;
        this.listProvider = listProvider;
    }

    public static OrderDetailPresenter newInstance(OrderDetailContract.Model model,
            OrderDetailContract.OrderDetailView view) {
        // Takes only the model and the view, so a presenter made here has neither the adapter nor
        // the list set by this code.
        return new OrderDetailPresenter(model, view);
    }

    public static OrderDetailPresenterFactory create(
            Provider<OrderDetailContract.Model> modelProvider,
            Provider<OrderDetailContract.OrderDetailView> viewProvider,
            Provider<OrderDetailAdapter> adapterProvider,
            Provider<ArrayList<GoodsBean>> listProvider) {
        return new OrderDetailPresenterFactory(modelProvider, viewProvider, adapterProvider,
                listProvider);
    }

    public OrderDetailPresenter createPresenter() {
        OrderDetailPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
        // The adapter and the list are assigned after the constructor returns, so the constructor
        // runs before either field is set.
        OrderDetailPresenterInjector.injectAdapter(instance, adapterProvider.get());
        OrderDetailPresenterInjector.injectList(instance, listProvider.get());
        return instance;
    }

    @Override
    public OrderDetailPresenter get() {
        return createPresenter();
    }
}
