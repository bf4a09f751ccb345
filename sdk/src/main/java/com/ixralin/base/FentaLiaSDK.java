package com.ixralin.base;

import com.ixralin.bean.AppVersionBean;
import com.ixralin.bean.AreaBean;
import com.ixralin.bean.ShareDeviceBean;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.bean.UserBean;
import com.ixralin.bean.WeatherBean;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import java.util.HashMap;
import java.util.List;

/**
 * FentaLia-SDK interface
 *
 */
public interface FentaLiaSDK {
	

	/**
	 * User login
	 *
	 * @param userName
	 *            User name
	 * @param password
	 *            User password
	 * @param region
	 *            Region value
	 * @param responseMethod
	 *            {@link com.ixralin.listener.ResponseObject#data} has
	 *            {@link com.ixralin.bean.UserBean} data
	 *
	 */
	void login(String userName, String password, String region, ResponseMethod<Object> responseMethod);

	/**
	 * User login with a third party account (qq or wechat).
	 * 
	 * @param thirdType
	 *            type(qq or wechat)
	 * @param openId
	 * @param accessToken
	 * @param responseMethod
	 */
	void loginWithThird(String thirdType, String openId, String accessToken,
								  ResponseMethod<ResponseObject> responseMethod);

	/**
	 * User logout
	 *
	 * @param responseMethod
	 *
	 */
	void logout(ResponseMethod<Object> responseMethod);

	/**
	 * User registration
	 *
	 * @param userName
	 *            User name,preferably an email or mobile phone.
	 * @param password
	 *            User password
	 * @param responseMethod
	 *
	 */
	void registerUser(String userName, String password, ResponseMethod<Object> responseMethod);

	/**
	 * User registration by pass a identical code to verify the real email.
	 * 
	 * @param email
	 * @param password
	 * @param responseMethod
	 */
	void registerUserByEmail(String email, String password,
			ResponseMethod<Object> responseMethod);

	/**
	 * Activate the account again by email.
	 *
	 * @param email
	 * @param password
	 * @param responseMethod
	 */
	void reActiveByEmail(String email, String password,
			ResponseMethod<Object> responseMethod);

	/**
	 * User registration by pass a identical code to verify the real mobile
	 * number.
	 *
	 * @param mobile
	 *            mobile
	 * @param countryStr
	 * @param password
	 *            User password
	 * @param code
	 *            Verification code
	 * @param responseMethod
	 *
	 */
	void registerUserByMobile(String mobile,String countryStr, String password, String code,
			ResponseMethod<Object> responseMethod);

	/**
	 * User registration by pass a identical code to verify the real mobile
	 * number.
	 *
	 * @param mobile
	 *            mobile
	 * @param password
	 *            User password
	 * @param code
	 *            Verification code
	 * @param responseMethod
	 *
	 */
	void registerUserByMobile(String mobile, String password, String code,
							  ResponseMethod<Object> responseMethod);

	/**
	 * Request to obtain a phone verification code
	 * 
	 * @param type
	 *            Application scene
	 * @param mobile
	 *            Mobile
	 * @param region
	 * @param responseMethod
	 */
	void obtainSMSAuthCode(int type, String mobile,String region,
			ResponseMethod<Object> responseMethod);

	/**
	 * Verify the sms code
	 */
	void bsdkVerifySmsCode(String mobileNum, String code,
			ResponseMethod<ResponseObject> rspMethod);

	/**
	 * modify user password ,call should be behand a successful login
	 * {@link #login(String, String, String, ResponseMethod)}
	 * 
	 * @param oldPasswd
	 * @param newPasswd
	 * @param responseMethod
	 */
	void modifyUserPwd(String oldPasswd, String newPasswd,
			ResponseMethod<Object> responseMethod);

	/**
	 * Modify phone number,should be verified by sms authCode .call should be
	 * behand a successful login {@link #login(String, String, String, ResponseMethod)}
	 *
	 * @param newMobile
	 *            New mobile phone
	 * @param code
	 *            Verification code
	 * @param responseMethod
	 *
	 */
	void modiPhoneNumber(String newMobile, String code,
			ResponseMethod<Object> responseMethod);

	/**
	 * modify user email, call should be behand a successful login
	 * {@link #login(String, String, String, ResponseMethod)}
	 * @param newEmail
	 *            New email
	 * @param responseMethod
	 *
	 */
	void modifyUserBindEmail(String newEmail,
			ResponseMethod<Object> responseMethod);

	/**
	 * Reset loginPwd by email case user forget the loginPwd and can receive
	 * email.
	 * 
	 * @param email
	 * @param responseMethod
	 */
	void resetPasswordByEmail(String email,
			ResponseMethod<Object> responseMethod);

