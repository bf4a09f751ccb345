/*
 * Implements the scene manager list binding. The bar variable is forwarded into the included
 * action bar layout; the user variable is stored but drives no view. The setters and change
 * callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits, passes the bar
 * on when bit 0x1 or 0x4 is set, and then runs the included binding.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivitySceneManagerListBindingImpl extends ActivitySceneManagerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 4 slots are: 0 the root LinearLayout, 1 the FrameLayout hosting the include, 2 the
        // included binding, and 3 the RecyclerView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {2},
            new int[] {com.fentalia.app.honyar.R.layout.action_bar_data_binding});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;

    public ActivitySceneManagerListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySceneManagerListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 2 reserves observable slots 0 for the bar and 1 for the user.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit, and the 0x5 mask in executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        // The included binding's dirty state is separate, so it is invalidated here as well.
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
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else if (25 == variableId) {
            // A null variable passes the cast. A non-null object that is not a UserInfo throws
            // ClassCastException.
            setUser((com.fentalia.app.honyar.base.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Registering the bar in slot 0 lets its whole-object change notifications reach
        // onChangeBar.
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
        // Only the reference is stored. No dirty bit is set, no rebind is requested and no
        // observable slot is registered.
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
            // Slot 1 is only reached if a UserInfo has been registered in that slot.
            case 1 :
                return onChangeUser((com.fentalia.app.honyar.base.UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        if (fieldId == com.fentalia.app.honyar.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(com.fentalia.app.honyar.base.UserInfo User, int fieldId) {
        if (fieldId == com.fentalia.app.honyar.BR._all) {
            synchronized(this) {
                    // Sets bit 0x2. executeBindings tests only the mask 0x5, so this bit makes
                    // hasPendingBindings return true and is cleared on the next pass without
                    // updating any view.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so bits set during the pass
        // remain for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;

        // Example: after setBar the flags are 0x1, and 0x1 & 0x5 is nonzero, so the bar is passed
        // on. After invalidateAll the flags are 0x4, which also passes.
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView11.setBar(bar);
        }
        // Runs the included binding's pending work right away, after its bar has been updated.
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
