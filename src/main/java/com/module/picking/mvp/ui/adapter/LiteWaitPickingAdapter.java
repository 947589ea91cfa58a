/*
 * Binds orders waiting to be picked in the shared order layout. It shows the header from
 * bindOrderInfo, a tag icon when any goods line of the order has a tag, and the pick deadline. It
 * also shows a "拣货" button whose clicks go to the adapter's child-click listener.
 */
package com.module.picking.mvp.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.net.response.bean.GoodsBean;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public final class LiteWaitPickingAdapter extends BaseOrderAdapter {

    public LiteWaitPickingAdapter(@NotNull ArrayList<OrderBean> data) {
        super(data, R.layout.item_public_order_layout);
    }

    protected void bindLiteWaitPicking(@NotNull BaseViewHolder helper, @NotNull OrderBean item) {
        bindOrderInfo(helper, item);
        // The tag icon is shown when any goods of the order carries a tag
        boolean hasTaggedGoods = false;
        ArrayList<GoodsBean> sortOrderItemList = item.getSortOrderItemList();
        // A null goods list counts as having no tags, and the scan stops at the first tagged
        // goods.
        if (sortOrderItemList != null) {
            for (GoodsBean goods : sortOrderItemList) {
                if (!TextUtils.isEmpty(goods.getTag())) {
                    hasTaggedGoods = true;
                    break;
                }
            }
        }
        // The tag icon is hidden while keeping its space, and a null expiry time leaves the
        // deadline blank after its label.
        helper.setVisible(R.id.iv_cold, hasTaggedGoods)
        .setText(R.id.tv_end_time, "拣货截止时间：" + (item.getSortExpiryTime() == null ? "" : item.getSortExpiryTime()))
                .setGone(R.id.tv_pick, true)
                .setText(R.id.tv_pick, "拣货").addOnClickListener(R.id.tv_pick);
    }

    @Override
    public void convert(BaseViewHolder helper, OrderBean item) {
        bindLiteWaitPicking(helper, item);
    }
}
