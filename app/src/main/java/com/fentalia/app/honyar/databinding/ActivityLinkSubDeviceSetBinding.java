/*
 * Declares the binding type for the link sub-device settings layout. It holds one bindable action
 * bar variable, five views exposed as final fields (three ImageViews and two TextViews), and
 * static factories. A subclass must implement setBar. Each inflate or bind overload without a
 * component argument uses DataBindingUtil's default component and delegates with the
 * activity_link_sub_device_set layout id.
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

public abstract class ActivityLinkSubDeviceSetBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ActionBarBinding mBar;

    /**
     * The five views arrive already located, in the same order as the fields declared below, and
     * are each stored once.
     */
    protected ActivityLinkSubDeviceSetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imgSelector
        , android.widget.ImageView imgSelectorClose
        , android.widget.ImageView imgSelectorOpen
        , android.widget.TextView textSettingClose
        , android.widget.TextView textSettingOpen
        ) {
        // localFieldCount is the number of observable slots the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.imgSelector = imgSelector;
        this.imgSelectorClose = imgSelectorClose;
        this.imgSelectorOpen = imgSelectorOpen;
        this.textSettingClose = textSettingClose;
        this.textSettingOpen = textSettingOpen;
    }
    @NonNull
    public final android.widget.ImageView imgSelector;
    @NonNull
    public final android.widget.ImageView imgSelectorClose;
    @NonNull
    public final android.widget.ImageView imgSelectorOpen;
    @NonNull
    public final android.widget.TextView textSettingClose;
    @NonNull
    public final android.widget.TextView textSettingOpen;

    @Nullable
    public com.fentalia.app.honyar.bean.ActionBarBinding getBar() {
        return mBar;
    }

    /**
     * Only declared here; the subclass supplies observation of the bar and the rebind.
     */
    public abstract void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar);

    @NonNull
    public static ActivityLinkSubDeviceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkSubDeviceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // parameters.
        return DataBindingUtil.<ActivityLinkSubDeviceSetBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_link_sub_device_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLinkSubDeviceSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component, then inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkSubDeviceSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller places the view.
        return DataBindingUtil.<ActivityLinkSubDeviceSetBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_link_sub_device_set, null, false, bindingComponent);
    }
    public static ActivityLinkSubDeviceSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLinkSubDeviceSetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_link_sub_device_set and casts the result to
        // this type.
        return (ActivityLinkSubDeviceSetBinding)bind(bindingComponent, view, com.fentalia.app.honyar.R.layout.activity_link_sub_device_set);
    }
}
