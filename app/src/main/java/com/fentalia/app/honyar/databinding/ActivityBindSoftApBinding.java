/*
 * Holds the four views and the bar variable of the soft-AP layout, and provides the ways to get
 * such a binding, either by inflating the layout or by wrapping an already inflated view. Each
 * inflate and bind overload ends in DataBindingUtil with R.layout.activity_bind_soft_ap. The
 * overloads without a component first fill in the default component. The subclass looks the views
 * up, passes them to the protected constructor and implements setBar.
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
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.view.WaveLoadingView;

/**
 * Typed binding for activity_bind_soft_ap: the step text, the progress wave and the step buttons.
 */
public abstract class ActivityBindSoftApBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAfter;

  @NonNull
  public final Button btnBefore;

  @NonNull
  public final TextView textDescribe;

  @NonNull
  public final WaveLoadingView waveLoading;

  /**
   * Written only through the subclass's setBar; getBar returns it as stored, and it is null until
   * a bar is set.
   */
  @Bindable
  protected ActionBarBinding mBar;

  /**
   * The views arrive already looked up and are kept in final fields, so they cannot be replaced
   * after construction.
   */
  protected ActivityBindSoftApBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnAfter, Button btnBefore, TextView textDescribe, WaveLoadingView waveLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAfter = btnAfter;
    this.btnBefore = btnBefore;
    this.textDescribe = textDescribe;
    this.waveLoading = waveLoading;
  }

  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  @NonNull
  public static ActivityBindSoftApBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindSoftApBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated view
    // is also added to root.
    return DataBindingUtil.<ActivityBindSoftApBinding>inflate(inflater, R.layout.activity_bind_soft_ap, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindSoftApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindSoftApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // container itself.
    return DataBindingUtil.<ActivityBindSoftApBinding>inflate(inflater, R.layout.activity_bind_soft_ap, null, false, component);
  }

  public static ActivityBindSoftApBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBindSoftApBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that was already inflated from this layout instead of inflating a new one; the
    // result is cast to this type.
    return (ActivityBindSoftApBinding)bind(component, view, R.layout.activity_bind_soft_ap);
  }
}
