/*
 * Declares the scramble-order contract: the view adds nothing to IView, and the model sets the
 * scramble status, pages scramble orders, submits a scramble for a sort mall code and fetches one
 * scramble order's detail.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.request.QueryRequest;
import com.library.base.net.response.QueryOrdersResponse;
import com.library.base.net.response.bean.OrderBean;

import io.reactivex.Observable;

public interface ScrambleOrderContract {
    interface ScrambleOrderView extends IView {
    }

    interface Model extends IModel {
        Observable<Object> updateScrambleStatus(int status);

        Observable<QueryOrdersResponse> queryScrambleOrders(QueryRequest request);

        Observable<Object> submitScramble(String sortMallCode);

        Observable<OrderBean> queryScrambleOrderDetail(String orderCode);
    }
}
