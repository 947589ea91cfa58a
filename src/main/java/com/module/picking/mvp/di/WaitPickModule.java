/*
 * Provides the wait-pick fragment's dependencies from the view given at construction: the view
 * itself, an empty-state layout inflated from its activity, the model as its contract type, and an
 * adapter. The adapter is built over an order list with the empty view installed. provideAdapter
 * takes its list and empty view as arguments, so the outputs of provideData and provideEmptyView
 * must be passed in by the caller.
 */
package com.module.picking.mvp.di;

import android.view.LayoutInflater;
import android.view.View;

import com.library.base.di.scope.FragmentScope;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;
import com.module.picking.mvp.contract.WaitPickContract;
import com.module.picking.mvp.model.WaitPickModel;
import com.module.picking.mvp.ui.adapter.WaitPickingAdapter;

import java.util.ArrayList;

public final class WaitPickModule {

    /**
     * Set only by the constructor and returned unchanged by getView.
     */
    private WaitPickContract.WaitPickView view;

    public WaitPickModule(WaitPickContract.WaitPickView view) {
        this.view = view;
    }

    @FragmentScope
    public final View provideEmptyView(WaitPickContract.WaitPickView view) {
        // Inflates a new empty_view layout on each call using the passed view's activity; with a
        // null parent and attachToRoot false, the root is returned detached.
        return LayoutInflater.from(view.getViewActivity()).inflate(R.layout.empty_view, null, false);
    }

    @FragmentScope
    public final WaitPickContract.Model provideModel(WaitPickModel model) {
        return model;
    }

    @FragmentScope
    public final WaitPickContract.WaitPickView getView() {
        return view;
    }

    @FragmentScope
    public final WaitPickingAdapter provideAdapter(ArrayList<OrderBean> data, View emptyView) {
        // The adapter wraps the list reference it is given; this method makes no copy.
        WaitPickingAdapter adapter = new WaitPickingAdapter(data);
        // The empty view is passed on exactly as received, including null.
        adapter.setEmptyView(emptyView);
        return adapter;
    }

    @FragmentScope
    public final ArrayList<OrderBean> provideData() {
        // A new empty list each call, so sharing one list requires passing the same instance
        // along.
        return new ArrayList<>();
    }
}
