/*
 * Declares the typed view holder for the activity_media_cloud_storage layout, exposing four
 * widgets and two bindable variables, bar and holder. Instances come from the inflate overloads,
 * which inflate the layout through DataBindingUtil, or from bind, which wraps an existing view.
 * The setters are abstract and left to a concrete subclass, while the getters return the last
 * value stored in mBar and mHolder.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.media.activity.about.MediaCloudStorageActivity;
import com.fentalia.app.honyar.view.ToggleButton;

public abstract class ActivityMediaCloudStorageBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from views the subclass resolved; toggle is the app's own
   * ToggleButton widget.
   */
  @NonNull
  public final LinearLayout moreSdcard;

  @NonNull
  public final LinearLayout moreUpdate;

  @NonNull
  public final TextView textType;

  @NonNull
  public final ToggleButton toggle;

  /**
   * These fields hold the values last given to setBar and setHolder, and stay null until those
   * setters run.
   */
  @Bindable
  protected ActionBarBinding mBar;

  @Bindable
  protected MediaCloudStorageActivity mHolder;

  /**
   * Passes the number of observables the subclass tracks to the base class and stores the widgets.
   */
  protected ActivityMediaCloudStorageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout moreSdcard, LinearLayout moreUpdate, TextView textType,
      ToggleButton toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreSdcard = moreSdcard;
    this.moreUpdate = moreUpdate;
    this.textType = textType;
    this.toggle = toggle;
  }

  public abstract void setBar(@Nullable ActionBarBinding Bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  public abstract void setHolder(@Nullable MediaCloudStorageActivity Holder);

  @Nullable
  public MediaCloudStorageActivity getHolder() {
    return mHolder;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static ActivityMediaCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMediaCloudStorageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_media_cloud_storage, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityMediaCloudStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaCloudStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and no attachment, the caller must add the returned root view itself.
    return (ActivityMediaCloudStorageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_media_cloud_storage, null, false, bindingComponent);
  }

  public static ActivityMediaCloudStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_media_cloud_storage.
   */
  public static ActivityMediaCloudStorageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityMediaCloudStorageBinding)bind(bindingComponent, view, R.layout.activity_media_cloud_storage);
  }
}
