package com.module.picking.mvp.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;
import com.module.picking.entity.local.Level0MultiItemEntity;
import com.module.picking.entity.local.Level1MultiItemEntity;

import java.util.List;

/**
 * Batches being picked: a level 0 row per batch (cl_lv0 picks the whole batch) with its orders
 * below it as level 1 rows (tv_order_detail opens the order, tv_picking_detail picks that order).
 * Clicks on those views go to the item-child click listener.
 */
public final class PickingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public PickingAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_picking_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_picking_lv1);
        // The list is filled with batches only; each time it is reported changed, every batch is
        // expanded so its orders are rows of the list too.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                expandAll();
            }
        });
    }

    /**
     * Expands from the end of the list, so the positions still to visit do not move.
     */
    private void expandAll() {
        for (int i = getData().size() - 1; i >= 0; i--) {
            MultiItemEntity item = getData().get(i);
            if (item instanceof Level0MultiItemEntity && !((Level0MultiItemEntity) item).isExpanded()) {
                expand(i);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                Level0MultiItemEntity batch = (Level0MultiItemEntity) item;
                String batchCode = batch.getBean().getBatchCode();
                List<Level1MultiItemEntity> orders = batch.getSubItems();
                helper.setText(R.id.tv_batch_code, "批次号：" + (batchCode == null ? "" : batchCode))
                        .setText(R.id.tv_order_count, "订单数：" + (orders == null ? 0 : orders.size()))
                        .addOnClickListener(R.id.cl_lv0);
                break;
            case TYPE_LEVEL_1:
                OrderBean order = ((Level1MultiItemEntity) item).getBean();
                String sequence = order.getThirdOrderSequence();
                helper.setText(R.id.tv_flow, order.getRealOrderSource() + " " + (!TextUtils.isEmpty(sequence) ? "#" + sequence : ""))
                        .setTextColor(R.id.tv_flow, order.getPlatformColor())
                        .setText(R.id.tv_order_number, "订单号：" + order.getSourceOrderCode());
                helper.setGone(R.id.tv_third_order_number, !TextUtils.isEmpty(order.getThirdOrderCode()));
                if (!TextUtils.isEmpty(order.getThirdOrderCode())) {
                    helper.setText(R.id.tv_third_order_number, "外卖订单号：" + order.getThirdOrderCode());
                }
                String sortExpiryTime = order.getSortExpiryTime();
                helper.setText(R.id.tv_class_number_wait_pick, "品项数：" + order.getCategoryTotalQuantity())
                        .setText(R.id.tv_goods_number_wait_pick, "商品数：" + order.getItemTotalQuantity())
                        .setText(R.id.tv_end_time, "拣货截止时间：" + (sortExpiryTime == null ? "" : sortExpiryTime))
                        .addOnClickListener(R.id.tv_order_detail)
                        .addOnClickListener(R.id.tv_picking_detail);
                break;
        }
    }
}
