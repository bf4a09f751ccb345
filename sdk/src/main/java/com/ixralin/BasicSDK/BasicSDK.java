/*
 * Declares the Java side of the native SDK: each bsdk_ method is implemented in native code, and
 * the three callback methods are called from it. One shared instance keeps static references to
 * the registered service and device-configuration objects. receive_callback copies each reply into
 * their objResponse fields, which DeviceConfigSDK reads right after a native call returns. Scan
 * and config events go only to the device-configuration object.
 */
package com.ixralin.BasicSDK;

import com.ixralin.listener.BasicSDKEvent;

/**
 * Process-wide bridge between the native library and the Java SDK objects. Native callbacks arrive
 * here and are passed on to whichever FentaLiaServiceSDK and DeviceConfigSDK were last registered
 * through getInstance.
 */
public class BasicSDK implements BasicSDKEvent {
	/**
	 * Created on the first getInstance call and returned to every later caller.
	 */
	private static BasicSDK basicSDK;
	/**
	 * Static, so registering a second DeviceConfigSDK replaces the first. While this is null, scan
	 * and config events are dropped.
	 */
	private static DeviceConfigSDK deviceObj;
	/**
	 * Null until a FentaLiaServiceSDK registers, and receive_callback skips it until then.
	 */
	private static FentaLiaServiceSDK sdkObject;
	
	private BasicSDK() {
	}

	/**
	 * Creates the instance if needed, then stores obj in the static field that matches its type.
	 * An object of any other type, or null, registers nothing and only gets the instance back.
	 */
	protected static BasicSDK getInstance(Object obj){
		if(basicSDK == null){
			basicSDK = new BasicSDK();
		}
		
		if(obj instanceof FentaLiaServiceSDK){
			sdkObject = (FentaLiaServiceSDK) obj;
		}else if(obj instanceof DeviceConfigSDK){
			deviceObj = (DeviceConfigSDK) obj;
		}
		
		return basicSDK;
	}
	
	/**
	 * Writes the same reply to both registered objects, so each sees the latest reply whichever
	 * object made the call. The retData array is stored by reference, not copied. handle, flag and
	 * context are ignored, and 0 is returned in every case.
	 */
	@Override
	public int receive_callback(int handle, int retCode, int retCmd,
			byte[] retData, int flag, long context) {
		
		if(sdkObject != null){
			sdkObject.objResponse.retCode = retCode;
			sdkObject.objResponse.retCmd = retCmd;
			sdkObject.objResponse.retData = retData;
		}
		
		if(deviceObj != null){
			deviceObj.objResponse.retCode = retCode;
			deviceObj.objResponse.retCmd = retCmd;
			deviceObj.objResponse.retData = retData;
		}
		
		return 0;
	}

	/**
	 * Passes on only devSN, data and context, dropping handle and flag. Returns 0 whether or not a
	 * target is registered.
	 */
	@Override
	public int scan_callback(int handle, String devSN, byte[] data, int flag,
			long context) {
		if(deviceObj != null){
			deviceObj.scan_callback(devSN, data, context);
		}
		return 0;
	}

	/**
	 * Same shape as scan_callback, but routed to DeviceConfigSDK.conf_callback, which reports
	 * devices seen during Wi-Fi linking.
	 */
	@Override
	public int conf_callback(int handle, String devSN, byte[] data, int flag,
			long context) {
		if(deviceObj != null){
			deviceObj.conf_callback(devSN, data, context);
		}
		return 0;
	}

	/**
	 * Native entry points from here on. DeviceConfigSDK loads the libraries before its first call
	 * and passes 1 as isDev.
	 */
	public native int bsdk_init(int isDev);
	
	public native int bsdk_free();
	
	/**
	 * Returns the descriptor that DeviceConfigSDK keeps as sdkfd and passes as fd to the later
	 * calls.
	 */
	public native int bsdk_open();
	
	public native int bsdk_close(int fd);
	
	public native int bsdk_setDataCallback(int fd,String type,long ptr);
	
	/**
	 * DeviceConfigSDK opens the scan channel before bsdk_scan_start and closes it only after
	 * bsdk_scan_stop succeeds. bsdk_link_open and bsdk_link_close wrap the link calls the same
	 * way.
	 */
	public native int bsdk_scan_open(int fd);
	
