/*
 * Keeps the media cloud storage screen's views in step with two bound objects. A bar object is
 * handed on to the included action bar binding, and a holder supplies an observable open value
 * that drives the toggle and an observable type string that drives the text view. Setters and
 * observable callbacks only set bits in mDirtyFlags and ask for a rebind; executeBindings later
 * takes and clears those bits under the lock and updates just the views whose masks match. Three
 * registration slots are used (0 bar, 1 holder.open, 2 holder.type), and the included action bar
 * binding is invalidated, rebound and given the lifecycle owner alongside this one.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityMediaCloudStorageBindingImpl extends ActivityMediaCloudStorageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots in all; the view in slot 1 hosts the action_bar_data_binding
        // include, whose binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {4},
            new int[] {R.layout.action_bar_data_binding});
        // Views found by id rather than by tag: more_update goes to slot 5 and more_sdcard to slot
        // 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.more_update, 5);
        sViewsWithIds.put(R.id.more_sdcard, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;

    public ActivityMediaCloudStorageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 7-entry array using sIncludes and
        // sViewsWithIds; the private constructor then casts entries out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMediaCloudStorageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable registration slots this binding uses (bar, holder.open,
        // holder.type); the superclass receives the views from slots 6, 5, 3 and 2 in that order,
        // and a cast throws ClassCastException if the layout puts another view type at that index.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.fentalia.app.honyar.view.ToggleButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on directly driven views are cleared once mapping is done, the same for the frame,
        // text view and toggle below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[4];
        // Registering the included binding makes it part of this binding's rebind and lifecycle
        // handling.
        setContainedBinding(this.mboundView11);
        this.textType.setTag(null);
        this.toggle.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Until this runs mDirtyFlags still holds its all-ones initial value; invalidateAll
        // replaces it so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x10 alone is enough because every mask in
                // executeBindings (0x1e, 0x1a, 0x1c, 0x11) contains it, so all reads and view
                // updates run on the next pass.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own dirty state and has to be invalidated separately.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any unconsumed bit here or pending work in the included binding; the
            // lock is the same one executeBindings uses to take the flags.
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
        // 12 and 17 are the ids setBar and setHolder report through notifyPropertyChanged; any
        // other id returns false without changing state, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.media.activity.about.MediaCloudStorageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Moves slot 0's listener to the new bar before storing it, so whole-object changes on it
        // reach onChangeBar.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setHolder(@Nullable com.fentalia.app.honyar.media.activity.about.MediaCloudStorageActivity Holder) {
        // Bit 0x8 lies in both the 0x1a and 0x1c masks, so a new holder makes executeBindings
        // re-read and re-register holder.open and holder.type.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // localFieldId is the registration slot; each handler reacts only to fieldId 0, the
        // whole-object change that ObservableInt and ObservableField report from set, and
        // otherwise returns false so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeHolderOpen((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeHolderType((android.databinding.ObservableField<java.lang.String>) object, fieldId);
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
    private boolean onChangeHolderOpen(android.databinding.ObservableInt HolderOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderType(android.databinding.ObservableField<java.lang.String> HolderType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that lands while views are
            // being updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;
        com.fentalia.app.honyar.media.activity.about.MediaCloudStorageActivity holder = mHolder;
        java.lang.String holderTypeGet = null;
        int holderOpenGet = 0;
        android.databinding.ObservableField<java.lang.String> holderType = null;
        android.databinding.ObservableInt holderOpen = null;

        // Worked case: holder.type changes, so dirtyFlags is 0x4; 0x4 & 0x1e and 0x4 & 0x1c are
        // nonzero, so type is read and the text updated, while 0x4 & 0x1a and 0x4 & 0x11 are zero,
        // so the toggle and the action bar are left alone.
        if ((dirtyFlags & 0x1eL) != 0) {


                if ((dirtyFlags & 0x1aL) != 0) {
                        if (holder != null) {
                            // read holder.open
                            holderOpen = holder.open;
                        }
                        // Re-registers slot 1 on the current holder's open observable, which is
                        // null when no holder is set.
                        updateRegistration(1, holderOpen);

                        // Without a holder or an open value the toggle receives 0.
                        if (holderOpen != null) {
                            // read holder.open.get()
                            holderOpenGet = holderOpen.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (holder != null) {
                            // read holder.type
                            holderType = holder.type;
                        }
                        updateRegistration(2, holderType);

                        // Without a holder or a type value the text view is given null.
                        if (holderType != null) {
                            // read holder.type.get()
                            holderTypeGet = holderType.get();
                        }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Runs for a new bar or bar change (0x1) or after invalidateAll (0x10).
            this.mboundView11.setBar(bar);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textType, holderTypeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.fentalia.app.honyar.utils.DataBindingAdapter.setToggle(this.toggle, holderOpenGet);
        }
        // Runs the included binding's pending work so the bar just passed shows in this same pass.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): holder.open
        flag 2 (0x4L): holder.type
        flag 3 (0x8L): holder
        flag 4 (0x10L): null
    flag mapping end*/
}
