/*
 * Drives the plugin manager list screen, whose only bound expression passes the bar into an
 * included action bar binding. Changes to the bar mark bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the mask and forwards the bar when the relevant bits are
 * set. The included binding follows this one for invalidation, pending checks, lifecycle owner and
 * execution.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.base.UserInfo;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public class ActivityPluginManagerListBindingImpl extends ActivityPluginManagerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Uses five view slots. Slot 1 holds the include of action_bar_data_binding, whose binding
        // is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        String[] includes0 = {"action_bar_data_binding",};
        int[] includes1 = {2,};
        int[] includes2= {com.fentalia.app.honyar.R.layout.action_bar_data_binding,};
        sIncludes.setIncludes(1, includes0, includes1, includes2);
        // scroll_view maps to slot 3 and recycle_view to slot 4. The constructor passes both slots
        // up to the parent fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.scroll_view, 3);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.recycle_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;
    // variables
    private long mDirtyFlags = -1L;

    public ActivityPluginManagerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPluginManagerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots: 0 for bar and 1 for user.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[2];
        // Links the included action bar binding to this binding as its container.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with the full-invalidation bit, which 0x5 in executeBindings
                // matches, so the bar is pushed again.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Counts as pending if any local bit is set or the included binding still has work.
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
        // 12: bar, 25: user
        boolean variableSet = true;
        if (12 == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else if (25 == variableId) {
            setUser((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBar(@Nullable ActionBarBinding Bar) {
        // Attaches the slot 0 listener to the new bar and drops it from the previous one, so the
        // bar's later property changes arrive through onChangeBar.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Only stores the value. It registers no listener, sets no dirty bit and requests no rebind,
     * so getUser returns it but no view is updated by this call.
     */
    public void setUser(@Nullable UserInfo User) {
        this.mUser = User;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches on the slot passed to updateRegistration. Slots other than 0 and 1 report no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBar((ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeUser((UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(UserInfo User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the mask in one locked step, so changes made during this pass set
            // fresh bits.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionBarBinding bar = mBar;

        // 0x5 covers a bar change and full invalidation. For example, after invalidateAll the mask
        // is 0x4, and 0x4 & 0x5 = 4, so the bar is passed on even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView11.setBar(bar);
        }
        // Runs the included binding's pending work now that it has the bar.
        executeBindingsOn(mboundView11);
    }
}
