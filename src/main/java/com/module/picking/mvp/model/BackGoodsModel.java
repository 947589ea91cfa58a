/*
 * Implements the back-goods model by sending one order item update through the injected picking
 * API. The update is wrapped in a one-element list, packed into a base request by
 * CreateBaseRequestUtils, and the resulting Observable is composed with RxNetUtils.ioMainMap.
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.ActivityScope;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.UpdateOrderItemsRequest;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.BackGoodsContract;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public final class BackGoodsModel extends BaseModel implements BackGoodsContract.Model {
    /**
     * Filled by field injection after the constructor runs, so it is still null inside the
     * constructor.
     */
    @Inject
    public PickingApiService mApi;

    @Inject
    public BackGoodsModel() {
    }

    @Override
    public Observable<Object> updateOrderItems(UpdateOrderItemsRequest request) {
        // The endpoint takes a list of updates, so a lone update still has to go in a list.
        List<UpdateOrderItemsRequest> updateOrderItemsRequests = new ArrayList<>();
        updateOrderItemsRequests.add(request);
        return mApi.updateOrderItems(CreateBaseRequestUtils.INSTANCE.createBaseRequest(updateOrderItemsRequests))
                .compose(RxNetUtils.ioMainMap());
    }
}
