/*
 * Dagger module for the picked-orders fragment, with every binding fragment-scoped. It exposes the
 * constructor's view and binds the Model to PickedModel. It builds the presenter through the
 * fragment's ViewModel store so the fragment keeps one. The order list and an empty-state view
 * inflated from R.layout.empty_view are passed into provideAdapter, which sets that view on the
 * new PickedAdapter.
 */
package com.module.picking.mvp.di;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.library.base.base.BaseFragment;
import com.library.base.base.ViewModelFactory;
import com.library.base.di.scope.FragmentScope;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;
import com.module.picking.mvp.contract.PickedContract;
import com.module.picking.mvp.model.PickedModel;
import com.module.picking.mvp.presenter.PickedPresenter;
import com.module.picking.mvp.ui.adapter.PickedAdapter;

import java.util.ArrayList;

import dagger.Module;
import dagger.Provides;

@Module
public final class PickedModule {
    private PickedContract.PickedView view;

    public PickedModule(PickedContract.PickedView view) {
        this.view = view;
    }

    @Provides
    @FragmentScope
    public final PickedContract.PickedView provideView() {
        return this.view;
    }

    @Provides
    @FragmentScope
    public final PickedContract.Model provideModel(PickedModel model) {
        return model;
    }

    @Provides
    @FragmentScope
    public final PickedPresenter providePresenter(PickedContract.Model model, PickedContract.PickedView view) {
        // Precondition: the view must be a BaseFragment, or this cast throws ClassCastException;
        // the fragment supplies the ViewModel store.
        BaseFragment fragment = (BaseFragment) view;
        ViewModelProvider.Factory factory = new ViewModelFactory(new PickedPresenter(model, view));
        // If the fragment's store already holds a PickedPresenter, for example after a
        // configuration change, that one is returned and the factory is not asked. The presenter
        // built on the line above is then not the one returned.
        return ViewModelProviders.of(fragment, factory).get(PickedPresenter.class);
    }

    @Provides
    @FragmentScope
    public final PickedAdapter provideAdapter(ArrayList<OrderBean> data, View emptyView) {
        PickedAdapter adapter = new PickedAdapter(data);
        adapter.setEmptyView(emptyView);
        return adapter;
    }

    @Provides
    @FragmentScope
    public final ArrayList<OrderBean> provideData() {
        return new ArrayList<OrderBean>();
    }

    @Provides
    @FragmentScope
    public final View provideEmptyView(PickedContract.PickedView view) {
        // A null parent with attachToRoot false returns the layout's root unattached, and its root
        // layout params are not applied. getViewActivity must give a non-null context.
        return LayoutInflater.from(view.getViewActivity()).inflate(R.layout.empty_view, null, false);
    }
}
