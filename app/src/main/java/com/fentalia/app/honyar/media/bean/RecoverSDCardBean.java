package com.fentalia.app.honyar.media.bean;

/**
 * The state of a camera's SD-card initialisation ("start-recover", "in-recover", "no-sdcard", ...).
 */
public class RecoverSDCardBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
