/*
 * Abstract binding holder for the order-detail dialog. It keeps the call icon, the list and the
 * flow and source texts as public views, and holds the @Bindable OrderBean that a subclass writes
 * into the layout.
 */
package com.module.picking.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.net.response.bean.OrderBean;

public abstract class DialogOrderDetailBinding extends ViewDataBinding {
  public final ImageView ivCall;

  public final RecyclerView rv;

  public final TextView tvFlow;

  public final TextView tvOrderSource;

  @Bindable
  protected OrderBean orderBean;

  protected DialogOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCall, RecyclerView rv, TextView tvFlow, TextView tvOrderSource) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.rv = rv;
    this.tvFlow = tvFlow;
    this.tvOrderSource = tvOrderSource;
  }

  /**
   * Each call replaces the bean; filling the views from it happens later in the subclass's binding
   * pass.
   */
  public abstract void setOrderBean(OrderBean orderBean);
}
