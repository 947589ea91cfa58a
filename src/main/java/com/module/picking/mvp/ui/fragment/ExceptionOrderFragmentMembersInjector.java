/*
 * Static injection setters that write an ExceptionOrderFragment's adapter and order list by plain
 * assignment. They must run before the fragment reads either field.
 */
package com.module.picking.mvp.ui.fragment;

import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.ExceptionOrderAdapter;

import java.util.ArrayList;

/**
 * Assigns the injected values straight to the fragment's public fields.
 */
public final class ExceptionOrderFragmentMembersInjector {
    public static void injectAdapter(ExceptionOrderFragment instance, ExceptionOrderAdapter adapter) {
        instance.adapter = adapter;
    }

    public static void injectOrderList(ExceptionOrderFragment instance, ArrayList<OrderBean> orderList) {
        // The list goes into the field data as the same reference, not a copy.
        instance.data = orderList;
    }
}
