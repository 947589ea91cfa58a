/*
 * Implements the batch category model. Each method packs its arguments into a base request through
 * CreateBaseRequestUtils, calls the injected picking API and composes the result with
 * RxNetUtils.ioMainMap. Two calls, submitSorting and querySortOrderBatchDetail, switch to a
 * different endpoint when AppConfig's simple flag is set. Callers get the same Observable type
 * either way and do not see which endpoint ran.
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.ActivityScope;
import com.library.base.net.BaseRequest;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.MarkSoldOutRequest;
import com.library.base.net.request.QueryExceptionProductPageRequest;
import com.library.base.net.request.QuerySortOrderBatchDetailRequest;
import com.library.base.net.request.ScanItemRequest;
import com.library.base.net.request.SubmitRequest;
import com.library.base.net.request.UpdateOrderItemsRequest;
import com.library.base.net.response.QuerySortOrderBatchDetailResponse;
import com.library.base.net.response.bean.GoodsBean;
import com.module.module_public.app.AppConfig;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.CreateClassContract;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public final class CreateClassModel extends BaseModel implements CreateClassContract.Model {
    /**
     * Filled by field injection after construction, so it is null inside the constructor and must
     * not be used there.
     */
    @Inject
    public PickingApiService mApi;

    @Inject
    public CreateClassModel() {
    }

    @Override
    public Observable<Object> markSoldOut(int outOfStockStatus) {
        return mApi.markSoldOut(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new MarkSoldOutRequest(outOfStockStatus)))
                .compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<Object> submitSorting(int status, String code) {
        // The request is built once, before the branch, so both endpoints receive the same
        // payload.
        BaseRequest requestData = CreateBaseRequestUtils.INSTANCE.createBaseRequest(new SubmitRequest(status, code));
        // The flag is read on every call and not cached, so a change to it takes effect on the
        // next submit.
        if (AppConfig.INSTANCE.getSimple()) {
            return mApi.simpleFinishSorting(requestData).compose(RxNetUtils.ioMainMap());
        } else {
            return mApi.submit(requestData).compose(RxNetUtils.ioMainMap());
        }
    }

    @Override
    public Observable<GoodsBean> scanItem(String order) {
        return mApi.scanItem(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new ScanItemRequest(order)))
                .compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<List<GoodsBean>> queryExceptionProducts(String batchCode, int pageNo) {
        return mApi.queryExceptionProductPage(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new QueryExceptionProductPageRequest(batchCode, pageNo)))
                .compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<List<QuerySortOrderBatchDetailResponse>> querySortOrderBatchDetail(String code, String codeType) {
        BaseRequest requestData = CreateBaseRequestUtils.INSTANCE.createBaseRequest(new QuerySortOrderBatchDetailRequest(code, codeType));
        // This uses the same split as submitSorting: the simple flag selects the simple batch
        // detail endpoint, and otherwise the standard one is used.
        if (AppConfig.INSTANCE.getSimple()) {
            return mApi.querySimpleSortOrderBatchDetail(requestData).compose(RxNetUtils.ioMainMap());
        } else {
            return mApi.querySortOrderBatchDetail(requestData).compose(RxNetUtils.ioMainMap());
        }
    }

    @Override
    public Observable<Object> updateOrderItems(List<UpdateOrderItemsRequest> request) {
        return mApi.updateOrderItems(CreateBaseRequestUtils.INSTANCE.createBaseRequest(request))
                .compose(RxNetUtils.ioMainMap());
    }
}
