/*
 * Declares the typed handle for a row of the sub-device selection list: three views as final
 * fields, plus a holder variable that the subclass turns into click listeners. setHolder is
 * abstract, so the implementation can record a dirty bit and ask for a rebind; getHolder returns
 * the last value stored. The static inflate and bind overloads reach DataBindingUtil for
 * item_link_sub_device_select_list, filling in the default component when none is given.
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

/**
 * Typed binding for one row of LinkSubDeviceSelectAdapter.
 */
public abstract class ItemLinkSubDeviceSelectListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSelector;

  @NonNull
  public final TextView textGoSelect;

  @NonNull
  public final TextView textTitle;

  /**
   * Kept in this base class so getHolder can return it; the implementation's setHolder writes it
   * before scheduling a rebind.
   */
  @Bindable
  protected com.fentalia.app.honyar.adapter.LinkSubDeviceSelectAdapter.ViewHolder mHolder;

  /**
   * The subclass passes the views it has mapped; the base class keeps no state beyond them and
   * mHolder.
   */
  protected ItemLinkSubDeviceSelectListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgSelector, TextView textGoSelect, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelector = imgSelector;
    this.textGoSelect = textGoSelect;
    this.textTitle = textTitle;
  }

  /**
   * Implementations must store the holder in mHolder, because getHolder reads that field.
   */
  public abstract void setHolder(@Nullable com.fentalia.app.honyar.adapter.LinkSubDeviceSelectAdapter.ViewHolder holder);

  @Nullable
  public com.fentalia.app.honyar.adapter.LinkSubDeviceSelectAdapter.ViewHolder getHolder() {
    // Returns null until a holder is set, and again after setHolder(null).
    return mHolder;
  }

  @NonNull
  public static ItemLinkSubDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLinkSubDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only lends layout parameters and the row is not added to it.
    return DataBindingUtil.<ItemLinkSubDeviceSelectListBinding>inflate(inflater, R.layout.item_link_sub_device_select_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLinkSubDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLinkSubDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemLinkSubDeviceSelectListBinding>inflate(inflater, R.layout.item_link_sub_device_select_list, null, false, component);
  }

  public static ItemLinkSubDeviceSelectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLinkSubDeviceSelectListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id picks the binding class; the cast holds only for a view inflated from this
    // layout.
    return (ItemLinkSubDeviceSelectListBinding)bind(component, view, R.layout.item_link_sub_device_select_list);
  }
}
