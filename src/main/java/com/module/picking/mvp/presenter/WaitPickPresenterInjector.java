/*
 * Writes the given WaitPickingAdapter into a WaitPickPresenter's adapter field;
 * WaitPickPresenterFactory calls it after construction.
 */
package com.module.picking.mvp.presenter;

import com.module.picking.mvp.ui.adapter.WaitPickingAdapter;

import dagger.MembersInjector;

public final class WaitPickPresenterInjector {
    public static void injectAdapter(WaitPickPresenter instance, WaitPickingAdapter adapter){
        instance.adapter=adapter;
    }
}
