/*
 * Binds the four-tab picking screen to its fragment. When the fragment is set, the whole binding
 * is invalidated, or the fragment's selectedTab LiveData changes, executeBindings reads the
 * selected index and restyles every tab. The selected label gets color_3, bold text and its
 * indicator; the others get color_6. The constructor creates four click listeners once, and each
 * calls selectTab on whatever fragment is bound at click time. Dirty bits, guarded by a lock on
 * this object, carry changes from the setter and the LiveData observer to executeBindings.
 */
package com.module.picking.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.module.picking.BR;
import com.module.picking.R;

/**
 * Binds the tab strip to the fragment. It reads the fragment's selectedTab LiveData to style the
 * tabs and routes tab clicks back through OnClickListener to selectTab.
 */
public class FragmentPickingTaskBindingImpl extends FragmentPickingTaskBinding implements com.module.picking.generated.callback.OnClickListener.Listener {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the top bar and the fragment frame are found by id, at slots 9 and 10. Slot 0 is the
    // root, and slots 1 to 8 hold the tab labels and indicators, which are found through binding
    // tags.
    sViewsWithIds.put(R.id.cl_top, 9);
    sViewsWithIds.put(R.id.fragments, 10);
  }

  // views
  private final android.widget.LinearLayout mboundView0;

  /**
   * Listener ids 1 to 4 come back as sourceId. mCallback1 is attached to tab4 and mCallback4 to
   * tab1, matching the reversed index-to-label mapping.
   */
  private final android.view.View.OnClickListener mCallback4;

  private final android.view.View.OnClickListener mCallback2;

  private final android.view.View.OnClickListener mCallback3;

  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bit 0x1 means the selectedTab value changed, 0x2 that a fragment was set, and 0x4 a full
   * rebind. The initial -1 keeps the binding pending until invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L;

  public FragmentPickingTaskBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // Eleven slots: the root, eight tagged tab views and the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentPickingTaskBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed fields: the single selectedTab LiveData in local slot 0.
    // Views are passed in reverse slot order, so tab1 comes from slot 4 and tab4 from slot 1.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[6]
        , (android.view.View) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.indicator1.setTag(null);
    this.indicator2.setTag(null);
    this.indicator3.setTag(null);
    this.indicator4.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tab1.setTag(null);
    this.tab2.setTag(null);
    this.tab3.setTag(null);
    this.tab4.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new com.module.picking.generated.callback.OnClickListener(this, 4);
    mCallback2 = new com.module.picking.generated.callback.OnClickListener(this, 2);
    mCallback3 = new com.module.picking.generated.callback.OnClickListener(this, 3);
    mCallback1 = new com.module.picking.generated.callback.OnClickListener(this, 1);
    // Marks a full rebind, so the first pass both styles the tabs and attaches the click
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 alone drives both the styling block, through mask 0x7, and the listener block,
        // which checks only 0x4.
        mDirtyFlags = 0x4L;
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
    if (BR.fragment == variableId) {
      setFragment((com.module.picking.mvp.ui.fragment.PickingTaskFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(com.module.picking.mvp.ui.fragment.PickingTaskFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
      // Bit 0x2 makes the next pass re-read getSelectedTab from the new fragment and move the
      // LiveData registration to it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.fragment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the selectedTab LiveData registered in executeBindings; returning true
        // makes the base class schedule a rebind.
        return onLiveFragmentSelectedTab((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onLiveFragmentSelectedTab(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveFragmentSelectedTab, int fieldId) {
    // A LiveData change arrives as BR._all; it marks the tab bit and returns true. Any other field
    // id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Swapping the flags under the lock keeps any bit set by the setter or the observer during
    // this pass for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int androidxDatabindingViewDataBindingSafeUnboxLiveFragmentSelectedTabGetValue = 0;
    boolean fragmentSelectedtab1 = false;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> liveFragmentSelectedTab = null;
    com.module.picking.mvp.ui.fragment.PickingTaskFragment fragment = this.fragment;
    boolean fragmentSelectedtab2 = false;
    boolean fragmentSelectedtab3 = false;
    boolean fragmentSelectedtab0 = false;
    int Tab1androidColorColor3AndroidColorColor6Tab1androidColorColor3AndroidColorColor6 = 0;
    int Tab2androidColorColor3AndroidColorColor6Tab2androidColorColor3AndroidColorColor6 = 0;
    int Tab3androidColorColor3AndroidColorColor6Tab3androidColorColor3AndroidColorColor6 = 0;
    int Tab4androidColorColor3AndroidColorColor6Tab4androidColorColor3AndroidColorColor6 = 0;

    // Any of the three change bits restyles all four tabs, because one selection change affects
    // every label.
    if ((dirtyFlags & 0x7L) != 0) {

            // With no fragment the LiveData stays null and the index falls back to 0.
            if (fragment != null) {
                // read fragment.getSelectedTab()
                liveFragmentSelectedTab = fragment.getSelectedTab();
            }
            // Registers an observer on this LiveData as local field 0, replacing any earlier one,
            // so value changes reach onFieldChange; a null LiveData drops the registration.
            updateLiveDataRegistration(0, liveFragmentSelectedTab);

            // safeUnbox turns a null Integer into 0, so an unset selection styles tab4 as
            // selected. For example, a value of 2 makes only fragmentSelectedtab2 true.
            if (liveFragmentSelectedTab != null) {
                // read fragment.getSelectedTab().getValue()
                androidxDatabindingViewDataBindingSafeUnboxLiveFragmentSelectedTabGetValue = androidx.databinding.ViewDataBinding.safeUnbox(liveFragmentSelectedTab.getValue());
            }

            // read fragment.getSelectedTab().getValue() == 0
            fragmentSelectedtab0 = (androidxDatabindingViewDataBindingSafeUnboxLiveFragmentSelectedTabGetValue) == (0);
            // read fragment.getSelectedTab().getValue() == 2
            fragmentSelectedtab2 = (androidxDatabindingViewDataBindingSafeUnboxLiveFragmentSelectedTabGetValue) == (2);
            // read fragment.getSelectedTab().getValue() == 3
            fragmentSelectedtab3 = (androidxDatabindingViewDataBindingSafeUnboxLiveFragmentSelectedTabGetValue) == (3);
            // read fragment.getSelectedTab().getValue() == 1
            fragmentSelectedtab1 = (androidxDatabindingViewDataBindingSafeUnboxLiveFragmentSelectedTabGetValue) == (1);
        // These higher bits exist only in the local copy and record which color branch each tab's
        // choice takes.
        if((dirtyFlags & 0x7L) != 0) {
            if(fragmentSelectedtab0) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(fragmentSelectedtab2) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(fragmentSelectedtab3) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(fragmentSelectedtab1) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // the selected tab uses color_3, the others color_6
        Tab4androidColorColor3AndroidColorColor6Tab4androidColorColor3AndroidColorColor6 = getColorFromResource(tab4, fragmentSelectedtab0 ? R.color.color_3 : R.color.color_6);
        // Index and label run in reverse: index 0 styles tab4, 1 styles tab3, 2 styles tab2 and 3
        // styles tab1. For example, a value of 2 gives tab2 color_3 while tab1, tab3 and tab4 get
        // color_6.
        Tab2androidColorColor3AndroidColorColor6Tab2androidColorColor3AndroidColorColor6 = getColorFromResource(tab2, fragmentSelectedtab2 ? R.color.color_3 : R.color.color_6);
        Tab1androidColorColor3AndroidColorColor6Tab1androidColorColor3AndroidColorColor6 = getColorFromResource(tab1, fragmentSelectedtab3 ? R.color.color_3 : R.color.color_6);
        Tab3androidColorColor3AndroidColorColor6Tab3androidColorColor3AndroidColorColor6 = getColorFromResource(tab3, fragmentSelectedtab1 ? R.color.color_3 : R.color.color_6);
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // An index from 0 to 3 makes exactly one flag true. Any other value, such as 5, makes all
        // four false, so every tab gets the unselected color, weight and indicator state.
        this.indicator1.setVisibility(com.module.module_public.utils.DataBindingUtilsKt.convertBoolean2Visible(fragmentSelectedtab3));
        this.indicator2.setVisibility(com.module.module_public.utils.DataBindingUtilsKt.convertBoolean2Visible(fragmentSelectedtab2));
        this.indicator3.setVisibility(com.module.module_public.utils.DataBindingUtilsKt.convertBoolean2Visible(fragmentSelectedtab1));
        this.indicator4.setVisibility(com.module.module_public.utils.DataBindingUtilsKt.convertBoolean2Visible(fragmentSelectedtab0));
        this.tab1.setTextColor(Tab1androidColorColor3AndroidColorColor6Tab1androidColorColor3AndroidColorColor6);
        com.module.module_public.utils.DataBindingUtilsKt.setTextViewBold(this.tab1, fragmentSelectedtab3);
        this.tab2.setTextColor(Tab2androidColorColor3AndroidColorColor6Tab2androidColorColor3AndroidColorColor6);
        com.module.module_public.utils.DataBindingUtilsKt.setTextViewBold(this.tab2, fragmentSelectedtab2);
        this.tab3.setTextColor(Tab3androidColorColor3AndroidColorColor6Tab3androidColorColor3AndroidColorColor6);
        com.module.module_public.utils.DataBindingUtilsKt.setTextViewBold(this.tab3, fragmentSelectedtab1);
        this.tab4.setTextColor(Tab4androidColorColor3AndroidColorColor6Tab4androidColorColor3AndroidColorColor6);
        com.module.module_public.utils.DataBindingUtilsKt.setTextViewBold(this.tab4, fragmentSelectedtab0);
    }
    // The listeners are fixed objects, so they are attached only on a full rebind. A later
    // fragment change needs no reattach, because clicks read this.fragment when they happen.
    if ((dirtyFlags & 0x4L) != 0) {
        this.tab1.setOnClickListener(mCallback4);
        this.tab2.setOnClickListener(mCallback3);
        this.tab3.setOnClickListener(mCallback2);
        this.tab4.setOnClickListener(mCallback1);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize the bound fragment
    com.module.picking.mvp.ui.fragment.PickingTaskFragment fragment = this.fragment;

    // sourceId is the id given to each listener in the constructor: id 1, on tab4, selects index
    // 0, and id 4, on tab1, selects index 3.
    switch(sourceId) {
      case 1: {
        // fragment != null
        boolean fragmentJavaLangObjectNull1 = (fragment) != (null);
        // A click with no fragment bound does nothing.
        if (fragmentJavaLangObjectNull1) {
          fragment.selectTab(0);
        }
        break;
      }
      case 2: {
        // fragment != null
        boolean fragmentJavaLangObjectNull2 = (fragment) != (null);
        if (fragmentJavaLangObjectNull2) {
          fragment.selectTab(1);
        }
        break;
      }
      case 3: {
        // fragment != null
        boolean fragmentJavaLangObjectNull3 = (fragment) != (null);
        if (fragmentJavaLangObjectNull3) {
          fragment.selectTab(2);
        }
        break;
      }
      case 4: {
        // fragment != null
        boolean fragmentJavaLangObjectNull4 = (fragment) != (null);
        if (fragmentJavaLangObjectNull4) {
          fragment.selectTab(3);
        }
        break;
      }
    }
  }
}
