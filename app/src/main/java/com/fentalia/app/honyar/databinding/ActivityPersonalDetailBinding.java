/*
 * Declares the typed binding for the activity_personal_detail layout, which holds the bar and user
 * variables the layout reads and exposes the btnLogin view. Its setters are abstract, so a
 * subclass decides how a change is recorded and when the views are redrawn. The static inflate
 * overloads create the layout through DataBindingUtil, either into an optional parent or detached,
 * and the bind overloads wrap a view that was already inflated. Overloads without a
 * DataBindingComponent pass DataBindingUtil's default component.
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
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.UserInfo;
import com.fentalia.app.honyar.bean.ActionBarBinding;

abstract public class ActivityPersonalDetailBinding extends ViewDataBinding {

    /**
     * Holds the current bar variable. It is protected so the subclass setter can store it, and
     * getBar reads it back.
     */
    @Bindable
    protected ActionBarBinding mBar;
    @Bindable
    protected UserInfo mUser;
    /**
     * Holds a fixed reference to the button view, set once in the constructor, so callers can
     * reach it without findViewById.
     */
    @NonNull
    public final TextView btnLogin;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observable slots the binding can
     * attach change listeners to.
     */
    protected ActivityPersonalDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView btnLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
    }
    /**
     * Accepts null, and each implementation decides whether the value is observed and whether a
     * rebind is scheduled.
     */
    public abstract void setBar(@Nullable ActionBarBinding bar);
    @Nullable
    public ActionBarBinding getBar() {
        return mBar;
    }
    public abstract void setUser(@Nullable UserInfo user);
    @Nullable
    public UserInfo getUser() {
        return mUser;
    }
    @NonNull
    public static ActivityPersonalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result to this type, so activity_personal_detail must map to a binding of this
     * class, or the cast throws ClassCastException.
     */
    @NonNull
    public static ActivityPersonalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPersonalDetailBinding)DataBindingUtil.<ActivityPersonalDetailBinding>inflate(inflater, R.layout.activity_personal_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with root null and attachToRoot false, so the caller must add the returned root
     * view to a parent itself.
     */
    @NonNull
    public static ActivityPersonalDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPersonalDetailBinding)DataBindingUtil.<ActivityPersonalDetailBinding>inflate(inflater, R.layout.activity_personal_detail, null, false, bindingComponent);
    }
    public static ActivityPersonalDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id along with the view so the library binds it as
     * activity_personal_detail.
     */
    public static ActivityPersonalDetailBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPersonalDetailBinding)bind(bindingComponent, view, R.layout.activity_personal_detail);
    }
}
