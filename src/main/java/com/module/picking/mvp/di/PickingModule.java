/*
 * Dagger module for the picking list fragment, with every binding fragment-scoped. It exposes the
 * view given to its constructor and binds the Model to PickingModel. It creates an empty list of
 * MultiItemEntity and inflates R.layout.empty_view with the view's activity. Both are passed into
 * provideAdapter, which sets that view as the new PickingAdapter's empty view.
 */
package com.module.picking.mvp.di;

import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.library.base.di.scope.FragmentScope;
import com.module.picking.R;
import com.module.picking.mvp.contract.PickingContract;
import com.module.picking.mvp.model.PickingModel;
import com.module.picking.mvp.ui.adapter.PickingAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public final class PickingModule {
    private PickingContract.PickingView view;

    public PickingModule(PickingContract.PickingView view) {
        this.view = view;
    }

    @Provides
    @FragmentScope
    public final View provideEmptyView(PickingContract.PickingView view) {
        // A null parent with attachToRoot false returns the layout's root unattached and skips its
        // root layout params. getViewActivity must return a non-null context.
        return LayoutInflater.from(view.getViewActivity()).inflate(R.layout.empty_view, null, false);
    }

    @Provides
    @FragmentScope
    public final PickingContract.Model provideModel(PickingModel model) {
        return model;
    }

    @Provides
    @FragmentScope
    public final PickingContract.PickingView provideView() {
        return this.view;
    }

    @Provides
    @FragmentScope
    public final PickingAdapter provideAdapter(ArrayList<MultiItemEntity> data, View emptyView) {
        PickingAdapter adapter = new PickingAdapter(data);
        // The view is set on the adapter before it is returned, so injectees receive the adapter
        // with it already in place.
        adapter.setEmptyView(emptyView);
        return adapter;
    }

    @Provides
    @FragmentScope
    public final ArrayList<MultiItemEntity> provideData() {
        return new ArrayList<>();
    }
}
