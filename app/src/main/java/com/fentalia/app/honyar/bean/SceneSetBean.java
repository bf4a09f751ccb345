/*
 * Observable row state for picking an appliance in a scene: the SmartAppliance, whether it is
 * selected, a timerPluginSet value that defaults to 2, and a keep time in seconds with its display
 * string. setTimerPluginKeepTime keeps the two time fields in step by rebuilding keepTimeStr.
 */
package com.fentalia.app.honyar.bean;

import android.annotation.SuppressLint;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.ixralin.device.SmartAppliance;

public class SceneSetBean  extends BaseObservable {
    private SmartAppliance appliance;
    private boolean isSelect;
    private int timerPluginSet = 2;
    private int timerPluginKeepTime;
    private String keepTimeStr = "延时";

    /**
     * Private, so outside code always starts from the unselected state through the public
     * constructor.
     */
    private SceneSetBean(SmartAppliance appliance, boolean isSelect) {
        this.appliance = appliance;
        this.isSelect = isSelect;
    }

    public SceneSetBean(SmartAppliance appliance) {
        this(appliance, false);
    }

    public SmartAppliance getAppliance() {
        return appliance;
    }

    public void setAppliance(SmartAppliance appliance) {
        this.appliance = appliance;
    }

    @Bindable
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
        notifyPropertyChanged(0);
    }

    public int getTimerPluginSet() {
        return timerPluginSet;
    }

    public void setTimerPluginSet(int timerPluginSet) {
        this.timerPluginSet = timerPluginSet;
        notifyPropertyChanged(0);
    }

    public int getTimerPluginKeepTime() {
        return timerPluginKeepTime;
    }

    @SuppressLint("DefaultLocale")
    public void setTimerPluginKeepTime(int timerPluginKeepTime) {
        this.timerPluginKeepTime = timerPluginKeepTime;
        // Zero shows the 延时 placeholder. Otherwise the seconds become hours:minutes with the
        // leftover seconds dropped, so 3725 gives "01:02". Hours are not wrapped, so 90000 gives
        // "25:00".
        if (this.timerPluginKeepTime == 0)
            setKeepTimeStr("延时");
        else {
            setKeepTimeStr(String.format("%02d:%02d", (timerPluginKeepTime / 60 / 60), (timerPluginKeepTime / 60 % 60)));
        }
    }

    public String getKeepTimeStr() {
        return keepTimeStr;
    }

    /**
     * setTimerPluginKeepTime also calls this, so each keep-time change raises its property change
     * here. Setting the string directly leaves timerPluginKeepTime unchanged.
     */
    public void setKeepTimeStr(String keepTimeStr) {
        this.keepTimeStr = keepTimeStr;
        notifyPropertyChanged(0);
    }
}
