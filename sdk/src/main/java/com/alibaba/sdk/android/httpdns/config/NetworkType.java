package com.alibaba.sdk.android.httpdns.config;

/** The kind of network the device is on. */
public enum NetworkType {
    HTTPDNS_CONNECTNOTYPE, HTTPDNS_NOTCONNECT, HTTPDNS_MOBILE, HTTPDNS_WIFI
}
