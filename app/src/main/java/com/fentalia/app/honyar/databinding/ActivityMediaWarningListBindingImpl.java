/*
 * Holds the views of the media warning list screen and keeps an included action bar in step with
 * one observable bar object. The public constructor maps the inflated hierarchy into a ten-slot
 * array. It gives the id-bearing views to the parent binding and keeps the root, the frame that
 * hosts the include, and the include's own binding. setBar and change events from the bar set a
 * dirty bit and ask for a rebind. executeBindings later clears the bits under the lock and passes
 * the bar to the included binding. mDirtyFlags is shared by all these paths and guarded by
 * synchronizing on this.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityMediaWarningListBindingImpl extends ActivityMediaWarningListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: index 0 is the root, 1 the frame holding the include, 2 the included binding,
        // and 3 to 9 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view at index 1 contains one include of the action bar layout, and that include's
        // binding is stored at index 2.
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {2},
            new int[] {R.layout.action_bar_data_binding});
        // Maps view ids to array slots so mapBindings can place views that carry an id but no
        // binding expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.calendar_month_layout, 3);
        sViewsWithIds.put(R.id.calendar_left, 4);
        sViewsWithIds.put(R.id.calendar_right, 5);
        sViewsWithIds.put(R.id.calendar_center_layout, 6);
        sViewsWithIds.put(R.id.text_calendar, 7);
        sViewsWithIds.put(R.id.swipe_layout, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;

    public ActivityMediaWarningListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled array, which the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMediaWarningListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the bar registered in
        // setBar.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (RecyclerView) bindings[9]
            , (SwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag the layout put on this view, so the view is not mapped a second
        // time.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[2];
        // Registers the include as a child binding so its pending work runs together with this
        // binding.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings passes the bar to the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It replaces any pending bits rather than adding
                // to them, and the 0x3 mask in executeBindings still catches it.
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
        // Pending work inside the include also counts, so a caller waiting for a settled screen
        // waits for both bindings.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 is the id this binding uses for the bar. Any other id is reported as unhandled by
        // returning false.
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
        // Moves the change listener in slot 0 from the previous bar to this one; with a null bar,
        // nothing is observed.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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
                // Slot 0 is the only observed field, so any other slot returns false and triggers
                // no rebind.
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        // Field id 0 is the whole-object change signal, so changes to single properties of the bar
        // are ignored here.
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
            // The bits are read and zeroed under the lock, so a setBar call made during this pass
            // marks work that the next pass will see.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;
        // Example: after setBar the bits are 0x1, and 0x1 & 0x3 is nonzero, so the include gets
        // the bar. With no bits set, the include keeps its current value.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView11.setBar(bar);
        }
        // This runs even when nothing here is dirty, so changes pending inside the include are
        // still applied.
        executeBindingsOn(mboundView11);
    }
    /**
     * The field starts with all bits set, and the constructor's invalidateAll then narrows it to
     * 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): null
    flag mapping end*/
}
