/*
 * Gives typed access to the item_link_main_device_select_list row, meaning its selector image and
 * title text, and to one bindable variable, the LinkMainDeviceSelectAdapter view holder. The
 * static inflate and bind overloads all resolve through the data binding library with that layout
 * and cast the result to this type, so a concrete subclass looks up the views and applies the
 * holder. Code that fills the row calls setHolder, which subclasses implement to store the holder
 * and schedule a rebind.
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
import com.fentalia.app.honyar.adapter.LinkMainDeviceSelectAdapter;

public abstract class ItemLinkMainDeviceSelectListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgSelector;

  @NonNull
  public final TextView textTitle;

  /**
   * Marked Bindable so changes can be announced to observers; the setHolder implementation stores
   * it and the binding pass reads it.
   */
  @Bindable
  protected LinkMainDeviceSelectAdapter.ViewHolder mHolder;

  /**
   * Both views come in already looked up, so imgSelector and textTitle are set for the whole life
   * of the binding.
   */
  protected ItemLinkMainDeviceSelectListBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, ImageView imgSelector, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgSelector = imgSelector;
    this.textTitle = textTitle;
  }

  /**
   * Abstract so the implementation can mark its dirty bit and request a rebind as it stores the
   * holder.
   */
  public abstract void setHolder(@Nullable LinkMainDeviceSelectAdapter.ViewHolder holder);

  @Nullable
  public LinkMainDeviceSelectAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemLinkMainDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLinkMainDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because this layout resolves to a subclass of this type.
    return (ItemLinkMainDeviceSelectListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_link_main_device_select_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemLinkMainDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLinkMainDeviceSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent and attachToRoot false, the row is returned detached and gets no layout
    // params from a parent.
    return (ItemLinkMainDeviceSelectListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_link_main_device_select_list, null, false, bindingComponent);
  }

  public static ItemLinkMainDeviceSelectListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLinkMainDeviceSelectListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from item_link_main_device_select_list instead of inflating a
    // new one.
    return (ItemLinkMainDeviceSelectListBinding)bind(bindingComponent, view, R.layout.item_link_main_device_select_list);
  }
}
