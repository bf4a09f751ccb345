/*
 * Exposes the two id-bearing views of R.layout.activity_bind_media as final fields and holds one
 * bindable bar value. Every inflate and bind overload ends in a call keyed by that layout id, and
 * the shorter forms first fill in DataBindingUtil's default component. setBar is abstract, so any
 * object these factories return is a subclass that decides how bar reaches the views.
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

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;

/**
 * Typed binding for activity_bind_media: the code scanner and the serial number field.
 */
public abstract class ActivityBindMediaBinding extends ViewDataBinding {
  @NonNull
  public final EditText editSn;

  @NonNull
  public final ZXingView zxingView;

  @Bindable
  protected ActionBarBinding mBar;

  /**
   * Callers pass views already found in the inflated tree; _localFieldCount tells the base class
   * how many observable values it tracks.
   */
  protected ActivityBindMediaBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText editSn, ZXingView zxingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editSn = editSn;
    this.zxingView = zxingView;
  }

  public abstract void setBar(@Nullable ActionBarBinding bar);

  @Nullable
  public ActionBarBinding getBar() {
    return mBar;
  }

  /**
   * With a non-null root and attachToRoot true, the inflated tree is added to root; otherwise root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityBindMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindMediaBinding>inflate(inflater, R.layout.activity_bind_media, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a parent itself.
   */
  @NonNull
  public static ActivityBindMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityBindMediaBinding>inflate(inflater, R.layout.activity_bind_media, null, false, component);
  }

  public static ActivityBindMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_bind_media layout, because the lookup is
   * keyed by that layout id.
   */
  public static ActivityBindMediaBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ActivityBindMediaBinding)bind(component, view, R.layout.activity_bind_media);
  }
}
