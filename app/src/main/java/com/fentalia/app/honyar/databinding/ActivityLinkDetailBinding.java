/*
 * Declares the binding type for the link detail layout. It exposes the add button, the sub-device
 * RecyclerView and three TextViews as public fields, plus a bindable action bar model. The
 * subclass finds the views and passes them to the constructor, and it implements setBar. The
 * static inflate and bind overloads all resolve through DataBindingUtil with
 * R.layout.activity_link_detail, and those without a component use the default one.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;

public abstract class ActivityLinkDetailBinding extends android.databinding.ViewDataBinding {
    /**
     * Holds the current bar for getBar. Only the subclass setter writes it.
     */
    @Nullable
        @Bindable
        protected com.fentalia.app.honyar.bean.ActionBarBinding mBar;
    @NonNull
    public final android.widget.ImageView btnAdd;
    @NonNull
    public final android.support.v7.widget.RecyclerView recycleViewSub;
    @NonNull
    public final android.widget.TextView textMainDeviceDes;
    @NonNull
    public final android.widget.TextView textMainDeviceName;
    @NonNull
    public final android.widget.TextView textSelect;
    /**
     * The subclass passes views it already found by id. The fields are final, so these references
     * are fixed for the life of the binding.
     */
    protected ActivityLinkDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView btnAdd, android.support.v7.widget.RecyclerView recycleViewSub, android.widget.TextView textMainDeviceDes, android.widget.TextView textMainDeviceName, android.widget.TextView textSelect) {
        super(bindingComponent, root, localFieldCount);
        this.btnAdd = btnAdd;
        this.recycleViewSub = recycleViewSub;
        this.textMainDeviceDes = textMainDeviceDes;
        this.textMainDeviceName = textMainDeviceName;
        this.textSelect = textSelect;
    }
    public abstract void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar);

    @Nullable
    public com.fentalia.app.honyar.bean.ActionBarBinding getBar() {
        return mBar;
    }

    @NonNull
    public static ActivityLinkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root is used only as the parent during inflation and the
        // view is not added to it.
        return android.databinding.DataBindingUtil.<ActivityLinkDetailBinding>inflate(inflater, R.layout.activity_link_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLinkDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root view.
        return android.databinding.DataBindingUtil.<ActivityLinkDetailBinding>inflate(inflater, R.layout.activity_link_detail, null, false, bindingComponent);
    }
    public static ActivityLinkDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLinkDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Meant for a view inflated from activity_link_detail. The result is cast to this type.
        return (ActivityLinkDetailBinding) bind(bindingComponent, view, R.layout.activity_link_detail);
    }
}
