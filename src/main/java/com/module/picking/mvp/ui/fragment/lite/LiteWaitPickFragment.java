/*
 * Lists orders waiting to be picked, using the same refresh and append paging as the picked list:
 * the hasMore flag, page number and LiveData of LiteWaitPickPresenter drive it. Unlike that
 * screen, this fragment owns its list. orderList is created here and handed to the adapter, so
 * changing orderList and then notifying the adapter is what updates the RecyclerView. A result
 * code of 100 from the pick screen reloads the list from page 1.
 */
package com.module.picking.mvp.ui.fragment.lite;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.base.base.BaseDaggerFragment;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.mvp.ui.widget.NoLoadMoreCompleteFooter;
import com.module.picking.R;
import com.module.picking.mvp.contract.LiteWaitPickContract;
import com.module.picking.mvp.component.DaggerLiteWaitPickComponent;
import com.module.picking.mvp.di.LiteWaitPickModule;
import com.module.picking.mvp.presenter.LiteWaitPickPresenter;
import com.module.picking.mvp.ui.activity.LitePickActivity;
import com.module.picking.mvp.ui.adapter.LiteWaitPickingAdapter;
import com.module.picking.mvp.ui.dialog.OrderDetailDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows orders waiting to be picked. The pick button on a row opens LitePickActivity for that
 * order, and a long press shows the order's details.
 */
public final class LiteWaitPickFragment extends BaseDaggerFragment<LiteWaitPickPresenter> implements LiteWaitPickContract.LiteWaitPickView {
    public static final Factory factory = new Factory(null);
    /**
     * Lazily created view-id cache, cleared in onDestroyView.
     */
    private HashMap _$_findViewCache;
    private ArrayList<OrderBean> orderList = new ArrayList<>();
    /**
     * The adapter is built on orderList itself, so row positions index orderList directly and the
     * two stay in step.
     */
    private LiteWaitPickingAdapter adapter = new LiteWaitPickingAdapter(this.orderList);

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is unused; this public constructor only delegates to the private one
         * so that the static field can be built.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final LiteWaitPickFragment create() {
            Bundle args = new Bundle();
            LiteWaitPickFragment fragment = new LiteWaitPickFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override 
    protected int getLayoutRes() {
        return R.layout.fragment_lite_wait_pick;
    }

    @Override 
    protected void setupFragmentComponent(BaseComponent baseComponent) {
        Intrinsics.checkParameterIsNotNull(baseComponent, "baseComponent");
        // Builds the component with this fragment passed to the module and injects into it, which
        // has to happen before initData calls getMPresenter.
        DaggerLiteWaitPickComponent.builder().baseComponent(baseComponent).liteWaitPickModule(new LiteWaitPickModule(this)).build().inject(this);
    }

    @Override 
    protected void initData() {
        TextView tv_title_center = (TextView) _$_findCachedViewById(R.id.tv_title_center);
        tv_title_center.setText("待拣货");
        this.adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // A long press queries details by sort order code; the dialog opens later, when
                // the order observer fires.
                getMPresenter().queryOrder(orderList.get(position).getSortOrderCode());
                return true;
            }
        });
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only clicks on the pick button act; clicks on other child views of the row are
                // ignored.
                if (view.getId() == R.id.tv_pick) {
                    openCreateClass(orderList.get(position).getSortOrderCode());
                }
            }
        });
        RecyclerView rv = (RecyclerView) _$_findCachedViewById(R.id.rv);
        rv.setAdapter(this.adapter);
        getMPresenter().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                // Ends the animation that matches the request that just finished: hasMore true for
                // a refresh, false for a load-more.
                if (!loading) {
                    if (getMPresenter().getHasMore()) {
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).finishRefresh();
                    } else {
                        ((SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).finishLoadMore();
                    }
                }
            }
        });
        getMPresenter().getOrders().observe(getViewLifecycleOwner(), new Observer<List<OrderBean>>() {
            @Override
            public void onChanged(List<OrderBean> list) {
                // Refresh mode replaces all rows, and load-more is enabled only after a full page;
                // with a page size of 20, 20 returned rows enable it and 5 disable it.
                if (getMPresenter().getHasMore()) {
                    orderList.clear();
                    orderList.addAll(list);
                    adapter.notifyDataSetChanged();
                    ((SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout))
                            .setEnableLoadMore(list.size() >= getMPresenter().getPageSize());
                } else {
                    // Append mode: with 20 rows shown and 8 returned, positions 20 to 27 are
                    // inserted, and because 8 is short of a page the footer then shows that no
                    // more data exists.
                    if (!list.isEmpty()) {
                        int size = orderList.size();
                        orderList.addAll(list);
                        adapter.notifyItemRangeInserted(size, list.size());
                        // A full page means more data may follow
                        if (list.size() >= getMPresenter().getPageSize()) {
                            return;
                        }
                    }
                    ((SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).finishLoadMoreWithNoMoreData();
                }
            }
        });
        // A long-press result opens the details dialog; it is tied to the view lifecycle, so it
        // stops delivering once the view is destroyed.
        getMPresenter().getOrder().observe(getViewLifecycleOwner(), new Observer<OrderBean>() {
            @Override
            public void onChanged(OrderBean bean) {
                showOrderDialog(bean);
            }
        });
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout);
        Context context = getContext();
        if (context == null) {
            // Throws when the fragment has no context, since the footer needs one.
            Intrinsics.throwNpe();
        }
        smartRefreshLayout.setRefreshFooter(new NoLoadMoreCompleteFooter(context));
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Setting hasMore to true makes the orders observer replace the list and the
                // loading observer finish the refresh animation.
                getMPresenter().setHasMore(true);
                getMPresenter().setPage(1);
                getMPresenter().queryOrders();
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // Load-more clears refresh mode and advances one page, so page 3 becomes 4. The
                // flag must be set before queryOrders so the results are appended.
                getMPresenter().setHasMore(false);
                LiteWaitPickPresenter presenter = getMPresenter();
                presenter.setPage(presenter.getPage() + 1);
                getMPresenter().queryOrders();
            }
        });
        ((SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout)).autoRefresh();
    }

    /**
     * Skips the dialog when the fragment is detached from its activity.
     */
    private final void showOrderDialog(OrderBean it) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            new OrderDetailDialog(fragmentActivity, it).show();
        }
    }

    @Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 100 reloads the order list
        if (resultCode == 100) {
            // The reload starts again from page 1 in refresh mode, and requestCode is not checked.
            getMPresenter().setHasMore(true);
            getMPresenter().setPage(1);
            // The result replaces orderList through the same orders observer that a pull refresh
            // uses.
            getMPresenter().queryOrders();
        } else {
            // Any other result code gets the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override 
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops later lookups from returning views that belong to the destroyed
        // hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override 
    public View _$_findCachedViewById(int id) {
        // Each id is looked up at most once per view hierarchy while it resolves to a view; a null
        // result is stored but is looked up again next time. Returns null before the view exists.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override 
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void openCreateClass(String sortOrderCode) {
        Intrinsics.checkParameterIsNotNull(sortOrderCode, "sortOrderCode");
        // Starts LitePickActivity through this fragment, passing the sort order code followed by
        // null and 0; onActivityResult reloads the list when a result code of 100 comes back.
        LitePickActivity.Companion.launch(this, getMActivity(), sortOrderCode, null, 0);
    }
}
