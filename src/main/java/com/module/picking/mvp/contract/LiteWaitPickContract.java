/*
 * Declares the lite waiting-orders contract: an empty view plus a model that pages waiting orders
 * for a QueryRequest and fetches one order's detail by its code.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.request.QueryRequest;
import com.library.base.net.response.QueryOrdersResponse;
import com.library.base.net.response.bean.OrderBean;

import io.reactivex.Observable;

public interface LiteWaitPickContract {
    interface LiteWaitPickView extends IView {
    }

    interface Model extends IModel {
        Observable<QueryOrdersResponse> queryLiteWaitingOrders(QueryRequest request);

        Observable<OrderBean> querySortOrderDetail(String orderCode);
    }
}
