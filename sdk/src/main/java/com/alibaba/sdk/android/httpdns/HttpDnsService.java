package com.alibaba.sdk.android.httpdns;

import android.content.Context;

/** The HTTPDNS service that the plugin publishes. */
public interface HttpDnsService {

    void setApplicationContext(Context context);
}
