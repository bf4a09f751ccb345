/*
 * Binds the link detail screen. It locates five views by id for the superclass fields and passes a
 * single observable action bar model to an included action bar binding. setBar and change
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears
 * those bits and forwards the bar to the included binding. Invalidation, pending checks and the
 * lifecycle owner are passed on to the included binding so it stays in step.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityLinkDetailBindingImpl extends ActivityLinkDetailBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: root 0, the include container 1, the included action bar binding 2, and
        // slots 3 to 7 for views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {2},
            new int[] {R.layout.action_bar_data_binding});
        // The id table puts the device name in slot 3, the description in 4, the select text in 5,
        // the sub RecyclerView in 6 and the add button in 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_main_device_name, 3);
        sViewsWithIds.put(R.id.text_main_device_des, 4);
        sViewsWithIds.put(R.id.text_select, 5);
        sViewsWithIds.put(R.id.recycle_view_sub, 6);
        sViewsWithIds.put(R.id.btn_add, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;

    public ActivityLinkDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLinkDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot order: btnAdd 7,
        // recycleViewSub 6, textMainDeviceDes 4, textMainDeviceName 3, textSelect 5. One observed
        // local field is used, the bar.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Marks everything dirty so the first pass binds the bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which lies inside mask 0x3, so the bar is pushed again on the
                // next pass.
                mDirtyFlags = 0x2L;
        }
        // The included binding's own flags must be invalidated as well.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work from either this binding or the included one.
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
        boolean variableSet = false;
        // 12: bar
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
            variableSet = true;
        }
        // True only for id 12. Every other id returns false.
        return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Moves observation in slot 0 to the new bar so its later notifications reach onChangeBar.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change of property 12 to listeners on this binding.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included binding so it can observe lifecycle-aware data.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        // 0: all properties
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
            // Copying and clearing under the lock means updates made while binding set new bits
            // and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;

        // Mask 0x3 covers the bar bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView11.setBar(bar);
        }
        // Runs the included binding's pending work in the same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): null
    flag mapping end*/
}
