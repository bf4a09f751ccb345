package com.fentalia.app.honyar.media.bean;

/**
 * Whether a camera is bound, and whether to this user.
 */
public class CheckBindBean {

    private boolean isBind;
    private boolean isMine;

    public boolean isBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }
}
