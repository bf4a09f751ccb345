package com.alibaba.cchannel.kernel.task;

/** An app attached to the channel: its uid, app id, package and bound account. */
public class AttachInfo {

    private int uid;
    private int appId;
    private String packageName;
    private String account;

    /** Starts the record without an account (an attach binds one only when given). */
    public void init() {
        account = null;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
