/*
 * Declares the typed binding for the activity_register layout. It holds a bar variable and a user
 * variable of type RegisterActivity, and exposes the two buttons and three text inputs as fields
 * set in the constructor. Its setters are abstract, so a subclass decides how a change reaches the
 * views. The static inflate overloads create the layout through DataBindingUtil, into an optional
 * parent or detached, and the bind overloads wrap a view that was already inflated. Overloads
 * without a DataBindingComponent use the default component.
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
import android.widget.Button;
import android.widget.EditText;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.login.RegisterActivity;

abstract public class ActivityRegisterBinding extends ViewDataBinding {

    @Bindable
    protected ActionBarBinding mBar;
    /**
     * Typed as RegisterActivity, so the layout's user variable refers to that activity instance,
     * not to a user data object.
     */
    @Bindable
    protected RegisterActivity mUser;
    /**
     * These view fields are final and set once by the constructor, so callers read inputs and
     * attach click listeners through them directly.
     */
    @NonNull
    public final Button btnGetCode;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final EditText editCode;
    @NonNull
    public final EditText editPassword;
    @NonNull
    public final EditText editUsername;

    /**
     * The view arguments come in the parent class's field order, so an implementation must pass
     * them in exactly that sequence.
     */
    protected ActivityRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnGetCode, Button btnLogin, EditText editCode, EditText editPassword, EditText editUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetCode = btnGetCode;
        this.btnLogin = btnLogin;
        this.editCode = editCode;
        this.editPassword = editPassword;
        this.editUsername = editUsername;
    }
    public abstract void setBar(@Nullable ActionBarBinding bar);
    @Nullable
    public ActionBarBinding getBar() {
        return mBar;
    }
    /**
     * Accepts null. The implementation decides whether the activity reference is observed or
     * triggers a rebind.
     */
    public abstract void setUser(@Nullable RegisterActivity user);
    @Nullable
    public RegisterActivity getUser() {
        return mUser;
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts to this type, so activity_register must map to this binding class, or the cast throws
     * ClassCastException.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding)DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses no parent and no attach, so the caller must place the returned root view.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding)DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, null, false, bindingComponent);
    }
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view as activity_register using the supplied component, which may be null.
     */
    public static ActivityRegisterBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
    }
}
