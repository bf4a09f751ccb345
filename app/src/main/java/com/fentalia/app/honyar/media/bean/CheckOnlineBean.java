package com.fentalia.app.honyar.media.bean;

/**
 * A camera's online state: onLine "1" online, "0" offline.
 */
public class CheckOnlineBean {

    private String onLine;

    public String getOnLine() {
        return onLine;
    }

    public void setOnLine(String onLine) {
        this.onLine = onLine;
    }
}
