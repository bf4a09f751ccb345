/*
 * Declares the binding type for the link name layout. It holds two bindable variables, an action
 * bar model and a LinkNameActivity used as data, plus a field for the text_des TextView. The
 * setters are abstract. When no component is given, the static inflate and bind overloads fill in
 * DataBindingUtil's default component and hand off with the activity_link_name layout id.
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

import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.personal.link.LinkNameActivity;

public abstract class ActivityLinkNameBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ActionBarBinding mBar;
    @Bindable
    protected LinkNameActivity mData;

    /**
     * Receives the text_des view already located by the subclass from the mapped bindings.
     */
    protected ActivityLinkNameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView textDes
        ) {
        super(bindingComponent, root, localFieldCount);
        this.textDes = textDes;
    }
    @NonNull
    public final android.widget.TextView textDes;

    @Nullable
    public com.fentalia.app.honyar.bean.ActionBarBinding getBar() {
        return mBar;
    }

    public abstract void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar);
    @Nullable
    public com.fentalia.app.honyar.ui.personal.link.LinkNameActivity getData() {
        return mData;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind, so the name text
     * refreshes on the next pass.
     */
    public abstract void setData(@Nullable com.fentalia.app.honyar.ui.personal.link.LinkNameActivity Data);

    @NonNull
    public static ActivityLinkNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // parameters.
        return DataBindingUtil.<ActivityLinkNameBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_link_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLinkNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, leaving the caller to attach the view.
        return DataBindingUtil.<ActivityLinkNameBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_link_name, null, false, bindingComponent);
    }
    public static ActivityLinkNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLinkNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view already inflated from activity_link_name and casts the result to this type.
        return (ActivityLinkNameBinding)bind(bindingComponent, view, com.fentalia.app.honyar.R.layout.activity_link_name);
    }
}
