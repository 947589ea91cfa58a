package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class MainModelMembersInjector {
    /**
     * Writes the mApi field that MainModel declares.
     */
    public static void injectApi(MainModel instance, PickingApiService api) {
        instance.mApi = api;
    }
}
