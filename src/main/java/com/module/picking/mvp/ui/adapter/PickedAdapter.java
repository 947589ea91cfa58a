/*
 * Lists picked orders. Orders with sort status 3 can be selected, and orders with status 5 get a
 * cancel icon. Selection lives in checkedStates, keyed by adapter position: replaceOrders seeds a
 * false entry for each status 3 order, a row click flips its entry and notifies the listener,
 * selectAll overwrites every entry, and getCheckedOrders maps the true keys back to data. The keys
 * are positions, so they match the data only while lists come in through replaceOrders.
 */
package com.module.picking.mvp.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.net.response.bean.OrderBean;
import com.module.picking.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PickedAdapter extends BaseOrderAdapter {
    /**
     * Only positions of status 3 orders have keys. The click handler and getCheckedOrders both
     * rely on other positions having no entry.
     */
    private final HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    private OnSelectedChangeListener listener;

    protected void convertOrder(BaseViewHolder baseViewHolder, OrderBean orderBean) {
        bindOrderInfo(baseViewHolder, orderBean);
        String sortStartTime = orderBean.getSortStartTime();
        BaseViewHolder text = baseViewHolder.setGone(R.id.tv_start_time, true).setText(R.id.tv_start_time, "开始时间：" + (sortStartTime == null ? "" : sortStartTime));
        StringBuilder sb = new StringBuilder();
        sb.append("结束时间：");
        String sortFinishTime = orderBean.getSortFinishTime();
        if (sortFinishTime == null) {
            sortFinishTime = "";
        }
        sb.append(sortFinishTime);
        // The selection icon is hidden by default, so rows of any status other than 3 show none.
        text.setText(R.id.tv_end_time, sb.toString()).setVisible(R.id.iv_checked_state, false);
        int sortStatus = orderBean.getSortStatus();
        if (sortStatus == 3) {
            // A missing or false entry shows the unchecked icon.
            baseViewHolder.setVisible(R.id.iv_checked_state, true).setImageResource(R.id.iv_checked_state, Boolean.TRUE.equals(this.checkedStates.get(Integer.valueOf(baseViewHolder.getLayoutPosition()))) ? R.mipmap.ic_checked : R.mipmap.ic_no_checked);
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it follows the row's current place.
                    Boolean checked = checkedStates.get(baseViewHolder.getLayoutPosition());
                    // Only orders that were registered as selectable can be toggled
                    if (checked != null) {
                        checkedStates.put(baseViewHolder.getLayoutPosition(), !checked);
                        // Only this row's icon is redrawn; the adapter is not notified.
                        baseViewHolder.setImageResource(R.id.iv_checked_state, Boolean.TRUE.equals(checkedStates.get(Integer.valueOf(baseViewHolder.getLayoutPosition()))) ? R.mipmap.ic_checked : R.mipmap.ic_no_checked);
                        OnSelectedChangeListener onSelectedChangeListener = listener;
                        if (onSelectedChangeListener != null) {
                            onSelectedChangeListener.onSelectedChanged();
                        }
                    }
                }
            });
        } else if (sortStatus == 5) {
            // Status 5 orders get the cancel icon and no selection.
            baseViewHolder.setGone(R.id.iv_pick_state, true).setImageResource(R.id.iv_pick_state, R.mipmap.ic_cancel);
        }
    }

    /**
     * This returns the map itself, so changes a caller makes also change the adapter's selection.
     */
    public final HashMap<Integer, Boolean> getCheckedStates() {
        return this.checkedStates;
    }

    public final void replaceOrders(ArrayList<OrderBean> arrayList) {
        // The map is cleared before seeding so that entries from the previous list do not carry
        // over.
        this.checkedStates.clear();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // For example, statuses [3, 1, 3] give keys 0 and 2, both false, and position 1 stays
            // unselectable.
            if (arrayList.get(i).getSortStatus() == 3) {
                this.checkedStates.put(Integer.valueOf(i), false);
            }
        }
        setNewData(arrayList);
    }

    public final void selectAll(boolean checked) {
        // Only existing keys are updated, so selectAll never makes a non-status-3 row selectable.
        // Replacing a value for an existing HashMap key is not a structural change, so this loop
        // does not hit a concurrent modification error.
        for (Integer num : this.checkedStates.keySet()) {
            this.checkedStates.put(num, Boolean.valueOf(checked));
        }
        // A full refresh makes every visible row re-read its icon from the map.
        notifyDataSetChanged();
    }

    public final void setListener(OnSelectedChangeListener onSelectedChangeListener) {
        this.listener = onSelectedChangeListener;
    }

    public final List<OrderBean> getCheckedOrders() {
        // The result follows the HashMap's iteration order, which HashMap does not promise to
        // match list order.
        ArrayList arrayList = new ArrayList();
        for (Map.Entry<Integer, Boolean> entry : this.checkedStates.entrySet()) {
            int intValue = entry.getKey().intValue();
            if (entry.getValue().booleanValue()) {
                // The key is used directly as an index into the current data list.
                arrayList.add(getData().get(intValue));
            }
        }
        return arrayList;
    }

    public interface OnSelectedChangeListener {
        void onSelectedChanged();
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, OrderBean orderBean) {
        convertOrder(baseViewHolder, orderBean);
    }

    public PickedAdapter(ArrayList<OrderBean> arrayList) {
        super(arrayList, R.layout.item_picked);
    }
}
