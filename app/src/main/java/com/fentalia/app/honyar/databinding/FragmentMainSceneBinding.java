/*
 * Abstract typed binding for the main scene fragment layout. It exposes the RecyclerView and the
 * ImageView imgMainMySceneMore as final fields and keeps the DeviceSceneFragment variable in
 * mFragment. Static inflate and bind methods create or attach a binding for fragment_main_scene
 * and cast it to this type. They use DataBindingUtil's default component when none is given.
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
import android.widget.ImageView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.ui.main.DeviceSceneFragment;

/**
 * Typed binding for fragment_main_scene: the scene grid and its show-more button.
 */
public abstract class FragmentMainSceneBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the mapped views and final afterwards, so callers can reach
   * it directly through the binding.
   */
  @NonNull
  public final ImageView imgMainMySceneMore;

  /**
   * The list view, also supplied by the concrete binding's constructor.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected DeviceSceneFragment mFragment;

  /**
   * Subclasses pass the two views found during mapping, and they are stored as given.
   */
  protected FragmentMainSceneBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgMainMySceneMore, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgMainMySceneMore = imgMainMySceneMore;
    this.recyclerView = recyclerView;
  }

  /**
   * Implemented by the concrete binding for this layout.
   */
  public abstract void setFragment(@Nullable DeviceSceneFragment fragment);

  @Nullable
  public DeviceSceneFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentMainSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainSceneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates fragment_main_scene under root and attaches it only when attachToRoot is true.
    return DataBindingUtil.<FragmentMainSceneBinding>inflate(inflater, R.layout.fragment_main_scene, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default-component delegation for the parentless form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMainSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates without a parent, so the result is not attached to any view.
    return DataBindingUtil.<FragmentMainSceneBinding>inflate(inflater, R.layout.fragment_main_scene, null, false, component);
  }

  public static FragmentMainSceneBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMainSceneBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view is expected to be the root of an inflated fragment_main_scene for this cast to
    // succeed.
    return (FragmentMainSceneBinding)bind(component, view, R.layout.fragment_main_scene);
  }
}
