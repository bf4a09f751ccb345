/*
 * Builds the resolve and timestamp URLs and the signed request headers from static state guarded
 * by the class lock. setTokenService installs a plugin tool that supplies the token and app id.
 * updateServerArgs polls that tool until a token arrives, and getRequestHeaders then signs with
 * that stored token. setServerTime records the offset between server and local clocks, which
 * getCurrentTimeSeconds adds back. getServerHost chooses the fixed IP until the failure count in
 * HttpDnsArgs reaches its threshold, then the hostname.
 */
package com.alibaba.sdk.android.httpdns.config;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDnsToken;
import com.alibaba.sdk.android.httpdns.util.HttpDnsLog;
import com.alibaba.sdk.android.httpdns.util.HttpDnsTools;
import com.alibaba.sdk.android.httpdns.util.IPluginTool;
import com.alibaba.sdk.android.httpdns.util.Security;

import java.util.ArrayList;
import java.util.HashMap;

public class ServerArgs {

    public static final String version = "1";

    public static final String serverVersion = "1";

    public static final String TAG = "httpdns_ServerArgs";

    public static final String errorCodeKey = "code";


    public static final String serverHostConfig = "httpdns.aliyuncs.com";

    public static final String serverIpConfig = "140.205.143.143";

    private static String port = "80";

    private static String serverIp = serverIpConfig;

    private static String serverHost = serverHostConfig;

    private static long timeEquationSeconds = 0;

    HashMap<String, String> headers = new HashMap<String, String>();

    private static IPluginTool pluginTool = null;

    public static final long retryGetTokenTimes = 100;

    public static final long waitTokenInterval = 50;

    private static String appId;

    private static HttpDnsToken httpDnsToken = null;

    public static final String timeErrorValue = "RequestTimeTooSkewed";

    private static Context context;

    /**
     * Only the first context is kept, and later calls are ignored.
     */
    public synchronized static void setContext(Context mContext) {
        if (context != null) {
            return;
        }
        context = mContext;
    }

    public static boolean updateServerArgs() {
        synchronized (ServerArgs.class) {
            // Makes up to 100 attempts and waits 50 ms after each miss, including while no tool is
            // set, so it gives up after roughly 5 seconds.
            for (int i = 0; i < retryGetTokenTimes; i++) {
                if (pluginTool != null) {
                    httpDnsToken = pluginTool.getToken();
                    if (httpDnsToken != null) {
                        // The app id is fetched once. If the tool returns none, this returns false
                        // even though the new token is already stored.
                        if (HttpDnsTools.isEmptyOrNull(appId)) {
                            appId = pluginTool.getAppId(context);
                            HttpDnsLog.Logi(TAG, "appid = " + appId);
                            if (HttpDnsTools.isEmptyOrNull(appId)) {
                                return false;
                            }
                        }
                        // Called on every successful update; the tool decides whether to send
                        // again.
                        pluginTool.reportStatisticalData();
                        return true;
                    }
                }
                HttpDnsTools.threadWait(waitTokenInterval);
            }
            return false;
        }
    }

    public static synchronized long getCurrentTimeSeconds() {
        // If local time is 1000 s and the server reported 1030 s, the offset is 30 and this
        // returns 1030.
        return System.currentTimeMillis() / 1000 + timeEquationSeconds;
    }

    /**
     * Null or empty arguments leave the current value unchanged.
     */
    public static synchronized void turnOnTestMode(String ip, String p, String id) {
        if (!HttpDnsTools.isEmptyOrNull(id)) {
            appId = id;
        }
        if (!HttpDnsTools.isEmptyOrNull(ip)) {
            serverIp = ip;
        }
        if (!HttpDnsTools.isEmptyOrNull(p)) {
            port = p;
        }
    }

    public static synchronized String getServerUrl(ArrayList<String> domainList, long timeStamp) {
        String urlStr = "http://" + getServerHost() + ":" + port + "/resolve?host="
                + getHost(domainList) + "&version=" + version + "&appid=" + appId + "&timestamp=" + timeStamp;
        return urlStr;
    }

    /**
     * Signs the concatenation of serverVersion, appId, timestamp, comma-joined hosts and security
     * token using HMAC-SHA1 keyed by the secret. It relies on the token stored by
     * updateServerArgs, and the caller should pass the same list and timestamp as to getServerUrl
     * so that the signed values match the URL.
     */
    public static synchronized HashMap<String, String> getRequestHeaders(ArrayList<String> domainList, long timeStamp) {
        HashMap<String, String> headers = new HashMap<String, String>();
        StringBuffer signBuffer = new StringBuffer();
        signBuffer.append(serverVersion);
        signBuffer.append(appId);
        signBuffer.append(timeStamp);
        signBuffer.append(getHost(domainList));
        signBuffer.append(httpDnsToken.getSecurityToken());
        String sign = Security.getHmacSHA1(signBuffer.toString(), httpDnsToken.getAccessKeySecret());
        StringBuffer headBuffer = new StringBuffer();
        headBuffer.append("HTTPDNS ");
        headBuffer.append(httpDnsToken.getAccessKeyId());
        headBuffer.append(":");
        headBuffer.append(sign);
        headers.put("Authorization", headBuffer.toString());
        headers.put("X-HTTPDNS-Security-Token", httpDnsToken.getSecurityToken());
        HttpDnsLog.Logd(TAG, "headers : " + headers.keySet().toString());
        return headers;
    }


    /**
     * Returns an empty string for a null list; the list ["a.com", "b.com"] gives "a.com,b.com".
     */
    private static String getHost(ArrayList<String> domainList) {
        if (domainList == null) {
            return "";
        }
        StringBuilder url = new StringBuilder();
        for (int i = 0; i < domainList.size(); i++) {
            if (i > 0) {
                url.append(",");
            }
            url.append(domainList.get(i));
        }
        return url.toString();
    }

    public static synchronized String getTimestampUrl() {
        String timeUrl = "http://" + getServerHost() + ":" + port + "/timestamp";
        return timeUrl;
    }

    public static synchronized void setServerTime(long serverTimeSeconds) {
        // The offset is in whole seconds: server seconds minus local seconds.
        timeEquationSeconds = serverTimeSeconds - System.currentTimeMillis() / 1000;
    }

    public static synchronized void setTokenService(IPluginTool t) {
        pluginTool = t;
    }

    public static synchronized String getServerHost() {
        // At 14 or more recorded failures, the hostname is used instead of the IP.
        if (HttpDnsArgs.getInstance().isConnectByHost()) {
            HttpDnsLog.Logi(TAG, "Connect by host.");
            return serverHost;
        } else {
            return serverIp;
        }
    }
}
