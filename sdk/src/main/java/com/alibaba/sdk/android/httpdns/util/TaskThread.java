package com.alibaba.sdk.android.httpdns.util;

import com.alibaba.sdk.android.httpdns.cache.HttpDnsCacheTable;
import com.alibaba.sdk.android.httpdns.cache.PersistenceStorage;
import com.alibaba.sdk.android.httpdns.config.HttpDnsArgs;
import com.alibaba.sdk.android.httpdns.config.ServerArgs;
import com.alibaba.sdk.android.httpdns.config.ThreadType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The resolve worker: asks the HTTPDNS server, five hosts a request, for the hosts waiting in the
 * cache table and those whose addresses expired, and stores the answers (JsonTools). Nothing is
 * asked without a token or past the failure limit. A clock-skew refusal sets the server time for
 * the next run; other failures count against the hosts. The cache is then saved for the next start.
 */
public class TaskThread implements Runnable {

    private final ThreadType type;

    public TaskThread(ThreadType type) {
        this.type = type;
    }

    @Override
    public void run() {
        HttpDnsCacheTable cache = HttpDnsCacheTable.getInstance();
        HttpDnsArgs args = HttpDnsArgs.getInstance();
        try {
            List<String> hosts = new ArrayList<String>();
            for (List<String> list : new List[] {cache.getStringAllQueryHostList(), cache.getAllTimeOutHostList()}) {
                if (list != null) {
                    hosts.addAll(list);
                }
            }
            if (hosts.isEmpty() || args.isExceedMaxFailureTime() || !ServerArgs.updateServerArgs()) {
                return;
            }
            for (int i = 0; i < hosts.size(); i += args.maxNumUrlSendPerTime) {
                resolve(new ArrayList<String>(hosts.subList(i, Math.min(hosts.size(), i + args.maxNumUrlSendPerTime))));
            }
            if (args.isLocalFileCache.get()) {
                PersistenceStorage.getInstance().write(JsonTools.buildJsonFromLocal());
            }
        } finally {
            TaskThreadPool.getInstance().isClearQueryTaskOnCreate.set(false);
        }
    }

    private void resolve(ArrayList<String> hosts) {
        long timestamp = ServerArgs.getCurrentTimeSeconds();
        StringBuffer body = new StringBuffer();
        try {
            int code = HttpTools.httpGet(ServerArgs.getServerUrl(hosts, timestamp),
                    ServerArgs.getRequestHeaders(hosts, timestamp), body);
            if (code == HttpTools.SUCCESS) {
                JsonTools.answerJsonReslove(body.toString(), type.name(), hosts);
            } else if (code == HttpTools.ACCESSERROR403
                    && ServerArgs.timeErrorValue.equals(JsonTools.getErrorCode(body.toString()))) {
                StringBuffer time = new StringBuffer();
                if (HttpTools.httpGet(ServerArgs.getTimestampUrl(), null, time) == HttpTools.SUCCESS) {
                    JsonTools.processTimestamp(time.toString());
                }
            } else {
                HttpDnsCacheTable.getInstance().removeServerErrorHostToEmpty(hosts);
            }
        } catch (IOException e) {
            HttpDnsLog.Loge("httpdns", "resolve failed: " + e.getMessage());
            HttpDnsArgs.getInstance().failCountInc();
            HttpDnsCacheTable.getInstance().removeServerErrorHostToEmpty(hosts);
        }
    }
}
