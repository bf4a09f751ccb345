/*
 * Declares the binding surface of the modify nickname screen. It has no view fields, only a bar
 * variable and a data variable holding a ModifyNicknameActivity. The concrete binding created by
 * DataBindingUtil implements both setters. The static inflate overloads load
 * activity_modify_nickname with or without a parent, and the bind overloads attach to a view
 * already inflated from it. The shorter forms pass the default binding component.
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

public abstract class ActivityModifyNicknameBinding extends ViewDataBinding {

    /**
     * Written by the subclass setter and read back through getBar.
     */
    @Bindable
    protected com.fentalia.app.honyar.bean.ActionBarBinding mBar;
    /**
     * Written by the subclass setter and read back through getData.
     */
    @Bindable
    protected com.fentalia.app.honyar.ui.personal.detail.ModifyNicknameActivity mData;

    /**
     * With no id views to hand in, only the component, the root and the count of observed variable
     * slots reach the parent.
     */
    protected ActivityModifyNicknameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @Nullable
    public com.fentalia.app.honyar.bean.ActionBarBinding getBar() {
      return mBar;
    }
    @Nullable
    public com.fentalia.app.honyar.ui.personal.detail.ModifyNicknameActivity getData() {
      return mData;
    }

    public abstract void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar);
    public abstract void setData(@Nullable com.fentalia.app.honyar.ui.personal.detail.ModifyNicknameActivity Data);

    @NonNull
    public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The cast holds because DataBindingUtil builds the binding registered for this layout.
        return (ActivityModifyNicknameBinding)DataBindingUtil.<ActivityModifyNicknameBinding>inflate(inflater, R.layout.activity_modify_nickname, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        return (ActivityModifyNicknameBinding)DataBindingUtil.<ActivityModifyNicknameBinding>inflate(inflater, R.layout.activity_modify_nickname, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout, with the default component.
     */
    public static ActivityModifyNicknameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityModifyNicknameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The layout id tells the base class which binding to create for the view.
        return (ActivityModifyNicknameBinding)bind(component, view, R.layout.activity_modify_nickname);
    }

}
