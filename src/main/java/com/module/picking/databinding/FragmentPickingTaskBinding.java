/*
 * Declares the picking-task screen's views: a top bar, a frame that hosts child fragments, four
 * tab labels each paired with an indicator view, and a bindable fragment slot. The static inflate
 * methods build the concrete binding from the fragment_picking_task layout. setFragment is left to
 * the subclass, which styles the tabs from that fragment and sends tab clicks to it.
 */
package com.module.picking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.module.picking.R;
import com.module.picking.mvp.ui.fragment.PickingTaskFragment;

public abstract class FragmentPickingTaskBinding extends ViewDataBinding {
  public final ConstraintLayout clTop;

  public final FrameLayout fragments;

  public final View indicator1;

  public final View indicator2;

  public final View indicator3;

  public final View indicator4;

  public final TextView tab1;

  public final TextView tab2;

  public final TextView tab3;

  public final TextView tab4;

  @Bindable
  protected PickingTaskFragment fragment;

  /**
   * The subclass supplies each view after finding it in the inflated layout.
   */
  protected FragmentPickingTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTop, FrameLayout fragments, View indicator1, View indicator2,
      View indicator3, View indicator4, TextView tab1, TextView tab2, TextView tab3,
      TextView tab4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.fragments = fragments;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicator3 = indicator3;
    this.indicator4 = indicator4;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
  }

  public abstract void setFragment(PickingTaskFragment fragment);

  public static FragmentPickingTaskBinding inflate(LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPickingTaskBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentPickingTaskBinding>inflateInternal(inflater, R.layout.fragment_picking_task, null, false, component);
  }
}
