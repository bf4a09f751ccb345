/*
 * Concrete binding for the media record list layout. mapBindings fills five slots: 0 is the root,
 * 1 is the frame holding the included action bar, 2 is a TextView, 3 is the included binding and 4
 * is the RecyclerView. Two observable slots are tracked: 0 for the bar and 1 for the holder's
 * isEdit ObservableBoolean. Setters and change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits, passes bar to the included action bar,
 * shows the TextView only while holder.isEdit is true, and finally runs the child's own bindings.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityMediaRecordListBindingImpl extends ActivityMediaRecordListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots. The include is declared under slot 1, and its binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {3},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityMediaRecordListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMediaRecordListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for bar and 1 for holder.isEdit.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        // Slot 2 is the TextView whose visibility follows holder.isEdit.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, but both the bar test (0x9) and the isEdit test (0xe) include
                // it, so a full invalidation refreshes everything.
                mDirtyFlags = 0x8L;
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
        // 12: variable id of "bar", 17: variable id of "holder"
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else if (17 == variableId) {
            // The holder is stored without being observed; only its isEdit field is observed, and
            // that registration happens in executeBindings.
            setHolder((com.fentalia.app.honyar.media.activity.about.MediaRecordWallActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.media.activity.about.MediaRecordWallActivity Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 2 marks the holder itself as replaced, which makes the next pass re-read
            // holder.isEdit and re-register on it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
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
                // Slot 1 is registered in executeBindings to whatever isEdit the current holder
                // has, so toggling that value arrives here.
                return onChangeHolderIsEdit((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderIsEdit(android.databinding.ObservableBoolean HolderIsEdit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A change to the ObservableBoolean sets bit 1, which falls within 0xe, so
                    // only the visibility is recomputed and the bar is not pushed again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean holderIsEditGet = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;
        com.fentalia.app.honyar.media.activity.about.MediaRecordWallActivity holder = mHolder;
        android.databinding.ObservableBoolean holderIsEdit = null;
        int holderIsEditViewVISIBLEViewGONE = 0;

        // 0xe covers bits 1, 2 and 3: isEdit changed, holder replaced, or full invalidation.
        if ((dirtyFlags & 0xeL) != 0) {



                if (holder != null) {
                    // read holder.isEdit
                    holderIsEdit = holder.isEdit;
                }
                // Re-registers slot 1 on every such pass. If the holder or its isEdit is null, the
                // slot is cleared and no toggle is observed.
                updateRegistration(1, holderIsEdit);


                // A null holder or null isEdit leaves holderIsEditGet false, so the TextView is
                // hidden.
                if (holderIsEdit != null) {
                    // read holder.isEdit.get()
                    holderIsEditGet = holderIsEdit.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(holderIsEditGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read holder.isEdit ? View.VISIBLE : View.GONE
                holderIsEditViewVISIBLEViewGONE = ((holderIsEditGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x9 covers bit 0 (bar set or changed) and bit 3 (full invalidation).
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView11.setBar(bar);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Visibility is set only when a 0xe bit was set, so a change to the bar alone leaves
            // it untouched.
            this.mboundView2.setVisibility(holderIsEditViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work in this same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): holder.isEdit
        flag 2 (0x4L): holder
        flag 3 (0x8L): null
        flag 4 (0x10L): holder.isEdit ? View.VISIBLE : View.GONE
        flag 5 (0x20L): holder.isEdit ? View.VISIBLE : View.GONE
    flag mapping end*/
}
