/*
 * Base type of the goods detail dialog binding, which has no variables and no view fields.
 */
package com.module.picking.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogGoodsDetailBinding extends ViewDataBinding {
  protected DialogGoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
