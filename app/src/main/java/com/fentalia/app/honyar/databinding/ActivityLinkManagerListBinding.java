/*
 * Declares the binding type for the link manager list layout. It holds two bindable variables, an
 * action bar model and a user record, a RecyclerView field, and static factories. The concrete
 * setters come from the subclass. Each inflate or bind overload without a component argument fills
 * in DataBindingUtil's default component and delegates to the overload that takes one.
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

import com.fentalia.app.honyar.base.UserInfo;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public abstract class ActivityLinkManagerListBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected ActionBarBinding mBar;
    @Bindable
    protected UserInfo mUser;

    /**
     * localFieldCount is the number of observable slots the subclass registers;
     * ActivityLinkManagerListBindingImpl passes 2.
     */
    protected ActivityLinkManagerListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recycleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recycleView = recycleView;
    }
    /**
     * The layout's RecyclerView, assigned once at construction.
     */
    @NonNull
    public final RecyclerView recycleView;

    @Nullable
    public com.fentalia.app.honyar.bean.ActionBarBinding getBar() {
        return mBar;
    }

    /**
     * Implemented by the subclass, which also observes the bar and schedules a rebind.
     */
    public abstract void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar);
    @Nullable
    public com.fentalia.app.honyar.base.UserInfo getUser() {
        return mUser;
    }

    /**
     * Implemented by the subclass; getUser returns whatever this setter last stored in mUser.
     */
    public abstract void setUser(@Nullable com.fentalia.app.honyar.base.UserInfo User);

    @NonNull
    public static ActivityLinkManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // view itself.
        return DataBindingUtil.<ActivityLinkManagerListBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_link_manager_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLinkManagerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLinkManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated view gets no container layout parameters and is not
        // attached anywhere.
        return DataBindingUtil.<ActivityLinkManagerListBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.activity_link_manager_list, null, false, bindingComponent);
    }
    public static ActivityLinkManagerListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLinkManagerListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds an already inflated view of the activity_link_manager_list layout and casts the
        // result to this type.
        return (ActivityLinkManagerListBinding)bind(bindingComponent, view, com.fentalia.app.honyar.R.layout.activity_link_manager_list);
    }
}
