/*
 * Shows the picking batches in a RecyclerView under a pull-to-refresh spinner. The injected
 * presenter reloads them on first display, on each pull, and whenever an opened screen returns
 * result code 100. The contract methods let the presenter hand over the list adapter
 * (setPickingAdapter) and stop the spinner (onLoadComplete). View lookups go through a
 * per-fragment id-to-view cache, which is emptied in onDestroyView so a recreated layout is
 * searched afresh.
 */
package com.module.picking.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.library.base.base.BaseDaggerFragment;
import com.library.base.di.component.BaseComponent;
import com.module.picking.R;
import com.module.picking.mvp.component.DaggerPickingComponent;
import com.module.picking.mvp.di.PickingModule;
import com.module.picking.mvp.contract.PickingContract;
import com.module.picking.mvp.presenter.PickingPresenter;
import com.module.picking.mvp.ui.adapter.PickingAdapter;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PickingFragment extends BaseDaggerFragment<PickingPresenter>
        implements PickingContract.PickingView {

    public static final Factory factory = new Factory(null);

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_picking;
    }

    @Override
    protected void setupFragmentComponent(BaseComponent baseComponent) {
        // Builds the component from the shared base component plus a module holding this view,
        // then injects this fragment.
        DaggerPickingComponent.builder().
                baseComponent(baseComponent).
                pickingModule(new PickingModule(this)).
                build().
                inject(this);
    }

    @Override
    protected void initData() {
        // The load is requested before the spinner is switched on, and the spinner stays visible
        // until onLoadComplete turns it off.
        getMPresenter().loadBatches();
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).setColorSchemeResources(R.color.color_main);
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).setRefreshing(true);
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                getMPresenter().loadBatches();
            }
        });
    }

    @Override
    public void onLoadComplete() {
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).setRefreshing(false);
    }

    @Override
    public void setPickingAdapter(PickingAdapter adapter) {
        ((RecyclerView) _$_findCachedViewById(R.id.rv)).setAdapter(adapter);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result code 100 from an opened screen means the list has to be reloaded
        if (resultCode == 100) {
            getMPresenter().loadBatches();
        } else {
            // Any other result code goes to the base handling unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views of the destroyed layout; without this, lookups after the view is
        // recreated would return views from the old hierarchy.
        _$_clearFindViewByIdCache();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Attaches an empty argument Bundle; nothing in this class reads arguments back.
         */
        public final PickingFragment createInstance() {
            Bundle args = new Bundle();
            PickingFragment fragment = new PickingFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The marker argument is ignored and the call only delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Static accessor to the presenter for code outside the instance.
     */
    public static final PickingPresenter getPresenter(PickingFragment fragment) {
        return fragment.getMPresenter();
    }

    /**
     * Maps a view id to its View; created lazily on the first lookup.
     */
    private HashMap cachedViews;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap it = this.cachedViews;
        if (it != null) {
            it.clear();
        }
    }

    /**
     * Returns the cached view for the id, otherwise finds it under the root view and caches it;
     * returns null while the fragment has no view. A null find result is stored too, so that id is
     * searched again on the next call.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

}
