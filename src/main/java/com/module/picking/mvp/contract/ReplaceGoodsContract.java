/*
 * Declares the replace-goods contract: an empty view plus a model that updates one order item and
 * looks up goods by a scanned barcode.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.request.UpdateOrderItemsRequest;
import com.library.base.net.response.bean.GoodsBean;

import io.reactivex.Observable;

public interface ReplaceGoodsContract {
    interface ReplaceGoodsView extends IView {
    }

    interface Model extends IModel {
        Observable<Object> updateOrderItems(UpdateOrderItemsRequest request);

        Observable<GoodsBean> scanGoods(String barcode);
    }
}
