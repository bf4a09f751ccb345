/*
 * Binds the device-share manager layout, whose only bound value is the action bar model handed on
 * to the included action bar binding. setBar and change events from the bar set bit 0x1 and
 * request a rebind, and invalidateAll sets bit 0x2. executeBindings consumes both bits under the
 * lock, then passes the bar to the include and flushes it. The include is also invalidated,
 * checked for pending work and given the lifecycle owner along with this binding.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public class ActivityDeviceShareManagerBindingImpl extends ActivityDeviceShareManagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are seven slots. The action bar layout is included inside the frame at slot 1 and its
    // binding is stored at slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
        new String[] {"action_bar_data_binding"},
        new int[] {2},
        new int[] {R.layout.action_bar_data_binding});
    sViewsWithIds = new SparseIntArray();
    // The radio group, both tabs and the fragment frame are found by id at slots 3 to 6.
    sViewsWithIds.put(R.id.radio_group, 3);
    sViewsWithIds.put(R.id.tab_my_device, 4);
    sViewsWithIds.put(R.id.tab_received_device, 5);
    sViewsWithIds.put(R.id.layout_fragment, 6);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final FrameLayout mboundView1;

  @Nullable
  private final ActionBarDataBindingBinding mboundView11;

  public ActivityDeviceShareManagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityDeviceShareManagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There is one local field: slot 0 observes the bar.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[6]
        , (RadioGroup) bindings[3]
        , (RadioButton) bindings[4]
        , (RadioButton) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView11 = (ActionBarDataBindingBinding) bindings[2];
    setContainedBinding(this.mboundView11);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit. Together with the bar bit 0x1 it forms mask 0x3 in
      // executeBindings.
      mDirtyFlags = 0x2L;
    }
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 12 belongs to this binding; any other id returns false.
    if (12 == variableId) {
      setBar((ActionBarBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBar(@Nullable ActionBarBinding Bar) {
    // Observes the new bar in slot 0, so its whole-object changes reach onChangeBar.
    updateRegistration(0, Bar);
    this.mBar = Bar;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeBar((ActionBarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
    // Only whole-object changes mark the bar dirty; other field ids return false.
    if (fieldId == com.fentalia.app.honyar.BR._all) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActionBarBinding bar = mBar;
    // Either bit resends the bar: flags are 0x1 after setBar and 0x2 after invalidateAll, and mask
    // 0x3 catches both.
    if ((dirtyFlags & 0x3L) != 0) {
      this.mboundView11.setBar(bar);
    }
    // Flushes the include after handing it the bar.
    executeBindingsOn(mboundView11);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
