package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class LiteWaitPickModelMembersInjector {
    /**
     * Assigns mApi directly with no null check.
     */
    public static void injectApi(LiteWaitPickModel instance, PickingApiService api) {
        instance.mApi = api;
    }
}
