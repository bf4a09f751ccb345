/*
 * Holds a device's online flag, which is false until setOnLine is called; ConcreteChildData keeps
 * one per row.
 */
package com.fentalia.app.honyar.bean;

public class DeviceStateBean {
    private boolean onLine;

    public boolean isOnLine() {
        return onLine;
    }

    public void setOnLine(boolean onLine) {
        this.onLine = onLine;
    }
}
