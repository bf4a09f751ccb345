/*
 * Binds the link manager list layout: a root LinearLayout, a FrameLayout holding the included
 * action bar layout, and a RecyclerView. Two variables are accepted, the action bar in observed
 * slot 0 and a user record. Only the bar reaches the views: it is forwarded to the included
 * binding when bit 0x1 or the full-invalidation bit 0x4 is set. Setters and field changes set bits
 * in mDirtyFlags under the lock. executeBindings reads and clears those bits before binding, then
 * runs the included binding in the same pass.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityLinkManagerListBindingImpl extends ActivityLinkManagerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot layout: 0 is the root, 1 the FrameLayout, 2 the included action bar binding and 3
        // the RecyclerView, which is found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {2},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;

    public ActivityLinkManagerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityLinkManagerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the bar and 1 for the user, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[2];
        // Makes the included binding a child of this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is set only here. Under the 0x5 mask it forces the bar into the include
                // on the first pass, even while mBar is null.
                mDirtyFlags = 0x4L;
        }
        // The included layout's own views are invalidated too.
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
        // Id 12 maps to the bar setter and id 25 to the user setter; anything else returns false.
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else if (25 == variableId) {
            setUser((com.fentalia.app.honyar.base.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Slot 0 now observes the new bar, and onFieldChange hears of its changes as localFieldId
        // 0.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.fentalia.app.honyar.base.UserInfo User) {
        // Only stores the value. No dirty bit, notification or rebind follows, and executeBindings
        // never reads mUser.
        this.mUser = User;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeUser((com.fentalia.app.honyar.base.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks the bar dirty only when field id 0 is reported; any other field id
                    // returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(com.fentalia.app.honyar.base.UserInfo User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is not covered by the 0x5 mask in executeBindings. It keeps
                    // hasPendingBindings true until the next pass but changes no view.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under one lock, so a concurrent setter's bit survives for
            // the following pass.
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding Bar = mBar;
        // 0x5 covers the bar bit (0x1) and full invalidation (0x4). Example: if only the user bit
        // 0x2 is set, 0x2 & 0x5 = 0 and the include is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView11.setBar(Bar);
        }
        // Lets the included binding apply the bar it just received within this pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Bar
        flag 1 (0x2L): User
        flag 2 (0x4L): null
    flag mapping end*/
}
