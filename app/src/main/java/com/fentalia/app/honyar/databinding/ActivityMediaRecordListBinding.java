/*
 * Base binding for the media record list layout, exposing its RecyclerView and two bindable
 * variables: an action bar model and a MediaRecordWallActivity used as holder. The concrete
 * subclass implements both setters and fills mBar and mHolder, which the getters return. The
 * static inflate and bind methods pass activity_media_record_list through DataBindingUtil and cast
 * the result to this type.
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
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.media.activity.about.MediaRecordWallActivity;

public abstract class ActivityMediaRecordListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ActionBarBinding mBar;

  /**
   * The subclass reads the holder's isEdit observable from this field to decide whether one view
   * in the layout is visible.
   */
  @Bindable
  protected MediaRecordWallActivity mHolder;

  protected ActivityMediaRecordListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  /**
   * Implementations only store the holder and schedule a rebind. Unlike the bar, the holder object
   * itself is not observed.
   */
  public abstract void setHolder(@Nullable MediaRecordWallActivity holder);

  @Nullable
  public MediaRecordWallActivity getHolder() {
    return mHolder;
  }

  @NonNull
  public static ActivityMediaRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the same as calling the four-argument form with
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityMediaRecordListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_media_record_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMediaRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMediaRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the root comes back detached and gets no layout parameters from a parent.
    return (ActivityMediaRecordListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_media_record_list, null, false, component);
  }

  public static ActivityMediaRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMediaRecordListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // For a view already inflated from activity_media_record_list; no new inflation takes place.
    return (ActivityMediaRecordListBinding)bind(component, view, R.layout.activity_media_record_list);
  }
}
