/*
 * Declares the photo detail screen's binding: it exposes the PhotoView and the share FrameLayout
 * picked out of the layout, holds the bar and holder variables, and offers static inflate and bind
 * entry points for the activity_media_photo_detail layout. Writing the variables is left to a
 * subclass through the abstract setBar and setHolder, so the getters return whatever that subclass
 * last stored, possibly null.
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
import android.widget.FrameLayout;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.media.activity.about.MediaCloudStorageActivity;

import uk.co.senab.photoview.PhotoView;

public abstract class ActivityMediaPhotoDetailBinding extends ViewDataBinding {
    @Bindable
    protected ActionBarBinding mBar;
    @NonNull
    public final PhotoView image;
    @NonNull
    public final FrameLayout layoutShare;
    @Bindable
    protected MediaCloudStorageActivity mHolder;

    /**
     * _localFieldCount is how many observable registration slots the subclass needs; both views
     * are assigned once here and never change.
     */
    protected ActivityMediaPhotoDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, PhotoView image, FrameLayout layoutShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.layoutShare = layoutShare;
    }

    public abstract void setBar(@Nullable ActionBarBinding bar);

    @Nullable
    public ActionBarBinding getBar() {
        return mBar;
    }

    public abstract void setHolder(@Nullable MediaCloudStorageActivity holder);

    @Nullable
    public MediaCloudStorageActivity getHolder() {
        return mHolder;
    }

    @NonNull
    public static ActivityMediaPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument form passes the component on to
        // DataBindingUtil with this layout's id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMediaPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        return (ActivityMediaPhotoDetailBinding)DataBindingUtil.<ActivityMediaPhotoDetailBinding>inflate(inflater, R.layout.activity_media_photo_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMediaPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMediaPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityMediaPhotoDetailBinding)DataBindingUtil.<ActivityMediaPhotoDetailBinding>inflate(inflater, R.layout.activity_media_photo_detail, null, false, component);
    }

    public static ActivityMediaPhotoDetailBinding bind(@NonNull View view) {
        // Binds an already inflated view instead of inflating one; the view is expected to be the
        // root of activity_media_photo_detail.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMediaPhotoDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        return (ActivityMediaPhotoDetailBinding)bind(component, view, R.layout.activity_media_photo_detail);
    }
}
