/*
 * Declares the photo list screen's binding: it exposes the RecyclerView found in the
 * activity_media_photo_list layout, holds the bar and a MediaPhotoWallActivity holder, and
 * provides static inflate and bind entry points. Subclasses implement setBar and setHolder and
 * fill mBar and mHolder, which the getters return unchanged.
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

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.media.activity.about.MediaPhotoWallActivity;

public abstract class ActivityMediaPhotoListBinding extends ViewDataBinding {
    @Bindable
    protected ActionBarBinding mBar;
    @Bindable
    protected MediaPhotoWallActivity mHolder;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
     * subclass uses; recyclerView is fixed for the binding's life.
     */
    protected ActivityMediaPhotoListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setBar(@Nullable ActionBarBinding bar);

    @Nullable
    public ActionBarBinding getBar() {
        return mBar;
    }

    public abstract void setHolder(@Nullable MediaPhotoWallActivity holder);

    @Nullable
    public MediaPhotoWallActivity getHolder() {
        return mHolder;
    }

    @NonNull
    public static ActivityMediaPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMediaPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityMediaPhotoListBinding)DataBindingUtil.<ActivityMediaPhotoListBinding>inflate(inflater, R.layout.activity_media_photo_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMediaPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMediaPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent is given and nothing is attached, so the caller places the returned root view.
        return (ActivityMediaPhotoListBinding)DataBindingUtil.<ActivityMediaPhotoListBinding>inflate(inflater, R.layout.activity_media_photo_list, null, false, component);
    }

    public static ActivityMediaPhotoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMediaPhotoListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Wraps an existing view rather than inflating one; the view should be this layout's root.
        return (ActivityMediaPhotoListBinding)bind(component, view, R.layout.activity_media_photo_list);
    }
}
