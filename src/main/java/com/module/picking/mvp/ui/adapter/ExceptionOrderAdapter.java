/*
 * Binds exception orders in the shared order layout. bindOrderInfo fills the common header, then
 * the pick deadline is written after its label, which is left blank when the expiry time is null.
 * convert sends every row through bindExceptionOrder.
 */
package com.module.picking.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class ExceptionOrderAdapter extends BaseOrderAdapter {

    public ExceptionOrderAdapter(@NotNull ArrayList<OrderBean> data) {
        super(data, R.layout.item_public_order_layout);
    }

    protected void bindExceptionOrder(@NotNull BaseViewHolder helper, @NotNull OrderBean item) {
        bindOrderInfo(helper, item);
        helper.setText(R.id.tv_end_time, "拣货截止时间：" + (item.getSortExpiryTime() == null ? "" : item.getSortExpiryTime()));
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean item) {
        bindExceptionOrder(helper, item);
    }
}
