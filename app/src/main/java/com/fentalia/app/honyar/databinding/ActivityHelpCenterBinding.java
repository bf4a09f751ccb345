/*
 * Declares the binding type for the help center layout, which holds the bindable action bar model
 * and static entry points that inflate the layout or attach to an existing view. Every inflate
 * overload ends in DataBindingUtil with R.layout.activity_help_center, and the overloads without a
 * component argument use DataBindingUtil's default component. The subclass supplies setBar and the
 * change tracking behind it.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentalia.app.honyar.R;

public abstract class ActivityHelpCenterBinding extends android.databinding.ViewDataBinding {
    @Nullable
        @Bindable
        protected com.fentalia.app.honyar.bean.ActionBarBinding mBar;
    protected ActivityHelpCenterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        // localFieldCount is the number of observable fields the subclass watches.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar);

    @Nullable
    public com.fentalia.app.honyar.bean.ActionBarBinding getBar() {
        return mBar;
    }

    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated layout is added to root. Otherwise root only serves
        // as the parent during inflation.
        return android.databinding.DataBindingUtil.<ActivityHelpCenterBinding>inflate(inflater, R.layout.activity_help_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the caller places the root view
        // itself.
        return android.databinding.DataBindingUtil.<ActivityHelpCenterBinding>inflate(inflater, R.layout.activity_help_center, null, false, bindingComponent);
    }
    public static ActivityHelpCenterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHelpCenterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For a view already inflated from activity_help_center. The result is cast to this type.
        return (ActivityHelpCenterBinding) bind(bindingComponent, view, R.layout.activity_help_center);
    }
}
