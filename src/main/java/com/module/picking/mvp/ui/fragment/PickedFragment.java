/*
 * Shows a paged, pull-to-refresh list of picked orders with per-row check boxes, a select-all
 * toggle, a print action and header counts by sort status. Dagger injects the adapter and the
 * backing list. initData hooks the adapter's selection and long-press callbacks, binds the
 * RecyclerView and observes presenter LiveData for loading state, order pages and a single order's
 * detail. The presenter's hasMore flag and page number are shared state: refresh sets hasMore true
 * and page 1, load more sets it false and advances the page. The observers read hasMore back to
 * choose between replacing and appending. The allSelected field mirrors the select-all icon and is
 * kept in step through setSelectAll.
 */
package com.module.picking.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.base.base.BaseDaggerFragment;
import com.library.base.di.component.BaseComponent;
import com.library.base.net.response.bean.OrderBean;
import com.library.base.utils.ClickUtilsKt;
import com.module.module_public.mvp.ui.widget.NoLoadMoreCompleteFooter;
import com.module.picking.R;
import com.module.picking.mvp.contract.PickedContract;
import com.module.picking.mvp.component.DaggerPickedComponent;
import com.module.picking.mvp.di.PickedModule;
import com.module.picking.mvp.presenter.PickedPresenter;
import com.module.picking.mvp.ui.adapter.PickedAdapter;
import com.module.picking.mvp.ui.dialog.OrderDetailDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PickedFragment extends BaseDaggerFragment<PickedPresenter> implements PickedContract.PickedView {

    /**
     * View-id cache filled by _$_findCachedViewById and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Holder whose newInstance builds the fragment with an empty argument Bundle.
     */
    public static final PickedFragment.Companion companion;
    /**
     * Filled by inject in setupFragmentComponent; read through getAdapter.
     */
    @Inject
    public PickedAdapter pickedAdapter;
    /**
     * Rows shown by the adapter, filled by injection and then replaced or extended by the orders
     * observer; long-press positions index into it.
     */
    @Inject
    public ArrayList<OrderBean> pickedData;
    /**
     * Current select-all state; the footer click reads and flips it, and setSelectAll writes it
     * along with the icon.
     */
    private boolean allSelected;

    @Override
    @Nullable
    public View _$_findCachedViewById(int viewId) {

        // The map is allocated on first use.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        // A cache miss looks the id up under the root view and stores the result; a stored null is
        // looked up again next time.
        if (view == null) {
            View root = this.getView();
            // With no view yet, or after it is destroyed, null is returned and nothing is cached.
            if (root == null) {
                return null;
            } else {
                view = root.findViewById(viewId);
                this._$_findViewCache.put(viewId, view);
                return view;
            }
        } else {
            return view;
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {

        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Returns the injected adapter, or throws an uninitialized-property exception if injection has
     * not run.
     */
    @NotNull
    public final PickedAdapter getAdapter() {

        PickedAdapter currentAdapter = this.pickedAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickedAdapter");
        }

        return currentAdapter;
    }


    /**
     * Writes both counts into the header text views; each view is skipped if it is not found, so
     * with no layout this does nothing.
     */
    public void updateCounts(int pickedCount, int cancelCount) {

        TextView pickedView = (TextView) this._$_findCachedViewById(R.id.tv_picked_count_picked_header_view);
        if (pickedView != null) {
            pickedView.setText("\u5df2\u62e3\u8d27\uff1a" + pickedCount + "\u5355");
        }

        TextView cancelView = (TextView) this._$_findCachedViewById(R.id.tv_cancel_count_picked_header_view);
        if (cancelView != null) {
            cancelView.setText("\u5df2\u53d6\u6d88\uff1a" + cancelCount + "\u5355");
        }

    }

    /**
     * Throws if the layout has no R.id.rv, or if no view exists yet.
     */
    public void bindAdapter(@NotNull PickedAdapter adapter) {

        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(R.id.rv);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Guarded getter for the row list; throws if injection has not run.
     */
    @NotNull
    public final ArrayList<OrderBean> getData() {

        ArrayList<OrderBean> currentData = this.pickedData;
        if (currentData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickedData");
        }

        return currentData;
    }

    /**
     * Registers the select-all and print click handlers on the footer views. It is called from the
     * orders observer each time the adapter reports any checked-state entries, so the handlers are
     * set again on each such update.
     */
    public void bindFooterActions() {

        ClickUtilsKt.click((LinearLayout) this._$_findCachedViewById(R.id.ll_select_all_picked_footer_view), (new Function1() {
            public Object invoke(Object view) {
                this.invoke((LinearLayout) view);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull LinearLayout it) {

                // The flag is flipped first, then applied to every adapter row, then stored again
                // with the matching icon, so flag, rows and icon agree.
                PickedFragment.setAllSelected(PickedFragment.this, !PickedFragment.isAllSelected(PickedFragment.this));
                getAdapter().selectAll(PickedFragment.isAllSelected(PickedFragment.this));
                setSelectAll(PickedFragment.isAllSelected(PickedFragment.this));
            }
        }));
        ClickUtilsKt.click((TextView) this._$_findCachedViewById(R.id.tv_print_picked_footer_view), (new Function1() {
            public Object invoke(Object view) {
                this.invoke((TextView) view);
                return Unit.INSTANCE;
            }

            public final void invoke(@NotNull TextView it) {

                // The presenter is asked to print only when at least one order is checked;
                // otherwise a toast is shown and nothing is sent.
                if (!getAdapter().getCheckedOrders().isEmpty()) {
                    PickedFragment.presenterOf(PickedFragment.this).print(getAdapter().getCheckedOrders());
                } else {
                    showToast("请先选中订单！");
                }

            }
        }));
    }

    /**
     * Opens the dialog only while attached to an activity; when detached the order is dropped.
     */
    private final void showOrderDialog(OrderBean order) {

        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            (new OrderDetailDialog(activity, order)).show();
        }
    }

    @Override
    protected int getLayoutRes() {

        return R.layout.fragment_picked;
    }


    /**
     * Stores the flag and swaps the footer icon; unlike updateCounts it does not null-check the
     * view, so it needs the layout in place.
     */
    public void setSelectAll(boolean isAll) {

        this.allSelected = isAll;
        ((ImageView) this._$_findCachedViewById(R.id.iv_select_all_picked_footer_view))
                .setImageResource(isAll ? R.mipmap.ic_checked : R.mipmap.ic_no_checked);
    }

    /**
     * Injects adapter, list and presenter; initData reads all three, so this has to run first.
     */
    @Override
    protected void setupFragmentComponent(@NotNull BaseComponent baseComponent) {

        DaggerPickedComponent.builder().baseComponent(baseComponent)
                .pickedModule(new PickedModule(this)).build()
                .inject(this);
    }


    /**
     * Callbacks, adapter binding and observers are set up before the final autoRefresh call, so
     * the first page already has receivers.
     */
    @Override
    protected void initData() {

        PickedAdapter currentAdapter = this.pickedAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickedAdapter");
        }

        // After each selection change the select-all state is recomputed from the adapter's
        // checked-state map. The scan stops at the first false value, so states {a: true, b:
        // false} give false and {a: true, b: true} give true.
        currentAdapter.setListener((new PickedAdapter.OnSelectedChangeListener() {
            @Override
            public void onSelectedChanged() {

                Map checkedStates = getAdapter().getCheckedStates();
                Iterator iterator = checkedStates.entrySet().iterator();

                // an empty selection counts as all selected
                boolean allChecked;
                while (true) {
                    if (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        if (!((Boolean) entry.getValue()).booleanValue()) {
                            allChecked = false;
                            break;
                        }
                        continue;
                    }

                    allChecked = true;
                    break;
                }

                // The result only drives setSelectAll, which updates the flag and icon without
                // touching the rows.
                if (allChecked) {
                    setSelectAll(true);
                } else {
                    setSelectAll(false);
                }

            }
        }));
        currentAdapter = this.pickedAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickedAdapter");
        }

        // A long press requests the row's detail from the presenter by its sort order code; the
        // dialog opens later, when the detail LiveData emits.
        currentAdapter.setOnItemLongClickListener((new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(@NotNull BaseQuickAdapter quickAdapter, @NotNull View view, int pos) {
                PickedFragment.presenterOf(PickedFragment.this).queryOrderDetail(getData().get(pos).getSortOrderCode());
                return true;
            }
        }));
        currentAdapter = this.pickedAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pickedAdapter");
        }

        this.bindAdapter(currentAdapter);
        // Each loaded order detail opens a dialog for it.
        this.getMPresenter().getOrderDetailLiveData()
                .observe(this.getViewLifecycleOwner(), (new Observer() {
                    public final void onOrderLoaded(OrderBean it) {
                        showOrderDialog(it);
                    }

                    @Override
                    public void onChanged(Object t) {
                        this.onOrderLoaded((OrderBean) t);
                    }
                }));
        // Only a false value acts: while hasMore is true a refresh was in flight, so the header is
        // finished; otherwise the load-more footer is.
        this.getMPresenter().getLoadingLiveData()
                .observe(this.getViewLifecycleOwner(), (new Observer() {
                    public final void onLoadingChanged(Boolean it) {
                        if (!it) {
                            if (PickedFragment.presenterOf(PickedFragment.this).getHasMore()) {
                                ((SmartRefreshLayout) PickedFragment.this._$_findCachedViewById(R.id.swipe_fresh_layout))
                                        .finishRefresh();
                            } else {
                                ((SmartRefreshLayout) PickedFragment.this._$_findCachedViewById(R.id.swipe_fresh_layout))
                                        .finishLoadMore();
                            }
                        }

                    }

                    @Override
                    public void onChanged(Object t) {
                        this.onLoadingChanged((Boolean) t);
                    }
                }));
        this.getMPresenter().getOrderListLiveData()
                .observe(this.getViewLifecycleOwner(), (new Observer() {
                    public final void onOrdersChanged(List it) {
                        boolean isRefresh = PickedFragment.presenterOf(PickedFragment.this).getHasMore();
                        // A refresh turns select-all off, replaces the list and hands it to the
                        // adapter, and keeps load-more enabled only for a full page, for example
                        // 20 rows at page size 20.
                        if (isRefresh) {

                            setSelectAll(false);
                            getData().clear();
                            getData().addAll(it);
                            getAdapter().replaceOrders(getData());
                            ((SmartRefreshLayout) _$_findCachedViewById(R.id.swipe_fresh_layout))
                                    .setEnableLoadMore(it.size() >= PickedFragment.presenterOf(PickedFragment.this).getPageSize());
                        } else {
                            // A later page is appended: with 20 rows held and 8 received,
                            // positions 20 to 27 are announced, then the whole list is handed to
                            // the adapter again, and since 8 is below 20 no more data is flagged.
                            if (!it.isEmpty()) {
                                int oldSize = PickedFragment.this.getData().size();
                                PickedFragment.this.getData().addAll(it);
                                PickedFragment.this.getAdapter().notifyItemRangeInserted(oldSize, it.size());
                                getAdapter().replaceOrders(getData());
                                if (it.size() < PickedFragment.presenterOf(PickedFragment.this).getPageSize()) {
                                    ((SmartRefreshLayout) PickedFragment.this._$_findCachedViewById(R.id.swipe_fresh_layout)).finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                ((SmartRefreshLayout) PickedFragment.this._$_findCachedViewById(R.id.swipe_fresh_layout)).finishLoadMoreWithNoMoreData();
                            }
                        }

                        // The footer handlers are bound only once the adapter holds checked-state
                        // entries.
                        if (!PickedFragment.this.getAdapter().getCheckedStates().isEmpty()) {
                            bindFooterActions();
                        }

                        // sort status 3 is picked, 5 is cancelled
                        int pickedCount = 0;
                        // Both counts run over the whole list rather than just the new page, so
                        // after a load-more they cover all loaded pages; rows with any other
                        // status count in neither.
                        for (OrderBean order : PickedFragment.this.getData()) {
                            if (3 == order.getSortStatus()) {
                                pickedCount++;
                            }
                        }

                        int cancelCount = 0;
                        for (OrderBean order : PickedFragment.this.getData()) {
                            if (5 == order.getSortStatus()) {
                                cancelCount++;
                            }
                        }

                        // Header counts are refreshed after every orders emission, whether the
                        // list was replaced or extended.
                        PickedFragment.this.updateCounts(pickedCount, cancelCount);
                    }

                    @Override
                    public void onChanged(Object t) {
                        this.onOrdersChanged((List) t);
                    }
                }));
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) this._$_findCachedViewById(R.id.swipe_fresh_layout);
        Context context = this.getContext();
        if (context == null) {
            // Setup assumes the fragment is attached; with no context this throws a
            // NullPointerException.
            Intrinsics.throwNpe();
        }

        // The custom footer is installed before the listeners and before autoRefresh.
        refreshLayout.setRefreshFooter((new NoLoadMoreCompleteFooter(context)));
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.swipe_fresh_layout))
                .setOnRefreshListener((new OnRefreshListener() {
                    @Override
                    public final void onRefresh(@NotNull RefreshLayout it) {

                        // Refresh sets hasMore and page 1 before querying, which makes the
                        // observers treat the result as a replacement.
                        PickedFragment.presenterOf(PickedFragment.this).setHasMore(true);
                        PickedFragment.presenterOf(PickedFragment.this).setPageNum(1);
                        PickedFragment.presenterOf(PickedFragment.this).queryOrders();
                    }
                }));
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.swipe_fresh_layout))
                .setOnLoadMoreListener((new OnLoadMoreListener() {
                    @Override
                    public final void onLoadMore(@NotNull RefreshLayout it) {

                        // Load more clears hasMore and advances the page by one, for example from
                        // 1 to 2, so the result is appended.
                        PickedFragment.presenterOf(PickedFragment.this).setHasMore(false);
                        PickedPresenter presenter = PickedFragment.presenterOf(PickedFragment.this);
                        presenter.setPageNum(presenter.getPageNum() + 1);
                        PickedFragment.presenterOf(PickedFragment.this).queryOrders();
                    }
                }));
        ((SmartRefreshLayout) this._$_findCachedViewById(R.id.swipe_fresh_layout)).autoRefresh();
    }

    @Override
    public void onDestroyView() {

        // The base class tears down first, then the view cache is emptied so stale views are not
        // reused.
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    static {

        // The static initializer passes null as the marker, which the constructor ignores.
        companion = new PickedFragment.Companion(null);
    }

    /**
     * Static accessor through which the anonymous listeners reach the presenter.
     */
    public static final PickedPresenter presenterOf(PickedFragment fragment) {
        return fragment.getMPresenter();
    }

    /**
     * Sets only the flag, leaving the icon unchanged; the click handler follows it with
     * setSelectAll.
     */
    public static final void setAllSelected(PickedFragment fragment, boolean selected) {
        fragment.allSelected = selected;
    }

    /**
     * Read by the footer click handler to flip and apply the select-all state.
     */
    public static final boolean isAllSelected(PickedFragment fragment) {
        return fragment.allSelected;
    }

    /**
     * Factory holder exposed through the static companion field.
     */
    public static final class Companion {

        @NotNull
        public final PickedFragment newInstance() {

            Bundle args = new Bundle();
            PickedFragment fragment = new PickedFragment();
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
