/*
 * A child row of the drag-and-drop expandable list. It carries a numeric id, the pinned flag the
 * list provider asks for, the SmartAppliance the row shows, its DeviceStateBean and a download
 * progress value. Each bindable getter has a setter that raises property changes so bound row
 * views can update. The id and the pinned flag change without any notice.
 */
package com.fentalia.app.honyar.bean;

import android.databinding.Bindable;

import com.fentalia.app.honyar.adapter.dragExpandable.AbstractExpandableDataProvider;
import com.ixralin.device.SmartAppliance;

public final class ConcreteChildData extends AbstractExpandableDataProvider.ChildData {
    private long mId;
    private boolean mPinned;
    private SmartAppliance smartAppliance;
    private DeviceStateBean deviceState;
    private float downloadProgress;

    public ConcreteChildData(long id, SmartAppliance smartAppliance) {
        mId = id;
        this.smartAppliance = smartAppliance;
    }

    @Override
    public long getChildId() {
        return mId;
    }

    @Override
    public void setPinned(boolean pinned) {
        mPinned = pinned;
    }

    @Override
    public boolean isPinned() {
        return mPinned;
    }

    @Bindable
    public SmartAppliance getSmartAppliance() {
        return smartAppliance;
    }

    public void setSmartAppliance(SmartAppliance smartAppliance) {
        this.smartAppliance = smartAppliance;
        notifyPropertyChanged(0);
    }

    @Bindable
    public DeviceStateBean getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceStateBean deviceState) {
        this.deviceState = deviceState;
        notifyPropertyChanged(24);
    }

    @Bindable
    public float getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * One progress change raises three separate property ids. A view bound under one of those ids
     * is refreshed only because its id is raised here.
     */
    public void setDownloadProgress(float downloadProgress) {
        this.downloadProgress = downloadProgress;
        notifyPropertyChanged(7);
        notifyPropertyChanged(27);
        notifyPropertyChanged(14);
    }

    /**
     * Replaces the id that getChildId returns, so a row's id can change after it is built.
     */
    public void setChildId(long mId) {
        this.mId = mId;
    }
}
