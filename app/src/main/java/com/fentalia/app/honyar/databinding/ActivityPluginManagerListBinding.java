/*
 * Declares the typed binding for the activity_plugin_manager_list layout. It holds the bar and
 * user variables and exposes the scrolling container and the list view. Its setters are abstract,
 * so a subclass decides what a change triggers. The static inflate overloads create the layout
 * through DataBindingUtil, either into an optional parent or detached, and the bind overloads wrap
 * an already inflated view. Overloads without a DataBindingComponent use DataBindingUtil's default
 * component.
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
import android.widget.ScrollView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.UserInfo;
import com.fentalia.app.honyar.bean.ActionBarBinding;

abstract public class ActivityPluginManagerListBinding extends ViewDataBinding {

    @Bindable
    protected ActionBarBinding mBar;
    @Bindable
    protected UserInfo mUser;
    /**
     * Holds a reference to the list view, fixed at construction, which callers use to attach an
     * adapter or layout manager.
     */
    @NonNull
    public final RecyclerView recycleView;
    /**
     * Holds a reference to the scroll container, fixed at construction.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * _localFieldCount sets how many observable slots ViewDataBinding reserves for change
     * listeners.
     */
    protected ActivityPluginManagerListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recycleView, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycleView = recycleView;
        this.scrollView = scrollView;
    }
    /**
     * Accepts null. What the value triggers is decided by the implementation.
     */
    public abstract void setBar(@Nullable ActionBarBinding bar);
    @Nullable
    public ActionBarBinding getBar() {
        return mBar;
    }
    /**
     * Accepts null. Whether the value is observed or redrawn is left to the implementation.
     */
    public abstract void setUser(@Nullable UserInfo user);
    @Nullable
    public UserInfo getUser() {
        return mUser;
    }
    @NonNull
    public static ActivityPluginManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts to this type, so activity_plugin_manager_list must map to this binding class, or
     * ClassCastException is thrown.
     */
    @NonNull
    public static ActivityPluginManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPluginManagerListBinding)DataBindingUtil.<ActivityPluginManagerListBinding>inflate(inflater, R.layout.activity_plugin_manager_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPluginManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes null as the parent and false for attach, so the caller places the returned root in
     * the hierarchy.
     */
    @NonNull
    public static ActivityPluginManagerListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPluginManagerListBinding)DataBindingUtil.<ActivityPluginManagerListBinding>inflate(inflater, R.layout.activity_plugin_manager_list, null, false, bindingComponent);
    }
    public static ActivityPluginManagerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from activity_plugin_manager_list using the given component.
     */
    public static ActivityPluginManagerListBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPluginManagerListBinding)bind(bindingComponent, view, R.layout.activity_plugin_manager_list);
    }
}
