/*
 * Implements the goods detail contract for weighed goods. scanWeightItem sends the scanned code in
 * a ScanWeightItemRequest, and updateOrderItems sends one item update. Both calls are packed into
 * a base request, go through the injected picking API and are composed with RxNetUtils.ioMainMap.
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.ActivityScope;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.ScanWeightItemRequest;
import com.library.base.net.request.UpdateOrderItemsRequest;
import com.library.base.net.response.ScanWeightItemResponse;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.GoodsDetailContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public final class ModifyWeighingGoodsModel extends BaseModel implements GoodsDetailContract.Model {
    @Inject
    public PickingApiService mApi;

    @Inject
    public ModifyWeighingGoodsModel() {
    }

    @Override
    public Observable<Object> updateOrderItems(UpdateOrderItemsRequest request) {
        // The endpoint takes a list of updates, so the single request becomes a one-element list,
        // the same as in BackGoodsModel.
        List<UpdateOrderItemsRequest> updateOrderItemsRequests = new ArrayList<>();
        updateOrderItemsRequests.add(request);
        return mApi.updateOrderItems(CreateBaseRequestUtils.INSTANCE.createBaseRequest(updateOrderItemsRequests))
                .compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<ScanWeightItemResponse> scanWeightItem(String scanCode) {
        return mApi.scanWeightItem(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new ScanWeightItemRequest(scanCode)))
                .compose(RxNetUtils.ioMainMap());
    }
}