	public native int bsdk_scan_close(int fd);
	
	
	public native int bsdk_setWifiLinkParams(int fd,String jsonParams);
	
	
	public native int bsdk_scan_start(int fd,String brandID,String devType);
	
	public native int bsdk_scan_stop(int fd);

	public native int bsdk_modifyApplianceName(int fd, String devSN, String newAddr, String name);
	
	public native int bsdk_link_start(int fd,String wifiSSID,String wifiPwd,String locAddr,int randKey);
	
	public native int bsdk_link_startWithRandKey(int fd,String wifiSSID,String wifiPwd,String locAddr,int circles,int randKey);
	
	public native int bsdk_link_stop(int fd);
	
	public native int bsdk_link_open(int fd);
	public native int bsdk_link_close(int fd);
	
	public native int bsdk_asyncBindDeviceByKey(int fd,int bindKey);
	
	 	


	public native int bsdk_connect(int fd,String requestUrl,String  type,String appToken);
	
	
	
	public native int bsdk_disconnect(int fd);
	
	
	
	public native  int bsdk_login(int fd,String userName,String user_pwd,String params); 


	public native int bsdk_registerUser(int fd,String vcodeType,String user_name,String user_pwd,String user_code,String nickname,String params);


	public native int bsdk_checkAppVersion(int fd,String params);


	public native int bsdk_obtainSMSAuthCode(int fd,int verifyType, String mobileNum,String paramJson);


	public native int bsdk_verifySmsCode(int fd, String mobileNum,String authCode);
	public native int bsdk_obtainImageAuthCode(int fd,String paramJsonStr,String params);


	public native int bsdk_resetPasswordByPhone(int fd,String userAcc,String verfiCode,String pwd,String userGuid);


	public native int bsdk_resetPasswordByEmail(int fd,String userAcc,String params);


	public native int bsdk_obtainUserInfo(int fd);


	public native int bsdk_updateUserAvatar(int fd,String userAcc,byte[] pic,int size);


	public native int bsdk_modiPhoneNumber(int fd,String user,String pwd,String phoneNumber,String verifyCode );


	public native int bsdk_modiUserInfo(int fd,String user, String nickName);


	public native int bsdk_queryWeather(int fd,String cityCode,String language,String params);


	public native int bsdk_checkDeviceNewVersion(int handle,String devBrand,String devModel,String cfgName,byte[] urlBuff);


	public native int bsdk_loginWithThird(int fd,int type, String name, String key);


	public native int bsdk_checkUserInfoIntact(int fd);


	public native int bsdk_obtainAsyncBindDeviceKey(int handle,String content);


	public native int bsdk_logout(int fd);
	
	public native int bsdk_reActiveByEmail(int fd,String user,String params);
	
	
	public native int bsdk_modifyUserPwd(int fd,String user,String oldPwd,
			String newPwd);

	public native int bsdk_obtainDeviceList(int fd);
	public native int bsdk_obtainMineShare(int fd,String user,String page);
	public native int bsdk_obtainOthersShare(int fd);
	public native int bsdk_delShare(int fd,String shareId);
	public native int bsdk_updateMemberAvatar(int fd,int memberId,String nickName,String remark,String date,byte[] pic,int size);
	public native int bsdk_addShare(int fd,String memberId, String nickName,String remark,
			int shareType, String date, String userName,String devSn);
	
	public native int bsdk_addShareEx(int fd,String memberId, String nickName,String remark,
			int shareType, String date, String userName,int role,String devSn);
	
	
	public native int bsdk_bindDevice(int fd,String deviceNum,String deviceName,String bindKey);
	public native int bsdk_unbindDevice(int fd,String deviceNum);
	public native int bsdk_modifyDeviceName(int fd,String newName,String deviceId);
	public native int bsdk_triggerDeviceUpgrade(int fd,String deviceNum);
	
	
	public native int bsdk_commonSend(int fd,String devSN,String cmd,String params,byte[] data,int data_len);
	
	
	public native int bsdk_commonSendUnLogin(int fd,String devSN,String type,String params,byte[] data,int data_len);
	
	
	
	/**
	 * Takes the handle returned by bsdk_login, not the fd from bsdk_open. DeviceConfigSDK reads
	 * the device's reply from objResponse once this returns.
	 */
	public native int bsdk_send(int handle,int cmd,byte []data,int dataLen,String params);
	
	
	public native int bsdk_networkTest(int fd);
}
