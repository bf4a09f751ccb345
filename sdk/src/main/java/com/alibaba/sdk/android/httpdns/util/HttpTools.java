/*
 * Sends HTTP GET requests for the SDK and returns the status code; for some codes the response
 * body is appended to a caller-supplied buffer. Timeouts come from the shared HttpDnsArgs
 * instance. A response of 400 or 403 raises that instance's failure count, which other classes
 * check before sending more work.
 */
package com.alibaba.sdk.android.httpdns.util;

import com.alibaba.sdk.android.httpdns.config.HttpDnsArgs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpTools {

    public final static int SUCCESS = 200;
    public final static int ACCESSERROR403 = 403;
    public final static int ARGUMENTERROR400 = 400;
    public final static int NOTSUCCESS = -200;

    static {
        if (CookieManager.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }

    /**
     * Returns the HTTP status code, or NOTSUCCESS when no connection was opened or an
     * AssertionError was caught; an IOException from connecting or reading reaches the caller. The
     * buffer is filled only for 200 (the body) and 403 (the error body); for other codes it is
     * left as it was.
     */
    public static int httpGet(String httpURL, HashMap<String, String> httpHeader, StringBuffer stringBuffer) throws IOException {
        HttpDnsArgs mArgs = HttpDnsArgs.getInstance();
        try {
            URL url = new URL(httpURL);
            HttpDnsLog.Logi("httpdns", "request : " + httpURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            if (conn != null) {
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(mArgs.getHttpDnsConnectionTimeout());
                conn.setReadTimeout(mArgs.getHttpDnsRequestTimeout());
                conn.setRequestProperty("Connection", "close");
                conn.setInstanceFollowRedirects(true);

                // Caller headers are set after the defaults, so a caller entry such as Connection
                // replaces the value set above.
                if (httpHeader != null) {
                    Iterator<Map.Entry<String, String>> iterator = httpHeader.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                int responseCode = conn.getResponseCode();
                HttpDnsLog.Logi("httpdns", "response code : " + responseCode);

                if (responseCode == SUCCESS) {
                    inputStream2Str(conn.getInputStream(), stringBuffer);
                } else if (responseCode == ACCESSERROR403) {
                    inputStream2Str(conn.getErrorStream(), stringBuffer);
                    HttpDnsArgs.getInstance().failCountInc();
                    HttpDnsLog.Loge("httpdns", stringBuffer.toString());
                } else if (responseCode == ARGUMENTERROR400) {
                    HttpDnsArgs.getInstance().failCountInc();
                }
                return responseCode;
            }
        } catch (AssertionError e) {
            HttpDnsLog.Loge("httpdns", "libcore bug");
        }
        return NOTSUCCESS;
    }

    /**
     * Appends each line without its line break, so a body "a\nb" is added as "ab". The stream is
     * decoded with the platform default charset. With a null buffer it returns before reading
     * anything.
     */
    public static void inputStream2Str(InputStream inputStream, StringBuffer retStringBuffer) throws IOException {
        BufferedReader bulffReader = new BufferedReader(new InputStreamReader(inputStream));
        if (retStringBuffer == null) {
            return;
        }
        try {
            String inputLine = null;
            while ((inputLine = bulffReader.readLine()) != null) {
                retStringBuffer.append(inputLine);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            bulffReader.close();
        }

    }

}
