/*
 * Binds an OrderBean into the order-detail dialog layout. The constructor finds the layout's views
 * once, and setOrderBean stores the bean and marks it dirty. executeBindings later copies and
 * clears the dirty flags, then writes the order number, third-party order number, customer name,
 * phone and address into five text views. Two of those texts also toggle their view's visibility.
 * The setter and the binding pass share the dirty flags, and both guard them by synchronizing on
 * the binding.
 */
package com.module.picking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.picking.BR;
import com.module.picking.R;

public class DialogOrderDetailBindingImpl extends DialogOrderDetailBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the four id-bearing views to their slots 6–9 in the bindings array; slots 0–5 hold the
   * root and the text views bound to data.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_order_source, 6);
    sViewsWithIds.put(R.id.tv_flow, 7);
    sViewsWithIds.put(R.id.iv_call, 8);
    sViewsWithIds.put(R.id.rv, 9);
  }

  // views
  private final android.widget.LinearLayout mboundView0;

  private final android.widget.TextView mboundView1;

  private final android.widget.TextView mboundView2;

  private final android.widget.TextView mboundView3;

  private final android.widget.TextView mboundView4;

  private final android.widget.TextView mboundView5;

  // dirty flag: 0x1 orderBean, 0x2 invalidate all
  private long mDirtyFlags = -1L;

  public DialogOrderDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 10 is the slot count: six bound views plus the four id-bearing ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // returns false. The id-bearing views are passed from slots 8, 9, 7 and 6 to match the base
    // constructor's parameter order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    // setRootTag links the root view to this binding so the binding can later be looked up from
    // the view.
    setRootTag(root);
    // Forces a full first pass even though no bean has been set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, since invalidate-all covers everything the bean flag would.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any remaining bit, including the initial -1, means a binding pass is still owed.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BR.orderBean is accepted, and a value of another type fails the cast with
    // ClassCastException; every other id returns false.
    if (BR.orderBean == variableId) {
      setOrderBean((com.library.base.net.response.bean.OrderBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOrderBean(com.library.base.net.response.bean.OrderBean OrderBean) {
    // The field is written before the flag is raised under the lock, so a binding pass that sees
    // the flag also sees the new bean.
    this.orderBean = OrderBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged informs listeners of the @Bindable property; requestRebind then
    // schedules executeBindings instead of binding at once.
    notifyPropertyChanged(BR.orderBean);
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
        // The flags are copied and cleared under the lock, so a setOrderBean that arrives during
        // this pass raises a fresh flag and gets its own pass rather than being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.library.base.net.response.bean.OrderBean orderBean = this.orderBean;
    java.lang.String orderBeanSourceOrderCode = null;
    java.lang.String orderBeanThirdOrderCode = null;
    java.lang.String orderBeanReceiverName = null;
    java.lang.String orderBeanReceiverPhone = null;
    java.lang.String orderBeanReceiverAddress = null;
    java.lang.String javaLangStringOrderBeanSourceOrderCode = null;
    java.lang.String javaLangStringOrderBeanThirdOrderCode = null;
    java.lang.String javaLangStringOrderBeanReceiverName = null;
    java.lang.String orderBeanReceiverPhoneJavaLangObjectNullJavaLangString = null;
    java.lang.String javaLangStringOrderBeanReceiverAddress = null;
    boolean textUtilsIsEmptyOrderBeanThirdOrderCode = false;
    boolean textUtilsIsEmptyOrderBeanReceiverAddress = false;

    // Mask 0x3 matches both the bean flag and invalidate-all, so either one recomputes every
    // value. With a null bean every read stays null, the coalesced texts end in an empty string,
    // and both visibility flags are false.
    if ((dirtyFlags & 0x3L) != 0) {

            // Example: sourceOrderCode "A1" with a null receiverName gives "订单号：A1" and "客户：". The
            // third-order and address texts append their raw value instead.
            if (orderBean != null) {
                // read orderBean.sourceOrderCode
                orderBeanSourceOrderCode = orderBean.getSourceOrderCode();
                // read orderBean.thirdOrderCode
                orderBeanThirdOrderCode = orderBean.getThirdOrderCode();
                // read orderBean.receiverName
                orderBeanReceiverName = orderBean.getReceiverName();
                // read orderBean.receiverPhone
                orderBeanReceiverPhone = orderBean.getReceiverPhone();
                // read orderBean.receiverAddress
                orderBeanReceiverAddress = orderBean.getReceiverAddress();
            }

            // read ("订单号：") + (orderBean.sourceOrderCode ?? "")
            javaLangStringOrderBeanSourceOrderCode = ("订单号：") + ((orderBeanSourceOrderCode) != (null) ? (orderBeanSourceOrderCode) : (""));
            // read ("外卖订单号：") + (orderBean.thirdOrderCode)
            javaLangStringOrderBeanThirdOrderCode = ("外卖订单号：") + (orderBeanThirdOrderCode);
            // read !TextUtils.isEmpty(orderBean.thirdOrderCode)
            textUtilsIsEmptyOrderBeanThirdOrderCode = !android.text.TextUtils.isEmpty(orderBeanThirdOrderCode);
            // read ("客户：") + (orderBean.receiverName ?? "")
            javaLangStringOrderBeanReceiverName = ("客户：") + ((orderBeanReceiverName) != (null) ? (orderBeanReceiverName) : (""));
            // read orderBean.receiverPhone ?? ""
            orderBeanReceiverPhoneJavaLangObjectNullJavaLangString = ((orderBeanReceiverPhone) != (null) ? (orderBeanReceiverPhone) : (""));
            // read ("地址：") + (orderBean.receiverAddress)
            javaLangStringOrderBeanReceiverAddress = ("地址：") + (orderBeanReceiverAddress);
            // read !TextUtils.isEmpty(orderBean.receiverAddress)
            textUtilsIsEmptyOrderBeanReceiverAddress = !android.text.TextUtils.isEmpty(orderBeanReceiverAddress);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringOrderBeanSourceOrderCode);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringOrderBeanThirdOrderCode);
        // This view's visibility comes from convertBoolean2Visible, given whether the third-party
        // code is non-empty; mboundView5 follows the same rule for the address.
        this.mboundView2.setVisibility(com.module.module_public.utils.DataBindingUtilsKt.convertBoolean2Visible(textUtilsIsEmptyOrderBeanThirdOrderCode));
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringOrderBeanReceiverName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderBeanReceiverPhoneJavaLangObjectNullJavaLangString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, javaLangStringOrderBeanReceiverAddress);
        this.mboundView5.setVisibility(com.module.module_public.utils.DataBindingUtilsKt.convertBoolean2Visible(textUtilsIsEmptyOrderBeanReceiverAddress));
    }
  }
}
