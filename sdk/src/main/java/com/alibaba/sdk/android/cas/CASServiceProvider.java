/*
 * Lazily created process-wide CASService that forwards every interface call unchanged to one
 * SpdcClient. Callers obtain it through getService, which uses double-checked locking so
 * concurrent first calls still build a single instance and a single delegate. Configuration calls
 * and open all reach that same client, so settings made through any caller apply to all.
 */
package com.alibaba.sdk.android.cas;

import android.content.Context;

import com.alibaba.sdk.android.cas.spdc.SpdcClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public class CASServiceProvider implements CASService {

    /**
     * volatile lets the unlocked check in getService see a fully constructed instance once another
     * thread has published it.
     */
    private static volatile CASService instance;
    private static SpdcClient spdcClientDelegate;

    /**
     * Only getService calls this constructor, and it runs once, so the delegate is created once.
     */
    private CASServiceProvider() {
        this.spdcClientDelegate = new SpdcClient();
    }

    /**
     * The outer check skips locking after creation; the inner check stops a second thread that
     * waited on the lock from building another instance.
     */
    public static CASService getService() {
        if (instance == null) {
            synchronized (CASServiceProvider.class) {
                if (instance == null) {
                    instance = new CASServiceProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public void setApplicationContext( Context context) {
        this.spdcClientDelegate.setApplicationContext(context);
    }

    @Override
    public HttpURLConnection open(URL url) throws IOException {
        return this.spdcClientDelegate.open(url);
    }

    @Override
    public void enableInWIFIMode() {
        this.spdcClientDelegate.enableInWIFIMode();
    }

    @Override
    public void disableAutoDegrade() {
        this.spdcClientDelegate.disableAutoDegrade();
    }

    @Override
    public void setConnectTimeout(long timeout, TimeUnit unit) {
        this.spdcClientDelegate.setConnectTimeout(timeout, unit);
    }

    @Override
    public void setReadTimeout(long timeout, TimeUnit unit) {
        this.spdcClientDelegate.setReadTimeout(timeout, unit);
    }

    /**
     * 设置SPDC链路建立失败后的重新建立次数
     */
    @Override
    public void setSpdyRetryConnectionTime(int spdyRetryConnectionTime) {
        this.spdcClientDelegate.setSpdyRetryConnectionTime(spdyRetryConnectionTime);
    }

    /**
     * Closes the delegate but leaves instance set, so later getService calls return this same
     * object.
     */
    @Override
    public void close() {
        this.spdcClientDelegate.close();
    }

}
