/*
 * Declares the waiting-orders contract. The model pages waiting orders, groups order codes into a
 * new batch and fetches one order's detail. The view takes a WaitPickingAdapter, is told when
 * loading completes and can show an empty state when there is nothing to list.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.request.QueryRequest;
import com.library.base.net.response.QueryOrdersResponse;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.WaitPickingAdapter;

import io.reactivex.Observable;

public interface WaitPickContract {
    interface WaitPickView extends IView {
        void setWaitPickingAdapter(WaitPickingAdapter adapter);

        void onLoadComplete();

        void showEmpty();
    }

    interface Model extends IModel {
        Observable<QueryOrdersResponse> queryWaitingOrders(QueryRequest request);

        /**
         * Asks the server to put these orders in a new batch and emits the batch code.
         */
        Observable<String> createSortOrderBatch(String orderCodes);

        Observable<OrderBean> queryOrderDetail(String sortOrderCode);
    }
}
