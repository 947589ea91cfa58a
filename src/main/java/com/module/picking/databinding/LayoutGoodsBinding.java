/*
 * Abstract binding holder for a goods layout. The constructor takes the layout's id-bearing views,
 * already looked up by a subclass, and keeps them as public final fields. The bindable GoodsBean
 * is set through setGoods. This class reads no bean values itself; filling the views from the
 * goods is left to the subclass.
 */
package com.module.picking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.library.base.net.response.bean.GoodsBean;

public abstract class LayoutGoodsBinding extends ViewDataBinding {
  public final ConstraintLayout clRoot;

  public final ConstraintLayout clOrderSource;

  public final ImageView ivCold;

  public final ImageView ivPickState;

  public final TextView tvBarcode;

  public final TextView tvCategoryName;

  public final TextView tvCode;

  public final TextView tvCold;

  public final TextView tvFlow;

  public final TextView tvGoodsCount;

  public final TextView tvGoodsName;

  public final TextView tvGoodsPrice;

  public final TextView tvOrderNumber;

  public final TextView tvOrderSource;

  public final TextView tvReplaceState;

  public final TextView tvThirdOrderNumber;

  @Bindable
  protected GoodsBean goods;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. Each view argument is assigned to the
   * field of the same name, so a subclass must pass them in the declared order.
   */
  protected LayoutGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, ConstraintLayout clOrderSource, ImageView ivCold,
      ImageView ivPickState, TextView tvBarcode, TextView tvCategoryName, TextView tvCode,
      TextView tvCold, TextView tvFlow, TextView tvGoodsCount, TextView tvGoodsName,
      TextView tvGoodsPrice, TextView tvOrderNumber, TextView tvOrderSource,
      TextView tvReplaceState, TextView tvThirdOrderNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.clOrderSource = clOrderSource;
    this.ivCold = ivCold;
    this.ivPickState = ivPickState;
    this.tvBarcode = tvBarcode;
    this.tvCategoryName = tvCategoryName;
    this.tvCode = tvCode;
    this.tvCold = tvCold;
    this.tvFlow = tvFlow;
    this.tvGoodsCount = tvGoodsCount;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderSource = tvOrderSource;
    this.tvReplaceState = tvReplaceState;
    this.tvThirdOrderNumber = tvThirdOrderNumber;
  }

  public abstract void setGoods(GoodsBean goods);
}
