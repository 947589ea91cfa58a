/*
 * Shows a paged, pull-to-refresh list of exception orders and opens an order detail dialog when a
 * row is long-pressed. Dagger injects the adapter and its backing list. initData then wires the
 * RecyclerView, the refresh layout and three presenter LiveData streams. The presenter's
 * first-page flag and page number are shared state: the refresh and load-more listeners set them
 * before calling refresh, and the loading and orders observers read the flag back. The observers
 * use it to choose between finishing the header or the footer, and between replacing or appending
 * rows.
 */
package com.module.picking.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.base.base.BaseDaggerFragment;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.mvp.ui.widget.NoLoadMoreCompleteFooter;
import com.module.picking.R;
import com.module.picking.mvp.contract.ExceptionOrderContract;
import com.module.picking.mvp.component.DaggerExceptionOrderComponent;
import com.module.picking.mvp.di.ExceptionOrderModule;
import com.module.picking.mvp.presenter.ExceptionOrderPresenter;
import com.module.picking.mvp.ui.adapter.ExceptionOrderAdapter;
import com.module.picking.mvp.ui.dialog.OrderDetailDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExceptionOrderFragment extends BaseDaggerFragment<ExceptionOrderPresenter> implements ExceptionOrderContract.ExceptionOrderView {

    /**
     * Lazily created map from view id to looked-up view; onDestroyView clears it so views of a
     * destroyed layout are not handed out after the view is recreated.
     */
    private HashMap _$_findViewCache;
    /**
     * Holder whose newInstance builds the fragment with an empty argument Bundle.
     */
    public static final ExceptionOrderFragment.Companion companion;

    @Override
    @Nullable
    public View _$_findCachedViewById(int viewId) {
        // The map is only allocated on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A hit is returned directly; a miss, including a previously cached null, falls through to
        // findViewById on the root.
        View view = (View) this._$_findViewCache.get(viewId);
        if (view == null) {
            View root = this.getView();
            // Before the view exists or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Both fields are filled by inject in setupFragmentComponent and read through the guarded
     * getters below.
     */
    @Inject
    public ExceptionOrderAdapter adapter;
    @Inject
    public ArrayList<OrderBean> data;

    /**
     * Returns the injected adapter, throwing an uninitialized-property exception instead of
     * returning null if injection has not run.
     */
    @NotNull
    public final ExceptionOrderAdapter getAdapter() {

        ExceptionOrderAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        return currentAdapter;
    }

    /**
     * Same guard for the list of rows; the orders observer clears and appends to it, and
     * long-press positions index into it.
     */
    @NotNull
    public final ArrayList<OrderBean> getData() {

        ArrayList<OrderBean> currentData = this.data;
        if (currentData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mData");
        }

        return currentData;
    }

    /**
     * Opens the dialog only while attached to an activity; when detached the request is dropped.
     */
    private final void showOrderDialog(OrderBean order) {

        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            (new OrderDetailDialog(activity, order)).show();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_exception_order;
    }


    /**
     * Builds the component from the shared base component plus a module holding this view and
     * injects adapter, data and presenter, all of which setupViews reads, so this must run before
     * initData.
     */
    @Override
    protected void setupFragmentComponent(@NotNull BaseComponent baseComponent) {

        DaggerExceptionOrderComponent.builder().baseComponent(baseComponent)
                .exceptionOrderModule(new ExceptionOrderModule(this)).build().inject(this);
    }

    @Override
    protected void initData() {
        this.setupViews();
    }


    /**
     * The adapter and every observer and listener are registered before the final autoRefresh
     * call, so the first page request already has a receiver for its results.
     */
    private final void setupViews() {
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rv_exception);
        ExceptionOrderAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        recyclerView.setAdapter(listAdapter);
        ExceptionOrderAdapter clickAdapter = this.adapter;
        if (clickAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // The long-press position indexes the data list, so that list must hold the same rows in
        // the same order as the adapter.
        clickAdapter.setOnItemLongClickListener((new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(@NotNull BaseQuickAdapter quickAdapter, @NotNull View view, int pos) {
                showOrderDialog(getData().get(pos));
                return true;
            }
        }));
        // Only a false value acts: the pull-down header is finished for a first-page request, the
        // load-more footer otherwise.
        this.getMPresenter().getLoading()
                .observe(this.getViewLifecycleOwner(), (new Observer() {
                    public final void onLoadingChanged(Boolean it) {
                        if (!it) {
                            if (ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this).isFirstPage()) {
                                ((SmartRefreshLayout) ExceptionOrderFragment.this._$_findCachedViewById(R.id.refresh_layout)).finishRefresh();
                            } else {
                                ((SmartRefreshLayout) ExceptionOrderFragment.this._$_findCachedViewById(R.id.refresh_layout)).finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onChanged(Object t) {
                        this.onLoadingChanged((Boolean) t);
                    }
                }));
        this.getMPresenter().getOrders()
                .observe(this.getViewLifecycleOwner(), (new Observer() {
                    public final void onOrdersChanged(List it) {
                        // A first page replaces the list wholesale, and load-more stays enabled
                        // only for a full page: with page size 20, 20 rows enable it and 12 rows
                        // disable it.
                        boolean firstPage = ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this).isFirstPage();
                        if (firstPage) {
                            ExceptionOrderFragment.this.getData().clear();
                            ExceptionOrderFragment.this.getData().addAll(it);
                            ExceptionOrderFragment.this.getAdapter().notifyDataSetChanged();
                            ((SmartRefreshLayout) ExceptionOrderFragment.this._$_findCachedViewById(R.id.refresh_layout))
                                    .setEnableLoadMore(it.size() >= ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this).getPageSize());
                        } else {
                            // A later page is appended and only the new range is announced; with
                            // 40 rows held and 15 received, positions 40 to 54 are inserted, and
                            // since 15 is below 20 no more data is flagged.
                            if (!it.isEmpty()) {
                                int oldSize = ExceptionOrderFragment.this.getData().size();
                                ExceptionOrderFragment.this.getData().addAll(it);
                                ExceptionOrderFragment.this.getAdapter().notifyItemRangeInserted(oldSize, it.size());
                                if (it.size() < ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this).getPageSize()) {
                                    ((SmartRefreshLayout) ExceptionOrderFragment.this._$_findCachedViewById(R.id.refresh_layout)).finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                ((SmartRefreshLayout) ExceptionOrderFragment.this._$_findCachedViewById(R.id.refresh_layout)).finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onChanged(Object t) {
                        this.onOrdersChanged((List) t);
                    }
                }));
        // Each Integer emitted by getTotal is used as an adapter position, and the row at that
        // position is removed.
        this.getMPresenter().getTotal()
                .observe(this.getViewLifecycleOwner(), (new Observer() {
                    public final void onItemRemoved(Integer pos) {

                        ExceptionOrderFragment.this.getAdapter().remove(pos);
                    }

                    @Override
                    public void onChanged(Object t) {
                        this.onItemRemoved((Integer) t);
                    }
                }));
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this._$_findCachedViewById(R.id.refresh_layout);
        Context context = this.getContext();
        if (context == null) {
            // Setup assumes the fragment is attached; with no context this throws a
            // NullPointerException.
            Intrinsics.throwNpe();
        }

        // The custom footer is installed before the listeners and before autoRefresh.
        refreshLayout.setRefreshFooter((new NoLoadMoreCompleteFooter(context)));
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refresh_layout))
                .setOnRefreshListener((new OnRefreshListener() {
                    @Override
                    public final void onRefresh(@NotNull RefreshLayout it) {

                        // Refresh marks the first page and resets to page 1 so the orders observer
                        // replaces the list instead of appending.
                        ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this).setFirstPage(true);
                        ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this).setPageNum(1);
                        ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this).refresh();
                    }
                }));
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refresh_layout))
                .setOnLoadMoreListener((new OnLoadMoreListener() {
                    @Override
                    public final void onLoadMore(@NotNull RefreshLayout it) {

                        // Load more clears the first-page flag and advances the page number by
                        // one, for example from 2 to 3, before requesting, so the observer appends
                        // the result.
                        ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this).setFirstPage(false);
                        ExceptionOrderPresenter presenter = ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this);
                        presenter.setPageNum(presenter.getPageNum() + 1);
                        ExceptionOrderFragment.presenterOf(ExceptionOrderFragment.this).refresh();
                    }
                }));
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.refresh_layout)).autoRefresh();
    }

    @Override
    public void onDestroyView() {

        // The base class tears down first, then the view cache is emptied so no stale views
        // survive into a later view.
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    static {
        // The static initializer passes null as the marker, which the constructor ignores.
        companion = new ExceptionOrderFragment.Companion(null);
    }

    /**
     * Static accessor through which the anonymous listeners reach the presenter.
     */
    public static final ExceptionOrderPresenter presenterOf(ExceptionOrderFragment fragment) {
        return fragment.getMPresenter();
    }

    /**
     * Factory holder exposed through the static companion field.
     */
    public static final class Companion {

        @NotNull
        public final ExceptionOrderFragment newInstance() {

            Bundle args = new Bundle();
            ExceptionOrderFragment fragment = new ExceptionOrderFragment();
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is not read.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
