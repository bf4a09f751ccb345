/*
 * Keeps the photo list screen in step with a bar, passed on to the included action bar binding,
 * and a holder whose observable isEdit flag shows or hides a text view. Setters and observable
 * callbacks set bits in mDirtyFlags and request a rebind; executeBindings takes and clears the
 * bits under the lock, re-reads and re-registers holder.isEdit when needed, and updates only the
 * affected views. Two registration slots are used, 0 for the bar and 1 for holder.isEdit, and the
 * included binding is invalidated, rebound and given the lifecycle owner together with this one.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityMediaPhotoListBindingImpl extends ActivityMediaPhotoListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the view in slot 1 hosts the action_bar_data_binding include, stored
        // in slot 3; recycler_view is found by id into slot 4, and the text view sits in slot 2.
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

    public ActivityMediaPhotoListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMediaPhotoListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots (bar and holder.isEdit); the RecyclerView from slot 4 goes to the
        // superclass.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        // The text view whose visibility follows holder.isEdit.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in both masks used by executeBindings, 0xe and 0x9, so it alone
                // forces every read and view update.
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
        // 12 and 17 are the ids setBar and setHolder report; other ids return false and change
        // nothing.
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.media.activity.about.MediaPhotoWallActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setHolder(@Nullable com.fentalia.app.honyar.media.activity.about.MediaPhotoWallActivity Holder) {
        this.mHolder = Holder;
        // Bit 0x4 falls in the 0xe mask, so a new holder makes the next pass re-read and
        // re-register holder.isEdit, but not in 0x9, so the bar is not pushed again.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot; both handlers react only to fieldId 0, the whole-object
        // change that ObservableBoolean.set reports.
        switch (localFieldId) {
            case 0 :
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
            case 1 :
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
            // Copy-and-clear under the lock keeps changes made during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;
        com.fentalia.app.honyar.media.activity.about.MediaPhotoWallActivity holder = mHolder;
        boolean holderIsEdit = false;
        android.databinding.ObservableBoolean holderIsEdit1 = null;
        int holderIsEditViewVISIBLEViewGONE = 0;

        // Example: isEdit set to true gives flags 0x2; 0x2 & 0xe = 0x2, so the text view becomes
        // VISIBLE, while 0x2 & 0x9 = 0 leaves the action bar untouched.
        if ((dirtyFlags & 0xeL) != 0) {



                if (holder != null) {
                    // read holder.isEdit
                    holderIsEdit1 = holder.isEdit;
                }
                // Re-registers slot 1 on the current holder's isEdit, which is null when no holder
                // is set.
                updateRegistration(1, holderIsEdit1);


                // With no holder or no isEdit, holderIsEdit stays false and the text view is
                // hidden.
                if (holderIsEdit1 != null) {
                    // read holder.isEdit.get()
                    holderIsEdit = holderIsEdit1.get();
                }
            if((dirtyFlags & 0xeL) != 0) {
                if(holderIsEdit) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read holderIsEdit ? View.VISIBLE : View.GONE
                holderIsEditViewVISIBLEViewGONE = ((holderIsEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs for a new bar or bar change (0x1) or a full refresh (0x8).
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView11.setBar(bar);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // GONE rather than INVISIBLE, so the hidden text view takes no layout space.
            this.mboundView2.setVisibility(holderIsEditViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work in the same pass.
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
