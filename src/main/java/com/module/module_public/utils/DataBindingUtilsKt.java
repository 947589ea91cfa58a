/*
 * Supplies data binding hooks that layout XML can use: a conversion from a bound boolean to a
 * visibility value, and adapters for bold text, image loading, a barcode line with its tail
 * colored, and text color and background taken from a GoodsBean. Each method is static and keeps
 * no state, so the binding runtime can call them whenever a bound expression changes.
 */
package com.module.module_public.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.BindingConversion;

import com.bumptech.glide.Glide;
import com.library.base.net.response.bean.GoodsBean;
import com.module.module_public.R;

public final class DataBindingUtilsKt {

    /**
     * Lets a boolean expression be bound straight to android:visibility; false maps to GONE, so
     * the view also gives up its layout space rather than only being hidden.
     */
    @BindingConversion
    public static final int convertBoolean2Visible(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    @BindingAdapter("textViewBold")
    public static final void setTextViewBold(TextView textView, boolean isBold) {
        textView.getPaint().setFakeBoldText(isBold);
    }

    /**
     * Glide ties the request to the view's context and loads into this ImageView, replacing any
     * earlier request made on the same view.
     */
    @BindingAdapter("imageUrl")
    public static final void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    @BindingAdapter("upc")
    public static final void setTextViewUpc(TextView textView, GoodsBean goodsBean) {
        // With a null bean or an empty code the view keeps whatever text it already had; nothing
        // is cleared.
        if (goodsBean != null && !TextUtils.isEmpty(goodsBean.getUpc())) {
            // The prefix "条码 : " is 5 characters. For upc "123456" the text is 11 characters, so
            // the span covers 7..11, which is "3456".
            SpannableString spannableString = new SpannableString("条码 : " + goodsBean.getUpc());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.color_main));
            // Highlight the last four digits, or everything after the "条码 : " prefix for short codes
            spannableString.setSpan(colorSpan, goodsBean.getUpc().length() >= 4 ? spannableString.length() - 4 : 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }

    }

    @BindingAdapter("platformColor")
    public static final void setTextViewPlatformColor(TextView textView, GoodsBean goodsBean) {
        // getPlatformColor is passed as a color value, not a resource id; a null bean leaves the
        // current color unchanged.
        if (goodsBean != null) {
            textView.setTextColor(goodsBean.getPlatformColor());
        }

    }

    @BindingAdapter("platformBackground")
    public static final void setTextViewPlatformBackground(TextView textView, GoodsBean goodsBean) {
        if (goodsBean != null) {
            textView.setBackground(PlatformBackgroundUtilsKt.usePlatformGetBackground(goodsBean.getPlatformType()));
        }

    }
}