	/**
	 * Reset loginPwd by emial and code.
	 * 
	 * @param email
	 * @param code
	 * @param responseMethod
	 */
	void resetPasswordByEmail(String email, String code,
			ResponseMethod<Object> responseMethod);

	/**
	 * Reset passwd by mobile and the code.
	 * 
	 * @param mobile
	 * @param code
	 * @param password
	 * @param responseMethod
	 */
	void resetPasswordByPhone(String mobile, String code, String password,
			ResponseMethod<Object> responseMethod);

	/**
	 * Reset passwd by mobile and the code.
	 * 
	 * @param mobile
	 * @param code
	 * @param password
	 * @param countryStr
	 * @param responseMethod
	 */
	void resetPasswordByPhone(String mobile, String code, String password,
							  String countryStr, ResponseMethod<Object> responseMethod);

	/**
	 * jwt Token generation
	 * 
	 * @param ExpireTime
	 *            , expire time in seconds.
	 * @param responseMethod
	 */
	void obtainCustomToken(int ExpireTime,
			ResponseMethod<Object> responseMethod);

	/**
	 * JWT string creation method
	 *
	 * @param jwtToken
	 *            jwt token
	 * @param responseMethod
	 *
	 */
	void obtainCustomQueryString(String jwtToken,
			ResponseMethod<String> responseMethod);

	/**
	 * Get user information. call should be behand a
	 * successful login {@link #login(String, String, String, ResponseMethod)}
	 *
	 * @param responseMethod
	 *            {@link com.ixralin.listener.ResponseObject#data} has
	 *            {@link com.ixralin.bean.UserBean} data
	 *
	 */
	void obtainUserInfo(ResponseMethod<UserBean> responseMethod);

	/**
	 * verify the sms code ,whether correct or not .call should be behand
	 * {@link #obtainSMSAuthCode(int, String, String, ResponseMethod)}
	 */
	void verifySmsCode(String mobile, String code,ResponseMethod<Object> responseMethod);

	/**
	 * 
	 * @param type
	 *            Picture verification scene
	 * @param pictureFlag
	 *            Picture format
	 * @param responseMethod
	 */
	void obtainImageAuthCode(int type, int pictureFlag,
			ResponseMethod<Object> responseMethod);
	
	/**
	 * @param width
	 *            appraise width of image your device request to get.
	 * @param height
	 *            appraise height of image your device request to get.
	 * @param responseMethod
	 */
	void obtainImageAuthCode(String width, String height,
							 ResponseMethod<Object> responseMethod);

	
	/**
	 * Network test
	 * @param responseObjectMethod
	 */
	void networkTest(ResponseMethod<Object> responseObjectMethod);

	/**
	 * Modify user information. call should be behand a successful login
	 * {@link #login(String, String, String, ResponseMethod)}
	 *
	 * @param info
	 *            Field name and field value
	 * @param responseMethod
	 *
	 */
	void modiUserInfo(HashMap<String, Object> info,
			ResponseMethod<Object> responseMethod);

	/**
	 * Upload user avatar call should be behand a successful login
	 * {@link #login(String, String, String, ResponseMethod)}
	 * 
	 * @param fileMD5
	 * @param filebuff
	 * @param responseMethod
	 * 
	 */
	void updateUserAvatar(String fileMD5, byte[] filebuff,
						  ResponseMethod<Object> responseMethod);

	/**
	 * @param memberid
	 *            Indicates the user ID
	 * @param nickName
	 *            Indicates the user nickname
	 * @param avatarName
	 * @param fileMD5
	 *            File MD5
	 * @param filebuff
	 *            Indicates the file contents, File bytes
	 * @param responseMethod
	 * 
	 */
	void updateMemberAvatar(int memberid, String nickName, String avatarName,
						String fileMD5, byte[] filebuff,
						ResponseMethod<Object> responseMethod);

	/**
	 * Check the user information is complete.
	 *
	 * @return check result
	 *
	 */
	int checkUserInfoIntact();

	/**
	 * Query the message push channel information.
	 * 
	 * @param responseObjectMethod
	 * 
	 */
	void obtainMessageChannelInfo(ResponseMethod<Object> responseObjectMethod);

	/**
	 * Query supported device details
	 * 
	 * @param responseObjectMethod
	 */
	void obtainDeviceSupportDetails(ResponseMethod<Object> responseObjectMethod);

	/**
	 * Query user binded device list
	 * 
	 * @param responseMethod
	 *            {@link com.ixralin.listener.ResponseObject#data} has
	 *            {@link com.ixralin.device.SmartDevice} data
	 */
	void obtainDeviceList(ResponseMethod<List<SmartDevice>> responseMethod);

