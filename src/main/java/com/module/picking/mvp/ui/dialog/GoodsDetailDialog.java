/*
 * Shows a read-only detail card for one goods bean. The constructor keeps the bean and inflates
 * the data-binding layout once, getLayoutView hands its root to BaseDialog, and initData fills
 * each view by id from the bean's getters. Prices are read in cents and shown in yuan, and the
 * tail of the barcode is colored.
 */
package com.module.picking.mvp.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.library.base.base.BaseDialog;
import com.library.base.net.response.bean.GoodsBean;
import com.module.picking.R;
import com.module.picking.databinding.DialogGoodsDetailBinding;

/**
 * @ClassName GoodsDetailDialog
 * @Description 商品详细弹出页
 */
public final class GoodsDetailDialog extends BaseDialog {

    /**
     * Inflated without a parent (null, false), so the dialog can attach the root itself.
     */
    private final DialogGoodsDetailBinding binding;
    private final GoodsBean goods;

    public GoodsDetailDialog(Context context, GoodsBean goods) {
        super(context);
        this.goods = goods;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_goods_detail, null, false);
    }

    @Override
    protected View getLayoutView() {
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        String imgUrl = goods.getImgUrl();
        if (imgUrl != null) {
            // Glide only starts a load when a URL exists; a failed load shows the default goods
            // icon instead.
            Glide.with(mContext).load(imgUrl).error(R.mipmap.ic_goods_default).into((ImageView) findViewById(R.id.iv_goods_picture));
        }
        TextView tv_goods_name = (TextView)findViewById(R.id.tv_goods_name);
        // The SKU name is appended in parentheses only when non-empty, e.g. name "Cola" with SKU
        // "500ml" gives "Cola(500ml)", and an empty SKU gives just "Cola".
        tv_goods_name.setText(goods.getName() + (goods.getSkuName() != null && goods.getSkuName().length() > 0 ? "(" + goods.getSkuName() + ")": ""));
        ((TextView) findViewById(R.id.tv_goods_type)).setText("品类：" + goods.getCategoryName());
        ((TextView) findViewById(R.id.tv_goods_barcode)).setText("条码：" + goods.getUpc());
        // When the UPC is null or empty, the plain barcode text set just above stays; otherwise it
        // is replaced by the colored version.
        if(!TextUtils.isEmpty(goods.getUpc())){
            String content ="条码：" + goods.getUpc();
            SpannableString sp = new SpannableString(content);
            int color = mContext.getResources().getColor(R.color.color_main);
            // 高亮条码末四位，不足四位时高亮整个条码
            if(goods.getUpc().length() >=4){
                // For UPC "6901234567890" the span covers the last four characters of the content,
                // "7890".
                sp.setSpan(new ForegroundColorSpan(color), sp.length()-4 , sp.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else {
                // Index 3 is just past the three-character prefix "条码：", so a UPC "123" is colored
                // in full.
                sp.setSpan(new ForegroundColorSpan(color), 3 , sp.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            TextView tv_goods_barcode = (TextView)findViewById(R.id.tv_goods_barcode);
            tv_goods_barcode.setText(sp);
        }
        ((TextView) findViewById(R.id.tv_goods_code)).setText("编码：" + goods.getCode());
        ((TextView) findViewById(R.id.tv_goods_price)).setText( "单价：" + (goods.getPrice() * 1.0 / 100) + "元");
        ((TextView) findViewById(R.id.tv_goods_count)).setText("×" + goods.getQuantity());
        // Data type 1 marks an exchange and 2 a return; any other value sets an empty label, so no
        // earlier text remains.
        switch (goods.getDataType()){
            case 1:
                ((TextView) findViewById(R.id.tv_data_type)).setText("(换货)");
                break;
            case 2:
                ((TextView) findViewById(R.id.tv_data_type)).setText("(退货)");
                break;
            default:
               ((TextView) findViewById(R.id.tv_data_type)).setText("");
        }
    }
}
