package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class ModifyWeighingGoodsModelMembersInjector {
    /**
     * Assigns mApi directly. A null service is stored as is.
     */
    public static void injectApi(ModifyWeighingGoodsModel instance, PickingApiService api) {
        instance.mApi = api;
    }
}
