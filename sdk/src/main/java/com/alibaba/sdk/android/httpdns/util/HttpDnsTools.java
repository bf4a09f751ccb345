package com.alibaba.sdk.android.httpdns.util;

import com.alibaba.sdk.android.httpdns.config.ThreadType;

import java.util.regex.Pattern;

public class HttpDnsTools {

    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern HOST = Pattern.compile("(?!-)[A-Za-z0-9-]{1,63}(?<!-)(\\.(?!-)[A-Za-z0-9-]{1,63}(?<!-))*");

    /** Queues a resolve of the waiting and expired hosts on the HTTPDNS worker. */
    public static void httpDnsRequest(ThreadType type) {
        TaskThreadPool.getInstance().addTaskToPool(type);
    }

    /** A dotted IPv4 address. */
    public static boolean isLogicIP(String text) {
        return text != null && IPV4.matcher(text).matches();
    }

    /** A host name: dot-separated labels of letters, digits and inner hyphens, 253 characters at most. */
    public static boolean isLogicHost(String text) {
        return text != null && text.length() <= 253 && HOST.matcher(text).matches();
    }

    public static boolean isEmptyOrNull(String text) {
        return text == null || text.isEmpty();
    }

    public static void threadWait(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
