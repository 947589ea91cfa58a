/*
 * Declares the goods detail contract: the view is told when an order item update succeeds, and the
 * model updates one order item and looks up weighed-item data for a scanned code.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.request.UpdateOrderItemsRequest;
import com.library.base.net.response.ScanWeightItemResponse;

import io.reactivex.Observable;

public interface GoodsDetailContract {
    interface GoodsDetailView extends IView {
        void onUpdateSuccess();
    }

    interface Model extends IModel {
        Observable<Object> updateOrderItems(UpdateOrderItemsRequest request);

        Observable<ScanWeightItemResponse> scanWeightItem(String scanCode);
    }
}
