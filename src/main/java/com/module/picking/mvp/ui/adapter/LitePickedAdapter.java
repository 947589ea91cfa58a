/*
 * Binds finished orders in the shared order layout. After bindOrderInfo fills the common header,
 * the start-time row is made visible. The picking start and finish times are then written, each
 * left blank after its label when null rather than showing "null".
 */
package com.module.picking.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class LitePickedAdapter extends BaseOrderAdapter {

    public LitePickedAdapter(@NotNull ArrayList<OrderBean> data) {
        super(data, R.layout.item_public_order_layout);
    }

    protected void bindLitePicked(@NotNull BaseViewHolder helper, @NotNull OrderBean item) {
        bindOrderInfo(helper, item);
        helper.setGone(R.id.tv_start_time, true)
                .setText(R.id.tv_start_time, "开始时间：" + (item.getSortStartTime() == null ? "" : item.getSortStartTime()))
                .setText(R.id.tv_end_time, "结束时间：" + (item.getSortFinishTime() == null ? "" : item.getSortFinishTime()));
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean item) {
        bindLitePicked(helper, item);
    }

}
