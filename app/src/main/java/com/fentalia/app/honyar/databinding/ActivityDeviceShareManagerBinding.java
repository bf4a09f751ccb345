/*
 * Declares the views and the bar variable of the device-share manager layout: a frame for
 * fragments and a radio group with two tabs. It also provides static factories that inflate or
 * bind that layout through DataBindingUtil. The subclass supplies setBar and the update logic. The
 * included action bar is not exposed here; the subclass holds it privately.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public abstract class ActivityDeviceShareManagerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton tabMyDevice;

  @NonNull
  public final RadioButton tabReceivedDevice;

  /**
   * Holds the last bar passed to setBar, which getBar returns. It may be null.
   */
  @Bindable
  protected ActionBarBinding mBar;

  protected ActivityDeviceShareManagerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutFragment, RadioGroup radioGroup, RadioButton tabMyDevice,
      RadioButton tabReceivedDevice) {
    // Only stores the views handed in by the subclass. The subclass registers the action bar
    // include itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFragment = layoutFragment;
    this.radioGroup = radioGroup;
    this.tabMyDevice = tabMyDevice;
    this.tabReceivedDevice = tabReceivedDevice;
  }

  public abstract void setBar(@Nullable ActionBarBinding Bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  @NonNull
  public static ActivityDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, the default component from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityDeviceShareManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_device_share_manager, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, and the new view is not attached anywhere.
    return (ActivityDeviceShareManagerBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_device_share_manager, null, false, bindingComponent);
  }

  public static ActivityDeviceShareManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDeviceShareManagerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts the binding found for the view. The view must come from activity_device_share_manager.
    return (ActivityDeviceShareManagerBinding)bind(bindingComponent, view, R.layout.activity_device_share_manager);
  }
}
