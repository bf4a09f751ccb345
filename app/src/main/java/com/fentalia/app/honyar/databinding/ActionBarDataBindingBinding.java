/*
 * Provides the typed handle for the action_bar_data_binding layout. Every inflate overload ends in
 * DataBindingUtil.inflate with that one layout id, and both bind overloads wrap a view already
 * inflated from it. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * The subclass supplies setBar, which stores the bar in mBar so that getBar can read it back.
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

/**
 * Typed binding for the title bar included by the screens: shows a bean.ActionBarBinding.
 */
public abstract class ActionBarDataBindingBinding extends ViewDataBinding {
  /**
   * Holds the last bar passed to setBar and stays null until then. For a null bar the subclass
   * shows every image, text and the line as GONE.
   */
  @Bindable
  protected ActionBarBinding mBar;

  protected ActionBarDataBindingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation must store the bar in mBar and schedule a rebind. The subclass in this
   * document also watches the bar for later changes.
   */
  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  @NonNull
  public static ActionBarDataBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarDataBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActionBarDataBindingBinding>inflate(inflater, R.layout.action_bar_data_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActionBarDataBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActionBarDataBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root view is detached and gets no layout params
    // from a container.
    return DataBindingUtil.<ActionBarDataBindingBinding>inflate(inflater, R.layout.action_bar_data_binding, null, false, component);
  }

  public static ActionBarDataBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActionBarDataBindingBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Expects a view that was already inflated from action_bar_data_binding; the layout id picks
    // the binding to build for it.
    return (ActionBarDataBindingBinding)bind(component, view, R.layout.action_bar_data_binding);
  }
}
