/*
 * Static setters that assign the fragment's public pickedAdapter and pickedData fields, which the
 * fragment itself never assigns but reads through its accessors.
 */
package com.module.picking.mvp.ui.fragment.lite;

import com.library.base.net.response.bean.OrderBean;
import com.module.picking.mvp.ui.adapter.LitePickedAdapter;

import java.util.ArrayList;

public final class LitePickedFragmentMembersInjector {
    public static void injectPickedAdapter(LitePickedFragment instance, LitePickedAdapter pickedAdapter) {
        instance.pickedAdapter = pickedAdapter;
    }

    public static void injectPickedData(LitePickedFragment instance, ArrayList<OrderBean> pickedData) {
        instance.pickedData = pickedData;
    }
}
