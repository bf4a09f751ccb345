/*
 * Gives typed access to the views of the fragment_personal layout and declares two bindable
 * variables: an ObservableInt update count and a UserInfo. The setters for those variables are
 * abstract, so a concrete subclass stores each value and refreshes the views. The getters just
 * return the stored fields. Every static inflate and bind factory ends in DataBindingUtil or
 * ViewDataBinding.bind with R.layout.fragment_personal, and uses the default DataBindingComponent
 * when none is given. Callers therefore get a holder from a factory, then set the variables on it.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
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

import com.fentalia.app.honyar.base.UserInfo;

public abstract class FragmentPersonalBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final RelativeLayout layoutAboutUs;
    @NonNull
    public final RelativeLayout layoutDataCenter;
    @NonNull
    public final RelativeLayout layoutDeviceManager;
    @NonNull
    public final RelativeLayout layoutDeviceShare;
    @NonNull
    public final LinearLayout layoutHead;
    @NonNull
    public final RelativeLayout layoutLinkTask;
    @NonNull
    public final RelativeLayout layoutMyPlugin;
    @NonNull
    public final RelativeLayout layoutSceneManager;
    @NonNull
    public final RelativeLayout layoutSystemSetting;
    @NonNull
    public final TextView textNickname;
    @NonNull
    public final TextView textNicknameLogin;
    /**
     * The last count passed to the subclass setter, read back by getUpdateNum; it is null until a
     * setter call assigns it.
     */
    @Bindable
    protected ObservableInt mUpdateNum;
    @Bindable
    protected UserInfo mUser;

    /**
     * _localFieldCount goes to the superclass, which sizes its table of observed values from it.
     * The subclass passes the views in exactly this parameter order, so reordering either side
     * would put the wrong view in a field.
     */
    protected FragmentPersonalBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imgHead, RelativeLayout layoutAboutUs, RelativeLayout layoutDataCenter
        , RelativeLayout layoutDeviceManager, RelativeLayout layoutDeviceShare
        , LinearLayout layoutHead, RelativeLayout layoutLinkTask, RelativeLayout layoutMyPlugin
        , RelativeLayout layoutSceneManager, RelativeLayout layoutSystemSetting
        , TextView textNickname, TextView textNicknameLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgHead = imgHead;
        this.layoutAboutUs = layoutAboutUs;
        this.layoutDataCenter = layoutDataCenter;
        this.layoutDeviceManager = layoutDeviceManager;
        this.layoutDeviceShare = layoutDeviceShare;
        this.layoutHead = layoutHead;
        this.layoutLinkTask = layoutLinkTask;
        this.layoutMyPlugin = layoutMyPlugin;
        this.layoutSceneManager = layoutSceneManager;
        this.layoutSystemSetting = layoutSystemSetting;
        this.textNickname = textNickname;
        this.textNicknameLogin = textNicknameLogin;
    }

    /**
     * Null is accepted here; the implementation stores the value, marks it dirty and asks for a
     * rebind rather than updating views at once.
     */
    public abstract void setUpdateNum(@Nullable ObservableInt UpdateNum);

    @Nullable
    public ObservableInt getUpdateNum() {
        return mUpdateNum;
    }

    public abstract void setUser(@Nullable UserInfo User);

    @Nullable
    public UserInfo getUser() {
        return mUser;
    }

    //noinspection deprecation
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    //noinspection deprecation
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil builds the binding class registered for
        // R.layout.fragment_personal, which is this type or a subclass.
        return (FragmentPersonalBinding)android.databinding.DataBindingUtil.<FragmentPersonalBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.fragment_personal, root, attachToRoot, bindingComponent);
    }
    //noinspection deprecation
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    //noinspection deprecation
    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false inflates a detached view tree; the caller must add
        // the root to a parent itself.
        return (FragmentPersonalBinding)android.databinding.DataBindingUtil.<FragmentPersonalBinding>inflate(inflater, com.fentalia.app.honyar.R.layout.fragment_personal, null, false, bindingComponent);
    }
    //noinspection deprecation
    public static FragmentPersonalBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_personal; the default component is used.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    //noinspection deprecation
    public static FragmentPersonalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells the superclass which binding class to build for the existing view.
        return (FragmentPersonalBinding)bind(bindingComponent, view, com.fentalia.app.honyar.R.layout.fragment_personal);
    }

}
