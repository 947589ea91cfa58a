/*
 * Wraps one OrderBean as a Kotlin one-argument function for the click helper. Each call ignores
 * its Button and prints that same order as a one-element list, with 80 as the second argument.
 */
package com.module.picking.mvp.ui.activity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.widget.Button;

import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.print.net.NetPrintUtils;

final class OrderPrintClickListener extends Lambda implements Function1 {

    final OrderBean orderDetail;

    OrderPrintClickListener(OrderBean orderBean) {
        super(1);
        orderDetail = orderBean;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Button) o);
        // Kotlin callers of a Unit-returning function expect the Unit singleton, so the bridge
        // returns it.
        return Unit.INSTANCE;
    }

    public final void invoke(Button it) {
        NetPrintUtils.INSTANCE.printOrder(CollectionsKt.listOf(orderDetail), 80);
    }

}
