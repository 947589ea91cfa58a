/*
 * Assigns a PickingAdapter to a PickingPresenter's pickingAdapter field and a MultiItemEntity list
 * to its pickingData field, as PickingPresenterFactory does after construction.
 */
package com.module.picking.mvp.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.module.picking.mvp.ui.adapter.PickingAdapter;

import dagger.MembersInjector;
import java.util.ArrayList;

public final class PickingPresenterInjector {
    public static void injectAdapter(PickingPresenter instance,PickingAdapter adapter){
        instance.pickingAdapter=adapter;
    }
    public static void injectList(PickingPresenter instance, ArrayList<MultiItemEntity> list){
        instance.pickingData=list;
    }
}
