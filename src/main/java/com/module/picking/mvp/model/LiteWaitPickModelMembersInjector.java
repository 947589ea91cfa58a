package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class LiteWaitPickModelMembersInjector implements MembersInjector<LiteWaitPickModel> {
    /**
     * Assigns pickingApiService directly with no null check.
     */
    public static void injectApi(LiteWaitPickModel instance, PickingApiService api) {
        instance.pickingApiService = api;
    }
}
