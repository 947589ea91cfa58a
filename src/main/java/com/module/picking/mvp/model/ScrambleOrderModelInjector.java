/*
 * Sets a ScrambleOrderModel's api field to the given service; ScrambleOrderModelFactory calls it
 * after construction.
 */
package com.module.picking.mvp.model;

import com.library.base.net.apiService.PickingApiService;

import dagger.MembersInjector;

public final class ScrambleOrderModelInjector {
    public static void injectService(ScrambleOrderModel instance,PickingApiService service){
                instance.api=service;
    }
}
