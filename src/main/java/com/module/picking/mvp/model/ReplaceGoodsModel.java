/*
 * Sends two kinds of goods calls: updateOrderItems posts one item change and scanGoods looks up
 * goods by a scanned code. Each wraps its payload with CreateBaseRequestUtils, calls the injected
 * PickingApiService and applies RxNetUtils.ioMainMap().
 */
package com.module.picking.mvp.model;

import com.library.base.base.BaseModel;
import com.library.base.di.scope.ActivityScope;
import com.library.base.net.RxNetUtils;
import com.library.base.net.apiService.PickingApiService;
import com.library.base.net.request.ScanItemRequest;
import com.library.base.net.request.UpdateOrderItemsRequest;
import com.library.base.net.response.bean.GoodsBean;
import com.module.module_public.utils.CreateBaseRequestUtils;
import com.module.picking.mvp.contract.ReplaceGoodsContract;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * [ReplaceGoodsModel]
 * description: 错货换货Model
 */
@ActivityScope
public final class ReplaceGoodsModel extends BaseModel implements ReplaceGoodsContract.Model {
    /**
     * Left null by the constructor and set after construction through ReplaceGoodsModelFactory;
     * both methods dereference it.
     */
    public PickingApiService api;

    @Override
    public Observable<Object> updateOrderItems(UpdateOrderItemsRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // The endpoint takes a list, so the single request goes into a new one-element list; one
        // call sends exactly one entry.
        ArrayList<UpdateOrderItemsRequest> list = new ArrayList<>();
        list.add(request);
        return api.updateOrderItems(CreateBaseRequestUtils.INSTANCE.createBaseRequest(list)).compose(RxNetUtils.ioMainMap());
    }

    @Override
    public Observable<GoodsBean> scanGoods(String code) {
        Intrinsics.checkParameterIsNotNull(code, "code");
        return api.scanItem(CreateBaseRequestUtils.INSTANCE.createBaseRequest(new ScanItemRequest(code))).compose(RxNetUtils.ioMainMap());
    }
}
