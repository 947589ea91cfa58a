/*
 * Defines the batch category screen's contract. The view receives the category and category detail
 * adapters to show, can show an empty state, can be told to refresh, and reports whether anything
 * is selected. The model exposes Observable calls to mark goods sold out, submit sorting, scan an
 * item, page exception products, query batch detail and update order items.
 */
package com.module.picking.mvp.contract;

import com.library.base.base.IModel;
import com.library.base.base.IView;
import com.library.base.net.request.UpdateOrderItemsRequest;
import com.library.base.net.response.QuerySortOrderBatchDetailResponse;
import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.mvp.ui.adapter.CreateBatchCategoryAdapter;
import com.module.picking.mvp.ui.adapter.CreateBatchCategoryDetailAdapter;

import io.reactivex.Observable;

import java.util.List;

public interface CreateClassContract {
    interface CreateClassView extends IView {
        void showCategoryAdapter(CreateBatchCategoryAdapter adapter);

        void showCategoryDetailAdapter(CreateBatchCategoryDetailAdapter adapter);

        void showEmpty();

        void onRefresh();

        boolean hasSelection();
    }

    interface Model extends IModel {
        Observable<Object> markSoldOut(int outOfStockStatus);

        Observable<Object> submitSorting(int status, String code);

        Observable<GoodsBean> scanItem(String order);

        Observable<List<GoodsBean>> queryExceptionProducts(String batchCode, int pageNo);

        Observable<List<QuerySortOrderBatchDetailResponse>> querySortOrderBatchDetail(String code, String codeType);

        /**
         * Takes a whole list, so several item updates go out in one request, unlike the
         * single-request variants in the other contracts.
         */
        Observable<Object> updateOrderItems(List<UpdateOrderItemsRequest> request);
    }
}
