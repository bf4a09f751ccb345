/*
 * Holds the six id-bearing views of R.layout.activity_bind_router_step2, two TextViews, two
 * EditTexts and two ImageViews, as public final fields, together with one bindable bar value. The
 * two inflate families differ only in whether a parent is passed, and each has a variant that
 * takes an explicit DataBindingComponent. The bind overloads wrap a tree that already exists.
 * setBar is abstract, so a subclass owns the rebinding.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;

/**
 * Typed binding for activity_bind_router_step2: the DHCP/PPPoE choice and the broadband account.
 */
public abstract class ActivityBindRouterStep2Binding extends ViewDataBinding {
  /**
   * All six view fields are assigned once by the constructor and never reassigned.
   */
  @NonNull
  public final TextView btnDhcp;

  @NonNull
  public final TextView btnPppoe;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEye;

  @Bindable
  protected ActionBarBinding mBar;

  /**
   * Views arrive already found in the tree, in the same order as the fields are declared.
   */
  protected ActivityBindRouterStep2Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnDhcp, TextView btnPppoe, EditText editName, EditText editPassword, ImageView imgDelete, ImageView imgEye) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDhcp = btnDhcp;
    this.btnPppoe = btnPppoe;
    this.editName = editName;
    this.editPassword = editPassword;
    this.imgDelete = imgDelete;
    this.imgEye = imgEye;
  }

  /**
   * Implementations store into mBar and request a rebind of the views.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  /**
   * Uses the default component; root receives the tree only if it is non-null and attachToRoot is
   * true.
   */
  @NonNull
  public static ActivityBindRouterStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindRouterStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindRouterStep2Binding>inflate(inflater, R.layout.activity_bind_router_step2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindRouterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, so layout parameters from a container are not
   * applied here.
   */
  @NonNull
  public static ActivityBindRouterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindRouterStep2Binding>inflate(inflater, R.layout.activity_bind_router_step2, null, false, component);
  }

  public static ActivityBindRouterStep2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of an activity_bind_router_step2 layout, since the lookup is keyed by
   * that id.
   */
  public static ActivityBindRouterStep2Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityBindRouterStep2Binding)bind(component, view, R.layout.activity_bind_router_step2);
  }
}
