/*
 * Declares the binding surface of the media Wi-Fi list screen. It holds one recycler view handed
 * in by the concrete class, plus bar and holder variables that are set through the subclass and
 * read through getters. Every inflate and bind overload ends in DataBindingUtil with the
 * activity_media_wifi_list layout. The shorter forms supply the default binding component, and the
 * parentless inflate forms use a null parent that is not attached.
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

public abstract class ActivityMediaWifiListBinding extends ViewDataBinding {

    /**
     * The list view, assigned once in the constructor and marked non-null.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Written by the subclass setter, which also observes the bar for changes.
     */
    @Bindable
    protected com.fentalia.app.honyar.bean.ActionBarBinding mBar;
    @Bindable
    protected com.fentalia.app.honyar.media.activity.about.MediaWifiActivity mHolder;

    /**
     * _localFieldCount is the number of observed variable slots the parent allocates, and the
     * subclass passes the list view in already cast.
     */
    protected ActivityMediaWifiListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    @Nullable
    public com.fentalia.app.honyar.bean.ActionBarBinding getBar() {
      return mBar;
    }
    @Nullable
    public com.fentalia.app.honyar.media.activity.about.MediaWifiActivity getHolder() {
      return mHolder;
    }

    public abstract void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar);
    public abstract void setHolder(@Nullable com.fentalia.app.honyar.media.activity.about.MediaWifiActivity Holder);

    @NonNull
    public static ActivityMediaWifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMediaWifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil creates the binding class registered for this
        // layout.
        return (ActivityMediaWifiListBinding)DataBindingUtil.<ActivityMediaWifiListBinding>inflate(inflater, R.layout.activity_media_wifi_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMediaWifiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMediaWifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityMediaWifiListBinding)DataBindingUtil.<ActivityMediaWifiListBinding>inflate(inflater, R.layout.activity_media_wifi_list, null, false, component);
    }
    public static ActivityMediaWifiListBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMediaWifiListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id tells the base class which binding to build for the view.
        return (ActivityMediaWifiListBinding)bind(component, view, R.layout.activity_media_wifi_list);
    }

}
