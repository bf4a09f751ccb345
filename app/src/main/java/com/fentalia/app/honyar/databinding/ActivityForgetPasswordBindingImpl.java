/*
 * Keeps the three text fields of activity_forget_password in two-way step with user's code,
 * password and username, and passes bar into an included action_bar_data_binding layout. Setters
 * set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits,
 * copies user's strings into the fields when user or everything is dirty, installs text watchers
 * only on a full refresh and forwards bar to the include. Each watcher works the other way,
 * copying the edited text back into the matching user field. Only bar is observed, so direct edits
 * to user's fields appear only after setUser or invalidateAll.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.login.ForgetPasswordActivity;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: root 0, FrameLayout 1, username 2, password 3, code 4, included binding 5,
        // then the image at 6 and the two buttons at 7 and 8, which are found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include belongs to slot 1, and its binding is stored at slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {5},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.btn_get_code, 7);
        sViewsWithIds.put(R.id.btn_login, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;
    // Inverse Binding Event Handlers
    private InverseBindingListener editCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.code
            //         is user.code = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editCode);
            // user
            ForgetPasswordActivity user = mUser;
            // user != null
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                user.code = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Follows the editCode pattern, writing this field's text into user.password.
     */
    private InverseBindingListener editPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.password
            //         is user.password = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editPassword);
            // user
            ForgetPasswordActivity user = mUser;
            // user != null
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                user.password = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    /**
     * Follows the same pattern, writing this field's text into user.username.
     */
    private InverseBindingListener editUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.username
            //         is user.username = callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editUsername);
            // user
            ForgetPasswordActivity user = mUser;
            // user != null
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                user.username = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    public ActivityForgetPasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: buttons 7 and 8, then code 4,
        // password 3, username 2 and image 6.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these three views.
        this.editCode.setTag(null);
        this.editPassword.setTag(null);
        this.editUsername.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[5];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh, which is also the only state in which executeBindings
                // attaches the text watchers.
                mDirtyFlags = 0x4L;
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 matches the id setBar passes to notifyPropertyChanged, and 25 matches setUser's; any
        // other id returns false.
        if (12 == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else if (25 == variableId) {
            setUser((ForgetPasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable ActionBarBinding Bar) {
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable ForgetPasswordActivity User) {
        // Unlike setBar, this calls no updateRegistration, so later changes to user's fields cause
        // no rebind by themselves.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBar((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
        // Only field id 0 marks bar dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass set a new bit and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String userCode = null;
        ActionBarBinding bar = mBar;
        java.lang.String userPassword = null;
        java.lang.String userUsername = null;
        ForgetPasswordActivity user = mUser;

        // 0x6 is user (0x2) or full refresh (0x4); when user is null the three strings stay null
        // and the fields are set to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (user != null) {
                    // read user.code
                    userCode = user.code;
                    // read user.password
                    userPassword = user.password;
                    // read user.username
                    userUsername = user.username;
                }
        }
        // For example, after setUser alone the flags are 0x2, and 0x2 & 0x6 is nonzero. All three
        // fields then show user's current values, while the watcher step below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.editCode, userCode);
            TextViewBindingAdapter.setText(this.editPassword, userPassword);
            TextViewBindingAdapter.setText(this.editUsername, userUsername);
        }
        // Only the 0x4 bit passes here, so watchers are installed on the first pass and after
        // invalidateAll, not on each setUser.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editUsername, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        // 0x5 is bar (0x1) or full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setBar(bar);
        }
        // Runs the include's pending bindings right after it receives bar.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
