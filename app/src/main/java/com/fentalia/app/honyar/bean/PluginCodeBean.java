package com.fentalia.app.honyar.bean;

/**
 * A plugin code of the cloud's device catalogue and its text.
 */
public class PluginCodeBean {

    private String text;
    private String code;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
