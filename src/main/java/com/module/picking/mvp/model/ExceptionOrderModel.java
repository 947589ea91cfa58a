/*
 * Implements the fragment-scoped exception order model. updateWorkStatus wraps the work mode in an
 * UpdateWorkStatusRequest, while queryExceptionOrderPage forwards the caller's page request. Both
 * are packed into a base request, sent through the injected picking API and composed with
 * RxNetUtils.ioMainMap.
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.FragmentScope;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.QueryExceptionOrderPageRequest;
import com.library.base.net.request.UpdateWorkStatusRequest;
import com.library.base.net.response.QueryExceptionOrderPageResponse;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.ExceptionOrderContract;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public final class ExceptionOrderModel extends BaseModel implements ExceptionOrderContract.Model {
    @Inject
    public PickingApiService mApi;

    @Inject
    public ExceptionOrderModel() {
    }

    @Override
    public Observable<Object> updateWorkStatus(int workMode) {
        return mApi.updateWorkStatus(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new UpdateWorkStatusRequest(workMode)))
                .compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<QueryExceptionOrderPageResponse> queryExceptionOrderPage(QueryExceptionOrderPageRequest request) {
        // The caller builds the paging request, so the page number and any filters are set outside
        // this model.
        return mApi.queryExceptionOrderPage(CreateBaseRequestUtils.INSTANCE.createBaseRequest(request))
                .compose(RxNetUtils.ioMainMap());
    }

}
