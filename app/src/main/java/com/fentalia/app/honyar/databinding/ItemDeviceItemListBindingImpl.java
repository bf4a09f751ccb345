/*
 * Binds one device row of a draggable, expandable list. It pushes a ConcreteChildData's name, type
 * images, online state and download progress into the row's views, and sends two clicks to the
 * row's holder. Setters and observed field changes only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock and updates
 * only the view groups whose bits are set. The child is observed through registration slot 0, so
 * its field notifications arrive in onFieldChange, while the holder is a plain reference read only
 * on rebind.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.fentalia.app.honyar.R;

public class ItemDeviceItemListBindingImpl extends ItemDeviceItemListBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 9 to 11 of the bindings array;
     * slots 0 to 8 hold the views the constructor treats as bound.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 9);
        sViewsWithIds.put(R.id.item_line_end, 10);
        sViewsWithIds.put(R.id.item_line, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView4 takes the download-layout click and the shouldDownload adapter, mboundView5 gets
     * the same type-based image as imgDevice, and mboundView7 and mboundView8 show the progress
     * and its percentage text.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Both listener objects are created on first use and then reused across rebinds, with only
     * their holder swapped by setValue.
     */
    private OnClickListenerImpl mHolderOnClickDownloadAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHolderOnClickDownloadLayoutAndroidViewViewOnClickListener;
    /**
     * Pending-change bits: 0x1 new child or whole-object notification, 0x2 holder, 0x4/0x8/0x10
     * child fields 14/24/7, 0x20 full invalidation. Starting at -1 keeps every bit set until the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemDeviceItemListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array: the highest slot used, 11, plus one.
        this(bindingComponent, root,
             mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemDeviceItemListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot that setChild registers the
        // child in; each cast relies on its slot holding that view type.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Bound views have their tag reset to null once mapped, and setRootTag marks the root so
        // the binding can be found from it.
        this.imgDevice.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.text1.setTag(null);
        this.textDeviceState.setTag(null);
        this.textDownloadProgress.setTag(null);
        setRootTag(root);
        // Runs last so the first rebind sees every view field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, which every mask in executeBindings includes, so one pass
                // refreshes every view group and both listeners.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings rather than running the bindings here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 27 and 17 return false; these are the same ids the setters pass to
        // notifyPropertyChanged.
        if (27 == variableId) {
            setChild((com.fentalia.app.honyar.bean.ConcreteChildData) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.adapter.dragExpandable.ExpandableDraggableExampleAdapter.MyChildViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChild(@Nullable com.fentalia.app.honyar.bean.ConcreteChildData Child) {
        // Moves the observation in slot 0 to the new child before storing it, so the previous
        // child's property changes no longer mark this row dirty; null just drops the
        // registration.
        updateRegistration(0, Child);
        this.mChild = Child;
        synchronized(this) {
            // Bit 0x1 is in the three child masks, so a new child refreshes progress, state and
            // appliance views but not the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.adapter.dragExpandable.ExpandableDraggableExampleAdapter.MyChildViewHolder Holder) {
        // The holder is not observed; only calling this setter again updates the listeners.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeChild((com.fentalia.app.honyar.bean.ConcreteChildData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChild(com.fentalia.app.honyar.bean.ConcreteChildData Child, int fieldId) {
        // Field id 0 is the whole-object notification and marks everything read from the child;
        // each other id marks one group, e.g. field 7 sets 0x10, which of the inner masks only
        // 0x31 contains, so only the progress views rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside the lock lets changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean childDeviceStateBoolean = false;
        com.ixralin.device.SmartAppliance childSmartAppliance = null;
        boolean progressOkBoolean0 = false;
        float downloadProgress = 0f;
        java.lang.String progressOkMStringDownloadProgressRo = null;
        java.lang.String deviceStateBooleanOnLineDeviceS = null;
        int progressOkBooleanVISIBLEXVisiblity = 0;
        java.lang.String smartApplianceDevName = null;
        com.fentalia.app.honyar.bean.ConcreteChildData child = mChild;
        java.lang.String smartApplianceDevParent = null;
        int smartApplianceDevSubType = 0;
        int smartApplianceDevType = 0;
        com.fentalia.app.honyar.bean.DeviceStateBean childDeviceState = null;
        com.fentalia.app.honyar.adapter.dragExpandable.ExpandableDraggableExampleAdapter.MyChildViewHolder holder = mHolder;
        OnClickListenerImpl mHolderOnClickDownloadAndroidViewViewOnClickListenerImpl = null;
        OnClickListenerImpl1 mHolderOnClickDownloadLayoutAndroidViewViewOnClickListenerImpl = null;

        // 0x3d joins all child-related bits with 0x20; the holder bit 0x2 is left out because
        // nothing in this block reads the holder.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                // A null child leaves downloadProgress at 0f, so the row then shows 0% with the
                // download text visible.
                if (child != null) {
                    // read child.downloadProgress
                    downloadProgress = child.getDownloadProgress();
                }

                // read child.downloadProgress == 0f
                progressOkBoolean0 = (downloadProgress) == (0f);
                // Exact float equality decides visibility: only exactly 0f makes
                // textDownloadProgress VISIBLE, while anything else, even 0.001, makes it
                // INVISIBLE. The percentage is rounded, e.g. 0.456 gives round(45.6) = 46 and the
                // text 46%.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (progressOkBoolean0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read (child.downloadProgress) == (0f) ? View.VISIBLE : View.INVISIBLE
                progressOkBooleanVISIBLEXVisiblity = ((progressOkBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read (child.downloadProgress) * (100f)
                progressOkMStringDownloadProgressRo = java.lang.String.valueOf(java.lang.Math.round((downloadProgress) * (100f))) + "%";
            }
            // Runs for a new child, field 24 (bit 0x8) or a full invalidation.
            if ((dirtyFlags & 0x29L) != 0) {
                if (child != null) {
                    // read child.deviceState
                    childDeviceState = child.getDeviceState();
                }

                // A missing child or device state leaves the flag false, so the label chosen for
                // false is shown.
                if (childDeviceState != null) {
                    // read child.deviceState.onLine
                    childDeviceStateBoolean = childDeviceState.isOnLine();
                }

                if ((dirtyFlags & 0x29L) != 0) {
                    if (childDeviceStateBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read child.deviceState.onLine ? online text : offline text
                deviceStateBooleanOnLineDeviceS = ((childDeviceStateBoolean) ? ("\u8bbe\u5907\u5728\u7ebf") : ("\u8bbe\u5907\u79bb\u7ebf"));
            }
            // Runs for a new child, field 14 (bit 0x4) or a full invalidation.
            if ((dirtyFlags & 0x25L) != 0) {
                if (child != null) {
                    // read child.smartAppliance
                    childSmartAppliance = child.getSmartAppliance();
                }

                // With no appliance the name and parent stay null and both type codes stay 0, and
                // those defaults are still passed to the adapters below.
                if (childSmartAppliance != null) {
                    // read child.smartAppliance.devName
                    smartApplianceDevName = childSmartAppliance.devName;
                    // read child.smartAppliance.devType
                    smartApplianceDevType = childSmartAppliance.devType;
                    // read child.smartAppliance.devSubType
                    smartApplianceDevSubType = childSmartAppliance.devSubType;
                    // read child.smartAppliance.devParent
                    smartApplianceDevParent = childSmartAppliance.devParent;
                }
            }
        }
        // Only a new holder or a full invalidation rebuilds listeners; a null holder leaves both
        // locals null, so the views below lose their click listeners.
        if ((dirtyFlags & 0x22L) != 0) {
            if (holder != null) {
                // read holder::onClickDownload
                if (this.mHolderOnClickDownloadAndroidViewViewOnClickListener == null) {
                    this.mHolderOnClickDownloadAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same reused instance for a non-null holder; only its target
                // changes.
                mHolderOnClickDownloadAndroidViewViewOnClickListenerImpl = this.mHolderOnClickDownloadAndroidViewViewOnClickListener.setValue(holder);
                // read holder::onClickDownloadLayout
                if (this.mHolderOnClickDownloadLayoutAndroidViewViewOnClickListener == null) {
                    this.mHolderOnClickDownloadLayoutAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                mHolderOnClickDownloadLayoutAndroidViewViewOnClickListenerImpl = this.mHolderOnClickDownloadLayoutAndroidViewViewOnClickListener.setValue(holder);
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Both image views get the same type-based image, and shouldDownload also receives the
            // parent value for mboundView4.
            com.fentalia.app.honyar.utils.DataBindingAdapter.loadGroupListImg(this.imgDevice, smartApplianceDevType, smartApplianceDevSubType);
            com.fentalia.app.honyar.utils.DataBindingAdapter.shouldDownload(this.mboundView4, smartApplianceDevType, smartApplianceDevSubType, smartApplianceDevParent);
            com.fentalia.app.honyar.utils.DataBindingAdapter.loadGroupListImg(this.mboundView5, smartApplianceDevType, smartApplianceDevSubType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.text1, smartApplianceDevName);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The download layout and the progress text forward to two different holder callbacks.
            this.mboundView4.setOnClickListener(mHolderOnClickDownloadLayoutAndroidViewViewOnClickListenerImpl);
            this.textDownloadProgress.setOnClickListener(mHolderOnClickDownloadAndroidViewViewOnClickListenerImpl);
        }
        // Progress view, percentage text and visibility are written in the same pass, so they
        // always come from the same downloadProgress value.
        if ((dirtyFlags & 0x31L) != 0) {
            com.fentalia.app.honyar.utils.DataBindingAdapter.setDownloadProgress(this.mboundView7, downloadProgress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, progressOkMStringDownloadProgressRo);
            this.textDownloadProgress.setVisibility(progressOkBooleanVISIBLEXVisiblity);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The state text changes only when bit 0x1, 0x8 or 0x20 was set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textDeviceState, deviceStateBooleanOnLineDeviceS);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holder that clicks are forwarded to; assigned by setValue before the listener is
         * attached.
         */
        private com.fentalia.app.honyar.adapter.dragExpandable.ExpandableDraggableExampleAdapter.MyChildViewHolder value;
        public OnClickListenerImpl setValue(com.fentalia.app.honyar.adapter.dragExpandable.ExpandableDraggableExampleAdapter.MyChildViewHolder value) {
            this.value = value;
            // Returning null for a null holder makes setOnClickListener remove the listener rather
            // than install one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the holder's onClickDownload with the clicked view.
            this.value.onClickDownload(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.fentalia.app.honyar.adapter.dragExpandable.ExpandableDraggableExampleAdapter.MyChildViewHolder value;
        public OnClickListenerImpl1 setValue(com.fentalia.app.honyar.adapter.dragExpandable.ExpandableDraggableExampleAdapter.MyChildViewHolder value) {
            this.value = value;
            // Same null-holder rule as OnClickListenerImpl.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the holder's onClickDownloadLayout with the clicked view.
            this.value.onClickDownloadLayout(arg0); 
        }
    }
}
