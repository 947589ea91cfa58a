package com.module.picking.mvp.ui.fragment;

import com.module.picking.mvp.ui.adapter.WaitPickingAdapter;

/**
 * Assigns the injected adapter straight to the fragment's field.
 */
public final class WaitPickFragmentMembersInjector {
    public static void injectAdapter(WaitPickFragment instance, WaitPickingAdapter adapter) {
        instance.adapter = adapter;
    }
}
