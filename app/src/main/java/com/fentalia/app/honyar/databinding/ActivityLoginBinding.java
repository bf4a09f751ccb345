/*
 * Declares the typed handle for the activity_login layout. It exposes the two EditText views as
 * final references and holds the bar and user variables, while a subclass supplies the setters and
 * records what must be rebound. Every static inflate and bind overload ends in DataBindingUtil or
 * ViewDataBinding.bind with R.layout.activity_login. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.EditText;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.login.LoginActivity;

/**
 * Typed binding for activity_login: the account fields, two-way bound to the LoginActivity passed as user.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @Bindable
  protected ActionBarBinding mBar;

  @Bindable
  protected LoginActivity mUser;

  /**
   * The subclass passes the two views already found, in exactly this parameter order.
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText editPassword, EditText editUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPassword = editPassword;
    this.editUsername = editUsername;
  }

  /**
   * This is abstract so the subclass can register bar for change notification and mark it dirty
   * before storing it in mBar.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  public abstract void setUser(@Nullable LoginActivity user);

  @Nullable
  public LoginActivity getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null root and attachToRoot false, the returned root view is not added anywhere, and
    // the caller must place it itself.
    return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated activity_login layout, because the cast holds only
    // for a binding made for that layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
