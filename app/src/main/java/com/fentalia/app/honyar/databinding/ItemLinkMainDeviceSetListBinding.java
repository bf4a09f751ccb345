/*
 * Gives typed access to the item_link_main_device_set_list row, meaning its selector image, a
 * setting text and a title text, and to one bindable variable, the LinkMainDeviceSetAdapter view
 * holder. The static inflate and bind overloads all resolve through the data binding library with
 * that layout and cast the result to this type, so a concrete subclass looks up the views and
 * applies the holder. Callers hand over the holder through setHolder, which subclasses implement.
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
import com.fentalia.app.honyar.adapter.LinkMainDeviceSetAdapter;

public abstract class ItemLinkMainDeviceSetListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSelector;

  @NonNull
  public final TextView textSetting;

  @NonNull
  public final TextView textTitle;

  /**
   * Marked Bindable so changes can be announced with notifyPropertyChanged; the subclass's
   * setHolder writes it and its binding pass reads it.
   */
  @Bindable
  protected LinkMainDeviceSetAdapter.ViewHolder mHolder;

  /**
   * The three views are looked up before this constructor runs, so the public final fields are set
   * for the life of the binding.
   */
  protected ItemLinkMainDeviceSetListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgSelector, TextView textSetting, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelector = imgSelector;
    this.textSetting = textSetting;
    this.textTitle = textTitle;
  }

  /**
   * Abstract so the implementing class can mark the holder dirty and request a rebind while it
   * stores the value.
   */
  public abstract void setHolder(@Nullable LinkMainDeviceSetAdapter.ViewHolder holder);

  @Nullable
  public LinkMainDeviceSetAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemLinkMainDeviceSetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null when none has been set
    // application-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLinkMainDeviceSetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on item_link_main_device_set_list resolving to a subclass of this type.
    return (ItemLinkMainDeviceSetListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_link_main_device_set_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLinkMainDeviceSetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLinkMainDeviceSetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, so no parent layout params are applied to
    // the row.
    return (ItemLinkMainDeviceSetListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_link_main_device_set_list, null, false, bindingComponent);
  }

  public static ItemLinkMainDeviceSetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLinkMainDeviceSetListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an already inflated view from this layout, for example a recycled row, instead of
    // inflating a new one.
    return (ItemLinkMainDeviceSetListBinding)bind(bindingComponent, view, R.layout.item_link_main_device_set_list);
  }
}
