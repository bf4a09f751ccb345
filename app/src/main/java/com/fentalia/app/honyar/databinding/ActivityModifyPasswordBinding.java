/*
 * Declares the typed handle for activity_modify_password. It holds no view fields, only the bar
 * and data variables, whose setters the subclass supplies so it can mark them for rebinding. The
 * inflate and bind overloads end in DataBindingUtil or ViewDataBinding.bind with
 * R.layout.activity_modify_password. They fill in DataBindingUtil.getDefaultComponent() when no
 * component is passed.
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

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.personal.detail.ModifyPasswordActivity;

/**
 * Typed binding for activity_modify_password: three password fields two-way bound to the activity passed as data.
 */
public abstract class ActivityModifyPasswordBinding extends ViewDataBinding {
  @Bindable
  protected ActionBarBinding mBar;

  /**
   * Stores the activity itself. getData returns whatever the subclass setter last stored here, or
   * null before any call.
   */
  @Bindable
  protected ModifyPasswordActivity mData;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. No views are taken,
   * so this class exposes none.
   */
  protected ActivityModifyPasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This is abstract so the subclass can register bar for change notification before storing it in
   * mBar.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  public abstract void setData(@Nullable ModifyPasswordActivity data);

  @Nullable
  public ModifyPasswordActivity getData() {
    return mData;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated views are added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityModifyPasswordBinding>inflate(inflater, R.layout.activity_modify_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return DataBindingUtil.<ActivityModifyPasswordBinding>inflate(inflater, R.layout.activity_modify_password, null, false, component);
  }

  public static ActivityModifyPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityModifyPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only when view is the root of an activity_modify_password layout.
    return (ActivityModifyPasswordBinding)bind(component, view, R.layout.activity_modify_password);
  }
}
