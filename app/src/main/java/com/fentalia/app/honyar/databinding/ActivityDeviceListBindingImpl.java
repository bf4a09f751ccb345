/*
 * Binds the device list screen's layout to two observed variables, an action bar model and a user,
 * and pushes their values into the views on the next rebind. Setters and change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes the bits under the lock
 * and updates only the views whose bits are set. The included action bar binding receives the bar
 * and is flushed after the parent's own updates. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are also forwarded to that included binding.
 */
package com.fentalia.app.honyar.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.UserInfo;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.ixralin.device.SmartAppliance;

import java.util.List;

public class ActivityDeviceListBindingImpl extends ActivityDeviceListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The action bar layout is included inside the view at binding slot 1, and its binding is
        // stored at slot 3 of the bindings array.
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {3},
            new int[] {R.layout.action_bar_data_binding});
        // The recycler view is found by id rather than by tag and goes to slot 4, which the
        // constructor passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 4);
    }
    // views
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;
    private final ActionBarDataBindingBinding mboundView11;
    private final TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 5-slot array: 0 the root LinearLayout,
        // 1 the frame, 2 the text view, 3 the included action bar, 4 the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observed local fields: slot 0 holds the bar and slot 1 the user,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag only served to locate this view during mapBindings and is cleared afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ActionBarDataBindingBinding) bindings[3];
        // Makes the included binding a child of this one.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so that every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and is part of both masks in executeBindings (0x9
                // and 0xe), so every bound view is rewritten.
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
        // Pending work in the included action bar also counts as pending here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id with no setter in this binding returns false, so the caller learns the variable
        // does not belong to this layout.
        if (12 == variableId) {
            setBar((ActionBarBinding) variable);
        }
        else if (25 == variableId) {
            setUser((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable ActionBarBinding Bar) {
        // Moves the slot-0 observer to the new bar, so later change events from it reach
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
    public void setUser(@Nullable UserInfo User) {
        // Moves the slot-1 observer to the new user, so its change events reach onChangeUser.
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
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
                return onChangeBar((ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeUser((UserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(ActionBarBinding Bar, int fieldId) {
        if (fieldId == com.fentalia.app.honyar.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets 0x2 and field id 20 sets 0x4. Both lie in mask 0xe, so either one
     * recomputes the empty-list hint. Any other field id returns false and causes no rebind.
     */
    private boolean onChangeUser(UserInfo User, int fieldId) {
        if (fieldId == com.fentalia.app.honyar.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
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
        // Copies and clears the flags in one locked step, so changes that arrive during this bind
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionBarBinding bar = mBar;
        UserInfo user = mUser;
        List<SmartAppliance> applianceList = null;
        int applianceListSize = 0;
        int RListEmptyVisibility = 0;

        // Mask 0xe covers the user (0x2), user field 20 (0x4) and full refresh (0x8). Example:
        // setUser with a user whose list has 3 entries gives flags 0x2, size 3, and the hint GONE.
        // A null user or a null list leaves the size at 0 and shows the hint.
        if ((dirtyFlags & 0xeL) != 0) {
                if (user != null) {
                    applianceList = user.getApplianceList();
                }

                if (applianceList != null) {
                    applianceListSize = applianceList.size();
                }

                boolean applianceListEmpty = (applianceListSize) == (0);
                if (applianceListEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // the empty-list hint is only shown when the user has no appliances
                RListEmptyVisibility = ((applianceListEmpty) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x9L) != 0) {
                // Mask 0x9 covers bar changes (0x1) and full refresh (0x8). The bar is handed to
                // the include rather than bound to views here.
                this.mboundView11.setBar(bar);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                this.mboundView2.setVisibility(RListEmptyVisibility);
        }
        // Runs the include's pending bindings after it has received the bar, so it draws with the
        // current value.
        executeBindingsOn(mboundView11);
    }
}