	/**
	 * Modify the nickname of the appliance binded your uerId call should behand
	 * {@link #obtainDeviceList(ResponseMethod)}
	 * 
	 * @param applianceId
	 *            called aid in SmartDevice
	 * @param nickName
	 * @param remark
	 * @param responseMethod
	 * 
	 */
	void modifyApplianceName(String applianceId, String nickName, String remark,
			ResponseMethod<Object> responseMethod);

	/**
	 * Modify the share information
	 * 
	 * @param apcId
	 * @param appliMac
	 * @param reminder
	 * @param validStart
	 * @param validEnd
	 * @param nickname
	 * @param responseMethod
	 */
	void modifyApcShareInfo(String apcId, String appliMac, int reminder,
			String validStart, String validEnd, String nickname,
			ResponseMethod<Object> responseMethod);

	/**
	 * Obtain the area list
	 *
	 * @param responseMethod
	 */
	void obtainAreaList(ResponseMethod<List<AreaBean>> responseMethod);

	/**
	 * Obtain the weather of an area
	 *
	 * @param areaId
	 * @param responseMethod
	 */
	void obtainWeatherInfoByAreaID(String areaId, ResponseMethod<WeatherBean> responseMethod);

	/**
	 * Query the weather
	 *
	 * @param provinceId
	 * @param cityId
	 * @param areaId
	 * @param responseMethod
	 */
	void queryWeather(String provinceId, String cityId, String areaId,
			ResponseMethod<WeatherBean> responseMethod);

	/**
	 * Obtain the device bind key
	 */
	void obtainDeviceBindKey(byte[] cmd, int timeout,
							 ResponseMethod<Object> responseMethod);

	/**
	 * Bind a device
	 */
	void bindDevice(String bindKey, String aid,
					ResponseMethod<Object> responseMethod);

	/**
	 * Delete a device shared to me
	 */
	void deleteOtherShareToMeDevice(String aid,
									ResponseMethod<Object> responseMethod);

	/**
	 * Obtain the asynchronous bind state
	 */
	void obtainDeviceAsyncBindState(int timeout,
			ResponseMethod<Object> responseMethod);

	/**
	 * Bind a device asynchronously by key
	 */
	void asyncBindDeviceByKey(int timeout,
			ResponseMethod<Object> responseMethod);

	/**
	 * Unbind a device
	 */
	void unbindDevice(String uid, ResponseMethod<Object> responseMethod);

	/**
	 * update the device nickname in cloud side.
	 */
	void modifyDeviceName(String deviceName, String aid,
			ResponseMethod<Object> responseMethod);

	/**
	 * Devices shared to me by others
	 */
	void obtainOthersShare(ResponseMethod<List<ShareDeviceBean>> responseMethod);
	
	/**
	 * 删除分享
	 * @param shareId
	 * @param responseObjectMethod
	 */
	void delShare(String shareId, ResponseMethod<Object> responseObjectMethod);
	
	/**
	 * Share a device with a time period
	 */
	void addShareEx(String deviceId, String remark, String username,int flag,
			String starttime, String endtime, int days, ResponseMethod<Object> responseObjectMethod);
	/**
	 * 分享用户账号，期限为一个固定的时间段
	 * @param deviceNmae
	 * @param userName
	 * @param remark
	 * @param days
	 * @param startTime
	 * @param endTime
	 * @param responseObjectMethod
	 */
	void addShare(String deviceNmae,String userName, String remark,int days,String startTime, String endTime,
			ResponseMethod<Object> responseObjectMethod);
	/**
	 * 分享用户账号
	 * @param deviceId
	 * @param userName
	 * @param remark
	 * @param days
	 * @param startTime
	 * @param endTime
	 * @param nickName
	 * @param responseObjectMethod
	 */
	void addShare(String deviceId,String userName,String remark,int days,String startTime, String endTime,
			String nickName,ResponseMethod<Object> responseObjectMethod);
	
	/**
	 * 分享给我的用户账号
	 * @param deviceId
	 * @param search
	 * @param responseObjectMethod
	 */
	void obtainMineShare(String deviceId,String search,ResponseMethod<List<ShareUserBean>> responseObjectMethod);
	
	/**
	 * 在线检测app版本号
	 * @param apsId
	 * @param responseObjectMethod
	 */
	void checkAppVersion(String apsId,ResponseMethod<AppVersionBean> responseObjectMethod);

	
	/**
	 * Set wifi link parameters
	 * @param cmd 操作命令 
	 * @param timeout 
	 * @param responseObjectMethod
	 */
	void setWifiLinkParams(byte[] cmd, int timeout,
			ResponseMethod<Object> responseObjectMethod);
	
