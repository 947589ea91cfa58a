/*
 * Writes a given PickingApiService into the api field of a ReplaceGoodsModel, as one stateless
 * static call.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class ReplaceGoodsModelInjector {
    public static void injectService(ReplaceGoodsModel instance,PickingApiService service){
        instance.api=service;
    }
}
