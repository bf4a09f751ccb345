/*
 * Binds the system-settings screen to its included action bar. Its single variable is the action
 * bar model, observed in slot 0. setBar and whole-object change notices mark bit 0x1 and request a
 * rebind, and invalidateAll marks 0x2. executeBindings clears the flags under the lock, hands bar
 * to the child when either bit is set, and always executes the child afterwards. The lifecycle
 * owner, invalidation and pending checks are forwarded to the included binding.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;

/**
 * Binds activity_system_setting: hands bar to the included action bar.
 */
public class ActivitySystemSettingBindingImpl extends ActivitySystemSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // slot 0 is the root, 1 the FrameLayout holding the include, 2 the included action bar
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The FrameLayout in slot 1 holds the include, and its binding is stored in slot 2.
        sIncludes.setIncludes(1,
            new String[] {"action_bar_data_binding"},
            new int[] {2},
            new int[] {R.layout.action_bar_data_binding});
        // No id lookups are needed, so the id table is null.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @Nullable
    private final ActionBarDataBindingBinding mboundView11;

    public ActivitySystemSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the three-slot array that the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySystemSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one observed field: bar
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ActionBarDataBindingBinding) bindings[2];
        // Registers the child with this binding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Ensures the first pass hands bar, even when null, to the child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2. That bit passes the 0x3 mask, so no earlier bits
                // need to be kept.
                mDirtyFlags = 0x2L;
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
        // Also true while the included binding still has work queued.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bar == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else {
            variableSet = false;
        }
            // False when the id is not bar, and the variable is then ignored.
            return variableSet;
    }

    @Override
    public void setBar(@Nullable ActionBarBinding Bar) {
        // Observes bar in slot 0 and replaces any earlier registration.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bar);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBar((ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
        // Only BR._all counts. Notices for single properties of bar leave the flags as they are.
        if (fieldId == BR._all) {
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
            // Resetting inside the lock keeps bits set during this pass for the next one.
            mDirtyFlags = 0;
        }
        ActionBarBinding bar = mBar;

        // Either a new bar (0x1) or full invalidation (0x2) sends it again. Example: with flags
        // 0x1, 0x1 & 0x3 = 0x1, so the child is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView11.setBar(bar);
        }
        // Executes the child's pending bindings right after it receives bar.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): null
    flag mapping end*/
}
