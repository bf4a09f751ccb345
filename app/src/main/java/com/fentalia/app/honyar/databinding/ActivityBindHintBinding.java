/*
 * Provides the typed handle for activity_bind_hint. It exposes the device image and hint text as
 * public fields next to the action bar value. The subclass passes both views to the constructor
 * and implements setBar. The inflate and bind overloads all resolve to
 * R.layout.activity_bind_hint, and they use the default component when none is given.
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
 * Typed binding for activity_bind_hint: the device picture and the hint of one device type.
 */
public abstract class ActivityBindHintBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. The binding pass here never writes to it, so whatever it shows
   * comes from callers.
   */
  @NonNull
  public final ImageView imgDeviceType;

  /**
   * Set once in the constructor like the image. No binding expression fills it.
   */
  @NonNull
  public final TextView textHint;

  /**
   * Holds the bar last passed to setBar; getBar returns it.
   */
  @Bindable
  protected ActionBarBinding mBar;

  /**
   * _localFieldCount is the number of observed objects. The subclass passes 1, for the bar.
   */
  protected ActivityBindHintBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgDeviceType, TextView textHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgDeviceType = imgDeviceType;
    this.textHint = textHint;
  }

  /**
   * An implementation must store the bar and forward it to the nested title bar.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  @NonNull
  public static ActivityBindHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindHintBinding>inflate(inflater, R.layout.activity_bind_hint, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the root view comes back detached.
    return DataBindingUtil.<ActivityBindHintBinding>inflate(inflater, R.layout.activity_bind_hint, null, false, component);
  }

  public static ActivityBindHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBindHintBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view that was already inflated from activity_bind_hint.
    return (ActivityBindHintBinding)bind(component, view, R.layout.activity_bind_hint);
  }
}
