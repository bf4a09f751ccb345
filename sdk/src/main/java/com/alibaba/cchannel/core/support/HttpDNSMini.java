/*
 * Opens an HttpURLConnection for a URL, swapping the host for an IP from HttpdnsMini when no proxy
 * is configured and the scheme is not https. getHttpURLConnection calls detectIfProxyExist first;
 * when an IP is resolved it rewrites the URL and sends the original host in the Host header,
 * otherwise it opens the URL as given.
 */
package com.alibaba.cchannel.core.support;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.alibaba.sdk.android.dpa.util.HttpdnsMini;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDNSMini {
    public static HttpURLConnection getHttpURLConnection(String url, Context context) throws IOException {
        URL urlObj = new URL(url);
        boolean isProxyExist = detectIfProxyExist(context);
        if (!isProxyExist && !"https".equals(urlObj.getProtocol())) {
            HttpdnsMini initHttpdns = HttpdnsMini.getInstance();
            String ip = initHttpdns.getIpByHost(urlObj.getHost());
            if (ip != null) {
                String newUrl = url.replaceFirst(urlObj.getHost(), ip);
                URL urlObj1 = new URL(newUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) urlObj1.openConnection();
                // the request goes to the resolved IP, so the original host is sent in the Host header
                httpURLConnection.setRequestProperty("Host", urlObj.getHost());
                return httpURLConnection;
            }
        }
        // Reached when a proxy is configured, the URL is https, or no IP was resolved for the host.
        return (HttpURLConnection) urlObj.openConnection();
    }

    public static boolean detectIfProxyExist(Context context) {
        String proxyHost;
        int proxyPort;
        // From API 14 on, the proxy comes from the http.proxyHost and http.proxyPort system
        // properties; older releases ask android.net.Proxy with the context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyHost = System.getProperty("http.proxyHost");
            String port = System.getProperty("http.proxyPort");
            // A missing port property is read as -1, the same value the check below treats as "no
            // proxy port".
            proxyPort = Integer.parseInt(port != null ? port : "-1");
        } else {
            proxyHost = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }

        // A proxy counts as present only when both parts are set: a host with no port property
        // gives port -1 and returns false.
        if (proxyHost != null && proxyPort != -1) {
            return true;
        }
        return false;
    }
}
