/*
 * Keeps the badge text view in step with an ObservableInt. setUpdateNum registers it as local
 * field 0, so each change made through set() reaches onFieldChange, raises flag 0 and schedules
 * executeBindings. That pass reads the value once and writes both the text and the visibility. The
 * other views carry no expressions and are found through the id table. Flag 1 stands for a full
 * refresh and is the bit invalidateAll leaves set.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fentalia.app.honyar.BR;
import com.fentalia.app.honyar.R;

/**
 * Binds activity_main: the badge (slot 1) shows updateNum and is gone while it is 0, as the
 * plugin row of fragment_personal does.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no binding expression get slots 2 to 7 here, while slots 0 and 1
        // come from the bound root and badge.
        sViewsWithIds.put(R.id.layout_fragment, 2);
        sViewsWithIds.put(R.id.radio_group, 3);
        sViewsWithIds.put(R.id.tab_device, 4);
        sViewsWithIds.put(R.id.tab_discovery, 5);
        sViewsWithIds.put(R.id.tab_service, 6);
        sViewsWithIds.put(R.id.tab_personal, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * tab_personal sits in slot 7 and tab_service in slot 6, so bindings[7] is passed before
     * bindings[6] to match the parent's parameter order.
     */
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // one observed field: updateNum
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (RadioGroup) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 alone, and both 0x3 tests in executeBindings include it, so a full
                // refresh rereads updateNum.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.updateNum == variableId) {
            setUpdateNum((ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpdateNum(@Nullable ObservableInt UpdateNum) {
        // Registers the new ObservableInt as local field 0 and drops the listener on any earlier
        // one, so the badge stops following the old object.
        updateRegistration(0, UpdateNum);
        this.mUpdateNum = UpdateNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.updateNum);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUpdateNum((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpdateNum(ObservableInt UpdateNum, int fieldId) {
        // ObservableInt.set() notifies with BR._all when the value changes, so each change lands
        // here and sets flag 0.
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
            mDirtyFlags = 0;
        }
        ObservableInt updateNum = mUpdateNum;
        int updateNumGet = 0;
        String updateNumGetJavaLangString = null;
        int updateNumGetInt0ViewGONEViewVISIBLE = 0;

        // With a null ObservableInt the value stays 0. For example, 3 gives the text "3" and
        // VISIBLE, while 0 gives "0" and GONE, the same as null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (updateNum != null) {
                    updateNumGet = updateNum.get();
                }
                updateNumGetJavaLangString = String.valueOf(updateNumGet);
                updateNumGetInt0ViewGONEViewVISIBLE = ((updateNumGet) == (0)) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, updateNumGetJavaLangString);
            this.mboundView1.setVisibility(updateNumGetInt0ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): updateNum
        flag 1 (0x2L): null
    flag mapping end*/
}
