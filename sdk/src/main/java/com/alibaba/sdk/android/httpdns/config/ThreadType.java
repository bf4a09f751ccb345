package com.alibaba.sdk.android.httpdns.config;

/** Why a resolve request runs. */
public enum ThreadType {
    HTTPDNSREQUEST_NETWORKCHANGE
}
