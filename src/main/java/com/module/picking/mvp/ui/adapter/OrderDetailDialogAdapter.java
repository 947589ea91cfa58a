/*
 * Binds each goods item to one row of an order detail dialog. For each row it loads the goods
 * picture with Glide and builds a name line with a data-type prefix and the SKU in brackets. It
 * then fills the category, barcode, code, unit price and count texts, colours the tail of the
 * barcode, and picks one status icon. The convert method casts every item to GoodsBean before
 * calling bindGoodsInfo, so the list must hold only GoodsBean instances.
 */
package com.module.picking.mvp.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.R;

import java.util.ArrayList;

public final class OrderDetailDialogAdapter extends BaseQuickAdapter {
    public OrderDetailDialogAdapter(ArrayList<GoodsBean> arrayList) {
        super(R.layout.item_order_detail_dialog, arrayList);
    }

    protected void bindGoodsInfo(BaseViewHolder baseViewHolder, GoodsBean goodsBean) {
        String imgUrl = goodsBean.getImgUrl();
        if (imgUrl != null) {
            // The error drawable applies when a non-null URL fails to load; a null URL shows the
            // same default image, so a recycled row never keeps the previous goods' picture.
            Glide.with(this.mContext).load(imgUrl).error(R.mipmap.ic_goods_default).into((ImageView) baseViewHolder.getView(R.id.iv_goods_picture));
        } else {
            Glide.with(this.mContext).load(R.mipmap.ic_goods_default).into((ImageView) baseViewHolder.getView(R.id.iv_goods_picture));
        }
        StringBuilder sb = new StringBuilder();
        // Data type 1 adds the 【换】 prefix, data type 3 adds 【作废】, and any other type adds no
        // prefix.
        sb.append(goodsBean.getDataType() != 1 ? goodsBean.getDataType() == 3 ? "【作废】" : "" : "【换】");
        sb.append(goodsBean.getName());
        CharSequence skuName = goodsBean.getSkuName();
        // The SKU is appended only when it is non-empty. For example, name "Milk" with SKU "1L"
        // gives "Milk(1L)", and an empty SKU leaves just "Milk".
        sb.append(skuName != null && skuName.length() > 0 ? "(" + goodsBean.getSkuName() + ")" : "");
        // The price is held in hundredths and divided by 100.0 into a double, so 1250 shows as
        // "单价：12.5元". The order state text is cleared on every bind. The plain barcode text set
        // here is replaced by a coloured version below when the UPC is non-empty.
        baseViewHolder.setText(R.id.tv_goods_name, sb.toString()).setText(R.id.tv_goods_type, "品类：" + goodsBean.getCategoryName()).setText(R.id.tv_goods_barcode, "条码：" + goodsBean.getUpc()).setText(R.id.tv_goods_code, "编码：" + goodsBean.getCode()).setText(R.id.tv_goods_price, "单价：" + (goodsBean.getPrice() / 100.0) + '元').setText(R.id.tv_goods_count, "×" + goodsBean.getQuantity()).setText(R.id.tv_order_state, "");
        // The background is reset to white on every bind, so a reused row starts from a known
        // colour.
        baseViewHolder.setBackgroundColor(R.id.ll_item_order_detail, this.mContext.getResources().getColor(R.color.white));
        if (!TextUtils.isEmpty(goodsBean.getUpc())) {
            SpannableString spannableString = new SpannableString("条码：" + goodsBean.getUpc());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.color_main));
            // Highlight the last four characters of the barcode, or the whole barcode if it is shorter
            if (goodsBean.getUpc().length() >= 4) {
                // For upc "12345678" the text "条码：12345678" has length 11, so the span runs from 7
                // to 11.
                spannableString.setSpan(foregroundColorSpan, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // When the barcode has fewer than four characters, the span starts at 3, right
                // after the three-character label, so the whole barcode is coloured. For example,
                // "条码：123" is coloured from 3 to 6.
                spannableString.setSpan(foregroundColorSpan, 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            ((TextView) baseViewHolder.getView(R.id.tv_goods_barcode)).setText(spannableString);
        }
        // The icon is hidden first, and each branch below shows it again with its own image. A row
        // that matches no branch, or has data type 3, ends up with no icon.
        baseViewHolder.setGone(R.id.iv_pick_state, false);
        // The order of checks decides the icon. Data types 1, 3 and 4 are tested before the
        // quantity check, so a fully picked type 4 item still shows the cancel icon. Types 5 and 2
        // come after the quantity and status checks, so a type 5 item whose actual quantity equals
        // its quantity shows the complete icon.
        if (goodsBean.getDataType() == 1) {
            baseViewHolder.setImageResource(R.id.iv_pick_state, R.mipmap.ic_change_goods).setGone(R.id.iv_pick_state, true);
        } else if (goodsBean.getDataType() == 3) {
            baseViewHolder.setBackgroundColor(R.id.ll_item_order_detail, this.mContext.getResources().getColor(R.color.white));
        } else if (goodsBean.getDataType() == 4) {
            baseViewHolder.setImageResource(R.id.iv_pick_state, R.mipmap.ic_cancel).setGone(R.id.iv_pick_state, true);
        } else if (goodsBean.getActualQuantity() == goodsBean.getQuantity()) {
            baseViewHolder.setImageResource(R.id.iv_pick_state, R.mipmap.ic_complete).setGone(R.id.iv_pick_state, true);
        } else if (goodsBean.getStatus() == 1) {
            baseViewHolder.setImageResource(R.id.iv_pick_state, R.mipmap.ic_apply_cancel).setGone(R.id.iv_pick_state, true);
        } else if (goodsBean.getDataType() == 5) {
            baseViewHolder.setImageResource(R.id.iv_pick_state, R.mipmap.ic_stock_out).setGone(R.id.iv_pick_state, true);
        } else if (goodsBean.getDataType() == 2) {
            baseViewHolder.setImageResource(R.id.iv_pick_state, R.mipmap.ic_refund).setGone(R.id.iv_pick_state, true);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        // The unchecked cast means any item that is not a GoodsBean throws here.
        bindGoodsInfo(baseViewHolder, (GoodsBean) obj);
    }
}
