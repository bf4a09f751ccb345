/*
 * Concrete binding for the media record detail layout. The static tables tell mapBindings where
 * each node goes: slot 1 hosts the included action bar layout, whose binding lands in slot 2, and
 * six ids map views to slots 3 to 8, which the constructor casts into the base class fields. A
 * long of dirty bits records pending work: bit 0 means the bar was set or changed, and bit 1 means
 * a full invalidation. Setters and change callbacks set bits and request a rebind. executeBindings
 * later takes and clears the bits, passes bar to the included binding if either bit is set, and
 * then runs that child's own bindings.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityMediaRecordDetailBindingImpl extends ActivityMediaRecordDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots in total: 0 is the root, 1 is the frame holding the include, 2 is the
        // included binding, and 3 to 8 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {2},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.play_window, 3);
        sViewsWithIds.put(R.id.text_start_time, 4);
        sViewsWithIds.put(R.id.text_end_time, 5);
        sViewsWithIds.put(R.id.seek_bar, 6);
        sViewsWithIds.put(R.id.btn_screen_shot, 7);
        sViewsWithIds.put(R.id.btn_play, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;

    public ActivityMediaRecordDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a nine-element array indexed by the slots
        // declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMediaRecordDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, which the bar model uses at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.fentalia.app.honyar.view.CosVideoView) bindings[3]
            , (com.fentalia.app.honyar.view.RecoderSeekBar) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[2];
        // Registering the include as a contained binding ties it to this parent, so it is handled
        // along with this binding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 1 is enough to push the bar on the next pass, because
                // executeBindings tests against 0x3.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so its own views refresh rather than only receiving
        // the bar.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or if the included binding still has some of
            // its own.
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
        // Returns false for any id other than 12, so a caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 12: variable id of "bar"
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Observes the new bar in slot 0 and replaces any earlier registration, so changes on a
        // previous bar no longer mark this binding dirty.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property 12 changed, then schedules the rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that lifecycle-aware observers inside the included action bar follow the
        // same owner.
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
        // Only fieldId 0, which signals a change to the whole object, marks the bar dirty. Any
        // other property id returns false and triggers no rebind here.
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
            // The bits are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits for a later run instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;
        // Example: after invalidateAll, dirtyFlags is 0x2, and 0x2 & 0x3 is nonzero, so bar is
        // passed on even if it never changed.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView11.setBar(bar);
        }
        // Runs the child's pending bindings now, so the included layout shows the bar in the same
        // pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): null
    flag mapping end*/
}
