/*
 * Writes the service into PickedModel's api field, which both of its queries read.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class PickedModelMembersInjector {
    public static void injectApi(PickedModel instance, PickingApiService api) {
        instance.api = api;
    }
}
