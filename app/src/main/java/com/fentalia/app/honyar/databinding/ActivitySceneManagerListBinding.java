/*
 * Declares the typed binding for the scene manager list layout. It holds a bar and a user variable
 * and exposes the layout's RecyclerView, while the setters are left abstract for a concrete
 * subclass to implement. The static inflate and bind overloads all go through DataBindingUtil with
 * the activity_scene_manager_list layout. The overloads that take no component fall back to
 * DataBindingUtil's default component.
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

import com.fentalia.app.honyar.base.UserInfo;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public abstract class ActivitySceneManagerListBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ActionBarBinding mBar;
    /**
     * The getters return whatever a subclass setter last stored, which may be null.
     */
    @Bindable
    protected UserInfo mUser;
    /**
     * The subclass constructor supplies this view once, and it never changes afterwards.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleView;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass tracks.
     */
    protected ActivitySceneManagerListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
         ,android.support.v7.widget.RecyclerView recycleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
    }
    public abstract void setBar(@Nullable ActionBarBinding Bar);
    @Nullable
    public ActionBarBinding getBar() {
        return mBar;
    }

    public abstract void setUser(@Nullable UserInfo User);
    @Nullable
    public UserInfo getUser() {
        return mUser;
    }

    @NonNull
    public static ActivitySceneManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout and returns its binding. When attachToRoot is true, the inflated view is
     * added to root.
     */
    @NonNull
    public static ActivitySceneManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySceneManagerListBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_scene_manager_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySceneManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view is returned unattached to any ViewGroup.
     */
    @NonNull
    public static ActivitySceneManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySceneManagerListBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_scene_manager_list, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an activity_scene_manager_list layout for the returned binding
     * to match this type.
     */
    public static ActivitySceneManagerListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySceneManagerListBinding)bind(bindingComponent, view, com.fentalia.app.honyar.R.layout.activity_scene_manager_list);
    }
    public static ActivitySceneManagerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
