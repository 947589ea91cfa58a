/*
 * Talks to the server for order grabbing: updating the work status, paging grabbable orders,
 * grabbing one order and loading one order's details. Each method builds a request object, wraps
 * it with CreateBaseRequestUtils, calls the injected PickingApiService and applies
 * RxNetUtils.ioMainMap(), so all four share the same wrapping and transformer.
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.FragmentScope;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.GrabbingOrderRequest;
import com.library.base.net.request.QueryRequest;
import com.library.base.net.request.SortOrderDetailRequest;
import com.library.base.net.request.UpdateWorkStatusRequest;
import com.library.base.net.response.QueryOrdersResponse;
import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.ScrambleOrderContract;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * [ScrambleOrderModel]
 * description: 抢拣模块-Model
 */
@FragmentScope
public final class ScrambleOrderModel extends BaseModel implements ScrambleOrderContract.Model {
    /**
     * Public and unset by the constructor; each method dereferences it, so a call made before it
     * is set throws NullPointerException.
     */
    public PickingApiService api;

    @Override
    public Observable<Object> updateScrambleStatus(int status) {
        // status is an int, so there is no null check; any value is passed unchanged into
        // UpdateWorkStatusRequest.
        return api.updateWorkStatus(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new UpdateWorkStatusRequest(status))).compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<QueryOrdersResponse> queryScrambleOrders(QueryRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        return api.queryGrabOrderPage(CreateBaseRequestUtils.INSTANCE.createBaseRequest(request)).compose(RxNetUtils.ioMainMap());
    }

    /**
     * Asks the server to grab the sort order with this code. A null code throws before the request
     * is built, and an empty code is sent as is.
     */
    @Override
    public Observable<Object> submitScramble(String sortOrderCode) {
        Intrinsics.checkParameterIsNotNull(sortOrderCode, "sortOrderCode");
        // Only the order code is given; the request's other two constructor arguments are null.
        return api.grabbingOrder(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new GrabbingOrderRequest(sortOrderCode, null, null))).compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<OrderBean> queryScrambleOrderDetail(String orderCode) {
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        return api.sortOrderDetail(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new SortOrderDetailRequest(orderCode))).compose(RxNetUtils.ioMainMap());
    }
}
