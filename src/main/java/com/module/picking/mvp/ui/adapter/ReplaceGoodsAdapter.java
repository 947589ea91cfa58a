/*
 * Shows exchanged goods as rows. Each row has the name with its SKU, the source order number,
 * category, barcode, code, unit price and actual quantity, plus a fixed "(换货商品)" label, while the
 * order-source section is hidden. The takeaway order number line appears only when that code is
 * present. The convert method casts each item to GoodsBean, so the list must hold only GoodsBean
 * instances.
 */
package com.module.picking.mvp.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.R;

import java.util.List;

public final class ReplaceGoodsAdapter extends BaseQuickAdapter {
    public ReplaceGoodsAdapter(List<GoodsBean> list) {
        super(R.layout.layout_goods, list);
    }

    protected void bindGoodsInfo(BaseViewHolder baseViewHolder, GoodsBean goodsBean) {
        StringBuilder sb = new StringBuilder();
        sb.append(goodsBean.getName());
        CharSequence skuName = goodsBean.getSkuName();
        sb.append(skuName != null && skuName.length() > 0 ? "(" + goodsBean.getSkuName() + ")" : "");
        // The price is in hundredths, so 990 shows as "单价：9.9元". The count shows the actual
        // quantity, not the ordered one.
        baseViewHolder.setText(R.id.tv_goods_name, sb.toString()).setText(R.id.tv_order_number, "订单号：" + goodsBean.getSourceOrderCode()).setText(R.id.tv_category_name, "品类：" + goodsBean.getCategoryName()).setText(R.id.tv_barcode, "条码：" + goodsBean.getUpc()).setText(R.id.tv_code, "编码：" + goodsBean.getCode()).setText(R.id.tv_goods_price, "单价：" + (goodsBean.getPrice() / 100.0) + '元').setGone(R.id.cl_order_source, false).setGone(R.id.tv_replace_state, true).setText(R.id.tv_replace_state, "(换货商品)").setText(R.id.tv_goods_count, "×" + goodsBean.getActualQuantity());
        // The takeaway order number is hidden first, so a reused row does not keep a previous
        // item's number. It is shown again only when the code is non-empty.
        baseViewHolder.setGone(R.id.tv_third_order_number, false);
        if (!TextUtils.isEmpty(goodsBean.getThirdOrderCode())) {
            baseViewHolder.setText(R.id.tv_third_order_number, "外卖订单号：" + goodsBean.getThirdOrderCode()).setGone(R.id.tv_third_order_number, true);
        }
        if (!TextUtils.isEmpty(goodsBean.getUpc())) {
            SpannableString spannableString = new SpannableString("条码：" + goodsBean.getUpc());
            // Highlight the last four characters of the barcode, or the whole barcode if it is shorter
            spannableString.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.color_main)), goodsBean.getUpc().length() >= 4 ? spannableString.length() - 4 : 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            baseViewHolder.setText(R.id.tv_barcode, spannableString);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        bindGoodsInfo(baseViewHolder, (GoodsBean) obj);
    }
}
