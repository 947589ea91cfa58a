/*
 * Binds the order header that the order-list adapters share. It shows the platform source in the
 * platform colour, with a "#" sequence when one exists, then the source order code, the
 * third-party order code when present, and the category and item counts. Each subclass calls
 * bindOrderInfo from convert before setting its own time and action views.
 */
package com.module.picking.mvp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.base.BaseAdapter;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public abstract class BaseOrderAdapter extends BaseAdapter<OrderBean, BaseViewHolder> {

    public BaseOrderAdapter(@NotNull ArrayList<OrderBean> data, int layoutResId) {
        super(layoutResId, data);
    }

    protected final void bindOrderInfo(@NotNull BaseViewHolder helper, @NotNull OrderBean item) {
        // When the third-party sequence is null or empty, the flow text is just the source
        // followed by a trailing space.
        helper.setText(R.id.tv_flow, item.getRealOrderSource() + " " + ((item.getThirdOrderSequence() != null && !item.getThirdOrderSequence().isEmpty()) ? ("#" + item.getThirdOrderSequence()) : ""))
                .setTextColor(R.id.tv_flow, item.getPlatformColor())
                .setText(R.id.tv_order_number, "订单号：" + item.getSourceOrderCode());

        // The setGone flag is true to show the view, so the third-party number row is shown only
        // when the code is non-empty.
        helper.setGone(R.id.tv_third_order_number, !TextUtils.isEmpty(item.getThirdOrderCode()));
        if (!TextUtils.isEmpty(item.getThirdOrderCode())) {
            helper.setText(R.id.tv_third_order_number, "外卖订单号：" + item.getThirdOrderCode());
        }

        helper.setText(R.id.tv_class_number_wait_pick, "品项数：" + item.getCategoryTotalQuantity())
                .setText(R.id.tv_goods_number_wait_pick, "商品数：" + item.getItemTotalQuantity())
                .setGone(R.id.iv_pick_state, false);
    }

}
