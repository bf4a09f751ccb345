/*
 * Holds the networks a camera reports, each as a Wifi entry with its SSID, BSSID and link status
 * kept as strings.
 */
package com.fentalia.app.honyar.media.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The Wi-Fi networks a camera sees.
 */
public class WifiBean {

    /**
     * Null until setwLan is called. The accessors keep the lowercase w after get and set.
     */
    private List<Wifi> wLan;

    public List<Wifi> getwLan() {
        return wLan;
    }

    public void setwLan(List<Wifi> wLan) {
        this.wLan = wLan;
    }

    /** A network; linkStatus "2" is the camera's own. */
    public static class Wifi implements Serializable {
        private String ssid;
        private String bssid;
        /**
         * Kept as a string, so any check against "2" must be a text comparison, since nothing here
         * parses it as a number.
         */
        private String linkStatus;

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getBssid() {
            return bssid;
        }

        public void setBssid(String bssid) {
            this.bssid = bssid;
        }

        public String getLinkStatus() {
            return linkStatus;
        }

        public void setLinkStatus(String linkStatus) {
            this.linkStatus = linkStatus;
        }
    }
}
