/*
 * Gives typed access to the views of the share-device-detail list item, including a swipe layout,
 * and holds the two values bound into it: a list view holder and a ShareUserBean. The static
 * inflate and bind methods get instances through DataBindingUtil for
 * R.layout.item_share_device_detail_list. ItemShareDeviceDetailListBindingImpl implements the
 * abstract setters. Each setter stores its value and schedules a rebind, which sets the name text
 * and the item and delete click handlers.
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
import com.fentalia.app.honyar.adapter.ShareDeviceDetailListAdapter;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.ixralin.bean.ShareUserBean;

public abstract class ItemShareDeviceDetailListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView deleteImg;
    @NonNull
    public final RelativeLayout deleteLayout;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final SwipeLayout swipe;
    @NonNull
    public final TextView textName;

    // variables
    @Bindable
    protected ShareDeviceDetailListAdapter.ViewHolder mHolder;
    @Bindable
    protected ShareUserBean mShareUserBean;

    // constructor
    protected ItemShareDeviceDetailListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView deleteImg, RelativeLayout deleteLayout, LinearLayout llContent, SwipeLayout swipe, TextView textName) {
        // The subclass passes 0 for localFieldCount because neither variable is watched for field
        // changes.
        super(bindingComponent, root, localFieldCount);
        this.deleteImg = deleteImg;
        this.deleteLayout = deleteLayout;
        this.llContent = llContent;
        this.swipe = swipe;
        this.textName = textName;
    }

    @Nullable
    public ShareDeviceDetailListAdapter.ViewHolder getHolder() {
        return mHolder;
    }

    /**
     * Implementations store the holder and request a rebind, which repoints the item and delete
     * click handlers at it.
     */
    public abstract void setHolder(@Nullable ShareDeviceDetailListAdapter.ViewHolder holder);

    @Nullable
    public ShareUserBean getShareUserBean() {
        return mShareUserBean;
    }

    /**
     * Setting the user bean updates the name text only at the next rebind. Later changes inside
     * the same bean object are not observed, so callers must call this setter again to refresh the
     * name.
     */
    public abstract void setShareUserBean(@Nullable ShareUserBean shareUserBean);

    @NonNull
    public static ItemShareDeviceDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot true, the inflated root is also
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareDeviceDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return DataBindingUtil.<ItemShareDeviceDetailListBinding>inflate(inflater, R.layout.item_share_device_detail_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemShareDeviceDetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemShareDeviceDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return DataBindingUtil.<ItemShareDeviceDetailListBinding>inflate(inflater, R.layout.item_share_device_detail_list, null, false, component);
    }

    public static ItemShareDeviceDetailListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemShareDeviceDetailListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps a view that is already inflated. The cast holds only if the view came from
        // item_share_device_detail_list.
        return (ItemShareDeviceDetailListBinding) bind(component, view, R.layout.item_share_device_detail_list);
    }
}
