/*
 * Renders one goods line of a batch with its order source and codes, its product attributes and a
 * barcode whose tail is highlighted. A pick-state icon and action button are chosen from dataType,
 * status and the picked quantity. outOfStock is fixed at construction and only sets the default
 * button label, which the later state branches hide or relabel. Clicks on the detail view, and on
 * the button in the states that need action, go to the adapter's child-click callback.
 */
package com.module.picking.mvp.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.library.base.base.BaseAdapter;
import com.library.base.net.response.bean.GoodsBean;
import com.module.module_public.utils.PlatformBackgroundUtilsKt;
import com.module.picking.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class CreateBatchCategoryDetailAdapter extends BaseAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Only decides the first label of tv_stock_out, which is hidden right after; the branches
     * below that show the button set their own label.
     */
    private final boolean outOfStock;

    public CreateBatchCategoryDetailAdapter(@Nullable List<GoodsBean> data, boolean outOfStock) {
        super(R.layout.item_create_batch_category_detail, data);
        this.outOfStock = outOfStock;
    }

    protected void renderGoods(@NotNull BaseViewHolder helper, @NotNull GoodsBean item) {
        // The SKU name is appended in parentheses only when it is non-empty.
        helper.setText(R.id.tv_goods_name, String.valueOf(item.getName() + (item.getSkuName() != null && item.getSkuName().length() > 0 ? "(" + item.getSkuName() + ")" : "")))
                .setText(R.id.tv_order_source, String.valueOf(item.getRealOrderSource()))
                .setText(R.id.tv_order_number, "订单号：" + item.getSourceOrderCode());
        helper.setGone(R.id.tv_third_order_number, !TextUtils.isEmpty(item.getThirdOrderCode()));
        if (!TextUtils.isEmpty(item.getThirdOrderCode())) {
            helper.setText(R.id.tv_third_order_number, "外卖订单号：" + item.getThirdOrderCode());
        }

        helper.setText(R.id.tv_category_name, "品类：" + item.getCategoryName())
                .setText(R.id.tv_barcode, "条码：" + item.getUpc())
                .setText(R.id.tv_code, "编码：" + item.getCode())
                .setText(R.id.tv_goods_count, "×" + item.getQuantity())
                .setText(R.id.tv_goods_price, "单价：" + item.getPrice() / 100.0 + "元")
                .setText(R.id.tv_stock_out, outOfStock ? "缺货" : "修改")
                .setGone(R.id.tv_stock_out, false)
                .setBackgroundColor(R.id.cl_parent, mContext.getResources().getColor(R.color.white))
                .addOnClickListener(R.id.tv_detail);

        // With an empty UPC the plain "条码：" text set above is kept and nothing is highlighted.
        if (!TextUtils.isEmpty(item.getUpc())) {
            CharSequence barcode = "条码：" + item.getUpc();
            SpannableString spannableString = new SpannableString(barcode);
            int color = mContext.getResources().getColor(R.color.color_main);
            ForegroundColorSpan highlightSpan = new ForegroundColorSpan(color);
            // Highlight the last four barcode digits, or the whole code when it is shorter
            if (item.getUpc().length() >= 4) {
                // For UPC "6901234", the text is "条码：6901234" and "1234" is highlighted.
                spannableString.setSpan(highlightSpan, spannableString.length() - 4, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Index 3 is the first character after the three-character prefix "条码：", so a UPC
                // "12" colours only "12".
                spannableString.setSpan(highlightSpan, 3, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            ((TextView) helper.getView(R.id.tv_barcode)).setText(spannableString);
        }

        ((TextView) helper.getView(R.id.tv_order_source)).setBackgroundDrawable(PlatformBackgroundUtilsKt.usePlatformGetBackground(item.getPlatformType()));
        // The source badge takes its background from the platform type and its text colour from
        // the platform colour.
        helper.setTextColor(R.id.tv_order_source, item.getPlatformColor());
        // The sequence is shown with "#" only when present; otherwise it is hidden so a recycled
        // row does not keep a stale number.
        if (item.getThirdWmOrderSequence() != null && item.getThirdWmOrderSequence().length() > 0) {
            helper.setText(R.id.tv_flow, "#" + item.getThirdWmOrderSequence()).setGone(R.id.tv_flow, true).setTextColor(R.id.tv_flow, item.getPlatformColor());
        } else {
            helper.setGone(R.id.tv_flow, false);
        }

        // setVisible(false) hides the tag view while keeping its space, unlike setGone.
        if (TextUtils.isEmpty(item.getTag())) {
            helper.setVisible(R.id.tv_cold, false);
        } else {
            helper.setVisible(R.id.tv_cold, true).setText(R.id.tv_cold, item.getTag());
        }

        // dataType 3 gets the grey change icon and a grey background, and the button stays hidden
        // from the defaults.
        if (item.getDataType() == 3) {
            helper.setImageResource(R.id.iv_pick_state, R.mipmap.ic_change_goods_gray)
                    .setGone(R.id.iv_pick_state, true)
                    .setBackgroundColor(R.id.cl_parent, mContext.getResources().getColor(R.color.color_ec));
        } else {
            int imgRes;
            // dataType 4 is tested before the quantity check, so a cancelled line shows the cancel
            // icon even when fully picked. Both cases reach the shared grey styling at the end.
            if (item.getDataType() == 4) {
                imgRes = R.mipmap.ic_cancel_gray;
            } else if (item.getActualQuantity() == item.getQuantity()) {
                imgRes = R.mipmap.ic_complete_gray;
            } else {
                // In the unfinished case, status 1 wins over dataType 5 and 2. The return keeps
                // the white background and skips the grey styling below.
                if (item.getStatus() == 1) {
                    helper.setImageResource(R.id.iv_pick_state, R.mipmap.ic_apply_cancel).setGone(R.id.iv_pick_state, true).setText(R.id.tv_stock_out, "修改").setGone(R.id.tv_stock_out, true).addOnClickListener(R.id.tv_stock_out);
                    return;
                }

                if (item.getDataType() == 5) {
                    helper.setImageResource(R.id.iv_pick_state, R.mipmap.ic_stock_out).setGone(R.id.iv_pick_state, true).setText(R.id.tv_stock_out, "修改").setGone(R.id.tv_stock_out, true).addOnClickListener(R.id.tv_stock_out);
                } else if (item.getDataType() == 2) {
                    helper.setImageResource(R.id.iv_pick_state, R.mipmap.ic_refund).setGone(R.id.iv_pick_state, true).setText(R.id.tv_stock_out, "修改").setGone(R.id.tv_stock_out, true).addOnClickListener(R.id.tv_stock_out);
                } else {
                    // Any other unfinished line shows no icon and an enabled "缺货" button, whatever
                    // outOfStock was.
                    helper.setGone(R.id.iv_pick_state, false).setGone(R.id.tv_stock_out, true).setText(R.id.tv_stock_out, "缺货").addOnClickListener(R.id.tv_stock_out);
                }
                // Returning here keeps the final line from hiding the button that was just shown.
                return;
            }
            helper.setImageResource(R.id.iv_pick_state, imgRes).setBackgroundColor(R.id.cl_parent, mContext.getResources().getColor(R.color.color_ec)).setGone(R.id.iv_pick_state, true).setGone(R.id.tv_stock_out, false);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, GoodsBean item) {
        renderGoods(helper, item);
    }
}
