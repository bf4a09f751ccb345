/*
 * Sends two usage reports to the cloud channel servers, each guarded by a mark in the default
 * SharedPreferences. trackLaunch posts at most once per calendar day by comparing the stored time
 * with now. trackAppInfo sends package, version and channel data with GET, and stops for good
 * after one non-empty response. Both build parameters from the device id, app id, SecurityBox app
 * key and platform state, and sign them through SignUtils. The mark is written only when the
 * response body is non-empty, so failures are retried on the next call and exceptions are
 * swallowed.
 */
package com.alibaba.cchannel.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.core.config.DeviceConfig;
import com.alibaba.cchannel.core.config.SignUtils;
import com.alibaba.cchannel.core.support.HttpConnectionManager;
import com.alibaba.cchannel.plugin.impl.CloudPushServiceImpl;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;

import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class TrackReporter {

    /**
     * A missing key reads as 0, which trackLaunch treats as a time at the epoch and trackAppInfo
     * as not yet sent.
     */
    private static long readLongPref(Context context, String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return sharedPreferences.getLong(key, 0);
    }

    public static void trackLaunch(Context context, int appId) {
        Calendar oldCalendar = Calendar.getInstance();
        long oldLong = readLongPref(context, "KEY_LAUNCH_MARK");
        oldCalendar.setTimeInMillis(oldLong);

        Calendar newCalendar = Calendar.getInstance();

        // Day-of-year alone is not enough: day 10 of two different years would match, so the year
        // is compared too. A stored 0 gives a year long past, so the first launch is always
        // reported.
        boolean equalDay = oldCalendar.get(Calendar.DAY_OF_YEAR) == newCalendar.get(Calendar.DAY_OF_YEAR);
        boolean equalYear = oldCalendar.get(Calendar.YEAR) == newCalendar.get(Calendar.YEAR);
        boolean sameDay = equalDay && equalYear;

        if (sameDay) {
            return;
        }

        HttpURLConnection connection = null;
        String json = "";
        try {
            SecurityBox securityBox = SecurityBoxHolder.getSecurityBox();
            String deviceId = CloudPushServiceImpl.getInstance().getDeviceID();

            Map<String, String> param = new HashMap<String, String>();
            param.put("deviceId", deviceId);
            param.put("appId", String.valueOf(appId));
            param.put("dpa", "1");
            param.put("appKey", securityBox.getAppKey() + "");
            // The platform state is appended to an empty string, so whatever readCustomState
            // returns, null included, becomes text.
            Object platform = securityBox.readCustomState("platformKey", Integer.class);
            param.put("platformId", platform + "");
            Map<String, String> sidRequest = SignUtils.generateRequestParameters(context, param);
            Log.i("CCP", "request by parameters:" + sidRequest + ", url:" + CloudChannelConstants.get_APP_START_TRACK_URL());
            connection = HttpConnectionManager.openConnection(CloudChannelConstants.get_APP_START_TRACK_URL(), sidRequest, "POST");
            json = HttpConnectionManager.readContent(connection);
            if (!TextUtils.isEmpty(json)) {
                // The current time is stored only when the body is non-empty; errors leave the old
                // mark, so the next launch retries.
                writeLongPref(context, "KEY_LAUNCH_MARK", Calendar.getInstance().getTimeInMillis());
            }
            Log.d("CCP", json);
        } catch (Exception e) {
            // ignore
        }
    }

    private static void writeLongPref(Context context, String key, long value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        // commit writes the preference synchronously before returning.
        editor.commit();
    }

    public static void trackAppInfo(Context context, int appId) {
        long oldLong = readLongPref(context, "KEY_APP_INFO_MARK");
        // Here the pref holds a flag, not a time: 1 means already sent, and any other value,
        // including the default 0, sends again.
        if (oldLong == 1) {
            return;
        }

        HttpURLConnection connection = null;
        String json = "";
        try {
            SecurityBox securityBox = SecurityBoxHolder.getSecurityBox();
            String deviceId = CloudPushServiceImpl.getInstance().getDeviceID();

            Map<String, String> param = new HashMap<String, String>();
            param.put("deviceId", deviceId);
            param.put("appId", String.valueOf(appId));
            param.put("dpa", "1");
            param.put("packageName", DeviceConfig.getPackageName(context));
            param.put("appVersion", DeviceConfig.getAppVersionName(context));
            param.put("channel", DeviceConfig.getChannel(context) + "");
            param.put("appKey", securityBox.getAppKey() + "");
            Object platform = securityBox.readCustomState("platformKey", Integer.class);
            param.put("platformId", platform + "");
            Map<String, String> sidRequest = SignUtils.generateRequestParameters(context, param);
            Log.i("CCP", "request by parameters:" + sidRequest + ", url:" + CloudChannelConstants.get_APP_INFO_TRACK_URL());
            connection = HttpConnectionManager.openConnection(CloudChannelConstants.get_APP_INFO_TRACK_URL(), sidRequest, "GET");
            json = HttpConnectionManager.readContent(connection);
            if (!TextUtils.isEmpty(json)) {
                // The flag is set to 1 only after a non-empty response, so until then every call
                // repeats the request.
                writeLongPref(context, "KEY_APP_INFO_MARK", 1);
            }
            Log.d("CCP", json);
        } catch (Exception e) {
            // ignore
        }
    }
}
