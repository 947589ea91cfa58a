package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class BackGoodsModelMembersInjector implements MembersInjector<BackGoodsModel> {
    /**
     * Writes pickingApiService rather than the api field that several other models use.
     */
    public static void injectApi(BackGoodsModel instance, PickingApiService api) {
        instance.pickingApiService = api;
    }
}
