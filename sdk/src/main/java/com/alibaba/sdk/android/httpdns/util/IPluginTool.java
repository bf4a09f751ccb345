/*
 * Defines the callbacks a plugin supplies: whether statistics are reported, the app ID for a
 * context, and the current token.
 */
package com.alibaba.sdk.android.httpdns.util;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsToken;

public interface IPluginTool {

    public boolean reportStatisticalData();
    public String getAppId(Context context);
    public HttpDnsToken getToken();
}
