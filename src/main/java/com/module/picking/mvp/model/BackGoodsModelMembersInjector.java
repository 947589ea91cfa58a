/*
 * Hands a PickingApiService to an existing BackGoodsModel by direct field write;
 * BackGoodsModelFactory calls it right after construction.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class BackGoodsModelMembersInjector {
    /**
     * Writes mApi, the field BackGoodsModel declares.
     */
    public static void injectApi(BackGoodsModel instance, PickingApiService api) {
        instance.mApi = api;
    }
}
