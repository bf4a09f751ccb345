/*
 * Connects activity_disclaimer to its bar value and forwards that value into an included
 * action_bar_data_binding layout. Static tables tell mapBindings where each view sits in a
 * four-slot array. The constructor picks the views out of that array, links the included binding
 * and marks everything dirty. Setters and observed field changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then clears the bits under the lock, pushes bar to the
 * included binding when needed and runs that binding's own pending work.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ActionBarBinding;

public class ActivityDisclaimerBindingImpl extends ActivityDisclaimerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root LinearLayout at 0, the FrameLayout at 1, the included binding at 2
        // and the text view at 3; the include belongs to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {2},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = new SparseIntArray();
        // The text view has no binding expression, so it is found by id and stored at slot 3.
        sViewsWithIds.put(R.id.text, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;

    public ActivityDisclaimerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDisclaimerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, index 0, and setBar registers bar in
        // that slot.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[2];
        // Registers the included binding as a child, so its rebinds are driven through this
        // binding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for every expression, so the next executeBindings pushes bar even if
                // setBar was never called.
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the same id that setBar passes to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (12 == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable ActionBarBinding Bar) {
        // Stops observing the previous bar and observes the new one in slot 0, so its change
        // notifications reach onFieldChange.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
        // Only field id 0 marks bar dirty; other ids are ignored and return false.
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
            // Clearing while holding the lock means a setter that runs during this pass sets a
            // fresh bit and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ActionBarBinding bar = mBar;
        // 0x3 covers bar (0x1) and the full refresh (0x2). For example, after setBar the flags are
        // 0x1, 0x1 & 0x3 is nonzero, and the include receives the new bar.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView11.setBar(bar);
        }
        // Runs after setBar so the included layout binds with the value just given.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): null
    flag mapping end*/
}
