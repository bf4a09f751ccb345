package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.cache.PersistenceStorage;
import com.alibaba.sdk.android.httpdns.config.HttpDnsArgs;
import com.alibaba.sdk.android.httpdns.config.ServerArgs;
import com.alibaba.sdk.android.httpdns.util.JsonTools;
import com.alibaba.sdk.android.httpdns.util.NetworkManager;

/**
 * The HTTPDNS service of this process. Given the app's context it starts: the server settings and
 * the network watch take the context, and the results stored by an earlier run (two days at
 * most) fill the cache.
 */
public class HttpDns implements HttpDnsService {

    private static final HttpDns instance = new HttpDns();

    public static HttpDnsService getService() {
        return instance;
    }

    @Override
    public void setApplicationContext(Context context) {
        ServerArgs.setContext(context);
        NetworkManager.getInstance().setNetworkContext(context);
        PersistenceStorage.getInstance().setContext(context);
        if (HttpDnsArgs.getInstance().isLocalFileCache.get()) {
            JsonTools.answerJsonReslove(PersistenceStorage.getInstance().read(), "file", null);
        }
    }
}
