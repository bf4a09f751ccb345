/*
 * Binds the activity_forget_password layout to two values, a bar and a ForgetPasswordActivity held
 * as user. It also exposes the layout's two buttons, three text fields and image. Callers get an
 * instance from an inflate overload or from bind on an existing view; overloads without a
 * component forward the default one. Subclasses must implement both setters, and the getters only
 * return the stored fields, which stay null until the matching setter runs.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.login.ForgetPasswordActivity;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the views passed in; none of the six view fields is ever
   * reassigned.
   */
  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnLogin;

  /**
   * Together with editPassword and editUsername, these are the fields the subclass keeps in step
   * with user's code, password and username.
   */
  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final ImageView imageView;

  @Bindable
  protected ActionBarBinding mBar;

  /**
   * Typed as the activity class itself, so the layout reads and writes that activity's fields
   * directly.
   */
  @Bindable
  protected ForgetPasswordActivity mUser;

  /**
   * Callers must pass the views in this order; each is stored in the field of the same name.
   */
  protected ActivityForgetPasswordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnGetCode, Button btnLogin, EditText editCode,
      EditText editPassword, EditText editUsername, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.editCode = editCode;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.imageView = imageView;
  }

  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  /**
   * Unlike getUser, this has no body here; each subclass decides how storing user triggers a
   * rebind.
   */
  public abstract void setUser(@Nullable ForgetPasswordActivity user);

  @Nullable
  public ForgetPasswordActivity getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityForgetPasswordBinding)DataBindingUtil.<ActivityForgetPasswordBinding>inflate(inflater, R.layout.activity_forget_password, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false gives a detached root that the caller must attach.
    return (ActivityForgetPasswordBinding)DataBindingUtil.<ActivityForgetPasswordBinding>inflate(inflater, R.layout.activity_forget_password, null, false, bindingComponent);
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view is the root of an activity_forget_password layout.
    return (ActivityForgetPasswordBinding)bind(bindingComponent, view, R.layout.activity_forget_password);
  }
}
