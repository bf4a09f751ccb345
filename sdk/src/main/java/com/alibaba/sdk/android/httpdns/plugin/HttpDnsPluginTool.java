/*
 * Adapts the container's token and analytics services to IPluginTool. getToken asks TDS for a
 * federation token and wraps it as an HttpDnsToken only when all three credential fields are
 * non-empty; it also stores the token's app id, which getAppId returns regardless of the context.
 * reportStatisticalData sends a single usage event through UT analytics, and later calls try again
 * until a tracker accepts it.
 */
package com.alibaba.sdk.android.httpdns.plugin;

import android.content.Context;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.httpdns.HttpDnsToken;
import com.alibaba.sdk.android.httpdns.util.HttpDnsLog;
import com.alibaba.sdk.android.httpdns.util.HttpDnsTools;
import com.alibaba.sdk.android.httpdns.util.IPluginTool;
import com.alibaba.sdk.android.tds.FederationToken;
import com.alibaba.sdk.android.tds.TDSService;
import com.alibaba.sdk.android.tds.config.TDSServiceType;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTTracker;
import com.ut.mini.internal.UTOriginalCustomHitBuilder;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class HttpDnsPluginTool implements IPluginTool {

    /**
     * Static and set only by a complete token, so getAppId returns null until one arrives.
     */
    private static String appId;

    private static AtomicBoolean isReportStatisticalData = new AtomicBoolean(false);

    @Override
    public synchronized String getAppId(Context context) {
        return appId;
    }

    @Override
    public synchronized HttpDnsToken getToken() {
        // Returns null when the TDS service is unavailable.
        TDSService tDSService = AlibabaSDK.getService(TDSService.class);
        if (tDSService != null) {
            FederationToken federationToken = tDSService.distributeToken(TDSServiceType.HTTPDNS_TOKEN);
            HttpDnsToken token = null;
            if (federationToken != null) {
                token = new HttpDnsToken(federationToken.getSecurityToken(),
                        federationToken.getAccessKeySecret(), federationToken.getAccessKeyId());
                HttpDnsLog.Logi("httpdns", "AccessKeyId=" + federationToken.getAccessKeyId());
                // Any empty field rejects the whole token, and the stored app id keeps its
                // previous value.
                if (HttpDnsTools.isEmptyOrNull(federationToken.getSecurityToken()) || HttpDnsTools.isEmptyOrNull(federationToken.getAccessKeySecret()) || HttpDnsTools.isEmptyOrNull(federationToken.getAccessKeyId())) {
                    token = null;
                    HttpDnsLog.Loge("httpdns_HttpDnsTokenTool", "token = " + token);
                    return null;
                } else {
                    appId = federationToken.getAppId();
                }
            } else {
                HttpDnsLog.Loge("httpdns_HttpDnsTokenTool", "token = " + token);
            }
            return token;
        }
        return null;
    }

    @Override
    public boolean reportStatisticalData() {
        // The flag is set only after a send succeeds, so a missing tracker leads to a retry on the
        // next call. The method returns true either way.
        if (!isReportStatisticalData.get()) {
            if (commitEventToUT(66681, "httpdns", "1.0.2", "", null)) {
                isReportStatisticalData.set(true);
                HttpDnsLog.Logd("httpdns", "httpdns report success");
            }
        }
        return true;
    }

    synchronized static boolean commitEventToUT(int eventId, String
            arg1, String arg2, String arg3, Map<String, String> args) {
        UTOriginalCustomHitBuilder builder = new UTOriginalCustomHitBuilder(null, eventId, arg1, arg2, arg3, args);
        // If no tracker is named "aliyun-mbaas", nothing is sent and false is returned.
        UTTracker tracker = UTAnalytics.getInstance().getTracker("aliyun-mbaas");
        if (tracker != null) {
            tracker.send(builder.build());
            HttpDnsLog.Logd("httpdns", "report : eventId=" + eventId + ", arg1=" + arg1 + ", arg2=" + arg2 + ", arg3=" + arg3);
            return true;
        } else {
            HttpDnsLog.Loge("httpdns", "httpdns get ut service fail");
            return false;
        }
    }
}