	/**
	 * 意见反馈
	 * @param jsonParam
	 */
	void submitAdvise(HashMap<String, Object> jsonParam,
			ResponseMethod<ResponseObject> responseObjectMethod);
	
	/**
	 * 获取安装信息
	 * @param responseMethod
	 */
	void getAfterSalesInstallInfo(ResponseMethod<Object> responseMethod);
	
	/**
	 * 安装信息提交
	 * @param responseObjectMethod
	 */
	void addAfterSalesInstallInfo(byte[] cmd, int timeout,
			ResponseMethod<Object> responseObjectMethod);
	
	/**
	 * 获取维修上报信息
	 * @param responseMethod
	 */
	void getAfterSalesRepairInfo(ResponseMethod<Object> responseMethod);
	
	/**
	 * 维修信息提交
	 * @param responseObjectMethod
	 */
	void addAfterSalesRepairInfo(byte[] cmd, int timeout,
			ResponseMethod<Object> responseObjectMethod);
	
	/**
	 * 获取维护上保信息
	 * @param responseMethod
	 */
	void getAfterSalesMaintenanceInfo(ResponseMethod<Object> responseMethod);
	
	/**
	 * 维护信息提提交
	 * @param responseObjectMethod
	 */
	void addAfterSalesMaintenanceInfo(byte[] cmd, int timeout,
			ResponseMethod<Object> responseObjectMethod);
	
	/**
	 * 检测设备固件最新版本号
	 * @param responseObjectMethod
	 */
	void bsdkCheckDeviceNewVersion(String deviceId,String dsn,
			String currentVersion, ResponseMethod<String> responseObjectMethod);
	/**
	 * 触发设备升级
	 * @param responseObjectMethod
	 */
	void bsdkTriggerDeviceUpgrade(String deviceId,ResponseMethod<ResponseObject> responseObjectMethod);

	/**
	 * request to device ,this action is control device
	 */
	void devStateControl(String pid, String aid, String value, byte[] clientCmd,
						 ResponseMethod<Object> responseMethod);

	/**
	 * request to device ,this action is Query device
	 */
	void devStateQuery(String pid, String aid, String value, byte[] clientCmd,
					   ResponseMethod<Object> responseMethod);

	/**
	 * start config Smart Net, device should be power on factory state.
	 * 
	 * @param password
	 *            wifi password input by user.
	 * @param securityType
	 *            wifi security type
	 * @param ssid
	 * @param bssid
	 *            Gateway MAC of current gateway
	 * @param timeOut
	 *            Timeout period
	 * @param responseMethod
	 * @param devResponse
	 *            Device obtained after a success,see
	 *            {@link com.ixralin.listener.ConfigResponseDevice#onConfiging(SmartDevice)}
	 * 
	 */
	void linkStart(String password, int securityType, String ssid, String bssid,
				   long timeOut, ResponseMethod<Object> responseMethod, ConfigResponseDevice devResponse);

	/**
	 * You can invoke after {@link #linkStart(String, int, String, String, long, ResponseMethod, ConfigResponseDevice)} called,
	 * stop Smart Net
	 * 
	 */
	void linkStop(ResponseMethod<Object> responseMethod);

	/**
	 * Send a command to a device
	 *
	 * @param productKey
	 * @param deviceName
	 * @param identify
	 * @param jsonParam
	 * @param cmd
	 * @param responseObjectMethod
	 */
	void commonSend(String productKey, String deviceName, String identify,
			HashMap<String, Object> jsonParam, byte[] cmd,
			ResponseMethod<ResponseObject> responseObjectMethod);
	
	/**
	 *
	 * @param deviceName
	 * @param productKey
	 * @param directive
	 * @param attrKeyVal
	 * @param responseObjectMethod
	 */
	void commonSendUnLogin(String deviceName, String productKey, String directive,
			HashMap<String, Object> attrKeyVal,
			ResponseMethod<ResponseObject> responseObjectMethod);


	/****************************************局域网模式******************************/
	
	/**
	 * release sdk
	 *
	 * @param responseObjectMethod
	 */
	void free(ResponseMethod<Object> responseObjectMethod);

	/**
	 * connect LAN device
	 * @param ip
	 * @param port
	 * @param cmd
	 * @param responseObjectMethod
	 */
	void connect(String ip, String port, String cmd,
			ResponseMethod<Object> responseObjectMethod);

	/**
	 * dis connect LAN device
	 * @param responseObjectMethod
	 */
	void disconnect(ResponseMethod<Object> responseObjectMethod);
	
	/**
	 * Close sdk connection
	 * @param close_mode close mode
	 * @param responseObjectMethod
	 */
	void close(int close_mode, ResponseMethod<Object> responseObjectMethod);
}
