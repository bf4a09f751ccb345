/*
 * Declares the typed handle for activity_main. The fragment FrameLayout, the RadioGroup and its
 * four RadioButtons are final fields filled by the subclass. updateNum is the only variable, an
 * ObservableInt whose setter the subclass supplies. The inflate and bind overloads pass
 * R.layout.activity_main to DataBindingUtil or ViewDataBinding.bind, and use
 * DataBindingUtil.getDefaultComponent() where no component is given.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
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

/**
 * Typed binding for activity_main: the fragment container, the bottom tabs and the update badge.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutFragment;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton tabDevice;

  @NonNull
  public final RadioButton tabDiscovery;

  @NonNull
  public final RadioButton tabPersonal;

  @NonNull
  public final RadioButton tabService;

  /**
   * Holds the ObservableInt itself rather than its value, so the subclass can listen for set() and
   * refresh without setUpdateNum being called again.
   */
  @Bindable
  protected ObservableInt mUpdateNum;

  /**
   * The subclass passes the views already found, in exactly this parameter order. _localFieldCount
   * is the number of observable slots it registers.
   */
  protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout layoutFragment, RadioGroup radioGroup, RadioButton tabDevice, RadioButton tabDiscovery, RadioButton tabPersonal, RadioButton tabService) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFragment = layoutFragment;
    this.radioGroup = radioGroup;
    this.tabDevice = tabDevice;
    this.tabDiscovery = tabDiscovery;
    this.tabPersonal = tabPersonal;
    this.tabService = tabService;
  }

  /**
   * This is abstract so the subclass can register the ObservableInt for changes and mark it dirty
   * before storing it in mUpdateNum.
   */
  public abstract void setUpdateNum(@Nullable ObservableInt updateNum);

  @Nullable
  public ObservableInt getUpdateNum() {
    // Returns whatever the subclass setter last stored, or null before any call.
    return mUpdateNum;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so no parent layout params are applied and the caller attaches
    // the returned root view itself.
    return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an activity_main layout, because the cast holds only for a
    // binding made for that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
