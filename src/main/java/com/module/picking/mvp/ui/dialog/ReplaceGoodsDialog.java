/*
 * Asks the user to confirm a replacement item and how many to take. Callers chain setReplaceGoods,
 * setOldGoods and setCallback; initData then fills the goods lines from replaceGoods once and
 * wires four buttons. The minus and plus buttons change the shared count and call refreshViews to
 * redraw the count and total. Confirm writes count into the bean's actual quantity before calling
 * the callback's confirm, cancel calls its cancel, and both then dismiss.
 */
package com.module.picking.mvp.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.base.base.BaseDialog;
import com.library.base.net.response.bean.GoodsBean;
import com.library.base.utils.ClickUtilsKt;
import com.library.base.utils.DoubleUtils;
import com.module.module_public.entity.callback.DialogCallback;
import com.module.picking.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * @ClassName ReplaceGoodsDialog
 * @Description 商品换货确定弹出页
 */
public final class ReplaceGoodsDialog extends BaseDialog {

    private GoodsBean replaceGoods;
    private GoodsBean oldGoods;
    /**
     * Chosen quantity. It starts at 1, and only the minus handler lowers it, never below 1. The
     * plus handler raises it without a limit.
     */
    private int count = 1;
    /**
     * Optional; with a null callback the buttons only dismiss the dialog.
     */
    private DialogCallback callback;

    public ReplaceGoodsDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * After confirm, a callback can read the chosen quantity from this bean's actual quantity.
     */
    public final GoodsBean getReplaceGoods() {
        return replaceGoods;
    }

    /**
     * Returns this so the setters can be chained. initData reads replaceGoods once, so a bean set
     * later does not redraw the goods lines.
     */
    public final ReplaceGoodsDialog setReplaceGoods(GoodsBean replaceGoodsBean) {
        this.replaceGoods = replaceGoodsBean;
        return this;
    }

    public final ReplaceGoodsDialog setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    public final ReplaceGoodsDialog setOldGoods(GoodsBean oldGoodsBean) {
        this.oldGoods = oldGoodsBean;
        return this;
    }

    /**
     * Total = count × unit price in cents ÷ 100, e.g. count 3 and price 1250 pass 37.5 to
     * DoubleUtils.D2S_2f. Without a replacement bean the total line is left as it was.
     */
    private final void refreshViews() {
        TextView tv_replace_count = (TextView) this.findViewById(R.id.tv_replace_count);
        tv_replace_count.setText(String.valueOf(this.count));
        GoodsBean it = this.replaceGoods;
        if (it != null) {
            TextView tv_goods_total_price = (TextView)this.findViewById(R.id.tv_goods_total_price);
            tv_goods_total_price.setText(new StringBuilder().append("总价：").append(DoubleUtils.D2S_2f((double)this.count * (double)it.getPrice() / 100.0D)).append(
                    "元").toString());
        }

    }

    /**
     * Unlike the other detail dialogs, this one supplies a layout resource id instead of a bound
     * root view.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_replace_goods;
    }

    @Override
    protected void initData() {
        TextView tv_goods_name = (TextView) this.findViewById(R.id.tv_goods_name);
        String name = replaceGoods != null ? replaceGoods.getName() : null;
        String skuname;
        skuname = replaceGoods != null ? replaceGoods.getSkuName() :null;
        // Parentheses are added only for a non-empty SKU name, e.g. "(500ml)"; otherwise nothing
        // is appended.
        if( skuname != null &&  skuname.length() > 0){
            skuname  = "(" + (replaceGoods != null ? replaceGoods.getSkuName() : null) + ')';
        }else {
            skuname = "";
        }

        tv_goods_name.setText(String.valueOf(name + skuname));
        TextView tv_category_name = (TextView) this.findViewById(R.id.tv_category_name);
        tv_category_name.setText(new StringBuilder().append("品类：").append(replaceGoods != null ? replaceGoods.getCategoryName() : null).toString());
        TextView tv_barcode = (TextView) this.findViewById(R.id.tv_barcode);
        tv_barcode.setText(new StringBuilder().append("条码：").append(replaceGoods != null ? replaceGoods.getUpc() : null).toString());
        TextView tv_code = (TextView) this.findViewById(R.id.tv_code);
        tv_code.setText(new StringBuilder().append("编码：").append(replaceGoods != null ? replaceGoods.getCode() : null).toString());
        TextView tv_goods_price = (TextView) this.findViewById(R.id.tv_goods_price);
        // 无商品时显示整数 0
        Number price;
        // Prices are in cents, so 1250 shows as "单价：12.5元".
        if (replaceGoods != null) {
            price = replaceGoods.getPrice() * 1.0D / 100.0D;
        } else {
            price = 0;
        }
        tv_goods_price.setText(
                new StringBuilder().append("单价：").append(price).append('元').toString());
        TextView tv_goods_count = (TextView) this.findViewById(R.id.tv_goods_count);
        // Shows the bean's own quantity; the chosen count is shown separately in tv_replace_count.
        tv_goods_count.setText(new StringBuilder().append(String.valueOf('×')).append(replaceGoods != null ? replaceGoods.getQuantity() : null).toString());
        // Run once here so the count "1" and its total appear before any button is pressed.
        this.refreshViews();
        // ClickUtilsKt.click takes a Kotlin Function1, so each listener's generic invoke casts the
        // view, delegates to the typed overload and returns Unit.INSTANCE.
        ClickUtilsKt.click((ImageView) this.findViewById(R.id.iv_reduce), (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((ImageView) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(ImageView it) {
                // At count 1 a press does nothing, not even a redraw.
                if (count > 1) {
                    count = count - 1;
                    refreshViews();
                }

            }
        }));
        ClickUtilsKt.click((ImageView) this.findViewById(R.id.iv_add), (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((ImageView) arg);
                return Unit.INSTANCE;
            }

            public final void invoke(ImageView it) {
                count = count + 1;
                refreshViews();
            }
        }));
        ClickUtilsKt.click((TextView) this.findViewById(R.id.tv_cancel), (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((TextView) arg);
                return Unit.INSTANCE;
            }

            // The callback's cancel runs before dismiss, while the dialog is still showing.
            public final void invoke(TextView it) {
                DialogCallback callback = ReplaceGoodsDialog.this.callback;
                if (callback != null) {
                    callback.cancel(ReplaceGoodsDialog.this);
                }
                ReplaceGoodsDialog.this.dismiss();
            }
        }));
        ClickUtilsKt.click((TextView) this.findViewById(R.id.tv_confirm), (new Function1() {
            public Object invoke(Object arg) {
                this.invoke((TextView) arg);
                return Unit.INSTANCE;
            }

            // Quantity is written to the bean before confirm is called, so the callback sees the
            // chosen count, e.g. 3 after two plus presses.
            public final void invoke(TextView it) {
                GoodsBean bean = replaceGoods;
                if (bean != null) {
                    bean.setActualQuantity(count);
                }
                DialogCallback callback = ReplaceGoodsDialog.this.callback;
                if (callback != null) {
                    callback.confirm(ReplaceGoodsDialog.this);
                }
                ReplaceGoodsDialog.this.dismiss();
            }
        }));
    }
}
