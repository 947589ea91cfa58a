/*
 * Stores the service in WaitPickModel's api field, which all three of its requests read.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class WaitPickModelMembersInjector {
    public static void injectApi(WaitPickModel instance, PickingApiService api) {
        instance.api = api;
    }
}
