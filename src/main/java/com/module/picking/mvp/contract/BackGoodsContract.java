/*
 * Declares the back-goods screen's contract: the view is told when the return is complete, and the
 * model sends one order item update as an RxJava Observable.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.request.UpdateOrderItemsRequest;

import io.reactivex.Observable;

public interface BackGoodsContract {
    interface BackGoodsView extends IView {
        void onBackComplete();
    }

    interface Model extends IModel {
        Observable<Object> updateOrderItems(UpdateOrderItemsRequest request);
    }
}
