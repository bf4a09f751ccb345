package com.alibaba.sdk.android.httpdns;

/** An address that the server gave for a host, and when it expires (absolute, in ms). */
public class HttpDnsOrigin {

    private final String ip;
    private final long ttl;

    public HttpDnsOrigin(String ip, long ttl) {
        this.ip = ip;
        this.ttl = ttl;
    }

    public String getIP() {
        return ip;
    }

    public long getTTL() {
        return ttl;
    }
}
