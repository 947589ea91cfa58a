/*
 * Serves the waiting-to-pick list: queryWaitingOrders pages orders not yet picked,
 * createSortOrderBatch asks the server to create a sort-order batch from order codes, and
 * queryOrderDetail loads one order. Each call checks its argument for null, wraps the request with
 * CreateBaseRequestUtils, sends it through the injected PickingApiService and applies
 * RxNetUtils.ioMainMap().
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.FragmentScope;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.CreateSortOrderBatchRequest;
import com.library.base.net.request.QueryRequest;
import com.library.base.net.request.SortOrderDetailRequest;
import com.library.base.net.response.QueryOrdersResponse;
import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.WaitPickContract;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

@FragmentScope
public final class WaitPickModel extends BaseModel implements WaitPickContract.Model {
    /**
     * Written by WaitPickModelMembersInjector after construction; all three methods dereference
     * it.
     */
    public PickingApiService api;

    @Override
    public Observable<QueryOrdersResponse> queryWaitingOrders(QueryRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return api.queryWaitingSortOrderPage(CreateBaseRequestUtils.INSTANCE.createBaseRequest(request)).compose(RxNetUtils.ioMainMap());
    }

    /**
     * Each call asks the server to create a batch. The emitted String is that endpoint's result.
     */
    @Override
    public Observable<String> createSortOrderBatch(String orderCodes) {
        Intrinsics.checkParameterIsNotNull(orderCodes, "orderCodes");
        // All of orderCodes goes into one request as the second constructor argument, with the
        // first left null; the string is not split or checked beyond null.
        return api.createSortOrderBatch(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new CreateSortOrderBatchRequest(null, orderCodes))).compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<OrderBean> queryOrderDetail(String orderCode) {
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        return api.sortOrderDetail(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new SortOrderDetailRequest(orderCode))).compose(RxNetUtils.ioMainMap());
    }
}
