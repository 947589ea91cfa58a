/*
 * Lists orders that are open for grabbing. Each row shows the common order info from
 * bindOrderInfo, the picking deadline, and a visible "抢" button. The button is registered with
 * addOnClickListener, so its taps reach whichever item-child click listener is set on this
 * adapter.
 */
package com.module.picking.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;

import java.util.ArrayList;

public final class ScrambleOrderAdapter extends BaseOrderAdapter {
    protected void convertOrder(BaseViewHolder baseViewHolder, OrderBean orderBean) {
        bindOrderInfo(baseViewHolder, orderBean);
        StringBuilder sb = new StringBuilder();
        sb.append("拣货截止时间：");
        String sortExpiryTime = orderBean.getSortExpiryTime();
        // A null deadline shows as an empty value after the label.
        if (sortExpiryTime == null) {
            sortExpiryTime = "";
        }
        sb.append(sortExpiryTime);
        baseViewHolder.setText(R.id.tv_end_time, sb.toString()).setGone(R.id.tv_pick, true).setText(R.id.tv_pick, "抢").addOnClickListener(R.id.tv_pick);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OrderBean orderBean) {
        convertOrder(baseViewHolder, orderBean);
    }

    public ScrambleOrderAdapter(ArrayList<OrderBean> arrayList) {
        // Uses the shared order row layout
        super(arrayList, R.layout.item_public_order_layout);
    }
}
