/*
 * A serializable description of one media device: string fields for its identity, model, version
 * and status, an upgrade flag, and a list of channels, each with its own name, picture URL and
 * status strings. Every member is a plain getter or setter. Nothing is parsed, checked or
 * defaulted, so each field stays null until set and status values stay strings for callers to
 * interpret.
 */
package com.fentalia.app.honyar.media.bean;

import java.io.Serializable;
import java.util.List;

public class MediaDeviceBean implements Serializable {


    private String appId;
    private String encryptMode;
    private String status;
    /**
     * A boxed Boolean, so it can be null when unset; unboxing the result of getCanBeUpgrade
     * without a null check throws NullPointerException.
     */
    private Boolean canBeUpgrade;
    private String deviceModel;
    private String brand;
    private String baseline;
    private String deviceId;
    private String deviceCatalog;
    private String ability;
    private String version;
    /**
     * Null until setChannels is called; the getter returns this same list reference, so changes
     * made through it change this bean.
     */
    private List<ChannelsBean> channels;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(String encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(Boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBaseline() {
        return baseline;
    }

    public void setBaseline(String baseline) {
        this.baseline = baseline;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceCatalog() {
        return deviceCatalog;
    }

    public void setDeviceCatalog(String deviceCatalog) {
        this.deviceCatalog = deviceCatalog;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    /**
     * Stores the caller's list as given, without copying, so later changes to that list show
     * through getChannels.
     */
    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    /**
     * A non-static inner class, so each channel holds a reference to its enclosing MediaDeviceBean
     * and creating one needs an outer instance.
     */
    public class ChannelsBean implements Serializable {

        /**
         * A URL string stored as given; nothing here checks or loads it.
         */
        private String channelPicUrl;
        private String channelName;
        private String alarmStatus;
        private String channelId;
        /**
         * Online, alarm, share and cs states are all kept as raw strings, not booleans; this class
         * attaches no meaning to their values.
         */
        private String channelOnline;
        private String shareStatus;
        private String csStatus;

        public String getChannelPicUrl() {
            return channelPicUrl;
        }

        public void setChannelPicUrl(String channelPicUrl) {
            this.channelPicUrl = channelPicUrl;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(String alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelOnline() {
            return channelOnline;
        }

        public void setChannelOnline(String channelOnline) {
            this.channelOnline = channelOnline;
        }

        public String getShareStatus() {
            return shareStatus;
        }

        public void setShareStatus(String shareStatus) {
            this.shareStatus = shareStatus;
        }

        public String getCsStatus() {
            return csStatus;
        }

        public void setCsStatus(String csStatus) {
            this.csStatus = csStatus;
        }
    }
}
