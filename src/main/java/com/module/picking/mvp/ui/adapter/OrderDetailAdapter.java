/*
 * Renders each goods line of an order's detail. The picture is loaded with Glide and the name is
 * prefixed with a marker for dataType 1 or 3. Category, barcode, code, price and quantity follow,
 * and a pick-state icon is chosen from a priority chain over the sorted flag, quantities, dataType
 * and status.
 */
package com.module.picking.mvp.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.base.BaseAdapter;
import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class OrderDetailAdapter extends BaseAdapter<GoodsBean, BaseViewHolder> {
    public OrderDetailAdapter(@Nullable ArrayList<GoodsBean> data) {
        super(R.layout.item_order_detail, data);
    }

    protected void bindOrderDetail(@NotNull BaseViewHolder helper, @NotNull GoodsBean item) {
        String imgUrl = item.getImgUrl();
        // A null URL shows the default image, as a failed load of a non-null URL does, so a
        // recycled row never keeps the previous goods' picture.
        if (imgUrl != null) {
            Glide.with(mContext).load(imgUrl).error(R.mipmap.ic_goods_default).into((ImageView) helper.getView(R.id.iv_goods_picture));
        } else {
            Glide.with(mContext).load(R.mipmap.ic_goods_default).into((ImageView) helper.getView(R.id.iv_goods_picture));
        }

        // dataType 1 prefixes "【换】" and dataType 3 prefixes "【作废】"; the SKU name is appended in
        // parentheses only when it is non-empty.
        helper.setText(R.id.tv_goods_name, (item.getDataType() == 1 ? "【换】" : (item.getDataType() == 3 ? "【作废】" : "")) + item.getName() + (item.getSkuName() != null && item.getSkuName().length() > 0 ? "(" + item.getSkuName() + ")" : ""))
                .setText(R.id.tv_goods_type, "品类：" + item.getCategoryName())
                .setText(R.id.tv_goods_barcode, "条码：" + item.getUpc())
                .setText(R.id.tv_goods_code, "编码：" + item.getCode())
                .setText(R.id.tv_goods_price, "单价：" + item.getPrice() / 100.0 + "元")
                .setText(R.id.tv_goods_count, "×" + item.getQuantity());

        int imgRes;
        // Order matters: a sorted or fully picked line shows complete even when it is cancelled or
        // has status 1, and status 1 in turn wins over dataType 5, 1 and 2.
        if (item.getSorted() || item.getActualQuantity() == item.getQuantity()) {
            imgRes = R.mipmap.ic_complete;
        } else if (item.getDataType() == 4) {
            imgRes = R.mipmap.ic_cancel;
        } else if (item.getStatus() == 1) {
            imgRes = R.mipmap.ic_apply_cancel;
        } else if (item.getDataType() == 5) {
            imgRes = R.mipmap.ic_stock_out;
        } else if (item.getDataType() == 1) {
            imgRes = R.mipmap.ic_change_goods;
        } else if (item.getDataType() == 2) {
            imgRes = R.mipmap.ic_refund;
        } else {
            // Any other state hides the icon while keeping its space; the return skips setting an
            // image.
            helper.setVisible(R.id.iv_pick_state, false);
            return;
        }

        // Visibility is set explicitly because a recycled row may have had the icon hidden.
        helper.setImageResource(R.id.iv_pick_state, imgRes).setVisible(R.id.iv_pick_state, true);
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsBean item) {
        bindOrderDetail(helper, item);
    }
}
