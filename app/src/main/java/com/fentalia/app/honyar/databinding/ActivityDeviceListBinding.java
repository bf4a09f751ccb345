/*
 * Holds the device list's RecyclerView and two variables, bar and user, and offers ways to inflate
 * the layout or wrap an existing view of it. Each inflate and bind overload ends in
 * DataBindingUtil with R.layout.activity_device_list, and the overloads without a component fill
 * in the default component first. The subclass passes in the looked-up RecyclerView and implements
 * both setters, which are the only writers of mBar and mUser.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.UserInfo;
import com.fentalia.app.honyar.bean.ActionBarBinding;

/**
 * Typed binding for activity_device_list: the device list, with the bar and user variables.
 */
public abstract class ActivityDeviceListBinding extends ViewDataBinding {
  /**
   * Final, so the list view taken at construction stays the same for this binding's life.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Null until setBar is called; getBar returns what was stored.
   */
  @Bindable
  protected ActionBarBinding mBar;

  /**
   * Null until setUser is called; getUser returns it unchanged.
   */
  @Bindable
  protected UserInfo mUser;

  /**
   * The subclass looks up the RecyclerView and passes it in, together with its observed-field
   * count.
   */
  protected ActivityDeviceListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  public abstract void setUser(@Nullable UserInfo user);

  @Nullable
  public UserInfo getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated view
    // is added to it.
    return DataBindingUtil.<ActivityDeviceListBinding>inflate(inflater, R.layout.activity_device_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflated without a parent or attaching, so the caller must place the returned root view.
    return DataBindingUtil.<ActivityDeviceListBinding>inflate(inflater, R.layout.activity_device_list, null, false, component);
  }

  public static ActivityDeviceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDeviceListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an already inflated view of this layout rather than inflating anew; the result is cast
    // to this type.
    return (ActivityDeviceListBinding)bind(component, view, R.layout.activity_device_list);
  }
}
