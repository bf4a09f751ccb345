/*
 * Connects native SDK code to Java. Native code reports request results through receiveCallback,
 * which copies the return code, the retry value and the reply bytes into objResponse of the
 * IotCloudSDK passed to the constructor. It reports configuration progress through confCallback,
 * which parses each message into a new SmartDevice and hands it to the listener set by
 * setDevResponse. The native dlsdk_basic_ methods are the outgoing calls, and each returns an int
 * from native code. objResponse is state shared with that IotCloudSDK: each result overwrites the
 * previous one, so readers see only the latest.
 */
package com.ixralin.IotCloudSDK;

import com.ixralin.BasicSDK.IotCloudSDK;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.IotCloudSDKEvent;
import com.ixralin.xml.SDKFunctions;

public class IotBasicSdk implements IotCloudSDKEvent {
    /**
     * Holder whose objResponse receives request results; while it is null, receiveCallback
     * discards every result.
     */
    private IotCloudSDK iotCloudSDK = null;
    /**
     * Listener for configured devices; while it is null, confCallback parses nothing and the
     * device message is dropped.
     */
    private ConfigResponseDevice devResponse = null;
    /**
     * Must be called before configuration messages arrive, because confCallback only checks the
     * field at the moment it runs.
     */
    public void setDevResponse(ConfigResponseDevice devResponse) {
        this.devResponse = devResponse;
    }

    /**
     * The holder may be null, which disables result delivery instead of failing.
     */
    public IotBasicSdk(IotCloudSDK iotCloudSDKParameter) { iotCloudSDK = iotCloudSDKParameter; }

    /** Request result, jni call */
    @Override
    public int receiveCallback(int retCode, int retry, byte[] retData, int dataLen, long waitting) {
        // The three fields are written one after another without locking, so a reader on another
        // thread can see a mix of two results.
        if (iotCloudSDK != null) {
            iotCloudSDK.objResponse.retCode = retCode;
            // The retry argument is stored in retCmd; dataLen and waitting are not recorded, so
            // the length comes only from retData itself.
            iotCloudSDK.objResponse.retCmd = retry;
            iotCloudSDK.objResponse.retData = retData;
        }

        // Returns 0 whether or not the result was stored.
        return 0;
    }

    /**
     * devCallback, jni call
     */
    @Override
    public int confCallback(String tid, byte[] msgBuff, int buffLen, long confId) {
        if (devResponse != null) {
            // A fresh SmartDevice per message keeps earlier devices handed to the listener from
            // being changed by later parses.
            SmartDevice device = new SmartDevice();
            SDKFunctions.parseDevice(msgBuff, device, tid);

            // Called on the same thread that invoked confCallback, since no handoff happens here.
            devResponse.onConfiging(device);
        }

        return 0;
    }

    /**
     * Every native method needs its library loaded before the first call; otherwise Java throws
     * UnsatisfiedLinkError.
     */
    public native int dlsdk_basic_init(String serverType, long object);

    public native int dlsdk_basic_setCallback(String devId, long missionHandle);

    public native int dlsdk_basic_connect(String serverIP, String serverPort, String serverName);

    public native int dlsdk_basic_disconnect();

    public native int dlsdk_basic_setReqTimeout(int reqType);

    public native int dlsdk_basic_free();

    public native int dlsdk_basic_login(String UserName, String pswd, String asid);

    public native int dlsdk_basic_logout();

    public native int dlsdk_basic_registerUser(String Mobile, String asid);

    public native int dlsdk_basic_registerUserByEmail(String email, String asid);

    public native int dlsdk_basic_registerUserByMobile(String Mobile, String code, String pswd, String asid);

    public native int dlsdk_basic_obtainSmsAuthCode(int mode, String Mobile);

    public native int dlsdk_basic_modifyUserBindMobile(String code, String pswd);

    public native int dlsdk_basic_modifyUserBindEmail(String email);

    public native int dlsdk_basic_obtainCustomToken(int tokenExpire);

    public native int dlsdk_basic_obtainCustomQueryString(String devId);

    public native int dlsdk_basic_obtainUserInfo();

    public native int dlsdk_basic_modifyUserInfo(String jsonValue, int sex);

    public native int dlsdk_basic_modifyUserAvatar(String avatar, byte[] data, int date);

    public native int dlsdk_basic_obtainWeatherInfoByAreaID(String areaid);

    public native int dlsdk_basic_obtainWeatherInfo(String provinceid, String cityid, String areaid);

    public native int dlsdk_basic_obtainDeviceList();

    public native int dlsdk_basic_obtainDeviceAsyncBindState(int timeout);

    public native int dlsdk_basic_unbindDevice(String devId);

    public native int dlsdk_basic_modifyDeviceName(String devId, String devName);

    public native int dlsdk_basic_obtainDeviceSupportDetails();

    public native int dlsdk_basic_getApcShareList(String asid);

    public native int dlsdk_basic_deviceStateControl(String productKey, String asid, String userId, byte[] data, int date);

    public native int dlsdk_basic_deviceStateQuery(String productKey, String asid, String userId, byte[] data, int date);

    public native int dlsdk_basic_getAfterSalesInstallInfo();

    public native int dlsdk_basic_addAfterSalesInstallInfo(byte[] data, int date);

    public native int dlsdk_basic_getAfterSalesRepairInfo();

    public native int dlsdk_basic_addAfterSalesRepairInfo(byte[] data, int date);

    public native int dlsdk_basic_getAfterSalesMaintenanceInfo();

    public native int dlsdk_basic_addAfterSalesMaintenanceInfo(byte[] data, int date);

    public native int dlsdk_basic_obtainAppVersionList(String userId);

    public native int dlsdk_basic_adviseFeedback(byte[] data, int date);

    public native int dlsdk_basic_obtainDeviceBindKey(byte[] data, int date);

    public native int dlsdk_basic_bindDevice(String data, String userId);

    public native int dlsdk_basic_obtainMessageChannelInfo();

    public native int dlsdk_basic_addApcShare(byte[] data, int date);

    public native int dlsdk_basic_deleteApcShare(String devid);

    public native int dlsdk_basic_modifyApcShareInfo(byte[] data, int date);

    public native int dlsdk_basic_thirdLogin(int thirdid, String openid, String access_token);

    public native int dlsdk_basic_setWifiLinkParams(byte[] data, int date);

    public native int dlsdk_basic_obtainAreaList();

    public native int dlsdk_basic_deleteOtherShareToMeDevice(String areaid);

    public native int dlsdk_basic_modifyUserPasswd(String odlPswd, String newPswd);

    public native int dlsdk_basic_resetPasswdByEmail(String mobile);

    public native int dlsdk_basic_resetPasswdByMobile(String mobile, String code, String odlPswd, String newPswd);

    public native int dlsdk_basic_Send(boolean dev, int cmdType, String devId, byte[] data, int datalength);

    public native int dlsdk_basic_obtainImageAuthCode(int login, int width);

    public native int dlsdk_basic_linkStart(String bssid, int speed, String vendor, String brand, String spf, long num);

    public native int dlsdk_basic_linkStop();

}
