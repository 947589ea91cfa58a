/*
 * Declares the replace goods screen's binding: the search field, result list, price and range
 * views, the included goods row binding and the goods variable, which the concrete subclass
 * forwards to that row.
 */
package com.module.picking.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.net.response.bean.GoodsBean;

public abstract class ActivityReplaceGoodsBinding extends ViewDataBinding {
  public final EditText etCode;

  public final ImageView ivSearch;

  /**
   * Binding of the included goods row; it is set as contained below so its rebind requests reach
   * this binding.
   */
  public final LayoutGoodsBinding layoutGoods;

  public final LinearLayout llReplacePrice;

  public final RecyclerView rvReplaceGoods;

  public final TextView tvReplaceGoodsTotalPrice;

  public final TextView tvReplaceRange;

  public final View viewTitle;

  @Bindable
  protected GoodsBean goods;

  protected ActivityReplaceGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCode, ImageView ivSearch, LayoutGoodsBinding layoutGoods,
      LinearLayout llReplacePrice, RecyclerView rvReplaceGoods, TextView tvReplaceGoodsTotalPrice,
      TextView tvReplaceRange, View viewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCode = etCode;
    this.ivSearch = ivSearch;
    this.layoutGoods = layoutGoods;
    setContainedBinding(this.layoutGoods);
    this.llReplacePrice = llReplacePrice;
    this.rvReplaceGoods = rvReplaceGoods;
    this.tvReplaceGoodsTotalPrice = tvReplaceGoodsTotalPrice;
    this.tvReplaceRange = tvReplaceRange;
    this.viewTitle = viewTitle;
  }

  /**
   * Implementations store the goods and schedule a rebind that passes them to the included row.
   */
  public abstract void setGoods(GoodsBean goods);
}
