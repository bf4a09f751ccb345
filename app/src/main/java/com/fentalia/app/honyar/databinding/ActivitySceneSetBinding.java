/*
 * Declares the typed binding for the scene set layout. It holds a scene variable and a bar
 * variable and exposes the layout's RecyclerView. Both setters are abstract for a concrete
 * subclass to implement. The static inflate and bind overloads go through DataBindingUtil with the
 * activity_scene_set layout, and the overloads without a component fall back to the default one.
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

import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.bean.SceneBean;

/**
 * mScene and mBar hold whatever the subclass setters last stored; either may be null.
 */
public abstract class ActivitySceneSetBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected SceneBean mScene;
    @Bindable
    protected ActionBarBinding mBar;
    /**
     * Set once by the constructor from the view the subclass maps, and never changed afterwards.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleView;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected ActivitySceneSetBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
         ,android.support.v7.widget.RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
    }
    /**
     * The subclass decides how a new scene is stored and when the views are refreshed.
     */
    public abstract void setScene(@Nullable SceneBean Scene);
    @Nullable
    public SceneBean getScene() {
        return mScene;
    }

    public abstract void setBar(@Nullable ActionBarBinding Bar);
    @Nullable
    public ActionBarBinding getBar() {
        return mBar;
    }

    @NonNull
    public static ActivitySceneSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated view is added to root.
     */
    @NonNull
    public static ActivitySceneSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySceneSetBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_scene_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySceneSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and returns the unattached root view's binding.
     */
    @NonNull
    public static ActivitySceneSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySceneSetBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_scene_set, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an activity_scene_set layout for the cast to succeed.
     */
    public static ActivitySceneSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySceneSetBinding)bind(bindingComponent, view, com.fentalia.app.honyar.R.layout.activity_scene_set);
    }
    public static ActivitySceneSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
