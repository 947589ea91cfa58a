/*
 * Lists orders waiting to be picked, with a checkbox on each row. The checkedList holds one flag
 * per position. replaceOrders swaps in the data and sets every flag to false, a row click flips
 * one flag and calls the listener, selectAll sets every flag, and callers read the selection
 * through getCheckedList. Binding looks up checkedList by layout position, so every bound position
 * needs a flag; data should therefore enter through replaceOrders.
 */
package com.module.picking.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.net.response.bean.GoodsBean;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;

import java.util.ArrayList;

public final class WaitPickingAdapter extends BaseOrderAdapter {
    /**
     * The flags run parallel to mData, index by index.
     */
    private final ArrayList<Boolean> checkedList = new ArrayList<>();
    private OnSelectedChangeListener listener;

    public interface OnSelectedChangeListener {
        void onSelectedChanged();
    }

    protected void convertOrder(BaseViewHolder baseViewHolder, OrderBean orderBean) {
        bindOrderInfo(baseViewHolder, orderBean);
        ArrayList<GoodsBean> sortOrderItemList = orderBean.getSortOrderItemList();
        // The cold icon is shown when any goods item carries a tag
        boolean hasTaggedGoods = false;
        // A null goods list counts as having no tagged goods.
        if (sortOrderItemList != null) {
            for (GoodsBean goodsBean : sortOrderItemList) {
                if (!TextUtils.isEmpty(goodsBean.getTag())) {
                    hasTaggedGoods = true;
                    break;
                }
            }
        }
        // The cold icon is made invisible rather than gone, so the row layout keeps its space.
        BaseViewHolder visible = baseViewHolder.setVisible(R.id.iv_cold, hasTaggedGoods);
        StringBuilder sb = new StringBuilder();
        sb.append("拣货截止时间：");
        String sortExpiryTime = orderBean.getSortExpiryTime();
        if (sortExpiryTime == null) {
            sortExpiryTime = "";
        }
        sb.append(sortExpiryTime);
        visible.setText(R.id.tv_end_time, sb.toString());
        // This lookup throws if checkedList is shorter than the data, and unboxing assumes the
        // stored flag is non-null.
        Boolean rowChecked = this.checkedList.get(baseViewHolder.getLayoutPosition());
        baseViewHolder.setImageResource(R.id.iv_checked_state, rowChecked.booleanValue() ? R.mipmap.ic_checked : R.mipmap.ic_no_checked);
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutPosition = baseViewHolder.getLayoutPosition();
                // The flag at the clicked position is flipped; for example, false at position 2
                // becomes true.
                checkedList.set(layoutPosition, !checkedList.get(layoutPosition));
                Boolean checked = checkedList.get(layoutPosition);
                baseViewHolder.setImageResource(R.id.iv_checked_state, checked.booleanValue() ? R.mipmap.ic_checked : R.mipmap.ic_no_checked);
                OnSelectedChangeListener onSelectedChangeListener = listener;
                if (onSelectedChangeListener != null) {
                    onSelectedChangeListener.onSelectedChanged();
                }
            }
        });
    }

    /**
     * This returns the live list, not a copy.
     */
    public final ArrayList<Boolean> getCheckedList() {
        return this.checkedList;
    }

    /**
     * Every flag is overwritten, then a full refresh redraws every visible checkbox.
     */
    public final void selectAll(boolean checked) {
        int size = this.checkedList.size();
        for (int i = 0; i < size; i++) {
            this.checkedList.set(i, Boolean.valueOf(checked));
        }
        notifyDataSetChanged();
    }

    public final void setListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.listener = onSelectedChangeListener;
    }

    public final void replaceOrders(ArrayList<OrderBean> arrayList) {
        // mData is refilled in place, and checkedList is rebuilt to the same size. For example,
        // three orders give [false, false, false].
        this.mData.clear();
        this.mData.addAll(arrayList);
        this.checkedList.clear();
        for (OrderBean orderBean : arrayList) {
            this.checkedList.add(false);
        }
        // The refresh runs only after both lists are consistent, so binding never indexes past
        // checkedList.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OrderBean orderBean) {
        convertOrder(baseViewHolder, orderBean);
    }

    public WaitPickingAdapter(ArrayList<OrderBean> arrayList) {
        super(arrayList, R.layout.item_wait_picking);
    }
}
