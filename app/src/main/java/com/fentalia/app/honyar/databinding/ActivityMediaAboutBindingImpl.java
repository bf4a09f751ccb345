/*
 * Implements the binding for activity_media_about by recording which inputs changed as bits in
 * mDirtyFlags and recomputing only the affected views when executeBindings runs. Setters and the
 * onFieldChange callbacks for registered observables only set bits and request a rebind. Later,
 * executeBindings takes a snapshot of the bits under a lock, reads ssid.wifi, holder.csStatus,
 * holder.mediaDeviceBean and holder.appliance as needed, and writes four texts, one custom status
 * and one visibility to the views. The included action bar layout is a nested binding that
 * receives bar and is invalidated, checked for pending work and executed together with this one.
 */
package com.fentalia.app.honyar.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityMediaAboutBindingImpl extends ActivityMediaAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding has 22 slots in total. The view at slot 1 holds the action_bar_data_binding
        // include, and that include's binding is stored in slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"action_bar_data_binding"},
            new int[] {9},
            new int[] {com.fentalia.app.honyar.R.layout.action_bar_data_binding});
        // Maps view ids to slots 10 through 21 for views that are only looked up. Views that
        // expressions write to, in slots 0 to 8, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_update, 10);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_sdcard, 11);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_sdcard_value, 12);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_type, 13);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_sort, 14);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_version, 15);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_storage, 16);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_warning_plan, 17);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_warning_info, 18);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_wifi_config, 19);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_myfile, 20);
        sViewsWithIds.put(com.fentalia.app.honyar.R.id.more_myvedio, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * The included action bar binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all forward to it.
     */
    @Nullable
    private final com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityMediaAboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 22-entry array indexed by the slots set up
        // above, which the private constructor casts to concrete views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMediaAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of locally registered observables and matches the localFieldId cases
        // 0 to 4 in onFieldChange. The slot order here must follow the base constructor's
        // parameter order; for example, moreSortValue comes from slot 4 and moreVersionValue from
        // slot 6.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on each view that expressions write to, since the tag was only needed
        // while mapBindings located the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.fentalia.app.honyar.databinding.ActionBarDataBindingBinding) bindings[9];
        // Registers the include as a child binding so that it is rebound along with this one.
        setContainedBinding(this.mboundView11);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.moreSortValue.setTag(null);
        this.moreTypeValue.setTag(null);
        this.moreUpdateValue.setTag(null);
        this.moreVersionValue.setTag(null);
        this.textCloudStorageValue.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it later for the
        // same view.
        setRootTag(root);
        // Forces the first full bind. The initial all-ones value of mDirtyFlags is replaced here
        // by the single 0x80 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the invalidate bit. Every mask tested in executeBindings (0xa8, 0xd6,
                // 0xc2, 0xc4, 0xd0, 0x81) includes it, so after this call every view is
                // recomputed.
                mDirtyFlags = 0x80L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a setter whose rebind has not
            // run yet. Otherwise the answer comes from the included binding.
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
        // Variable ids 12, 9 and 17 are the same ids that setBar, setSsid and setHolder pass to
        // notifyPropertyChanged. For example, setVariable(9, wifi) calls setSsid and returns true,
        // while an unknown id changes nothing and returns false.
        if (12 == variableId) {
            setBar((com.fentalia.app.honyar.bean.ActionBarBinding) variable);
        }
        else if (9 == variableId) {
            setSsid((com.fentalia.app.honyar.api.media.ApiGetWifiList.CurrentWifi) variable);
        }
        else if (17 == variableId) {
            setHolder((com.fentalia.app.honyar.media.activity.MediaAboutActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBar(@Nullable com.fentalia.app.honyar.bean.ActionBarBinding Bar) {
        // Only bar is registered as an observable itself, at slot 0, so changes it reports reach
        // onChangeBar. ssid and holder are not registered; only their inner observables are,
        // inside executeBindings.
        updateRegistration(0, Bar);
        this.mBar = Bar;
        synchronized(this) {
            // 0x1 falls only within mask 0x81, so a new bar is simply handed to the included
            // binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSsid(@Nullable com.fentalia.app.honyar.api.media.ApiGetWifiList.CurrentWifi Ssid) {
        this.mSsid = Ssid;
        synchronized(this) {
            // 0x20 is part of mask 0xa8 only, so a new ssid recomputes just the text in
            // mboundView8 and re-registers ssid.wifi.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.fentalia.app.honyar.media.activity.MediaAboutActivity Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // 0x40 is in masks 0xc2, 0xc4 and 0xd0, so a new holder rereads csStatus,
            // mediaDeviceBean and appliance and re-registers all three observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the included binding as well, so both use the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Returning true tells the
        // base class that the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBar((com.fentalia.app.honyar.bean.ActionBarBinding) object, fieldId);
            case 1 :
                return onChangeHolderCsStatus((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeHolderMediaDeviceBean((android.databinding.ObservableField<com.fentalia.app.honyar.media.bean.MediaDeviceBean>) object, fieldId);
            case 3 :
                return onChangeSsidWifi((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeHolderAppliance((android.databinding.ObservableField<com.ixralin.device.SmartAppliance>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBar(com.fentalia.app.honyar.bean.ActionBarBinding Bar, int fieldId) {
        // Only fieldId 0 is treated as a change; any other property id reported by the observable
        // is ignored and false is returned. The four onChange methods below follow the same rule,
        // each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderCsStatus(android.databinding.ObservableInt HolderCsStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderMediaDeviceBean(android.databinding.ObservableField<com.fentalia.app.honyar.media.bean.MediaDeviceBean> HolderMediaDeviceBean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSsidWifi(android.databinding.ObservableField<java.lang.String> SsidWifi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHolderAppliance(android.databinding.ObservableField<com.ixralin.device.SmartAppliance> HolderAppliance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs during this pass then
        // sets fresh bits and causes another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fentalia.app.honyar.bean.ActionBarBinding bar = mBar;
        java.lang.String SsidWifi = null;
        com.fentalia.app.honyar.api.media.ApiGetWifiList.CurrentWifi ssid = mSsid;
        int HolderCsStatusGet = 0;
        com.fentalia.app.honyar.media.activity.MediaAboutActivity holder = mHolder;
        java.lang.String HolderMediaDeviceBeanDeviceId = null;
        int holderMediaDeviceBeanVisibleGone = 0;
        java.lang.Boolean HolderMediaDeviceBeanCanBeUpgrade = null;
        java.lang.String HolderApplianceDevName = null;
        java.lang.String HolderMediaDeviceBeanVersion = null;
        com.ixralin.device.SmartAppliance HolderApplianceGet = null;
        android.databinding.ObservableField<java.lang.String> ssidWifi = null;
        com.fentalia.app.honyar.media.bean.MediaDeviceBean holderMediaDeviceBeanGet = null;
        android.databinding.ObservableField<com.ixralin.device.SmartAppliance> holderAppliance = null;
        android.databinding.ObservableInt holderCsStatus = null;
        android.databinding.ObservableField<com.fentalia.app.honyar.media.bean.MediaDeviceBean> holderMediaDeviceBean = null;
        java.lang.String HolderMediaDeviceBeanMediaDeviceBeanDeviceModel = null;

        // Runs when ssid or its wifi observable changed, or on a full invalidate. Re-registering
        // slot 3 moves the listener to the current ssid.wifi, or drops it when that is null.
        if ((dirtyFlags & 0xa8L) != 0) {


                if (ssid != null) {
                    // read ssid.wifi
                    ssidWifi = ssid.wifi;
                }
                updateRegistration(3, ssidWifi);


                if (ssidWifi != null) {
                    // read ssid.wifi.get()
                    SsidWifi = ssidWifi.get();
                }
        }
        // 0xd6 is the union of the three holder masks below, so this block is skipped unless
        // holder, one of its observables or the invalidate bit is set.
        if ((dirtyFlags & 0xd6L) != 0) {


                // Each holder property is reread only when holder itself (0x40), its own
                // observable or the invalidate bit is set. For example, a csStatus change (0x2)
                // skips the mediaDeviceBean and appliance reads.
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (holder != null) {
                            // read holder.csStatus
                            holderCsStatus = holder.csStatus;
                        }
                        updateRegistration(1, holderCsStatus);


                        if (holderCsStatus != null) {
                            // read holder.csStatus.get()
                            HolderCsStatusGet = holderCsStatus.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (holder != null) {
                            // read holder.mediaDeviceBean
                            holderMediaDeviceBean = holder.mediaDeviceBean;
                        }
                        updateRegistration(2, holderMediaDeviceBean);


                        // A null observable or a null bean leaves deviceId, deviceModel and
                        // version null, which empties their texts, and canBeUpgrade then unboxes
                        // to false.
                        if (holderMediaDeviceBean != null) {
                            // read holder.mediaDeviceBean.get()
                            holderMediaDeviceBeanGet = holderMediaDeviceBean.get();
                        }


                        // read holder.mediaDeviceBean.get().canBeUpgrade
                        HolderMediaDeviceBeanCanBeUpgrade = (holderMediaDeviceBeanGet != null) ? holderMediaDeviceBeanGet.getCanBeUpgrade() : null;
                        // read safeUnbox(holder.mediaDeviceBean.get().canBeUpgrade)
                        boolean HolderMediaDeviceBeanCanBeUpgradeBoolean = ViewDataBinding.safeUnbox(HolderMediaDeviceBeanCanBeUpgrade);
                        // read holder.mediaDeviceBean.get().version
                        HolderMediaDeviceBeanVersion = (holderMediaDeviceBeanGet != null) ? holderMediaDeviceBeanGet.getVersion() : null;
                        // read holder.mediaDeviceBean.get().deviceModel
                        HolderMediaDeviceBeanMediaDeviceBeanDeviceModel = (holderMediaDeviceBeanGet != null) ? holderMediaDeviceBeanGet.getDeviceModel() : null;
                        // read holder.mediaDeviceBean.get().deviceId
                        HolderMediaDeviceBeanDeviceId = (holderMediaDeviceBeanGet != null) ? holderMediaDeviceBeanGet.getDeviceId() : null;
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(HolderMediaDeviceBeanCanBeUpgradeBoolean) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read safeUnbox(holder.mediaDeviceBean.get().canBeUpgrade) ? View.VISIBLE : View.GONE
                    holderMediaDeviceBeanVisibleGone = HolderMediaDeviceBeanCanBeUpgradeBoolean ? View.VISIBLE : View.GONE;
                }
                // devName is read directly as a field of the appliance held in holder.appliance. A
                // null holder, observable or appliance gives null text for moreUpdateValue.
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (holder != null) {
                            // read holder.appliance
                            holderAppliance = holder.appliance;
                        }
                        updateRegistration(4, holderAppliance);


                        if (holderAppliance != null) {
                            // read holder.appliance.get()
                            HolderApplianceGet = holderAppliance.get();
                        }


                        // read holder.appliance.get().devName
                        HolderApplianceDevName = (HolderApplianceGet != null) ? HolderApplianceGet.devName : null;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x81L) != 0) {

                // The included bar is updated only on a bar change or a full invalidate.
                this.mboundView11.setBar(bar);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                // For example, a bean with canBeUpgrade true shows mboundView5, while false or
                // null hides it with GONE. The three texts show deviceId, deviceModel and version
                // in moreSortValue, moreTypeValue and moreVersionValue.
                this.mboundView5.setVisibility(holderMediaDeviceBeanVisibleGone);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.moreSortValue, HolderMediaDeviceBeanDeviceId);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.moreTypeValue, HolderMediaDeviceBeanMediaDeviceBeanDeviceModel);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.moreVersionValue, HolderMediaDeviceBeanVersion);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, SsidWifi);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.moreUpdateValue, HolderApplianceDevName);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                // The app's own adapter DataBindingAdapter.setCsStatus renders the int status.
                // HolderCsStatusGet stays 0 when holder or csStatus is null.
                com.fentalia.app.honyar.utils.DataBindingAdapter.setCsStatus(this.textCloudStorageValue, HolderCsStatusGet);
        }
        // Runs the included binding's pending work last, after bar has been passed to it above.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bar
        flag 1 (0x2L): holder.csStatus
        flag 2 (0x4L): holder.mediaDeviceBean
        flag 3 (0x8L): ssid.wifi
        flag 4 (0x10L): holder.appliance
        flag 5 (0x20L): ssid
        flag 6 (0x40L): holder
        flag 7 (0x80L): null
        flag 8 (0x100L): safeUnbox(holder.mediaDeviceBean.get().canBeUpgrade) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): safeUnbox(holder.mediaDeviceBean.get().canBeUpgrade) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
