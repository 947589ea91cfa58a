/*
 * Sets the mAdapter and mData fields of an OrderDetailPresenter; OrderDetailPresenterFactory calls
 * injectAdapter then injectList right after constructing the presenter.
 */
package com.module.picking.mvp.presenter;

import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.mvp.ui.adapter.OrderDetailAdapter;

import dagger.MembersInjector;
import java.util.ArrayList;

public final class OrderDetailPresenterInjector {
    public static void injectAdapter(OrderDetailPresenter instance, OrderDetailAdapter adapter) {
        instance.mAdapter=adapter;
    }
    public static void injectList(OrderDetailPresenter instance,ArrayList<GoodsBean> list){
        instance.mData=list;
    }
}
