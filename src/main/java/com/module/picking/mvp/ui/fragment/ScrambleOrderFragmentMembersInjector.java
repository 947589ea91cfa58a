/*
 * Static injection setters that write a ScrambleOrderFragment's adapter and order list. They must
 * run before the fragment reads either field.
 */
package com.module.picking.mvp.ui.fragment;

import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.ScrambleOrderAdapter;

import java.util.ArrayList;

/**
 * Assigns the injected values straight to the fragment's public fields.
 */
public final class ScrambleOrderFragmentMembersInjector {
    public static void injectAdapter(ScrambleOrderFragment instance, ScrambleOrderAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectOrderList(ScrambleOrderFragment instance, ArrayList<OrderBean> orderList) {
        // The reference itself is stored, so later changes to orderList are seen through orders.
        instance.orders = orderList;
    }
}
