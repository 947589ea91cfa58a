/*
 * Concrete binding for the exception-order layout: it finds the root, the refresh layout and the
 * list in the inflated view, and accepts a presenter through setVariable. executeBindings updates
 * no view, so a rebind only clears the dirty flags.
 */
package com.module.picking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.picking.BR;
import com.module.picking.R;

public class FragmentExceptionOrderBindingImpl extends FragmentExceptionOrderBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two id-bearing views to slots 1 and 2; slot 0 is the root, found through its binding
   * tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.rv_exception, 2);
  }

  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; invalidateAll narrows it to 0x2, the full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  public FragmentExceptionOrderBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Three slots: the root and the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentExceptionOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clearing the tag removes the binding marker once the root has been found.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false, so the caller knows this layout does not take it.
    if (BR.presenter == variableId) {
      setPresenter((com.module.picking.mvp.presenter.ExceptionOrderPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(com.module.picking.mvp.presenter.ExceptionOrderPresenter Presenter) {
    // Stores the presenter without marking a dirty bit or requesting a rebind.
    this.presenter = Presenter;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and zeroing the flags under the lock makes hasPendingBindings report false
    // afterwards.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
}
