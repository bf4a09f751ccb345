/*
 * Concrete binding for item_device_group_list that shows the group's name in the row's TextView.
 * setGroup and whole-object change callbacks on the group set a dirty bit and request a rebind.
 * executeBindings takes a snapshot of the mask under the lock, clears it, reads
 * group.groupBean.grpName, and sets the text. The constructor maps five views by index, clears
 * their tags and invalidates, so the first pass always writes the text.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.bean.ConcreteGroupData;

public class ItemDeviceGroupListBindingImpl extends ItemDeviceGroupListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no expressions go to slots 2 to 4. Slot 0 is the root FrameLayout and
        // slot 1 is the TextView that shows the name.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_line, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.indicator, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemDeviceGroupListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemDeviceGroupListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots; slot 0 holds the group, matching
        // updateRegistration(0, ...) in setGroup.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[3]
            , (com.fentalia.app.honyar.adapter.dragExpandable.widget.ExpandableItemIndicator) bindings[4]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 belongs to no variable but falls inside mask 0x3, so it forces the text to
                // refresh.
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
        // 16: group
        if (16 == variableId) {
            setGroup((ConcreteGroupData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroup(@Nullable ConcreteGroupData Group) {
        // Moves the listener in slot 0 to the new group, so changes on the previously bound group
        // no longer dirty this row.
        updateRegistration(0, Group);
        this.mGroup = Group;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroup((ConcreteGroupData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroup(ConcreteGroupData Group, int fieldId) {
        // 0: any property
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
            // Taking a snapshot and clearing the mask under the lock means a change that arrives
            // during the pass sets fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ConcreteGroupData group = mGroup;
        java.lang.String groupGetGroupBeanGrpName = null;
        com.fentalia.app.honyar.bean.GroupBean groupGetGroupBean = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null group or a null groupBean leaves the name null, and that null is still
                // passed to setText.
                if (group != null) {
                    // read group.groupBean
                    groupGetGroupBean = group.getGroupBean();
                }


                if (groupGetGroupBean != null) {
                    // read group.groupBean.grpName
                    groupGetGroupBeanGrpName = groupGetGroupBean.getGrpName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupGetGroupBeanGrpName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
    flag mapping end*/
}
