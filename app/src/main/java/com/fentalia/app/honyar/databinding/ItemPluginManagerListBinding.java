/*
 * Declares the binding for one row of the plugin manager list. It keeps the row's named views as
 * final fields, and it holds two bound values, a PluginBean and the adapter's ViewHolder, which
 * the concrete subclass stores and renders. The static inflate methods build the row from
 * R.layout.item_plugin_manager_list. The bind methods wrap a row view that is already inflated.
 * Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent().
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.PluginManagerListAdapter;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.fentalia.app.honyar.bean.PluginBean;

public abstract class ItemPluginManagerListBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView textDescribe;

  @NonNull
  public final TextView textName;

  /**
   * Row data; it stays null until setPlugin is called, and getPlugin returns it unchanged.
   */
  @Bindable
  protected PluginBean mPlugin;

  /**
   * Target for the row's clicks; the implementation forwards item and delete clicks to this
   * holder.
   */
  @Bindable
  protected PluginManagerListAdapter.ViewHolder mHolder;

  /**
   * Receives views already located in the inflated layout; localFieldCount is the number of
   * observable slots the base class tracks.
   */
  protected ItemPluginManagerListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView deleteImg, RelativeLayout deleteLayout, LinearLayout llContent,
      SwipeLayout swipe, TextView textDescribe, TextView textName) {
    super(bindingComponent, root, localFieldCount);
    this.deleteImg = deleteImg;
    this.deleteLayout = deleteLayout;
    this.llContent = llContent;
    this.swipe = swipe;
    this.textDescribe = textDescribe;
    this.textName = textName;
  }

  /**
   * Abstract so that the implementation can also set a dirty flag and request a rebind; assigning
   * mPlugin alone would not refresh any view.
   */
  public abstract void setPlugin(@Nullable PluginBean plugin);

  @Nullable
  public PluginBean getPlugin() {
    return mPlugin;
  }

  public abstract void setHolder(@Nullable PluginManagerListAdapter.ViewHolder holder);

  @Nullable
  public PluginManagerListAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the row is not added to it.
   */
  @NonNull
  public static ItemPluginManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPluginManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemPluginManagerListBinding)DataBindingUtil.<ItemPluginManagerListBinding>inflate(inflater, R.layout.item_plugin_manager_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemPluginManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPluginManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return (ItemPluginManagerListBinding)DataBindingUtil.<ItemPluginManagerListBinding>inflate(inflater, R.layout.item_plugin_manager_list, null, false, bindingComponent);
  }

  public static ItemPluginManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast only succeeds for a view inflated from item_plugin_manager_list.
   */
  public static ItemPluginManagerListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemPluginManagerListBinding)bind(bindingComponent, view, R.layout.item_plugin_manager_list);
  }
}
