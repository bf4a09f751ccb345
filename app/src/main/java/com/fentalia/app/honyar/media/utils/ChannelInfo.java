package com.fentalia.app.honyar.media.utils;

/**
 * A camera channel as the player plays it: the device, the channel index, its name and whether its
 * stream is encrypted.
 */
public class ChannelInfo {

    private String name;
    private String deviceCode;
    private int encrypt;
    private int index;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public int getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
