/*
 * Declares the view fields and the one bindable variable, a LinkSubDeviceListAdapter.ViewHolder,
 * for the item_link_sub_device_list layout. Static inflate and bind entry points pass that layout
 * id to DataBindingUtil. setHolder is abstract, so the concrete binding that DataBindingUtil
 * returns supplies it. Here the holder is only stored and read back through getHolder, which
 * returns null until it is set.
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

public abstract class ItemLinkSubDeviceListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView deleteImg;
    @NonNull
    public final android.widget.RelativeLayout deleteLayout;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    public final com.fentalia.app.honyar.adapter.swip.SwipeLayout swipe;
    @NonNull
    public final android.widget.TextView textSelect;
    @NonNull
    public final android.widget.TextView textSubDeviceDes;
    @NonNull
    public final android.widget.TextView textSubDeviceName;
    // variables
    @Bindable
    protected com.fentalia.app.honyar.adapter.LinkSubDeviceListAdapter.ViewHolder mHolder;

    /**
     * The seven views arrive already located by the subclass and are kept in final fields, fixed
     * for the life of the binding.
     */
    protected ItemLinkSubDeviceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView deleteImg, android.widget.RelativeLayout deleteLayout, android.widget.LinearLayout llContent, com.fentalia.app.honyar.adapter.swip.SwipeLayout swipe, android.widget.TextView textSelect, android.widget.TextView textSubDeviceDes, android.widget.TextView textSubDeviceName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteImg = deleteImg;
        this.deleteLayout = deleteLayout;
        this.llContent = llContent;
        this.swipe = swipe;
        this.textSelect = textSelect;
        this.textSubDeviceDes = textSubDeviceDes;
        this.textSubDeviceName = textSubDeviceName;
    }
    @Nullable
    public com.fentalia.app.honyar.adapter.LinkSubDeviceListAdapter.ViewHolder getHolder() {
        return mHolder;
    }
    public abstract void setHolder(@Nullable com.fentalia.app.honyar.adapter.LinkSubDeviceListAdapter.ViewHolder Holder);
    @NonNull
    public static ItemLinkSubDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLinkSubDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLinkSubDeviceListBinding)DataBindingUtil.inflate(inflater, R.layout.item_link_sub_device_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLinkSubDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLinkSubDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and does not attach, so the caller adds the root to a container itself,
        // and no parent layout params are applied at inflation.
        return (ItemLinkSubDeviceListBinding)DataBindingUtil.inflate(inflater, R.layout.item_link_sub_device_list, null, false, bindingComponent);
    }
    public static ItemLinkSubDeviceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemLinkSubDeviceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout, and the cast relies on the lookup by
        // that layout id.
        return (ItemLinkSubDeviceListBinding)bind(bindingComponent, view, R.layout.item_link_sub_device_list);
    }
}
