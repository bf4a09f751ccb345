/*
 * Maps the four id-bearing views of R.layout.activity_bind_router_step1, one EditText, two
 * ImageViews and a TextView, to public final fields, and keeps a bindable bar value. The six
 * static factories either inflate the layout or attach to an existing tree, always keyed by
 * R.layout.activity_bind_router_step1, and the variants without a component use DataBindingUtil's
 * default one. The actual setBar logic lives in a subclass.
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
 * Typed binding for activity_bind_router_step1: the network name and its password field.
 */
public abstract class ActivityBindRouterStep1Binding extends ViewDataBinding {
  /**
   * Set once by the constructor, like the other three view fields, and never reassigned.
   */
  @NonNull
  public final EditText editWifiPassword;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgEye;

  @NonNull
  public final TextView textWifi;

  @Bindable
  protected ActionBarBinding mBar;

  /**
   * The views arrive already located; the parameter order follows field order, not their order in
   * the layout.
   */
  protected ActivityBindRouterStep1Binding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText editWifiPassword, ImageView imgDelete, ImageView imgEye, TextView textWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editWifiPassword = editWifiPassword;
    this.imgDelete = imgDelete;
    this.imgEye = imgEye;
    this.textWifi = textWifi;
  }

  /**
   * Subclasses must store bar in mBar and arrange for the views to refresh.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated tree becomes a child of root.
   */
  @NonNull
  public static ActivityBindRouterStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindRouterStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindRouterStep1Binding>inflate(inflater, R.layout.activity_bind_router_step1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindRouterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with a null parent, so the caller adds the root view to a container.
   */
  @NonNull
  public static ActivityBindRouterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindRouterStep1Binding>inflate(inflater, R.layout.activity_bind_router_step1, null, false, component);
  }

  public static ActivityBindRouterStep1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only valid for a root view inflated from activity_bind_router_step1; the lookup is by that
   * layout id.
   */
  public static ActivityBindRouterStep1Binding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityBindRouterStep1Binding)bind(component, view, R.layout.activity_bind_router_step1);
  }
}
