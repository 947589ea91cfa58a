/*
 * Lists orders that can be grabbed, with pull-to-refresh and paged load-more on a
 * SmartRefreshLayout, and shows an order's details in a dialog. Tapping a row's child view asks
 * the presenter to grab that order, and a long press asks for its details. The presenter answers
 * through four LiveData streams: loading state, a fetched page, a position to remove, and a
 * selected order. Its autoGrab flag marks the current request as a refresh (true) or a load-more
 * (false). The observers read that flag to choose between replacing or appending rows and between
 * finishing the refresh or the load-more. Page index and page size live in the presenter.
 */
package com.module.picking.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.base.BaseDaggerFragment;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.mvp.ui.widget.NoLoadMoreCompleteFooter;
import com.module.picking.R;
import com.module.picking.mvp.component.DaggerScrambleOrderComponent;
import com.module.picking.mvp.di.ScrambleOrderModule;
import com.module.picking.mvp.contract.ScrambleOrderContract;
import com.module.picking.mvp.presenter.ScrambleOrderPresenter;
import com.module.picking.mvp.ui.adapter.ScrambleOrderAdapter;
import com.module.picking.mvp.ui.dialog.OrderDetailDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @描述:  抢单
 */
public final class ScrambleOrderFragment extends BaseDaggerFragment<ScrambleOrderPresenter>
        implements ScrambleOrderContract.ScrambleOrderView {

    /**
     * Must be set before initData runs; nothing in this class assigns it.
     */
    public ScrambleOrderAdapter adapter;

    public static final Factory factory = new Factory(null);

    /**
     * Rows on screen. The order observer changes this list and only notifies the adapter, and
     * clicks index it with adapter positions, so the adapter must be backed by this same list. It
     * must also be set before initData, as nothing here assigns it.
     */
    public ArrayList<OrderBean> orders;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_scramble_order;
    }

    @Override
    protected void setupFragmentComponent(BaseComponent baseComponent) {
        DaggerScrambleOrderComponent.builder().
                baseComponent(baseComponent).
                scrambleOrderModule(new ScrambleOrderModule(this)).
                build().
                inject(this);
    }

    public final ScrambleOrderAdapter getAdapter() {
        return this.adapter;
    }


    public final ArrayList<OrderBean> getOrders() {
        return this.orders;
    }

    /**
     * Does nothing when the fragment is not attached to an activity.
     */
    private final void showOrderDialog(OrderBean order) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            new OrderDetailDialog(activity, order).show();
        }
    }

    @Override
    protected void initData() {
        TextView tv_title_center = (TextView) _$_findCachedViewById(R.id.tv_title_center);
        tv_title_center.setText("抢单");
        RecyclerView rv = (RecyclerView) _$_findCachedViewById(R.id.rv);
        rv.setAdapter(this.adapter);
        this.adapter.setOnItemChildClickListener((new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public final void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int pos) {
                // Grabs the order at the tapped position and passes the position along; a row is
                // removed only when a position arrives through getPositionLiveData.
                getPresenter(ScrambleOrderFragment.this).grabOrder(getOrders().get(pos), pos);
            }
        }));
        this.adapter.setOnItemLongClickListener((new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Returning true consumes the long press; the dialog opens only when an order
                // arrives through getSelectedOrderLiveData.
                getPresenter(ScrambleOrderFragment.this).queryOrderDetail(getOrders().get(position).getSortOrderCode());
                return true;
            }
        }));
        // Observed with the view lifecycle, so the observer is dropped with the view and
        // registered again by the next initData.
        getPresenter(this).getLoadingLiveData().observe(this.getViewLifecycleOwner(), new Observer() {
            public final void handleLoading(Boolean isLoading) {
                // Only the end of loading matters here: it stops the refresh header when the
                // request was a refresh and the load-more footer otherwise.
                if (!isLoading.booleanValue()) {
                    if (getPresenter(ScrambleOrderFragment.this).getAutoGrab()) {
                        SmartRefreshLayout layout = (SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout);
                        layout.finishRefresh();
                    } else {
                        ((SmartRefreshLayout)_$_findCachedViewById(R.id.swipe_fresh_layout)).finishLoadMore();
                    }
                }

            }

            @Override
            public void onChanged(Object value) {
                handleLoading((Boolean) value);
            }
        });
        getPresenter(this).getOrderListLiveData().observe(this.getViewLifecycleOwner(), new Observer() {
            public final void handleOrders(List<OrderBean> it) {
                boolean flag = true;
                // A refresh replaces every row and enables load-more only for a full page: with a
                // page size of 20, a page of 20 orders leaves load-more on, while 7 turn it off.
                if (getPresenter(ScrambleOrderFragment.this).getAutoGrab()) {
                    getOrders().clear();
                    getOrders().addAll(it);
                    getAdapter().notifyDataSetChanged();
                    SmartRefreshLayout layout = (SmartRefreshLayout)_$_findCachedViewById(R.id.swipe_fresh_layout);
                    flag = it.size() >= getPresenter(ScrambleOrderFragment.this).getPageSize();
                    layout.setEnableLoadMore(flag);
                } else if (!it.isEmpty()) {
                    // A load-more appends and notifies only the new range. Example: with 20 rows
                    // and 5 new orders, rows 20 to 24 are inserted, and because 5 is under 20 the
                    // footer is set to no more data. An empty page also ends with no more data.
                    int start = getOrders().size();
                    getOrders().addAll(it);
                    getAdapter().notifyItemRangeInserted(start, it.size());
                    // a full page means more data may follow
                    if (it.size() >= getPresenter(ScrambleOrderFragment.this).getPageSize()) {
                        return;
                    }
                    ((SmartRefreshLayout)_$_findCachedViewById(R.id.swipe_fresh_layout)).finishLoadMoreWithNoMoreData();
                } else {
                    ((SmartRefreshLayout)_$_findCachedViewById(R.id.swipe_fresh_layout)).finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            public void onChanged(Object value) {
                handleOrders((List<OrderBean>) value);
            }
        });
        getPresenter(this).getPositionLiveData().observe(this.getViewLifecycleOwner(), new Observer() {
            public final void handlePosition(Integer pos) {
                // Removes the grabbed row; the positions of later rows shift down by one, matching
                // the shared orders list.
                getAdapter().remove(pos.intValue());
            }

            @Override
            public void onChanged(Object value) {
                handlePosition((Integer) value);
            }
        });
        // The footer and both listeners are attached before autoRefresh, so the first page is
        // fetched through the refresh listener.
        NoLoadMoreCompleteFooter footer = new NoLoadMoreCompleteFooter(this.getContext());
        ((SmartRefreshLayout)_$_findCachedViewById(R.id.swipe_fresh_layout)).setRefreshFooter(footer);
        ((SmartRefreshLayout)_$_findCachedViewById(R.id.swipe_fresh_layout)).setOnRefreshListener((new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                // A pull restarts from page 1 in refresh mode.
                getPresenter(ScrambleOrderFragment.this).setAutoGrab(true);
                getPresenter(ScrambleOrderFragment.this).setPageIndex(1);
                getPresenter(ScrambleOrderFragment.this).startGrabbing();
            }
        }));
        ((SmartRefreshLayout)_$_findCachedViewById(R.id.swipe_fresh_layout)).setOnLoadMoreListener((new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                // Load-more switches to append mode and asks for the next page: after page 1 comes
                // page 2.
                getPresenter(ScrambleOrderFragment.this).setAutoGrab(false);
                ScrambleOrderPresenter presenter = getPresenter(ScrambleOrderFragment.this);
                presenter.setPageIndex(presenter.getPageIndex()+1);
                getPresenter(ScrambleOrderFragment.this).startGrabbing();
            }
        }));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).autoRefresh();
        // Unlike the other observers, this one is tied to the fragment's own lifecycle rather than
        // the view's.
        getPresenter(this).getSelectedOrderLiveData().observe(this, new Observer() {
            public final void handleSelected(OrderBean it) {
                openOrderDialog(ScrambleOrderFragment.this, it);
            }

            @Override
            public void onChanged(Object value) {
                handleSelected((OrderBean) value);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears cached views so lookups after view recreation do not return views of the old
        // layout.
        _$_clearFindViewByIdCache();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Attaches an empty argument Bundle.
         */
        public final ScrambleOrderFragment createInstance() {
            Bundle args = new Bundle();
            ScrambleOrderFragment fragment = new ScrambleOrderFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The marker argument is ignored; the call only delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Maps a view id to its View; created lazily on the first lookup.
     */
    private HashMap cachedViews;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view or finds and caches it; returns null when there is no view, and a
     * null find result is searched again next time.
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

    /**
     * Static accessor that the anonymous listeners and observers use to reach the presenter.
     */
    public static final ScrambleOrderPresenter getPresenter(ScrambleOrderFragment fragment) {
        return fragment.getMPresenter();
    }

    /**
     * Static route from the selected-order observer to showOrderDialog.
     */
    public static final void openOrderDialog(ScrambleOrderFragment fragment, OrderBean bean) {
        fragment.showOrderDialog(bean);
    }

}
