/*
 * Declares the order detail contract: the model fetches one order by its sort order code, and the
 * view shows that order, shows an OrderDetailAdapter and supplies an Android Context on request.
 */
package com.module.picking.mvp.contract;

import android.content.Context;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.OrderDetailAdapter;

import io.reactivex.Observable;

public interface OrderDetailContract {
    interface OrderDetailView extends IView {
        void showOrderDetailAdapter(OrderDetailAdapter adapter);

        void showOrder(OrderBean order);

        Context getContext();
    }

    interface Model extends IModel {
        Observable<OrderBean> queryOrderDetail(String sortOrderCode);
    }
}
