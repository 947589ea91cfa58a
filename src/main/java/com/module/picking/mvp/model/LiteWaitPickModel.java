/*
 * Implements the lite waiting-orders model. Waiting orders are paged from the lite waiting sort
 * order endpoint, and a single order's detail comes from the sort order detail endpoint by its
 * code. Both requests are packed by CreateBaseRequestUtils and composed with RxNetUtils.ioMainMap.
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.FragmentScope;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.QueryRequest;
import com.library.base.net.request.SortOrderDetailRequest;
import com.library.base.net.response.QueryOrdersResponse;
import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.LiteWaitPickContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public final class LiteWaitPickModel extends BaseModel implements LiteWaitPickContract.Model {
    @Inject
    public PickingApiService mApi;

    @Inject
    public LiteWaitPickModel() {
    }

    @Override
    public Observable<QueryOrdersResponse> queryLiteWaitingOrders(QueryRequest request) {
        // The caller's QueryRequest is passed through unchanged, so paging and filters are decided
        // outside this model.
        return mApi.queryLiteWaitingSortOrderPage(CreateBaseRequestUtils.INSTANCE.createBaseRequest(request))
                .compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<OrderBean> querySortOrderDetail(String orderCode) {
        return mApi.sortOrderDetail(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new SortOrderDetailRequest(orderCode)))
                .compose(RxNetUtils.ioMainMap());
    }
}
