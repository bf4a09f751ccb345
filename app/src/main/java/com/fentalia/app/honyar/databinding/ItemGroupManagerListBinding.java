/*
 * Gives typed access to the views of the item_group_manager_list row and to its two bindable
 * variables: the GroupManagerListAdapter view holder and the GroupBean being shown. Every inflate
 * and bind overload ends in the data binding library with the item_group_manager_list layout and
 * casts the result to this type, so a concrete subclass does the real view lookup and value
 * wiring. Callers fill the row through setHolder and setGroup, which subclasses implement to store
 * the value and schedule a rebind.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.GroupManagerListAdapter;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.fentalia.app.honyar.bean.GroupBean;

public abstract class ItemGroupManagerListBinding extends ViewDataBinding {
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
   * Marked Bindable so changes can be announced with notifyPropertyChanged; the setHolder
   * implementation writes it and the binding pass reads it to build click listeners.
   */
  @Bindable
  protected GroupManagerListAdapter.ViewHolder mHolder;

  @Bindable
  protected GroupBean mGroup;

  /**
   * The views arrive already looked up by the subclass, so these final fields are never null once
   * built; _localFieldCount tells ViewDataBinding how many observable fields it must track.
   */
  protected ItemGroupManagerListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView deleteImg, RelativeLayout deleteLayout, LinearLayout llContent,
      SwipeLayout swipe, TextView textDescribe, TextView textName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImg = deleteImg;
    this.deleteLayout = deleteLayout;
    this.llContent = llContent;
    this.swipe = swipe;
    this.textDescribe = textDescribe;
    this.textName = textName;
  }

  /**
   * Left abstract so the subclass can set its own dirty bit and request a rebind along with
   * storing the holder; the getter below only reads the stored field.
   */
  public abstract void setHolder(@Nullable GroupManagerListAdapter.ViewHolder holder);

  @Nullable
  public GroupManagerListAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  public abstract void setGroup(@Nullable GroupBean group);

  @Nullable
  public GroupBean getGroup() {
    return mGroup;
  }

  @NonNull
  public static ItemGroupManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast only succeeds because the item_group_manager_list layout resolves to a subclass of
    // this type; pointing this call at a different layout would fail at the cast.
    return (ItemGroupManagerListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_group_manager_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemGroupManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the row comes back detached and no parent layout params
    // are applied to it.
    return (ItemGroupManagerListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_group_manager_list, null, false, bindingComponent);
  }

  public static ItemGroupManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGroupManagerListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // For a view already inflated from item_group_manager_list, for example one being recycled,
    // rather than inflating a new one.
    return (ItemGroupManagerListBinding)bind(bindingComponent, view, R.layout.item_group_manager_list);
  }
}
