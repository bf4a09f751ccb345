/*
 * Binds the activity_group_manager_list layout to a bar and a UserInfo value, and exposes its
 * RecyclerView. Instances come from the inflate overloads, which inflate the layout, or from bind,
 * which wraps an existing view. Overloads without a component forward the default one. Subclasses
 * must implement setBar and setUser, while the getters return the stored fields, which are null
 * until set.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.UserInfo;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public abstract class ActivityGroupManagerListBinding extends ViewDataBinding {
  /**
   * Set once, from the view the subclass constructor passes in, and never reassigned.
   */
  @NonNull
  public final RecyclerView recycleView;

  /**
   * Written only by a subclass's setBar; getBar returns it as stored.
   */
  @Bindable
  protected ActionBarBinding mBar;

  /**
   * Written only by a subclass's setUser; getUser returns it as stored.
   */
  @Bindable
  protected UserInfo mUser;

  protected ActivityGroupManagerListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  public abstract void setUser(@Nullable UserInfo user);

  @Nullable
  public UserInfo getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityGroupManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast narrows the library's generic result to this layout's binding type.
    return (ActivityGroupManagerListBinding)DataBindingUtil.<ActivityGroupManagerListBinding>inflate(inflater, R.layout.activity_group_manager_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityGroupManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with false returns a detached root that the caller must attach.
    return (ActivityGroupManagerListBinding)DataBindingUtil.<ActivityGroupManagerListBinding>inflate(inflater, R.layout.activity_group_manager_list, null, false, bindingComponent);
  }

  public static ActivityGroupManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityGroupManagerListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only when the view is the root of an activity_group_manager_list layout.
    return (ActivityGroupManagerListBinding)bind(bindingComponent, view, R.layout.activity_group_manager_list);
  }
}
