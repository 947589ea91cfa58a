/*
 * Fetches one sort order's details: queryOrderDetail wraps the code in a SortOrderDetailRequest,
 * passes it through the shared base-request builder, sends it via the injected PickingApiService
 * and applies RxNetUtils.ioMainMap() to the result.
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.ActivityScope;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.SortOrderDetailRequest;
import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.OrderDetailContract;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

@ActivityScope
public final class OrderDetailModel extends BaseModel implements OrderDetailContract.Model {
    /**
     * Left null by the constructor and filled in by OrderDetailModelMembersInjector; a call before
     * injection throws NullPointerException.
     */
    public PickingApiService api;

    @Override
    public Observable<OrderBean> queryOrderDetail(String orderCode) {
        Intrinsics.checkParameterIsNotNull(orderCode, "orderCode");
        return api.sortOrderDetail(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new SortOrderDetailRequest(orderCode))).compose(RxNetUtils.ioMainMap());
    }
}
