package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class LitePickedModelMembersInjector {
    /**
     * Assigns mApi directly. A null service is stored as is.
     */
    public static void injectApi(LitePickedModel instance, PickingApiService api) {
        instance.mApi = api;
    }
}
