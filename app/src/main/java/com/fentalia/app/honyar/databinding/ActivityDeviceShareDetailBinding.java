/*
 * Declares the views and bindable variables of the share-detail layout, plus static entry points
 * that produce a concrete binding for it. The constructor only stores the views a subclass hands
 * in and links the included action bar as a child binding. The subclass supplies setBar,
 * setActivity and all update logic. Each inflate and bind overload passes through DataBindingUtil
 * with the same layout resource and casts the result to this type.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.personal.share.DeviceShareDetailActivity;

public abstract class ActivityDeviceShareDetailBinding extends ViewDataBinding {
  @NonNull
  public final ActionBarDataBindingBinding actionBar;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgShareDate;

  @NonNull
  public final ImageView imgShareType;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textTime;

  /**
   * Holds the last value passed to setBar, which getBar returns and the subclass reads during a
   * rebind. It may be null.
   */
  @Bindable
  protected ActionBarBinding mBar;

  /**
   * Holds the activity whose toUser field the subclass shows in editText and updates from it.
   */
  @Bindable
  protected DeviceShareDetailActivity mActivity;

  protected ActivityDeviceShareDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ActionBarDataBindingBinding actionBar, Button btnCommit,
      Button btnGetCode, EditText editText, ImageView imgShareDate, ImageView imgShareType,
      RecyclerView recycleView, TextView textTime) {
    // _localFieldCount tells the base class how many observed objects the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    // Makes the included action bar binding a child of this one.
    setContainedBinding(this.actionBar);
    this.btnCommit = btnCommit;
    this.btnGetCode = btnGetCode;
    this.editText = editText;
    this.imgShareDate = imgShareDate;
    this.imgShareType = imgShareType;
    this.recycleView = recycleView;
    this.textTime = textTime;
  }

  public abstract void setBar(@Nullable ActionBarBinding Bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  public abstract void setActivity(@Nullable DeviceShareDetailActivity Activity);

  @Nullable
  public DeviceShareDetailActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityDeviceShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads that take no component use the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityDeviceShareDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_device_share_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDeviceShareDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDeviceShareDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, and the new view is not attached anywhere.
    return (ActivityDeviceShareDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_device_share_detail, null, false, bindingComponent);
  }

  public static ActivityDeviceShareDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDeviceShareDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view. The cast requires that the view came from
    // activity_device_share_detail.
    return (ActivityDeviceShareDetailBinding)bind(bindingComponent, view, R.layout.activity_device_share_detail);
  }
}
