/*
 * Binds the media Wi-Fi change screen and keeps its included action bar in step with an observable
 * bar object. It also keeps a holder reference that no expression here reads. Construction maps
 * eight views into an array and hands five id views to the base class. It keeps the root, the
 * include's frame and the include's binding, then marks everything dirty. setBar and bar change
 * events set bit 0x1 and request a rebind. executeBindings clears the bits under the lock and
 * passes the bar to the include when bit 0x1 or the invalidate-all bit 0x4 is set.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ActivityMediaWifiChangeBindingImpl extends ActivityMediaWifiChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 the include frame, 2 the include binding, and 3 to 7 the
        // id views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The frame at index 1 holds the action bar include, and its binding is placed at index 2.
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {2},
            new int[] {R.layout.action_bar_data_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_wifi_name, 3);
        sViewsWithIds.put(R.id.media_link_pwd_layout, 4);
        sViewsWithIds.put(R.id.edit_text, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
        sViewsWithIds.put(R.id.media_link_line, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;

    public ActivityMediaWifiChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the eight-slot array once, and the private constructor then reads the
        // views from it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMediaWifiChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the bar in slot 0. The casts must match the view
        // types in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout's binding tag so this view is not mapped again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[2];
        // Makes the include a child binding so its pending work runs with this one.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 is the invalidate-all bit; it overwrites any pending bits rather than
                // adding to them.
                mDirtyFlags = 0x4L;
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
        // Work pending only in the include still counts as pending for this screen.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 12 selects the bar and 17 the holder. Any other id returns false, so the caller can tell
        // this layout has no such variable.
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.media.activity.about.MediaWifiActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Moves the change listener in slot 0 to the new bar and drops it from the previous one.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.media.activity.about.MediaWifiActivity Holder) {
        // Only stores the reference: no dirty bit is set, no property is notified and no rebind is
        // requested.
        this.mHolder = Holder;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the include so its observations follow the same lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the bar; change events from any other slot return false and cause no
                // rebind.
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        // Only the whole-object signal, field id 0, marks the bar dirty.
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
            // Reading and zeroing the bits together under the lock means a change during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;
        // Mask 0x5 is the bar bit 0x1 plus the invalidate-all bit 0x4. Example: after
        // invalidateAll the bits are 0x4, and 0x4 & 0x5 is 0x4, so the bar is pushed even if it
        // never changed.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setBar(bar);
        }
        // Always runs, so changes pending inside the include are applied even when this binding
        // has nothing dirty.
        executeBindingsOn(mboundView11);
    }
    /**
     * Starts with all bits set, until the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
