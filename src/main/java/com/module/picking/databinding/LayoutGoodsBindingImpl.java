/*
 * Fills one goods row from a GoodsBean. The flow view's visibility follows whether
 * thirdWmOrderSequence is non-empty. The order-source view shows realOrderSource and is visible
 * only when that string is non-empty. Both views take their platform color from helpers given the
 * whole bean, and the source view also takes its platform background that way. setGoods marks a
 * dirty bit and requests a rebind, and executeBindings applies everything in one pass. No
 * observers are registered, so a bean changed in place shows only after setGoods or invalidateAll.
 */
package com.module.picking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.picking.BR;
import com.module.picking.R;

/**
 * Binds one GoodsBean to the goods row. Only the flow number and the real order
 * source depend on it; the other views are plain lookups.
 */
public class LayoutGoodsBindingImpl extends LayoutGoodsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 0 to 2 are not listed here. The root and the two goods-dependent text views are found through
    // binding tags, which the constructor clears.
    sViewsWithIds.put(R.id.cl_order_source, 3);
    sViewsWithIds.put(R.id.tv_replace_state, 4);
    sViewsWithIds.put(R.id.tv_goods_name, 5);
    sViewsWithIds.put(R.id.iv_cold, 6);
    sViewsWithIds.put(R.id.iv_pick_state, 7);
    sViewsWithIds.put(R.id.tv_cold, 8);
    sViewsWithIds.put(R.id.tv_goods_count, 9);
    sViewsWithIds.put(R.id.tv_order_number, 10);
    sViewsWithIds.put(R.id.tv_third_order_number, 11);
    sViewsWithIds.put(R.id.tv_category_name, 12);
    sViewsWithIds.put(R.id.tv_barcode, 13);
    sViewsWithIds.put(R.id.tv_code, 14);
    sViewsWithIds.put(R.id.tv_goods_price, 15);
  }

  /**
   * Bit 0x1 marks a new goods bean and 0x2 a full rebind; the initial -1 keeps the row pending
   * until invalidateAll resets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public LayoutGoodsBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Sixteen slots: the root, the two tagged text views, and thirteen id-mapped views at slots 3
    // to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private LayoutGoodsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means this binding observes no fields, which is why onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        );
    this.clRoot.setTag(null);
    this.tvFlow.setTag(null);
    this.tvOrderSource.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false, so the caller knows this layout does not declare it.
    if (BR.goods == variableId) {
      setGoods((com.library.base.net.response.bean.GoodsBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setGoods(com.library.base.net.response.bean.GoodsBean Goods) {
    this.goods = Goods;
    synchronized(this) {
      // Setting bit 0x1 makes the next pass re-read both strings from the new bean;
      // notifyPropertyChanged tells any listener on this binding's goods property.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.goods);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Taking and clearing the flags under the lock keeps bits set by a concurrent setGoods for
        // the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean goodsThirdWmOrderSequenceJavaLangStringIsThirdWmOrderSequenceIsEmptyJavaLangBooleanFalse = false;
    com.library.base.net.response.bean.GoodsBean goods = this.goods;
    boolean goodsRealOrderSourceJavaLangStringIsRealOrderSourceIsEmptyJavaLangBooleanFalse0 = false;
    java.lang.String goodsRealOrderSourceJavaLangString = null;
    java.lang.String goodsThirdWmOrderSequenceJavaLangString = null;

    // Either bit makes the pass re-read the bean and recompute both visibility flags.
    if ((dirtyFlags & 0x3L) != 0) {

            // A null bean leaves both strings null. TextUtils.isEmpty treats null and empty alike,
            // so a null sequence with a non-empty source gives a flow flag of false and a source
            // flag of true.
            if (goods != null) {
                // read goods.thirdWmOrderSequence
                goodsThirdWmOrderSequenceJavaLangString = goods.getThirdWmOrderSequence();
                // read goods.realOrderSource
                goodsRealOrderSourceJavaLangString = goods.getRealOrderSource();
            }

            // read !TextUtils.isEmpty(goods.thirdWmOrderSequence)
            goodsThirdWmOrderSequenceJavaLangStringIsThirdWmOrderSequenceIsEmptyJavaLangBooleanFalse = !android.text.TextUtils.isEmpty(goodsThirdWmOrderSequenceJavaLangString);
            // read !TextUtils.isEmpty(goods.realOrderSource)
            goodsRealOrderSourceJavaLangStringIsRealOrderSourceIsEmptyJavaLangBooleanFalse0 = !android.text.TextUtils.isEmpty(goodsRealOrderSourceJavaLangString);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // tvFlow gets only visibility and color here; this binding does not set its
        // text.
        this.tvFlow.setVisibility(com.module.module_public.utils.DataBindingUtilsKt.convertBoolean2Visible(goodsThirdWmOrderSequenceJavaLangStringIsThirdWmOrderSequenceIsEmptyJavaLangBooleanFalse));
        // The color helper receives the whole bean, which may be null, rather than one of the
        // strings read above.
        com.module.module_public.utils.DataBindingUtilsKt.setTextViewPlatformColor(this.tvFlow, goods);
        // tvOrderSource shows the raw realOrderSource string, which is null when goods is
        // null. Its visibility, background and color follow from the same goods.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderSource, goodsRealOrderSourceJavaLangString);
        this.tvOrderSource.setVisibility(com.module.module_public.utils.DataBindingUtilsKt.convertBoolean2Visible(goodsRealOrderSourceJavaLangStringIsRealOrderSourceIsEmptyJavaLangBooleanFalse0));
        // Background and color for the source view come from the same bean, so they stay in step
        // with its text.
        com.module.module_public.utils.DataBindingUtilsKt.setTextViewPlatformBackground(this.tvOrderSource, goods);
        com.module.module_public.utils.DataBindingUtilsKt.setTextViewPlatformColor(this.tvOrderSource, goods);
    }
  }
}
