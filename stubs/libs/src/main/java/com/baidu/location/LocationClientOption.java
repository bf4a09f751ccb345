package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK (not the maker's code): what a location request asks for.
 * The stand-in acts on openGps (the GPS fix is tried first) and isNeedAddress (the address is
 * looked up); it takes the other settings and does not act on them.
 */
public class LocationClientOption {
    boolean needAddress;
    boolean openGps;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }
}
