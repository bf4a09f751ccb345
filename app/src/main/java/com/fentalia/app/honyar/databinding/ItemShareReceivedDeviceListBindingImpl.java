/*
 * Keeps a received-device row's icon, name, row click and delete click in step with its appliance
 * and view holder. Each setter stores its value, sets one dirty bit under the object lock and asks
 * for a rebind. executeBindings swaps the flags out for zero and applies only the groups those
 * bits select. Appliance changes redraw the icon and name. Holder changes retarget two listener
 * objects that are created once and then reused.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.adapter.ShareReceivedDeviceListAdapter;
import com.fentalia.app.honyar.adapter.swip.SwipeLayout;
import com.fentalia.app.honyar.utils.DataBindingAdapter;
import com.ixralin.device.SmartAppliance;

public class ItemShareReceivedDeviceListBindingImpl extends ItemShareReceivedDeviceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives slots 5 to 7 to the views known only by id. Slots 0 to 4 hold the root, the clickable
     * row, the icon, the name and the delete area.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe, 5);
        sViewsWithIds.put(R.id.delete_img, 6);
        sViewsWithIds.put(R.id.ll_content, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final RelativeLayout mboundView1;

    /**
     * Kept between passes so each click target reuses one listener object, whose holder is the
     * only thing replaced.
     */
    private OnClickListenerImpl mHolderOnClickItemAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHolderOnClickDeleteAndroidViewViewOnClickListener;

    // flag 0 (0x1L): appliance, flag 1 (0x2L): holder, flag 2 (0x4L): invalidate all
    private long mDirtyFlags = -1L;

    public ItemShareReceivedDeviceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: five views located by tag at 0 to 4 and three id-mapped views at 5 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemShareReceivedDeviceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[7]
                , (SwipeLayout) bindings[5]
                , (TextView) bindings[3]
        );
        // Clears the other views' tags once the views are held in fields.
        this.deleteLayout.setTag("1");
        this.iconImg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        // Queues the first pass so the row reflects its (initially null) variables instead of what
        // the layout file shows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x4, which both masks in executeBindings test for.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports work pending while any flag bit is set, including before the first pass
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id to the typed setter. Unknown ids return false and change
        // nothing. A value of the wrong class throws on the cast.
        if (1 == variableId) {
            setAppliance((SmartAppliance) variable);
        } else if (17 == variableId) {
            setHolder((ShareReceivedDeviceListAdapter.ViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppliance(@Nullable SmartAppliance Appliance) {
        this.mAppliance = Appliance;
        synchronized (this) {
            // Only the 0x5 mask sees bit 0x1, so an appliance change redraws the icon and name but
            // leaves both listeners alone. The holder's 0x2 bit is seen only by the 0x6 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable ShareReceivedDeviceListAdapter.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registered no observable fields (count 0), so no field change can ever need
        // handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags in one locked step means a setter that fires mid-pass
        // sets a new bit and gets another rebind rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int applianceDevSubType = 0;
        SmartAppliance appliance = mAppliance;
        java.lang.String applianceDevName = null;
        ShareReceivedDeviceListAdapter.ViewHolder holder = mHolder;
        com.fentalia.app.honyar.databinding.ItemShareReceivedDeviceListBindingImpl.OnClickListenerImpl holderOnClickItemAndroidViewViewOnClickListener = null;
        com.fentalia.app.honyar.databinding.ItemShareReceivedDeviceListBindingImpl.OnClickListenerImpl1 holderOnClickDeleteAndroidViewViewOnClickListener = null;
        int applianceDevType = 0;

        // Example: after only setHolder the flags are 0x2. 0x2 & 0x5 is zero, so the icon and name
        // are not touched. 0x2 & 0x6 is nonzero, so the listeners are updated. A null appliance
        // gives type 0, subtype 0 and a null name.
        if ((dirtyFlags & 0x5L) != 0) {
            applianceDevSubType = appliance != null ? appliance.devSubType : 0;
            applianceDevName = appliance != null ? appliance.devName : null;
            applianceDevType = appliance != null ? appliance.devType : 0;
        }
        // If the holder is null this block is skipped, both locals stay null, and the step below
        // clears both click listeners.
        if ((dirtyFlags & 0x6L) != 0 && holder != null) {
            // read holder::onClickItem
            if (mHolderOnClickItemAndroidViewViewOnClickListener == null) {
                holderOnClickItemAndroidViewViewOnClickListener = new OnClickListenerImpl();
                mHolderOnClickItemAndroidViewViewOnClickListener = holderOnClickItemAndroidViewViewOnClickListener;
            } else {
                holderOnClickItemAndroidViewViewOnClickListener = mHolderOnClickItemAndroidViewViewOnClickListener;
            }
            holderOnClickItemAndroidViewViewOnClickListener = holderOnClickItemAndroidViewViewOnClickListener.setValue(holder);

            // read holder::onClickDelete
            if (mHolderOnClickDeleteAndroidViewViewOnClickListener == null) {
                holderOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                mHolderOnClickDeleteAndroidViewViewOnClickListener = holderOnClickDeleteAndroidViewViewOnClickListener;
            } else {
                holderOnClickDeleteAndroidViewViewOnClickListener = mHolderOnClickDeleteAndroidViewViewOnClickListener;
            }
            holderOnClickDeleteAndroidViewViewOnClickListener = holderOnClickDeleteAndroidViewViewOnClickListener.setValue(holder);
        }
        // Listeners are applied before the icon and name here. The two steps touch separate views,
        // so their order does not matter.
        if ((dirtyFlags & 0x6L) != 0) {
            this.deleteLayout.setOnClickListener(holderOnClickDeleteAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(holderOnClickItemAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            DataBindingAdapter.loadDeviceListImg(this.iconImg, applianceDevType, applianceDevSubType);
            TextViewBindingAdapter.setText(this.textName, applianceDevName);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ShareReceivedDeviceListAdapter.ViewHolder value;

        public OnClickListenerImpl setValue(ShareReceivedDeviceListAdapter.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickItem(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ShareReceivedDeviceListAdapter.ViewHolder value;

        public OnClickListenerImpl1 setValue(ShareReceivedDeviceListAdapter.ViewHolder value) {
            this.value = value;
            // Gives back null for a null holder so the caller installs no listener, rather than
            // one with no holder to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDelete(arg0);
        }
    }
}
