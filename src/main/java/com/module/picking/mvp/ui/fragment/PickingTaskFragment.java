/*
 * Hosts the picking task screen: a title bar and a container showing one of four child fragments,
 * built in initData in the order WaitPick, Picking, Picked, ExceptionOrder. The current tab index
 * lives in selectedTab, a LiveData that starts at 0 to match the first child initData shows. Data
 * binding exposes this fragment to the layout. selectTab updates the index and swaps the child in
 * the container. initData must run before selectTab, because showFragment indexes the list that
 * initData fills.
 */
package com.module.picking.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.library.base.base.BaseFragment;
import com.module.picking.R;
import com.module.picking.databinding.FragmentPickingTaskBinding;
import com.module.picking.mvp.contract.PickingTaskContract;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PickingTaskFragment extends BaseFragment implements PickingTaskContract.PickingTaskView {

    private FragmentPickingTaskBinding binding;

    /**
     * Tab index from 0 to 3 into fragments; it starts at 0 so it agrees with the child that
     * initData shows first.
     */
    private MutableLiveData<Integer> selectedTab = new MutableLiveData<>(Integer.valueOf(0));

    /**
     * Child fragments in tab order, filled in initData and indexed by selectTab through
     * showFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    public static final Factory factory = new Factory(null);

    private void showTitle() {
        TextView tv_title_center = (TextView) _$_findCachedViewById(R.id.tv_title_center);
        tv_title_center.setText("拣货任务");
    }

    public final MutableLiveData<Integer> getSelectedTab() {
        return this.selectedTab;
    }

    /**
     * Selecting the tab already shown does nothing; otherwise the index is published and the child
     * replaced. Example: with tab 0 showing, selectTab(1) sets 1 and shows the picking list, and a
     * second selectTab(1) returns at once. A position outside 0..3 throws from the list lookup
     * after the value is set.
     */
    public final void selectTab(int pos) {
        Integer value = getSelectedTab().getValue();
        if (value != null && value.intValue() == pos) {
            return;
        }

        selectedTab.setValue(pos);
        showFragment(pos);
    }

    private void showFragment(int position) {
        if (this.fragments.get(position) != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragments, this.fragments.get(position));
            // Allows the commit even after state has been saved, at the cost that the swap may not
            // survive a state restore.
            transaction.commitAllowingStateLoss();

        }
    }

    @Override
    protected View getLayoutView(LayoutInflater layoutInflater) {
        this.binding = FragmentPickingTaskBinding.inflate(layoutInflater);

        // Exposes this fragment to the layout's expressions; with the lifecycle owner set,
        // LiveData read there keeps the views updated.
        this.binding.setFragment(this);
        this.binding.setLifecycleOwner(this);
        return this.binding.getRoot();
    }

    @Override
    protected void initData() {
        // The order of these adds fixes the tab positions used by selectTab and showFragment.
        fragments.add(WaitPickFragment.Companion.createInstance());
        fragments.add(PickingFragment.factory.createInstance());
        fragments.add(PickedFragment.companion.newInstance());
        fragments.add(ExceptionOrderFragment.companion.newInstance());
        showTitle();

        FragmentManager fragmentManager = this.getChildFragmentManager();

        // Shows the first child directly rather than through selectTab, because selectedTab
        // already holds 0 and selectTab would return early.
        fragmentManager.beginTransaction()
                .replace(R.id.fragments, fragments.get(0)).commitAllowingStateLoss();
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
        public final PickingTaskFragment createInstance() {
            Bundle args = new Bundle();
            PickingTaskFragment fragment = new PickingTaskFragment();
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

}
