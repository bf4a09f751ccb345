/*
 * Declares the binding type for the link main device setup layout. It exposes a RecyclerView found
 * by the subclass and a bindable action bar model whose setter the subclass implements. The static
 * inflate and bind overloads all go through DataBindingUtil with
 * R.layout.activity_link_main_device_set, and those without a component argument use the default
 * component.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;

public abstract class ActivityLinkMainDeviceSetBinding extends android.databinding.ViewDataBinding {
    /**
     * Holds the current bar for getBar. Only the subclass setter writes it.
     */
    @Nullable
        @Bindable
        protected com.fentalia.app.honyar.bean.ActionBarBinding mBar;
    /**
     * Assigned once in the constructor from the view the subclass found by id.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleView;
    /**
     * localFieldCount is the number of observable fields the subclass watches.
     */
    protected ActivityLinkMainDeviceSetBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView recycleView) {
        super(bindingComponent, root, localFieldCount);
        this.recycleView = recycleView;
    }
    public abstract void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar);

    @Nullable
    public com.fentalia.app.honyar.bean.ActionBarBinding getBar() {
        return mBar;
    }

    @NonNull
    public static ActivityLinkMainDeviceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkMainDeviceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only serves as the parent during inflation and the view is
        // not added to it.
        return android.databinding.DataBindingUtil.<ActivityLinkMainDeviceSetBinding>inflate(inflater, R.layout.activity_link_main_device_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLinkMainDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkMainDeviceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller attaches the returned root view.
        return android.databinding.DataBindingUtil.<ActivityLinkMainDeviceSetBinding>inflate(inflater, R.layout.activity_link_main_device_set, null, false, bindingComponent);
    }
    public static ActivityLinkMainDeviceSetBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLinkMainDeviceSetBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects a view inflated from activity_link_main_device_set and casts the result to this
        // type.
        return (ActivityLinkMainDeviceSetBinding) bind(bindingComponent, view, R.layout.activity_link_main_device_set);
    }
}
