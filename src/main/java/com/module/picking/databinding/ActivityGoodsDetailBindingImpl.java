/*
 * Builds the goods detail binding from the inflated tree and keeps the included goods row in step
 * with the goods variable. Three dirty bits track the work: 0x1 when the included binding reports
 * a change, 0x2 when setGoods runs, and 0x4 after invalidateAll. setGoods and invalidateAll only
 * mark bits and request a rebind. executeBindings takes the bits, forwards the goods when 0x2 or
 * 0x4 is set, then runs the included row's pending bindings.
 */
package com.module.picking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.picking.BR;
import com.module.picking.R;

public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Twelve slots: slot 0 is the root, which includes layout_goods into slot 1, and the views
    // with ids take slots 2 to 11, matching the casts in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0,
        new String[] {"layout_goods"},
        new int[] {1},
        new int[] {R.layout.layout_goods});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_title, 2);
    sViewsWithIds.put(R.id.cl_modify_count, 3);
    sViewsWithIds.put(R.id.tv_hint, 4);
    sViewsWithIds.put(R.id.iv_reduce, 5);
    sViewsWithIds.put(R.id.tv_actual_count, 6);
    sViewsWithIds.put(R.id.iv_add, 7);
    sViewsWithIds.put(R.id.ll_weight_goods, 8);
    sViewsWithIds.put(R.id.et_weight, 9);
    sViewsWithIds.put(R.id.rv_replace_goods, 10);
    sViewsWithIds.put(R.id.cl_wait_pick_footer, 11);
  }

  // views
  private final android.widget.LinearLayout mboundView0;

  // dirty flag: 0x1 layoutGoods, 0x2 goods, 0x4 invalidate all
  private long mDirtyFlags = -1L;

  public ActivityGoodsDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // mapBindings walks the view tree once and fills the slot array from these two tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityGoodsDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field: id 0 is the included goods binding, handled in onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.EditText) bindings[9]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (com.module.picking.databinding.LayoutGoodsBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so it can be found again from the view.
    setRootTag(root);
    // Starting dirty makes the first executeBindings push the goods down, null if none has been
    // set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    layoutGoods.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutGoods.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other id returns false, telling the caller the variable is not in this layout.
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
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.goods);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutGoods.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutGoods((com.module.picking.databinding.LayoutGoodsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutGoods(com.module.picking.databinding.LayoutGoodsBinding LayoutGoods, int fieldId) {
    // Only a whole-object change (BR._all) marks bit 0x1; other field ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and cleared under the lock, so a setGoods arriving during execution sets its bit for
    // the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.library.base.net.response.bean.GoodsBean goods = this.goods;

    // For example, after setGoods the flags are 0x2 and 0x2 & 0x6 = 2, so the goods go down; after
    // only an included change the flags are 0x1 and 0x1 & 0x6 = 0, so only the included row's own
    // bindings run.
    if ((dirtyFlags & 0x6L) != 0) {
        // the included goods row shows the same goods
        this.layoutGoods.setGoods(goods);
    }
    executeBindingsOn(layoutGoods);
  }
}
