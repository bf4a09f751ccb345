/*
 * Turns the resolution cache into JSON and parses server answers back into it. It also reads an
 * error code and a server timestamp out of responses. answerJsonReslove is the central path: it
 * stores each host's valid IPs with an absolute expiry time. It then wakes the threads blocked in
 * SynchronousWaitTool so they can re-check the cache.
 */
package com.alibaba.sdk.android.httpdns.util;

import com.alibaba.sdk.android.httpdns.HttpDnsOrigin;
import com.alibaba.sdk.android.httpdns.cache.HttpDnsCacheTable;
import com.alibaba.sdk.android.httpdns.config.HttpDnsArgs;
import com.alibaba.sdk.android.httpdns.config.ServerArgs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonTools {
    /**
     * Returns {"dns": [...]} built from the cache table, or "" when the table yields null or
     * building throws.
     */
    public static String buildJsonFromLocal() {
        HttpDnsCacheTable cacheTable = HttpDnsCacheTable.getInstance();
        JSONObject jsonMain = new JSONObject();
        try {
            JSONArray dns = cacheTable.buildJsonFromTable();
            if (dns != null) {
                jsonMain.put("dns", dns);
            }
            if (jsonMain.length() > 0) {
                return jsonMain.toString();
            }
        } catch (Exception e) {
            HttpDnsLog.Loge("httpdns", "build Json From local failed " + e.getMessage());
        }
        return "";
    }

    /**
     * listArgs holds the hosts that were asked for. Each host found in the answer is removed from
     * it, and the rest are handed to removeServerErrorHostToEmpty. Waiting threads are notified
     * after a full parse or a caught exception, but not after the early returns for an empty json,
     * a null object or a missing "dns" array.
     */
    public static void answerJsonReslove(String json,String from, ArrayList<String> listArgs) {
        HttpDnsCacheTable cacheTable = HttpDnsCacheTable.getInstance();
        if (json == null || json.isEmpty())
            return;
        // Taken once before parsing so every host's expiry is relative to the same moment.
        long begin = System.currentTimeMillis();
        HttpDnsLog.Logd("httpdns", "from " + from + ", json is : " + json);

        try {
                // A top-level value that is not an object fails this cast; the catch below then
                // raises the failure count.
                JSONObject jsonMain = (JSONObject) new JSONTokener(json).nextValue();
                if (jsonMain == null) {
                    cacheTable.removeServerErrorHostToEmpty(listArgs);
                    return;
                }
                JSONArray dnsArray = jsonMain.optJSONArray("dns");
                if (dnsArray == null) {
                    cacheTable.removeServerErrorHostToEmpty(listArgs);
                    return;
                }
                for (int i = 0; i < dnsArray.length(); i++) {
                    JSONObject mDns = dnsArray.optJSONObject(i);
                    if (mDns == null)
                        continue;
                    // optString returns "" for a missing key rather than null, so an entry without
                    // "host" is processed under the empty name.
                    String host = mDns.optString("host");
                    if (host == null) {
                        continue;
                    }
                    if (listArgs != null) {
                        listArgs.remove(host);
                    }
                    // Expiry is absolute milliseconds: ttl 60 with begin 1000000 gives 1060000. A
                    // missing ttl reads as 0, so the entry expires at begin. A negative ttl leaves
                    // the expiry at 0.
                    long TTLArgs = 0;
                    int ttl = mDns.optInt("ttl");
                    if (ttl >= 0) {
                        TTLArgs = begin + ttl * 1000;
                    }

                    JSONArray ipsArray = mDns.optJSONArray("ips");
                    if (ipsArray == null) {
                        cacheTable.removeHostFromQueryToEmpty(host);
                        continue;
                    }
                    int count = ipsArray.length();
                    ArrayList<HttpDnsOrigin> list = new ArrayList<HttpDnsOrigin>();
                    for (int j = 0; j < count; j++) {
                        JSONObject mIp = ipsArray.optJSONObject(j);
                        if (mIp == null)
                            continue;
                        String ip = mIp.optString("ip");
                        // Only strings that HttpDnsTools.isLogicIP accepts are kept; other entries
                        // are dropped silently.
                        if (ip != null && HttpDnsTools.isLogicIP(ip)) {
                            list.add(new HttpDnsOrigin(ip, TTLArgs));
                        }
                    }
                    if (list.size() == 0) {
                        cacheTable.removeHostFromQueryToEmpty(host);
                    }
                    // This condition holds for every list size, so an empty list is also written
                    // to the cache after the host is removed from the query set.
                    if (list.size() >= 0) {       //call server ipcount = 0 clear cache
                        cacheTable.addOriginListToCache(host, list);
                    }
                }
                cacheTable.removeServerErrorHostToEmpty(listArgs);
            } catch (Exception e) {
                cacheTable.removeServerErrorHostToEmpty(listArgs);
                HttpDnsArgs.getInstance().failCountInc();
                if (HttpDnsLog.isEnable()) {
                    e.printStackTrace();
                }
            }
        SynchronousWaitTool.notifyAllWaitThread();
    }


    /**
     * Returns the "code" field of a JSON object. It returns "" when the text does not parse to an
     * object or the field is missing.
     */
    public static String getErrorCode(String json) {
        JSONObject jsonMain = null;
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof JSONObject) {
                jsonMain = (JSONObject) value;
            }
        } catch (JSONException e) {
            HttpDnsLog.printStackTrace(e);
        }
        if (jsonMain == null) {
            return "";
        }
        return jsonMain.optString("code");
    }

    /**
     * The trimmed text is parsed as a long, and only a positive result is stored. "abc" leaves -1,
     * and "0" is ignored.
     */
    public static void processTimestamp(String timestr) {
        if (timestr != null) {
            HttpDnsLog.Logi("httpdns", "server time : " + timestr.toString());
            long lServetTime = -1;

            try {
                lServetTime = Long.parseLong(timestr.trim());
            } catch (NumberFormatException e) {
                HttpDnsLog.printStackTrace(e);
            }

            if (lServetTime > 0) {
                ServerArgs.setServerTime(lServetTime);
            }
        }
    }

}
