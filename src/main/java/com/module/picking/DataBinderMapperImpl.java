/*
 * Maps this module's layout resources to their data binding classes and back. getDataBinder turns
 * a layout id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view carries the matching "layout/<name>_0" tag, and builds the binding. getLayoutId does the
 * reverse lookup from tag to layout id, and convertBrIdToString names bindable properties by their
 * BR index. Layouts of the base adapters, base library and public module are left to the mappers
 * that collectDependencies returns.
 */
package com.module.picking;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.picking.databinding.ActivityGoodsDetailBindingImpl;
import com.module.picking.databinding.ActivityReplaceGoodsBindingImpl;
import com.module.picking.databinding.DialogConfirmGoodsBindingImpl;
import com.module.picking.databinding.DialogGoodsDetailBindingImpl;
import com.module.picking.databinding.DialogOrderDetailBindingImpl;
import com.module.picking.databinding.FragmentExceptionOrderBindingImpl;
import com.module.picking.databinding.FragmentPickingTaskBindingImpl;
import com.module.picking.databinding.LayoutGoodsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray returns 0 for an absent key, so 0 can mean the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYGOODSDETAIL = 1;

  private static final int LAYOUT_ACTIVITYREPLACEGOODS = 2;

  private static final int LAYOUT_DIALOGCONFIRMGOODS = 3;

  private static final int LAYOUT_DIALOGGOODSDETAIL = 4;

  private static final int LAYOUT_DIALOGORDERDETAIL = 5;

  private static final int LAYOUT_FRAGMENTEXCEPTIONORDER = 6;

  private static final int LAYOUT_FRAGMENTPICKINGTASK = 7;

  private static final int LAYOUT_LAYOUTGOODS = 8;

  /**
   * Keyed by R.layout id and valued by the local index above; filled once when the class loads and
   * only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.picking.R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.picking.R.layout.activity_replace_goods, LAYOUT_ACTIVITYREPLACEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.picking.R.layout.dialog_confirm_goods, LAYOUT_DIALOGCONFIRMGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.picking.R.layout.dialog_goods_detail, LAYOUT_DIALOGGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.picking.R.layout.dialog_order_detail, LAYOUT_DIALOGORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.picking.R.layout.fragment_exception_order, LAYOUT_FRAGMENTEXCEPTIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.picking.R.layout.fragment_picking_task, LAYOUT_FRAGMENTPICKINGTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.module.picking.R.layout.layout_goods, LAYOUT_LAYOUTGOODS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_goods gives 8, and the tag must then be "layout/layout_goods_0"; a
    // layout of another module gives 0, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error rather than a miss, so it
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGOODSDETAIL: {
          if ("layout/activity_goods_detail_0".equals(tag)) {
            return new ActivityGoodsDetailBindingImpl(component, view);
          }
          // A tag that differs from the expected one, such as one from another layout, throws
          // rather than building the wrong binding class.
          throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPLACEGOODS: {
          if ("layout/activity_replace_goods_0".equals(tag)) {
            return new ActivityReplaceGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replace_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMGOODS: {
          if ("layout/dialog_confirm_goods_0".equals(tag)) {
            return new DialogConfirmGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirm_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOODSDETAIL: {
          if ("layout/dialog_goods_detail_0".equals(tag)) {
            return new DialogGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGORDERDETAIL: {
          if ("layout/dialog_order_detail_0".equals(tag)) {
            return new DialogOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXCEPTIONORDER: {
          if ("layout/fragment_exception_order_0".equals(tag)) {
            return new FragmentExceptionOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exception_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKINGTASK: {
          if ("layout/fragment_picking_task_0".equals(tag)) {
            return new FragmentPickingTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_picking_task is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTGOODS: {
          if ("layout/layout_goods_0".equals(tag)) {
            return new LayoutGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_goods is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array of root views gives null at once.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. Every path through this overload
    // still returns null, so none of these layouts yields a binding from several roots.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one not in InnerLayoutIdLookup, gives 0, the same value that means unknown in
    // the lookup table above.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for an index not in InnerBrLookup, since SparseArray.get returns null for absent
    // keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds new mapper instances, listed in the order base adapters, base library,
    // public module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.library.base.DataBinderMapperImpl());
    result.add(new com.module.module_public.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Index 0, "_all", stands for every property, and the other entries are property names such as
     * viewmodel and goodsBean. Kept in a nested class so the table is built only on first access.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmodel");
      sKeys.put(2, "port");
      sKeys.put(3, "ip");
      sKeys.put(4, "goodsBean");
      sKeys.put(5, "fragment");
      sKeys.put(6, "orderDetail");
      sKeys.put(7, "goods");
      sKeys.put(8, "orderBean");
      sKeys.put(9, "presenter");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of INTERNAL_LAYOUT_ID_LOOKUP, reached through the tag string; its keys must stay in
     * step with the tags checked in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_goods_detail_0", com.module.picking.R.layout.activity_goods_detail);
      sKeys.put("layout/activity_replace_goods_0", com.module.picking.R.layout.activity_replace_goods);
      sKeys.put("layout/dialog_confirm_goods_0", com.module.picking.R.layout.dialog_confirm_goods);
      sKeys.put("layout/dialog_goods_detail_0", com.module.picking.R.layout.dialog_goods_detail);
      sKeys.put("layout/dialog_order_detail_0", com.module.picking.R.layout.dialog_order_detail);
      sKeys.put("layout/fragment_exception_order_0", com.module.picking.R.layout.fragment_exception_order);
      sKeys.put("layout/fragment_picking_task_0", com.module.picking.R.layout.fragment_picking_task);
      sKeys.put("layout/layout_goods_0", com.module.picking.R.layout.layout_goods);
    }
  }
}
