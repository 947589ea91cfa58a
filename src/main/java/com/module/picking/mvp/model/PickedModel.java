/*
 * Reads already-picked sort orders from the server: queryFinishedOrders fetches a page of finished
 * orders and queryOrderDetail fetches one order by code. Both wrap their input with
 * CreateBaseRequestUtils, call the injected PickingApiService and apply RxNetUtils.ioMainMap().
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
import com.module.picking.mvp.contract.PickedContract;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

@FragmentScope
public final class PickedModel extends BaseModel implements PickedContract.Model {
    /**
     * Written by PickedModelMembersInjector after construction; both queries dereference it, so
     * they need injection first.
     */
    public PickingApiService api;

    @Override
    public Observable<QueryOrdersResponse> queryFinishedOrders(QueryRequest request) {
        // A null request throws here, before anything is built or sent.
        Intrinsics.checkParameterIsNotNull(request, "request");
        return api.queryFinishedSortOrderPage(CreateBaseRequestUtils.INSTANCE.createBaseRequest(request)).compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<OrderBean> queryOrderDetail(String orderCode) {
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        return api.sortOrderDetail(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new SortOrderDetailRequest(orderCode))).compose(RxNetUtils.ioMainMap());
    }
}
