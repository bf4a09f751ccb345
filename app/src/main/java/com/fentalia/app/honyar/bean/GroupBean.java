/*
 * A serializable record of a group: a numeric id, a name, a numeric type, an address string and a
 * device serial number. It has a constructor that takes all fields and a no-argument one for code
 * that fills it through setters. ConcreteGroupData wraps one instance per group row and exposes it
 * through getGroupBean.
 */
package com.fentalia.app.honyar.bean;

import java.io.Serializable;

public class GroupBean implements Serializable {
    private int grpId;
    private String grpName;
    private int grpType;
    private String groupAddress;
    private String devSN;

    public GroupBean(int grpId, String grpName, int grpType, String groupAddress, String devSN) {
        this.grpId = grpId;
        this.grpName = grpName;
        this.grpType = grpType;
        this.groupAddress = groupAddress;
        this.devSN = devSN;
    }

    /**
     * Leaves the ints at 0 and the strings null until the setters run.
     */
    public GroupBean() {
    }

    public int getGrpId() {
        return grpId;
    }

    public void setGrpId(int grpId) {
        this.grpId = grpId;
    }

    public String getGrpName() {
        return grpName;
    }

    public void setGrpName(String grpName) {
        this.grpName = grpName;
    }

    public int getGrpType() {
        return grpType;
    }

    public void setGrpType(int grpType) {
        this.grpType = grpType;
    }

    public String getGroupAddress() {
        return groupAddress;
    }

    public void setGroupAddress(String groupAddress) {
        this.groupAddress = groupAddress;
    }

    public String getDevSN() {
        return devSN;
    }

    public void setDevSN(String devSN) {
        this.devSN = devSN;
    }
}
