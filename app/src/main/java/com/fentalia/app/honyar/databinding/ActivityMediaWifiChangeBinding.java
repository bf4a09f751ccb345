/*
 * Declares the views and variables of the media Wi-Fi change screen. Five id-bearing views are
 * passed in by the concrete binding, and subclasses must store and apply a bar variable and a
 * holder variable. All the static inflate and bind overloads resolve to the
 * activity_media_wifi_change layout through DataBindingUtil, which builds the concrete binding.
 * The shorter forms supply the default binding component. Callers read the views as final fields
 * and read the variables back through the getters.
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

public abstract class ActivityMediaWifiChangeBinding extends ViewDataBinding {

    /**
     * The view fields are each assigned once in the constructor and are marked non-null.
     */
    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final android.widget.EditText editText;
    @NonNull
    public final android.widget.TextView mediaLinkLine;
    @NonNull
    public final android.widget.RelativeLayout mediaLinkPwdLayout;
    @NonNull
    public final android.widget.TextView textWifiName;
    /**
     * Written by the subclass setter, which also registers the bar for change events.
     */
    @Bindable
    protected com.fentalia.app.honyar.bean.ActionBarBinding mBar;
    /**
     * Stored by the subclass setter and only read back through getHolder.
     */
    @Bindable
    protected com.fentalia.app.honyar.media.activity.about.MediaWifiActivity mHolder;

    /**
     * _localFieldCount tells the parent how many observed variable slots to allocate, and the
     * subclass passes the views in already cast.
     */
    protected ActivityMediaWifiChangeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnConfirm
        , android.widget.EditText editText
        , android.widget.TextView mediaLinkLine
        , android.widget.RelativeLayout mediaLinkPwdLayout
        , android.widget.TextView textWifiName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.editText = editText;
        this.mediaLinkLine = mediaLinkLine;
        this.mediaLinkPwdLayout = mediaLinkPwdLayout;
        this.textWifiName = textWifiName;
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
    public static ActivityMediaWifiChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMediaWifiChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil builds the binding class registered for this
        // layout.
        return (ActivityMediaWifiChangeBinding)DataBindingUtil.<ActivityMediaWifiChangeBinding>inflate(inflater, R.layout.activity_media_wifi_change, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMediaWifiChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMediaWifiChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityMediaWifiChangeBinding)DataBindingUtil.<ActivityMediaWifiChangeBinding>inflate(inflater, R.layout.activity_media_wifi_change, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityMediaWifiChangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMediaWifiChangeBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id tells the base class which binding to build for the given view.
        return (ActivityMediaWifiChangeBinding)bind(component, view, R.layout.activity_media_wifi_change);
    }

}
