/*
 * Supplies two inputs for token requests: a federation token handed out by the registered TDS
 * service, and a Unix timestamp in seconds corrected by an offset learned from a time server.
 * syncWithStandardTime writes the shared static offset and getStandardTime reads it, so until a
 * sync succeeds the timestamp is plain device time.
 */
package com.alibaba.sdk.android.cas.spdc;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.cas.spdu.SpduClient;
import com.alibaba.sdk.android.cas.spdu.SpduLog;
import com.alibaba.sdk.android.tds.FederationToken;
import com.alibaba.sdk.android.tds.TDSService;
import com.alibaba.sdk.android.tds.config.TDSServiceType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class SpdcTokenGenerator {
	private static final String TAG = "SPDU_SpdcTokenGenerate";
	/** 与标准时间的偏移量 */
	private static long offsetToStdTime = 0;

	public static FederationToken getToken() {
		TDSService tdsService = AlibabaSDK.getService(TDSService.class);
		SpduLog.Logv(TAG, "[getToken] - tdsService == null? : " + (tdsService == null));
		// Returns null when no TDS service is registered, so callers must handle a missing token.
		if (tdsService != null) {
			FederationToken token = tdsService.distributeToken(TDSServiceType.CAS_TOKEN);
			SpduLog.Logv(TAG, "[getToken] - federation token: " + token);
			return token;
		}
		return null;
	}

	public static String getStandardTime() {
		long curSystemTimeMills = System.currentTimeMillis() / 1000;
		// Seconds plus offset, e.g. device time 995 with offset 10 yields "1005".
		String timeStr = String.valueOf(curSystemTimeMills + offsetToStdTime);
		return timeStr;
	}

    protected static void syncWithStandardTime(SpduClient spduClient, String stardardTimeUrl) throws IOException {
        URL url = new URL(stardardTimeUrl);
        HttpURLConnection connection = spduClient.open(url, 16);
        try {
            int responseCode = connection.getResponseCode();
            // Any other status leaves the offset unchanged and is only logged.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream response = connection.getInputStream();

                BufferedReader reader = new BufferedReader(new InputStreamReader(response));
                try {
                    String standardTimeStr = reader.readLine();

                    SpduLog.Logd("SPDU_TokenGenerate", "[syncWithStandardTime] - standardTime = " + standardTimeStr);
                    // Only the first response line is read; it must be an integer number of
                    // seconds or parseInt throws. Example: server 1000 and device 990 give an
                    // offset of 10.
                    offsetToStdTime = Integer.parseInt(standardTimeStr) - System.currentTimeMillis() / 1000;
                } finally {
                    reader.close();
                }
            } else {
                SpduLog.Loge(TAG, "[syncWithStandardTime] - response = " + responseCode);
            }
        } finally {
            connection.disconnect();
        }
    }
}
