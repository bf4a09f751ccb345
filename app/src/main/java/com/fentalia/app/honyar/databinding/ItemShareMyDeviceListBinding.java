/*
 * Represents one row of the item_share_my_device_list layout as a binding. It holds final
 * references to the row's seven views, plus two bindable variables: an appliance and an adapter
 * view holder. The inflate overloads create the layout through DataBindingUtil, and the bind
 * overloads wrap a view that was already inflated. The variable setters are abstract, so the
 * concrete subclass decides which views each change refreshes. A row is inflated once and then
 * gets a new appliance and holder each time it is reused.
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
import com.fentalia.app.honyar.adapter.ShareMyDeviceListAdapter;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.ixralin.device.SmartAppliance;

public abstract class ItemShareMyDeviceListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final RelativeLayout shareLayout;

    @NonNull
    public final SwipeLayout swipe;

    @NonNull
    public final TextView textDescribe;

    @NonNull
    public final TextView textName;

    /**
     * Read back by getAppliance and written only through the abstract setAppliance, so the
     * subclass can record the change and schedule a rebind.
     */
    @Bindable
    protected SmartAppliance mAppliance;

    @Bindable
    protected ShareMyDeviceListAdapter.ViewHolder mHolder;

    /**
     * Stores views that the subclass has already located. _localFieldCount tells ViewDataBinding
     * how many observable fields this binding tracks.
     */
    protected ItemShareMyDeviceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                           ImageView iconImg, LinearLayout llContent, ImageView shareImg,
                                           RelativeLayout shareLayout, SwipeLayout swipe, TextView textDescribe, TextView textName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImg = iconImg;
        this.llContent = llContent;
        this.shareImg = shareImg;
        this.shareLayout = shareLayout;
        this.swipe = swipe;
        this.textDescribe = textDescribe;
        this.textName = textName;
    }

    public abstract void setHolder(@Nullable ShareMyDeviceListAdapter.ViewHolder holder);

    @Nullable
    public ShareMyDeviceListAdapter.ViewHolder getHolder() {
        return mHolder;
    }

    public abstract void setAppliance(@Nullable SmartAppliance appliance);

    @Nullable
    public SmartAppliance getAppliance() {
        return mAppliance;
    }

    @NonNull
    public static ItemShareMyDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent. The four-argument overload
        // accepts a different component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareMyDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemShareMyDeviceListBinding>inflate(inflater, R.layout.item_share_my_device_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemShareMyDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareMyDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the row is created detached, and no
        // parent-derived layout parameters are applied to its root.
        return DataBindingUtil.<ItemShareMyDeviceListBinding>inflate(inflater, R.layout.item_share_my_device_list, null, false, bindingComponent);
    }

    public static ItemShareMyDeviceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareMyDeviceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Finds or creates the binding for a view already inflated from item_share_my_device_list.
        // The cast assumes the view came from that layout.
        return (ItemShareMyDeviceListBinding) bind(bindingComponent, view, R.layout.item_share_my_device_list);
    }
}
