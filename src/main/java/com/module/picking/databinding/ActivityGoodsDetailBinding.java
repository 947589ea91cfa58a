/*
 * Declares the goods detail screen's binding: the views the screen reaches by field, the included
 * goods row binding and the goods variable. The concrete subclass fills these from the view tree
 * and decides when the goods reach the included row.
 */
package com.module.picking.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.net.response.bean.GoodsBean;

public abstract class ActivityGoodsDetailBinding extends ViewDataBinding {
  public final ConstraintLayout clModifyCount;

  public final ConstraintLayout clWaitPickFooter;

  public final EditText etWeight;

  public final ImageView ivAdd;

  public final ImageView ivReduce;

  /**
   * Binding of the included goods row, not a plain view.
   */
  public final LayoutGoodsBinding layoutGoods;

  public final LinearLayout llWeightGoods;

  public final RecyclerView rvReplaceGoods;

  public final TextView tvActualCount;

  public final TextView tvHint;

  public final View viewTitle;

  @Bindable
  protected GoodsBean goods;

  protected ActivityGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clModifyCount, ConstraintLayout clWaitPickFooter, EditText etWeight,
      ImageView ivAdd, ImageView ivReduce, LayoutGoodsBinding layoutGoods,
      LinearLayout llWeightGoods, RecyclerView rvReplaceGoods, TextView tvActualCount,
      TextView tvHint, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clModifyCount = clModifyCount;
    this.clWaitPickFooter = clWaitPickFooter;
    this.etWeight = etWeight;
    this.ivAdd = ivAdd;
    this.ivReduce = ivReduce;
    this.layoutGoods = layoutGoods;
    // Makes this binding the container of the included one, so the included binding's rebind
    // requests are passed up here.
    setContainedBinding(this.layoutGoods);
    this.llWeightGoods = llWeightGoods;
    this.rvReplaceGoods = rvReplaceGoods;
    this.tvActualCount = tvActualCount;
    this.tvHint = tvHint;
    this.viewTitle = viewTitle;
  }

  /**
   * Implementations store the goods and schedule a rebind.
   */
  public abstract void setGoods(GoodsBean goods);

  /**
   * Null until setGoods is called.
   */
  public GoodsBean getGoods() {
    return goods;
  }
}
