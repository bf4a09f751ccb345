/*
 * Declares the binding for one row of the scene manager list. It keeps the row's named views as
 * final fields, including the modify and delete areas and a ToggleButton. A SceneBean and the
 * adapter's ViewHolder are the bound values, which the concrete subclass stores and renders. The
 * inflate methods build the row from R.layout.item_scene_manager_list, and the bind methods wrap a
 * row view already built from that layout. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent().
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
import com.fentalia.app.honyar.adapter.SceneManagerListAdapter;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.fentalia.app.honyar.bean.SceneBean;
import com.fentalia.app.honyar.view.ToggleButton;

public abstract class ItemSceneManagerListBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView modifyImg;

  @NonNull
  public final RelativeLayout modifyLayout;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView textName;

  /**
   * Exposed here only; the implementation binds no value to the toggle.
   */
  @NonNull
  public final ToggleButton toggle;

  /**
   * Row data; it stays null until setScene is called.
   */
  @Bindable
  protected SceneBean mScene;

  @Bindable
  protected SceneManagerListAdapter.ViewHolder mHolder;

  /**
   * Receives views already found in the inflated layout; localFieldCount sets how many observable
   * slots the base class tracks.
   */
  protected ItemSceneManagerListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView deleteImg, RelativeLayout deleteLayout, LinearLayout llContent,
      ImageView modifyImg, RelativeLayout modifyLayout, SwipeLayout swipe, TextView textName,
      ToggleButton toggle) {
    super(bindingComponent, root, localFieldCount);
    this.deleteImg = deleteImg;
    this.deleteLayout = deleteLayout;
    this.llContent = llContent;
    this.modifyImg = modifyImg;
    this.modifyLayout = modifyLayout;
    this.swipe = swipe;
    this.textName = textName;
    this.toggle = toggle;
  }

  /**
   * Abstract so that the implementation can mark the row dirty and schedule a rebind while it
   * stores the scene.
   */
  public abstract void setScene(@Nullable SceneBean scene);

  @Nullable
  public SceneBean getScene() {
    return mScene;
  }

  public abstract void setHolder(@Nullable SceneManagerListAdapter.ViewHolder holder);

  @Nullable
  public SceneManagerListAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the row is not added to it.
   */
  @NonNull
  public static ItemSceneManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSceneManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ItemSceneManagerListBinding)DataBindingUtil.<ItemSceneManagerListBinding>inflate(inflater, R.layout.item_scene_manager_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemSceneManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSceneManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return (ItemSceneManagerListBinding)DataBindingUtil.<ItemSceneManagerListBinding>inflate(inflater, R.layout.item_scene_manager_list, null, false, bindingComponent);
  }

  public static ItemSceneManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast only succeeds for a view inflated from item_scene_manager_list.
   */
  public static ItemSceneManagerListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ItemSceneManagerListBinding)bind(bindingComponent, view, R.layout.item_scene_manager_list);
  }
}
