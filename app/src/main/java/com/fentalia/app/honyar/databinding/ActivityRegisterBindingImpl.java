/*
 * Binds the registration layout to a RegisterActivity object and to an ActionBarBinding. Three
 * EditTexts show the user's code, password and username. Edits flow back into those same fields
 * through InverseBindingListeners, which are attached as text watchers on the first full bind. The
 * bar is not shown here; it is handed to the included action bar layout. Setters record what
 * changed as bits in mDirtyFlags and request a rebind, and executeBindings later takes and clears
 * those bits and updates only the views they cover.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.ui.login.RegisterActivity;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the bindings array filled by mapBindings in the constructor. Slot 1,
        // the FrameLayout, hosts the included action bar layout, and that layout's binding is
        // placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {5},
            new int[] {com.fentalia.app.honyar.R.layout.action_bar_data_binding});
        sViewsWithIds = new SparseIntArray();
        // These two views have ids but no expressions, so they get fixed slots 6 and 7, and the
        // constructor can hand them to the base class as the two buttons.
        sViewsWithIds.put(R.id.btn_get_code, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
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
            // write editCode text back to user.code
            String userCode = TextViewBindingAdapter.getTextString(editCode);
            // mUser is read once into a local so that the null check and the write both see the
            // same object.
            RegisterActivity user = mUser;
            // While no user is set, the typed text is simply not stored anywhere.
            if (user != null) {
                user.code = userCode;
            }
        }
    };
    /**
     * Same write-back as for the code field, targeting user.password.
     */
    private InverseBindingListener editPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write editPassword text back to user.password
            String userPassword = TextViewBindingAdapter.getTextString(editPassword);
            RegisterActivity user = mUser;
            if (user != null) {
                user.password = userPassword;
            }
        }
    };
    /**
     * Same write-back as for the code field, targeting user.username.
     */
    private InverseBindingListener editUsernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // write editUsername text back to user.username
            String userUsername = TextViewBindingAdapter.getTextString(editUsername);
            RegisterActivity user = mUser;
            if (user != null) {
                user.username = userUsername;
            }
        }
    };

    /**
     * mapBindings walks the root's view tree and fills an 8-element array by slot index. The
     * private constructor then casts each slot to its view type.
     */
    public ActivityRegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: only the bar, in slot 0, is ever
        // registered. The base class receives the buttons from slots 6 and 7 and three EditTexts
        // from slots 4, 3 and 2.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        this.editCode.setTag(null);
        this.editPassword.setTag(null);
        this.editUsername.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[5];
        // Registers the included action bar binding as a child of this binding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // The constructor ends with a full invalidation so the first executeBindings sets all
        // texts, attaches the watchers and passes the bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 0x4 stands for "everything". Each mask
                // tested in executeBindings (0x6, 0x4, 0x5) contains it, so this one bit runs
                // every branch.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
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
        // Bindings count as pending while either this binding or the included one has changes not
        // yet applied.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 selects the bar and 25 selects the user. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else if (25 == variableId) {
            setUser((com.fentalia.app.honyar.ui.login.RegisterActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Registers Bar as observable slot 0, so its later change notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.fentalia.app.honyar.ui.login.RegisterActivity User) {
        // The user is stored but not registered as observable. Its fields reach the views only
        // when bit 0x2 or 0x4 is set.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the bar, is observed; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        // Only a whole-object notification (BR._all) marks the bar dirty. Notifications for single
        // properties return false and change nothing here.
        if (fieldId == com.fentalia.app.honyar.BR._all) {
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
        // The flags are copied and cleared under the lock. Changes that arrive during this pass
        // set fresh bits and get a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;
        java.lang.String userCode = null;
        com.fentalia.app.honyar.ui.login.RegisterActivity user = mUser;
        java.lang.String userUsername = null;
        java.lang.String userPassword = null;

        // Example: after only setUser, the flags are 0x2. 0x2 & 0x6 is nonzero, so the three texts
        // are reread, while the watcher branch (0x4) and the bar branch (0x5) are skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null user the three strings stay null and are still written, so the
                // fields are set to null.
                if (user != null) {
                    // read user.code
                    userCode = user.code;
                    // read user.username
                    userUsername = user.username;
                    // read user.password
                    userPassword = user.password;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editCode, userCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPassword, userPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.editUsername, userUsername);
        }
        // Watchers are attached only when bit 0x4 is set, that is, on a full invalidation. Passing
        // null for the three callbacks leaves only the inverse listener active.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPassword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPasswordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editUsername, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editUsernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            mboundView11.setBar(bar);
        }
        // Runs the included binding's pending work in this same pass, after its bar has been set.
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
