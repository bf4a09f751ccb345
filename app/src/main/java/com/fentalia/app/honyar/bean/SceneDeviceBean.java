/*
 * A plain record of one device in a scene: an id, a device serial, a sub-serial, a brand, an
 * appliance type code, a control-info string and a creation time string. Each field has a plain
 * getter and setter with no checks. Every field is null or 0 until it is set, and nothing here
 * parses ctrlInfo or createTime.
 */
package com.fentalia.app.honyar.bean;

public class SceneDeviceBean {
    private String id;
    private String subSN;
    private String devSN;
    private String brand;
    private int apcType;
    private String ctrlInfo;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDevSN() {
        return devSN;
    }

    public void setDevSN(String devSN) {
        this.devSN = devSN;
    }

    public String getSubSN() {
        return subSN;
    }

    public void setSubSN(String subSN) {
        this.subSN = subSN;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getApcType() {
        return apcType;
    }

    public void setApcType(int apcType) {
        this.apcType = apcType;
    }

    public String getCtrlInfo() {
        return ctrlInfo;
    }

    public void setCtrlInfo(String ctrlInfo) {
        this.ctrlInfo = ctrlInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

}
