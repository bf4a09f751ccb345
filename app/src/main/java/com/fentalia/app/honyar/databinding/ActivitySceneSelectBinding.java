/*
 * Declares the typed binding for the scene select layout, with a single bar variable. The setter
 * is abstract for a concrete subclass to implement, and no views are exposed as fields. The static
 * inflate and bind overloads go through DataBindingUtil with the activity_scene_select layout. The
 * overloads without a component use the default one.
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

public abstract class ActivitySceneSelectBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ActionBarBinding mBar;

    /**
     * No view arguments are taken, because the layout exposes no views to callers.
     */
    protected ActivitySceneSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setBar(@Nullable ActionBarBinding Bar);
    /**
     * Returns the bar last stored by the subclass setter, or null.
     */
    @Nullable
    public ActionBarBinding getBar() {
        return mBar;
    }

    @NonNull
    public static ActivitySceneSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true, the inflated view is added to root.
     */
    @NonNull
    public static ActivitySceneSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySceneSelectBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_scene_select, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySceneSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, returning an unattached root view.
     */
    @NonNull
    public static ActivitySceneSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySceneSelectBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_scene_select, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an activity_scene_select layout for the cast to succeed.
     */
    public static ActivitySceneSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySceneSelectBinding)bind(bindingComponent, view, com.fentalia.app.honyar.R.layout.activity_scene_select);
    }
    public static ActivitySceneSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
