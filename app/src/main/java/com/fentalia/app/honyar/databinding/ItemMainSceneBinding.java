/*
 * Declares the typed handle for a scene grid cell. It holds two bindable variables, the scene to
 * show and the holder that receives taps, and no view fields, because the implementation keeps the
 * cell's views itself. The setters are abstract so the implementation can mark its own dirty bits;
 * the getters return the stored fields. The static inflate and bind overloads reach
 * DataBindingUtil for item_main_scene, filling in the default component when none is given.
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

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.SceneBean;

/**
 * Typed binding for one cell of MainSceneGridAdapter: a scene picture and name.
 */
public abstract class ItemMainSceneBinding extends ViewDataBinding {
  /**
   * Read by the implementation's binding pass for the scene's name and execute type.
   */
  @Bindable
  protected SceneBean mScene;

  @Bindable
  protected com.fentalia.app.honyar.adapter.MainSceneGridAdapter.ViewHolder mHolder;

  /**
   * No views are passed in; _localFieldCount tells the base class how many observable fields the
   * subclass watches.
   */
  protected ItemMainSceneBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation also registers the scene for change callbacks, so a change reported by the
   * scene can lead to a rebind.
   */
  public abstract void setScene(@Nullable SceneBean scene);

  @Nullable
  public SceneBean getScene() {
    return mScene;
  }

  public abstract void setHolder(@Nullable com.fentalia.app.honyar.adapter.MainSceneGridAdapter.ViewHolder holder);

  @Nullable
  public com.fentalia.app.honyar.adapter.MainSceneGridAdapter.ViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static ItemMainSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMainSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only provides layout parameters and the cell is not added to
    // it.
    return DataBindingUtil.<ItemMainSceneBinding>inflate(inflater, R.layout.item_main_scene, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMainSceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMainSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ItemMainSceneBinding>inflate(inflater, R.layout.item_main_scene, null, false, component);
  }

  public static ItemMainSceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMainSceneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from item_main_scene.
    return (ItemMainSceneBinding)bind(component, view, R.layout.item_main_scene);
  }
}
