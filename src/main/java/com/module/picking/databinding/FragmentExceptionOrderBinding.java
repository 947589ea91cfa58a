/*
 * Holds the exception-order screen's two views, a refresh layout and a list, plus a bindable
 * presenter slot that a concrete subclass fills in and sets.
 */
package com.module.picking.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.module.picking.mvp.presenter.ExceptionOrderPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentExceptionOrderBinding extends ViewDataBinding {
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView rvException;

  @Bindable
  protected ExceptionOrderPresenter presenter;

  /**
   * The subclass supplies each view reference after finding it in the inflated layout.
   */
  protected FragmentExceptionOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvException) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvException = rvException;
  }
}
