package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class MainModelMembersInjector implements MembersInjector<MainModel> {
    /**
     * Writes the api field, not pickingApiService.
     */
    public static void injectApi(MainModel instance, PickingApiService api) {
        instance.api = api;
    }
}
