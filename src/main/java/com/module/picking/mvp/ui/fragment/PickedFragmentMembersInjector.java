/*
 * Static injection setters that fill a PickedFragment's pickedAdapter and pickedData by plain
 * assignment. Both must run before the fragment reads those fields.
 */
package com.module.picking.mvp.ui.fragment;

import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.PickedAdapter;

import java.util.ArrayList;

/**
 * Assigns the injected values straight to the fragment's public fields.
 */
public final class PickedFragmentMembersInjector {
    public static void injectAdapter(PickedFragment instance, PickedAdapter adapter) {
        instance.pickedAdapter = adapter;
    }

    public static void injectOrderList(PickedFragment instance, ArrayList<OrderBean> orderList) {
        // The same list object is shared, not copied.
        instance.pickedData = orderList;
    }
}
