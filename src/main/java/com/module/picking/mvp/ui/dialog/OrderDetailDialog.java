/*
 * Shows an order summary in a dialog. The constructor stores the order and inflates the binding,
 * getLayoutView returns its root, and initData hands the order to the layout's variable. It then
 * styles the source label and flow number by platform and fills the item list.
 */
package com.module.picking.mvp.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.library.base.base.BaseDialog;
import com.library.base.net.response.bean.OrderBean;
import com.module.module_public.utils.PlatformBackgroundUtilsKt;
import com.module.picking.R;
import com.module.picking.databinding.DialogOrderDetailBinding;
import com.module.picking.mvp.ui.adapter.OrderDetailDialogAdapter;

import java.util.ArrayList;

/**
 * @ClassName OrderDetailDialog
 * @Description 订单详情弹出页
 */
public final class OrderDetailDialog extends BaseDialog {

    private final DialogOrderDetailBinding binding;
    private final OrderBean orderDetail;

    public OrderDetailDialog(Context context, OrderBean orderDetail) {
        super(context);
        this.orderDetail = orderDetail;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_order_detail, null, false);
    }

    @Override
    protected View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        // Layout binding expressions read the order from this variable; the lines below set what
        // the binding itself does not.
        binding.setOrderBean(orderDetail);
        // The call icon is hidden in this dialog.
        binding.ivCall.setVisibility(View.GONE);
        binding.tvOrderSource.setTextColor(orderDetail.getPlatformColor());
        binding.tvOrderSource.setBackground(PlatformBackgroundUtilsKt.usePlatformGetBackground(orderDetail.getPlatformType()));
        // A non-empty third-party sequence shows as e.g. "#12" in the platform color; otherwise
        // the flow label is hidden.
        if(!TextUtils.isEmpty(orderDetail.getThirdOrderSequence())){
            binding.tvFlow.setVisibility(View.VISIBLE);
            binding.tvFlow.setText("#" + orderDetail.getThirdOrderSequence());
            binding.tvFlow.setTextColor(orderDetail.getPlatformColor());
        }else {
            binding.tvFlow.setVisibility(View.GONE);
        }
        binding.tvOrderSource.setText(String.valueOf(orderDetail.getRealOrderSource()));
        ArrayList sortOrderItemList = orderDetail.getSortOrderItemList();
        // With a null item list no adapter is set, so the list shows no rows.
        if(sortOrderItemList != null){
            binding.rv.setAdapter(new OrderDetailDialogAdapter(sortOrderItemList));
        }
    }
}
