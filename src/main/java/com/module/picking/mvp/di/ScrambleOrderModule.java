/*
 * Provides the scramble-order fragment's dependencies, starting from the view given at
 * construction. These are an empty-state layout inflated from that view's activity, the model as
 * its contract type, and a presenter held in the fragment's ViewModel store. It also builds an
 * adapter over an order list with the empty view installed. provideAdapter does not create its
 * inputs; it relies on the caller to pass the outputs of provideData and provideEmptyView.
 */
package com.module.picking.mvp.di;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.library.base.base.BaseFragment;
import com.library.base.base.ViewModelFactory;
import com.library.base.di.scope.FragmentScope;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;
import com.module.picking.mvp.contract.ScrambleOrderContract;
import com.module.picking.mvp.model.ScrambleOrderModel;
import com.module.picking.mvp.presenter.ScrambleOrderPresenter;
import com.module.picking.mvp.ui.adapter.ScrambleOrderAdapter;

import java.util.ArrayList;

public final class ScrambleOrderModule {

    /**
     * Set only by the constructor and returned unchanged by getView.
     */
    private ScrambleOrderContract.ScrambleOrderView view;

    public ScrambleOrderModule(ScrambleOrderContract.ScrambleOrderView view) {
        this.view = view;
    }

    @FragmentScope
    public final View provideEmptyView(ScrambleOrderContract.ScrambleOrderView view) {
        // Inflates a new empty_view layout on each call from the passed view's activity; with a
        // null parent and attachToRoot false, the result is not attached anywhere until the
        // adapter places it.
        return LayoutInflater.from(view.getViewActivity()).inflate(R.layout.empty_view, null, false);
    }

    @FragmentScope
    public final ScrambleOrderContract.Model provideModel(ScrambleOrderModel model) {
        return model;
    }

    @FragmentScope
    public final ScrambleOrderContract.ScrambleOrderView getView() {
        return view;
    }

    @FragmentScope
    public final ScrambleOrderPresenter providePresenter(ScrambleOrderContract.Model model, ScrambleOrderContract.ScrambleOrderView view) {
        // The view must be a BaseFragment or the cast throws ClassCastException. The presenter is
        // built with the model first and the view second, and a presenter already stored for that
        // fragment is returned instead of the new one.
        return ViewModelProviders.of((BaseFragment) view, new ViewModelFactory(new ScrambleOrderPresenter(model, view)))
                .get(ScrambleOrderPresenter.class);
    }

    @FragmentScope
    public final ScrambleOrderAdapter provideAdapter(ArrayList<OrderBean> data, View emptyView) {
        // The adapter is constructed over the list reference it receives; no copy is made in this
        // method.
        ScrambleOrderAdapter adapter = new ScrambleOrderAdapter(data);
        // The view is passed on exactly as received; this method creates a new adapter on each
        // call.
        adapter.setEmptyView(emptyView);
        return adapter;
    }

    @FragmentScope
    public final ArrayList<OrderBean> provideData() {
        // A new empty list on every call, so callers that need a shared list must pass the same
        // instance along.
        return new ArrayList<>();
    }

}
