package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class ExceptionOrderModelMembersInjector implements MembersInjector<ExceptionOrderModel> {
    /**
     * Assigns pickingApiService directly. A null service is stored as is.
     */
    public static void injectApi(ExceptionOrderModel instance, PickingApiService api) {
        instance.pickingApiService = api;
    }
}
