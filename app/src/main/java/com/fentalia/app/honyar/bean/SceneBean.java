/*
 * Data-bound, Serializable holder for a cloud scene that can also be copied with clone(). Only
 * name and executeType notify data binding; id, enable and executeInfo change silently.
 */
package com.fentalia.app.honyar.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.fentalia.app.honyar.BR;

import java.io.Serializable;

/**
 * A scene of the cloud: a name, how it runs (executeType), whether it is on and its run times.
 */
public class SceneBean extends BaseObservable implements Serializable, Cloneable {

    private String id;
    private String name;
    private int executeType;
    private int enable;
    private String executeInfo;

    public SceneBean() {
    }

    public SceneBean(String name, int executeType) {
        this.name = name;
        this.executeType = executeType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    @Bindable
    public int getExecuteType() {
        return executeType;
    }

    public void setExecuteType(Integer executeType) {
        this.executeType = executeType;
        // BR._all refreshes every bound property, not just executeType, so views that depend on
        // the run type redraw too.
        notifyPropertyChanged(BR._all);
    }

    public int getEnable() {
        return enable;
    }

    /**
     * The Integer is unboxed, so null throws a NullPointerException; setExecuteType does the same.
     */
    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getExecuteInfo() {
        return executeInfo;
    }

    public void setExecuteInfo(String executeInfo) {
        this.executeInfo = executeInfo;
    }

    @Override
    public SceneBean clone() {
        try {
            // Object.clone makes a shallow copy; the fields are ints and Strings, so the copy can
            // be changed without touching the original.
            return (SceneBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
