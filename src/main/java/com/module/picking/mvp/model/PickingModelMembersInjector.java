/*
 * Stores the service in PickingModel's api field; PickingModelFactory calls it just after
 * construction.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class PickingModelMembersInjector {
    public static void injectApi(PickingModel instance, PickingApiService api) {
        instance.api = api;
    }
}
