/*
 * Declares the typed handle for fragment_my_device: the RecyclerView and the TextView are exposed
 * as final fields. The static inflate and bind methods build an instance, or attach one to an
 * existing view, through DataBindingUtil. The overloads without a DataBindingComponent fill in the
 * default component, so every path ends in one of the two DataBindingUtil inflate calls or in
 * bind.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentalia.app.honyar.R;

/**
 * Typed binding for fragment_my_device: a device list with a line of text above it.
 */
public abstract class FragmentMyDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView textDescribe;

  /**
   * Subclasses hand in the views they have mapped; _localFieldCount is the number of observable
   * fields the subclass will watch.
   */
  protected FragmentMyDeviceBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleView, TextView textDescribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.textDescribe = textDescribe;
  }

  @NonNull
  public static FragmentMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned view is not
    // added to it.
    return DataBindingUtil.<FragmentMyDeviceBinding>inflate(inflater, R.layout.fragment_my_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given here, so the root view gets no layout parameters from a container.
    return DataBindingUtil.<FragmentMyDeviceBinding>inflate(inflater, R.layout.fragment_my_device, null, false, component);
  }

  public static FragmentMyDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMyDeviceBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id picks the binding class to build; the cast holds only for a view inflated from
    // fragment_my_device.
    return (FragmentMyDeviceBinding)bind(component, view, R.layout.fragment_my_device);
  }
}
