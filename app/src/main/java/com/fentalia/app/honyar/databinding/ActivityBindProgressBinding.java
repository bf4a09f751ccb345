/*
 * Gives typed access to the three id-bearing views of R.layout.activity_bind_progress, an
 * ImageView, a TextView and a WaveLoadingView, and keeps a single bindable bar value. The inflate
 * overloads differ only in whether a parent and a DataBindingComponent are passed; the ones
 * without a component use DataBindingUtil's default. The bind overloads wrap a tree that has
 * already been inflated, and setBar is left to a subclass.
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
import com.fentalia.app.honyar.view.WaveLoadingView;

/**
 * Typed binding for activity_bind_progress: the device animation, the progress wave and its percent text.
 */
public abstract class ActivityBindProgressBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, as are the other two view fields.
   */
  @NonNull
  public final ImageView imgAddDeviceType;

  @NonNull
  public final TextView textProgress;

  @NonNull
  public final WaveLoadingView waveLoading;

  @Bindable
  protected ActionBarBinding mBar;

  /**
   * The views are passed in already located, in field order, and are stored without any further
   * lookup.
   */
  protected ActivityBindProgressBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAddDeviceType, TextView textProgress, WaveLoadingView waveLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAddDeviceType = imgAddDeviceType;
    this.textProgress = textProgress;
    this.waveLoading = waveLoading;
  }

  /**
   * Implementations store the value into mBar and schedule the views to be updated.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  /**
   * Delegates with the default component; attaching happens only when root is non-null and
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityBindProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindProgressBinding>inflate(inflater, R.layout.activity_bind_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as parent and false for attaching, so the returned root has no parent yet.
   */
  @NonNull
  public static ActivityBindProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindProgressBinding>inflate(inflater, R.layout.activity_bind_progress, null, false, component);
  }

  public static ActivityBindProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view inflated from activity_bind_progress, since the lookup uses that layout
   * id.
   */
  public static ActivityBindProgressBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityBindProgressBinding)bind(component, view, R.layout.activity_bind_progress);
  }
}
