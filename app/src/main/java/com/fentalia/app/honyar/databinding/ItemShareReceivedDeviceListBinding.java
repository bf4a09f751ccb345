/*
 * Models one row of the item_share_received_device_list layout. It holds final references to six
 * views, plus a bindable appliance and adapter view holder. inflate builds the layout through
 * DataBindingUtil, and bind attaches to a view that already exists. The concrete subclass
 * implements the two abstract setters and chooses which views each change updates. A row is
 * created once and then handed a new appliance and holder whenever it is recycled.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.ShareReceivedDeviceListAdapter;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.ixralin.device.SmartAppliance;

public abstract class ItemShareReceivedDeviceListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView deleteImg;

    @NonNull
    public final RelativeLayout deleteLayout;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final SwipeLayout swipe;

    @NonNull
    public final TextView textName;

    /**
     * Only setAppliance writes this, letting the subclass flag the change before the views are
     * refreshed, and getAppliance returns it unchanged.
     */
    @Bindable
    protected SmartAppliance mAppliance;

    @Bindable
    protected ShareReceivedDeviceListAdapter.ViewHolder mHolder;

    /**
     * Keeps the views the subclass has already found. _localFieldCount is handed to
     * ViewDataBinding as the number of observable fields it watches.
     */
    protected ItemShareReceivedDeviceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                 ImageView deleteImg, RelativeLayout deleteLayout, ImageView iconImg,
                                                 LinearLayout llContent, SwipeLayout swipe, TextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteImg = deleteImg;
        this.deleteLayout = deleteLayout;
        this.iconImg = iconImg;
        this.llContent = llContent;
        this.swipe = swipe;
        this.textName = textName;
    }

    public abstract void setHolder(@Nullable ShareReceivedDeviceListAdapter.ViewHolder holder);

    @Nullable
    public ShareReceivedDeviceListAdapter.ViewHolder getHolder() {
        return mHolder;
    }

    public abstract void setAppliance(@Nullable SmartAppliance appliance);

    @Nullable
    public SmartAppliance getAppliance() {
        return mAppliance;
    }

    @NonNull
    public static ItemShareReceivedDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component. Call the four-argument form to supply
        // another one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareReceivedDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemShareReceivedDeviceListBinding>inflate(inflater, R.layout.item_share_received_device_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemShareReceivedDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareReceivedDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The row is built without a parent and not attached, so no parent-derived layout
        // parameters are applied to its root.
        return DataBindingUtil.<ItemShareReceivedDeviceListBinding>inflate(inflater, R.layout.item_share_received_device_list, null, false, bindingComponent);
    }

    public static ItemShareReceivedDeviceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareReceivedDeviceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for a view inflated from item_share_received_device_list, cast on
        // the assumption that the view really has that layout.
        return (ItemShareReceivedDeviceListBinding) bind(bindingComponent, view, R.layout.item_share_received_device_list);
    }
}
