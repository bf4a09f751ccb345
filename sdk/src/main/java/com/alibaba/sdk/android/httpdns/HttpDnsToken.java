/*
 * Holds the three parts of a temporary credential, set once by the constructor and read back
 * through the getters.
 */
package com.alibaba.sdk.android.httpdns;

/** The temporary credential that signs the requests to the HTTPDNS server. */
public class HttpDnsToken {

    private final String securityToken;
    private final String accessKeySecret;
    private final String accessKeyId;

    /**
     * The order is token, secret, then id; all three are Strings, so a swapped pair still
     * compiles.
     */
    public HttpDnsToken(String securityToken, String accessKeySecret, String accessKeyId) {
        this.securityToken = securityToken;
        this.accessKeySecret = accessKeySecret;
        this.accessKeyId = accessKeyId;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }
}
