/*
 * Sets OrderDetailModel's public api field; OrderDetailModelFactory calls it right after
 * construction, before returning the model.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class OrderDetailModelMembersInjector {
    public static void injectApi(OrderDetailModel instance, PickingApiService api) {
        instance.api = api;
    }
}
