/*
 * Keeps the login fields and a LoginActivity in step. setUser and setBar only record dirty bits,
 * and executeBindings later reads user.username and user.password, writes them into editUsername
 * and editPassword, and passes bar to the included action bar binding. Typed text goes back
 * through the two InverseBindingListener fields, which a full refresh attaches as text watchers.
 * The two observable fields are registered as local fields 1 and 2 while binding, so a set() on
 * either reaches onFieldChange, raises a bit and schedules another pass.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.login.LoginActivity;

/**
 * Binds activity_login: editUsername and editPassword are two-way bound to the observable fields
 * user.username and user.password, and bar goes to the included action bar.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The FrameLayout in slot 1 hosts the action_bar_data_binding include, and its child
        // binding lands in slot 4 of the five-slot array.
        sIncludes.setIncludes(1,
            new String[] {"action_bar_data_binding"},
            new int[] {4},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @Nullable
    private final ActionBarDataBindingBinding mboundView11;
    // inverse binding: the typed text goes back into the observable field
    private InverseBindingListener editPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each edit and puts the text into user.password only when the user and its
        // field both exist. The set() schedules a rebind, but TextViewBindingAdapter.setText
        // leaves editPassword alone when its text is already equal, so the echo stops there.
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editPassword);
            LoginActivity user = mUser;
            if (user != null && user.password != null) {
                user.password.set(callbackArg_0);
            }
        }
    };
    private InverseBindingListener editUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editUsername);
            LoginActivity user = mUser;
            if (user != null && user.username != null) {
                user.username.set(callbackArg_0);
            }
        }
    };

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * mapBindings fills the slots as 0 the LinearLayout, 1 the FrameLayout, 2 editUsername, 3
     * editPassword and 4 the included binding. Slot 3 is passed first because the parent
     * constructor takes editPassword before editUsername.
     */
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // observed fields: 0 bar, 1 user.username, 2 user.password
        super(bindingComponent, root, 3
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            );
        this.editPassword.setTag(null);
        this.editUsername.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ActionBarDataBindingBinding) bindings[4];
        // Routes the included binding's rebind requests through this one, so both are bound in the
        // same pass.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit with flag 4, which each branch of executeBindings tests.
                // The next pass therefore rereads both fields, reattaches the watchers and resends
                // bar.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding keeps its own dirty bits, so a change pending there counts as
        // pending here too.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so a caller that sets variables
        // generically can tell they were ignored.
        boolean variableSet = true;
        if (BR.bar == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else if (BR.user == variableId) {
            setUser((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable ActionBarBinding Bar) {
        // Registers bar as local field 0 so its notifications reach onFieldChange. Passing null
        // drops the earlier registration.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bar);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable LoginActivity User) {
        // The user object itself is never registered, only its username and password fields during
        // executeBindings. Flag 3 is in both field masks, so a new user rereads both texts.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls: 0 comes from setBar, and 1 and 2
        // come from executeBindings. Returning true asks ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBar((ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeUserUsername((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeUserPassword((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
        // Only BR._all marks bar dirty, so a notification about a single named property of bar is
        // ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserUsername(ObservableField<String> UserUsername, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserPassword(ObservableField<String> UserPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step. A change made while binding then
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionBarBinding bar = mBar;
        LoginActivity user = mUser;
        ObservableField<String> userUsername = null;
        String userUsernameGet = null;
        ObservableField<String> userPassword = null;
        String userPasswordGet = null;

        // 0x1e covers flags 1 to 4. For example, user.password.set("x") sets only 0x4, so the
        // username branch (0x1a) is skipped and only the password branch (0x1c) reads and shows
        // the new text.
        if ((dirtyFlags & 0x1eL) != 0) {

            if ((dirtyFlags & 0x1aL) != 0) {
                    if (user != null) {
                        userUsername = user.username;
                    }
                    // Re-registers slot 1 on the current field, or drops it when the user or its
                    // field is null. With a null user, the text set below becomes null.
                    updateRegistration(1, userUsername);
                    if (userUsername != null) {
                        userUsernameGet = userUsername.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (user != null) {
                        userPassword = user.password;
                    }
                    updateRegistration(2, userPassword);
                    if (userPassword != null) {
                        userPasswordGet = userPassword.get();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.editPassword, userPasswordGet);
        }
        // Only a full refresh attaches the watchers, and attaching again replaces any watcher this
        // adapter set before.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.editUsername, userUsernameGet);
        }
        // Bar is resent on a change to bar or on a full refresh. executeBindingsOn then lets the
        // included binding apply it in this same pass.
        if ((dirtyFlags & 0x11L) != 0) {
            this.mboundView11.setBar(bar);
        }
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): user.username
        flag 2 (0x4L): user.password
        flag 3 (0x8L): user
        flag 4 (0x10L): null
    flag mapping end*/
}
