/*
 * Dagger module for the order-detail screen. It exposes the view given to its constructor and
 * binds the Model to OrderDetailModel. It also creates the goods list and the adapter built from
 * it, with every binding activity-scoped.
 */
package com.module.picking.mvp.di;

import com.library.base.di.scope.ActivityScope;
import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.mvp.contract.OrderDetailContract;
import com.module.picking.mvp.model.OrderDetailModel;
import com.module.picking.mvp.ui.adapter.OrderDetailAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public final class OrderDetailModule {

    private OrderDetailContract.OrderDetailView view;

    public OrderDetailModule(OrderDetailContract.OrderDetailView view) {
        this.view = view;
    }

    @Provides
    @ActivityScope
    public final OrderDetailContract.OrderDetailView provideView() {
        return this.view;
    }

    @Provides
    @ActivityScope
    public final OrderDetailContract.Model provideModel(OrderDetailModel model) {
        return model;
    }

    @Provides
    @ActivityScope
    public final OrderDetailAdapter provideAdapter(ArrayList<GoodsBean> data) {
        return new OrderDetailAdapter(data);
    }

    @Provides
    @ActivityScope
    public final ArrayList<GoodsBean> provideData() {
        return new ArrayList<GoodsBean>();
    }
}
