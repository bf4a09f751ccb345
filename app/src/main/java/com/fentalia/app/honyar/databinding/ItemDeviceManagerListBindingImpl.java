/*
 * Binds one row of a swipeable device list to a SmartAppliance and to its adapter's holder. The
 * appliance gives the row icon and name, and the holder receives clicks on the row, its modify
 * layout and its delete layout. Setters set one bit in mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits under the lock and updates only the views whose bits
 * are set. The appliance is not observed, so later edits to its fields appear only after
 * setAppliance is called again.
 */
package com.fentalia.app.honyar.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ItemDeviceManagerListBindingImpl extends ItemDeviceManagerListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6 to 9 hold views found only by id; slots 0 to 5 are the views the constructor treats
     * as bound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 6);
        sViewsWithIds.put(R.id.modify_img, 7);
        sViewsWithIds.put(R.id.delete_img, 8);
        sViewsWithIds.put(R.id.ll_content, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Three listener objects are created on first use and reused, each forwarding to a different
     * holder method.
     */
    private OnClickListenerImpl1 mHolderOnClickDeleteAndroidViewViewOnClickListener;
    private OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHolderOnClickModifyAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 appliance, 0x2 holder, 0x4 full invalidation; -1 keeps every bit set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDeviceManagerListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
             mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDeviceManagerListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered for observation, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.fentalia.app.honyar.adapter.swip.SwipeLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // deleteLayout and modifyLayout keep fixed string tags, "2" and "1", while the other bound
        // views have their tags cleared to null.
        this.deleteLayout.setTag("2");
        this.iconImg.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.modifyLayout.setTag("1");
        this.textName.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks 0x5 and 0x6, so one pass rebinds the icon, the name and all
                // three listeners.
                mDirtyFlags = 0x4L;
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
        // Ids other than 1 and 17 return false; they match the ids the setters notify.
        if (1 == variableId) {
            setAppliance((com.ixralin.device.SmartAppliance) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.DeviceListAdapter.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppliance(@Nullable com.ixralin.device.SmartAppliance Appliance) {
        // Stored without registration, so changes inside the appliance are not seen until this
        // setter runs again.
        this.mAppliance = Appliance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.DeviceListAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock lets changes arriving during this pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String applianceDevName = null;
        com.ixralin.device.SmartAppliance appliance = mAppliance;
        com.fentalia.app.honyar.adapter.DeviceListAdapter.ViewHolder holder = mHolder;
        int applianceDevSubType = 0;
        int applianceDevType = 0;
        OnClickListenerImpl1 mHolderOnClickDeleteAndroidViewViewOnClickListenerImpl = null;
        OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListenerImpl = null;
        OnClickListenerImpl2 mHolderOnClickModifyAndroidViewViewOnClickListenerImpl2 = null;

        // A null appliance leaves the name null and both type codes 0, and these defaults are
        // still sent to the icon adapter and the name view.
        if ((dirtyFlags & 0x5L) != 0) {
                if (appliance != null) {
                    // read appliance.devName
                    applianceDevName = appliance.devName;
                    // read appliance.devSubType
                    applianceDevSubType = appliance.devSubType;
                    // read appliance.devType
                    applianceDevType = appliance.devType;
                }
        }
        // Runs on a new holder or a full invalidation; a null holder leaves all three locals null,
        // which clears the click listeners below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (holder != null) {
                // read holder::onClickDelete
                if (this.mHolderOnClickDeleteAndroidViewViewOnClickListener == null) {
                    this.mHolderOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                mHolderOnClickDeleteAndroidViewViewOnClickListenerImpl = this.mHolderOnClickDeleteAndroidViewViewOnClickListener.setValue(holder);
                // read holder::onClickItem
                if (this.mHolderOnClickItemAndroidViewViewOnClickListener == null) {
                    this.mHolderOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                mHolderOnClickItemAndroidViewViewOnClickListenerImpl = this.mHolderOnClickItemAndroidViewViewOnClickListener.setValue(holder);
                // read holder::onClickModify
                if (this.mHolderOnClickModifyAndroidViewViewOnClickListener == null) {
                    this.mHolderOnClickModifyAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                mHolderOnClickModifyAndroidViewViewOnClickListenerImpl2 = this.mHolderOnClickModifyAndroidViewViewOnClickListener.setValue(holder);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The icon choice depends only on the type and subtype codes, e.g. type 0 and subtype
            // 0 when the appliance is null.
            com.fentalia.app.honyar.utils.DataBindingAdapter.loadDeviceListImg(this.iconImg, applianceDevType, applianceDevSubType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, applianceDevName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.deleteLayout.setOnClickListener(mHolderOnClickDeleteAndroidViewViewOnClickListenerImpl);
            // mboundView1 takes the item click, separate from the modify and delete callbacks.
            this.mboundView1.setOnClickListener(mHolderOnClickItemAndroidViewViewOnClickListenerImpl);
            this.modifyLayout.setOnClickListener(mHolderOnClickModifyAndroidViewViewOnClickListenerImpl2);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.DeviceListAdapter.ViewHolder value;
        public OnClickListenerImpl1 setValue(com.fentalia.app.honyar.adapter.DeviceListAdapter.ViewHolder value) {
            this.value = value;
            // A null holder yields a null listener, so the view ends up with no click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on the delete layout to the holder's onClickDelete with the clicked
            // view.
            this.value.onClickDelete(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.DeviceListAdapter.ViewHolder value;
        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.DeviceListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on mboundView1 to the holder's onClickItem.
            this.value.onClickItem(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.DeviceListAdapter.ViewHolder value;
        public OnClickListenerImpl2 setValue(com.fentalia.app.honyar.adapter.DeviceListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on the modify layout to the holder's onClickModify.
            this.value.onClickModify(arg0); 
        }
    }
}
