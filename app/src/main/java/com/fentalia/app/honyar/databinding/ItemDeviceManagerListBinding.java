/*
 * Declares the binding for the item_device_manager_list layout: it holds the layout's views that
 * have ids, the two bindable variables, and static factories that inflate or bind that layout. A
 * concrete subclass supplies the setters and decides how the variables reach the views.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.DeviceListAdapter;
import com.ixralin.device.SmartAppliance;

/**
 * Subclasses pass the views in the constructor's parameter order; the fields are final, so these
 * references stay fixed for the binding's life.
 */
public abstract class ItemDeviceManagerListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView deleteImg;
    @NonNull
    public final android.widget.RelativeLayout deleteLayout;
    @NonNull
    public final android.widget.ImageView iconImg;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final android.widget.ImageView modifyImg;
    @NonNull
    public final android.widget.RelativeLayout modifyLayout;
    @NonNull
    public final com.fentalia.app.honyar.adapter.swip.SwipeLayout swipe;
    @NonNull
    public final android.widget.TextView textName;
    /**
     * Read by the getters; the subclass setters write them and mark the binding dirty.
     */
    @Bindable
    protected SmartAppliance mAppliance;
    @Bindable
    protected DeviceListAdapter.ViewHolder mHolder;

    /**
     * _localFieldCount is the number of observable slots the base class reserves for this binding.
     */
    protected ItemDeviceManagerListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView deleteImg
        , android.widget.RelativeLayout deleteLayout
        , android.widget.ImageView iconImg
        , android.widget.LinearLayout llContent
        , android.widget.ImageView modifyImg
        , android.widget.RelativeLayout modifyLayout
        , com.fentalia.app.honyar.adapter.swip.SwipeLayout swipe
        , android.widget.TextView textName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteImg = deleteImg;
        this.deleteLayout = deleteLayout;
        this.iconImg = iconImg;
        this.llContent = llContent;
        this.modifyImg = modifyImg;
        this.modifyLayout = modifyLayout;
        this.swipe = swipe;
        this.textName = textName;
    }
    /**
     * The getter only returns the last value stored by the subclass setter.
     */
    public abstract void setHolder(@Nullable DeviceListAdapter.ViewHolder Holder);
    @Nullable
    public DeviceListAdapter.ViewHolder getHolder() {
        return mHolder;
    }
    public abstract void setAppliance(@Nullable SmartAppliance Appliance);
    @Nullable
    public SmartAppliance getAppliance() {
        return mAppliance;
    }

    /**
     * Uses the default binding component; with attachToRoot false the parent only supplies layout
     * parameters.
     */
    @NonNull
    public static ItemDeviceManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemDeviceManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemDeviceManagerListBinding>inflate(inflater, R.layout.item_device_manager_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemDeviceManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, leaving the caller to add the view.
     */
    @NonNull
    public static ItemDeviceManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemDeviceManagerListBinding>inflate(inflater, R.layout.item_device_manager_list, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from item_device_manager_list, using the default component.
     */
    public static ItemDeviceManagerListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDeviceManagerListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemDeviceManagerListBinding)bind(bindingComponent, view, R.layout.item_device_manager_list);
    }
}
