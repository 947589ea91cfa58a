/*
 * Queries a page of order batches being sorted: queryBatches wraps the caller's QueryRequest with
 * CreateBaseRequestUtils, sends it through the injected PickingApiService and applies
 * RxNetUtils.ioMainMap(); api is set by PickingModelMembersInjector after construction.
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.FragmentScope;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.QueryRequest;
import com.library.base.net.response.QueryBatchsResponse;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.PickingContract;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

@FragmentScope
public final class PickingModel extends BaseModel implements PickingContract.Model {
    public PickingApiService api;

    @Override
    public Observable<QueryBatchsResponse> queryBatches(QueryRequest request) {
        // A null request throws here rather than reaching the request builder.
        Intrinsics.checkParameterIsNotNull(request, "request");
        return api.queryOrderBatchSortingPage(CreateBaseRequestUtils.INSTANCE.createBaseRequest(request)).compose(RxNetUtils.ioMainMap());
    }
}
