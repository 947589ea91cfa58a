/*
 * Implements the lite picked model. Finished orders are paged from the simple finished sort order
 * endpoint using the caller's QueryRequest. A single order's detail comes from the sort order
 * detail endpoint, looked up by its code. Both requests go through CreateBaseRequestUtils and
 * RxNetUtils.ioMainMap.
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
import com.module.picking.mvp.contract.LitePickedContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public final class LitePickedModel extends BaseModel implements LitePickedContract.Model {
    @Inject
    public PickingApiService mApi;

    @Inject
    public LitePickedModel() {
    }

    @Override
    public Observable<QueryOrdersResponse> querySimpleFinishedOrders(QueryRequest request) {
        return mApi.querySimpleFinishedSortOrderPage(CreateBaseRequestUtils.INSTANCE.createBaseRequest(request))
                .compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<OrderBean> querySortOrderDetail(String orderCode) {
        // Shares this detail endpoint and request shape with LiteWaitPickModel; only the list
        // query differs between the two.
        return mApi.sortOrderDetail(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new SortOrderDetailRequest(orderCode)))
                .compose(RxNetUtils.ioMainMap());
    }
}
