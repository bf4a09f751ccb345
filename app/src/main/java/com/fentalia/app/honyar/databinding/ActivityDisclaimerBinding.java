/*
 * Binds the activity_disclaimer layout to a single bar value and exposes the layout's text view.
 * Callers get an instance from an inflate overload, which inflates the layout, or from bind, which
 * wraps an existing view tree. Overloads without a component forward to the ones that take one,
 * passing the default component. Subclasses must supply setBar, which stores the value and
 * schedules a rebind, while getBar only returns what was stored.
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
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public abstract class ActivityDisclaimerBinding extends ViewDataBinding {
  /**
   * Set once, from the views the subclass constructor passes in, and never reassigned.
   */
  @NonNull
  public final TextView text;

  /**
   * Read by getBar and written by a subclass's setBar, so it stays null until setBar is called.
   */
  @Bindable
  protected ActionBarBinding mBar;

  protected ActivityDisclaimerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast narrows the library's generic result to this layout's binding type.
    return (ActivityDisclaimerBinding)DataBindingUtil.<ActivityDisclaimerBinding>inflate(inflater, R.layout.activity_disclaimer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return (ActivityDisclaimerBinding)DataBindingUtil.<ActivityDisclaimerBinding>inflate(inflater, R.layout.activity_disclaimer, null, false, bindingComponent);
  }

  public static ActivityDisclaimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDisclaimerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view is the root of an activity_disclaimer layout.
    return (ActivityDisclaimerBinding)bind(bindingComponent, view, R.layout.activity_disclaimer);
  }
}
