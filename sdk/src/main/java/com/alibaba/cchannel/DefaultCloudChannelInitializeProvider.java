/*
 * Obtains the session id (sid) used by the cloud channel. On the first successful call it loads
 * the remote config through ConfigManager, sets the config's public key on the shared SecurityBox
 * and keeps the device id. Later calls return the cached or stored sid unless a forced refresh is
 * asked for and at least a minute has passed since the last fetch. A fetch encrypts a JSON payload
 * with the SecurityBox, signs it, posts it, then decrypts and stores the returned sid. init is
 * synchronized, so the fields are only touched by one caller at a time, and it returns null on any
 * failure.
 */
package com.alibaba.cchannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.cchannel.core.config.ConfigManager;
import com.alibaba.cchannel.core.support.HttpConnectionManager;
import com.alibaba.cchannel.security.encryption.Base64Utils;
import com.alibaba.cchannel.security.encryption.MD5;
import com.alibaba.cchannel.security.encryption.SecurityBox;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.cchannel.utils.SystemUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DefaultCloudChannelInitializeProvider implements CloudChannelInitializeProvider {

    /**
     * One minute in milliseconds (1000 * 60 * 1 = 60000); a forced init within this window after a
     * successful fetch still takes the cached path.
     */
    public static final int MAX_WAITING_TIME = 1000 * 60 * 1;// 1分钟

    private static final String TAG = "CCP:InitializeProvider";

    private final Context context;
    /**
     * Last sid obtained, either from the server or from the SecurityBox store.
     */
    private String sid;
    private String deviceId;
    /**
     * Time of the last successful server fetch; it is 0 until then, so the first forced call
     * always passes the window check and fetches.
     */
    private volatile long lastUpdateTime;

    private ConfigManager configManager;

    public DefaultCloudChannelInitializeProvider(Context context){
        this.context = context;
    }

    @Override
    public synchronized String init(boolean force, Map<String, String> params) {

        if(Log.isLoggable(TAG, Log.INFO)) {
            Log.i(TAG, "get new sid by DefaultCloudChannelInitializeProvider init");
        }
        SecurityBox securityBox = SecurityBoxHolder.getSecurityBox();
        // configManager is assigned only after the config loads, so a null config returns null
        // here and the load is tried again on the next call.
        if (configManager == null) {
            ConfigManager manager = new ConfigManager(context, CloudChannelConstants.get_CONFIG_FETCH_URL(), (byte) 18, Platform.ALIYUN.code(), securityBox.getAppKey(), securityBox);
            ConfigManager.Config config = manager.loadConfig(null);
            if (config == null) {
                return null;
            }
            // The public key is set on the shared SecurityBox before any request below is built
            // with it.
            securityBox.setPublicKey(config.publicKey);
            configManager = manager;
            deviceId = config.deviceId;
        }

        // The cache is used when not forced, or when forced but the last fetch was under a minute
        // ago (e.g. 30000 < 60000). If neither the field nor the SecurityBox holds a sid, control
        // falls through to the network even when not forced.
        if (!force || System.currentTimeMillis() - lastUpdateTime < MAX_WAITING_TIME) {
            if (!TextUtils.isEmpty(sid)) {
                return sid;
            }
            String s = securityBox.getSID();
            if (!TextUtils.isEmpty(s)) {
                sid = s;
                return sid;
            }
        }
        HttpURLConnection connection = null;
        try {
            // The inner JSON payload is encrypted and Base64-encoded into "data", sent alongside
            // the Base64 encrypted seed key.
            Map<String, String> data = new HashMap<String, String>();
            data.put("type", "sid");
            data.put("appKey", "" + securityBox.getAppKey());
            data.put("deviceId", deviceId);
            data.put("platformId", Platform.ALIYUN.code() + "");
            String json = (new JSONObject(data)).toString();

            Map<String, String> sidRequest = new HashMap<String, String>();
            sidRequest.put("seedKey", Base64Utils.encode(securityBox.getEncryptedSeedKey(false)));
            sidRequest.put("data", Base64Utils.encode(securityBox.encryptPayload(json.getBytes("UTF-8"))));
            sidRequest.put("dpa", "1");
            String appSecret = SystemUtils.getMetaValue(context, "com.alibaba.app.appsecret");
            // sign is the 32-character MD5 of appKey, the manifest app secret and the seed key
            // concatenated in that order.
            sidRequest.put("sign", MD5.getInstance().md5_32(securityBox.getAppKey() + appSecret + securityBox.getSeedKey()));
            if(Log.isLoggable(TAG, Log.INFO)) {
                Log.i(TAG, "fetch sid by parameters:" + sidRequest + ", data:" + data + ", url:" + CloudChannelConstants.get_SID_FETCH_URL());
            }
            connection = HttpConnectionManager.openConnection(CloudChannelConstants.get_SID_FETCH_URL(), sidRequest, "POST", context);
            String content = HttpConnectionManager.readContent(connection);

            if (null != content) {
                JSONObject json2 = new JSONObject(content);
                byte[] decode = Base64Utils.decode(json2.getString("sid"));
                byte[] decrypt = securityBox.decryptPayload(decode);
                // ISO-8859-1 maps each decrypted byte to exactly one char, so the byte sequence is
                // kept unchanged in the string.
                String sidResult = new String(decrypt, "ISO-8859-1");
                if(Log.isLoggable(TAG, Log.INFO)) {
                    Log.i(TAG, "fetch sid result received");
                }
                // A blank decrypted sid counts as failure and leaves lastUpdateTime and the stored
                // sid untouched.
                if (sidResult.trim().equals("")) {
                    Log.e(TAG, "fail to fetch sid:" + sidResult);
                    return null;
                }
                // The timestamp is set only on success, so failed fetches never start the
                // one-minute window.
                lastUpdateTime = System.currentTimeMillis();
                securityBox.storeSID(sidResult);
                sid = sidResult;
                return sid;
            } else {
                Log.e(TAG, "fetch sid, but http response is null ," +
                        "response's code:" + connection.getResponseCode());
                return null;
            }
        } catch(Exception ex) {
            // Any exception, such as a network error, a missing "sid" key or a decryption failure,
            // ends in null.
            Log.e("CCP", "fail to get sid by deviceId" + deviceId + ",appKey:" + securityBox.getAppKey(), ex);
            return null;
        } finally {
            // The connection is released on every path, including the early returns above.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
