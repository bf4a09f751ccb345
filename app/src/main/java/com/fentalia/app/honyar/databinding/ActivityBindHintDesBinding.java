/*
 * Provides the typed handle for activity_bind_hint_des. It exposes the device name, image and
 * description as public fields next to the action bar value. The subclass passes those three views
 * to the constructor and implements setBar. The inflate and bind overloads all resolve to
 * R.layout.activity_bind_hint_des, and they fall back to the default component when none is given.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;

/**
 * Typed binding for activity_bind_hint_des: how to reset one device type.
 */
public abstract class ActivityBindHintDesBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. No binding expression writes to it, so its picture comes from
   * callers.
   */
  @NonNull
  public final ImageView imgDevice;

  /**
   * Set once in the constructor, and filled only by callers.
   */
  @NonNull
  public final TextView textDescribe;

  /**
   * Set once in the constructor, and filled only by callers.
   */
  @NonNull
  public final TextView textDeviceName;

  /**
   * Holds the bar last passed to setBar, which getBar returns.
   */
  @Bindable
  protected ActionBarBinding mBar;

  /**
   * The view parameters come in the order image, description, name. This differs from the order of
   * their slots.
   */
  protected ActivityBindHintDesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDevice, TextView textDescribe, TextView textDeviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDevice = imgDevice;
    this.textDescribe = textDescribe;
    this.textDeviceName = textDeviceName;
  }

  /**
   * An implementation must store the bar and pass it to the nested title bar.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  @NonNull
  public static ActivityBindHintDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindHintDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindHintDesBinding>inflate(inflater, R.layout.activity_bind_hint_des, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindHintDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindHintDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root view comes back unattached.
    return DataBindingUtil.<ActivityBindHintDesBinding>inflate(inflater, R.layout.activity_bind_hint_des, null, false, component);
  }

  public static ActivityBindHintDesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBindHintDesBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view that was already inflated from activity_bind_hint_des.
    return (ActivityBindHintDesBinding)bind(component, view, R.layout.activity_bind_hint_des);
  }
}
