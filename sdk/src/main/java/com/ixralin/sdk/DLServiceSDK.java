/*
 * Singleton facade that passes account, sharing, device and Wi-Fi configuration calls to the base
 * SDK or the device configuration SDK, and reports each outcome through DLBaseSDK.sendMessage.
 * init must run first, because both SDK references are null until then. Each asynchronous method
 * captures the top activity's class name when called, so the answer reaches listeners only if that
 * same activity is on top when it arrives. Success forwards the returned data and failure forwards
 * null, each tagged with a DLFunId and the result code.
 */
package com.ixralin.sdk;

import android.content.Context;

import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.BasicSDK.DeviceConfigSDK;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.bean.UserBean;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DLServiceSDK extends DLBaseSDK
{
	/**
	 * Created eagerly; get always returns this one instance, so all callers share its listeners
	 * and SDK references.
	 */
	private static final DLServiceSDK	instance	= new DLServiceSDK();
	DeviceConfigSDK						configSDK;
	
	public static DLServiceSDK get()
	{
		return instance;
	}
	
	/**
	 * Calls the base init with the DELANSDK type, then fetches the configuration SDK. Repeated
	 * calls keep the first configSDK and only refresh the context.
	 */
	public void init(Context context){
		this.init(context,FentaLiaSDKManager.SDK_TYPE.DELANSDK_TYPE);
		if (configSDK == null)
		{
			configSDK = FentaLiaSDKManager.getDeviceConfigSDK(context);
		}
	}
	
	public void connect(String urlStr,String port,String connectId)
	{
		// Captured before the request, so the reply is matched against the activity that made it,
		// not whatever is on top later.
		final String TAG = AppUtil.getTopActivityClassName(context);
		sdk.connect(urlStr, port, connectId, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				// sendMessage picks the listener path from result alone. A callback that reports 0
				// reaches listeners as a success whichever anonymous method sent it.
				DLServiceSDK.this.sendMessage(TAG, DLFunId.Connect, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.Connect, result, null);
			}
		});
	}
	
	public void disconnect()
	{
		// Reported under DisConnect, with the same tag and result routing as connect.
		final String TAG = AppUtil.getTopActivityClassName(context);
		sdk.disconnect(new ResponseMethod<Object>()
		{
					@Override
					public void success(int result, Object object)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.DisConnect, result,
								object);
					}

					@Override
					public void failure(int result)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.DisConnect, result, null);
					}
				});
	}
	
	/**
	 * 获取短信验证码
	 */
	public void obtainSMSAuthCode(int type,String phone){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// The third argument is always an empty string here; type and phone pass through
		// unchanged, and the outcome arrives as ObtainSMSAuthCode.
		sdk.obtainSMSAuthCode(type,phone,
							  "", new ResponseMethod<Object>()
				{
					@Override
					public void success(int result, Object object)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.ObtainSMSAuthCode, result,
								object);
					}

					@Override
					public void failure(int result)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.ObtainSMSAuthCode, result, null);
					}
				});
	}

	/**
	 * 通过忘记密码修改密码
	 */
	public void resetPasswordByPhone(String phone,String code,String newPassword,String token){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// The arguments pass through in the same order, and the outcome is reported as
		// ResetPassword.
		sdk.resetPasswordByPhone(phone, code, newPassword, token, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ResetPassword, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ResetPassword, result, null);
			}
		});
	}
	/**
	 * 注册一个新用户
	 * @param accountName		帐号
	 * @param pwd				密码
	 */
	public void registerUser(String accountName,String pwd){
		// Only the account name and password are forwarded; nothing else is added to the
		// registration request.
		final String TAG = AppUtil.getTopActivityClassName(context);

		//	“注册”接口
		sdk.registerUser(accountName, pwd, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.Register, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.Register, result, null);
			}
		});
	}

	/**
	 * 注册推送
	 * @param strToken 通知推送的token
	 * @param strOsVer 手机操作系统版本号
	 * @param strAppVer App版本号
	 * @param iAppType App类型
	 * @param mobileSN 手机SN
	 * @param appType APP ID
	 * @param corpId 公司ID
	 */
	public void registerPush(String strToken,String strOsVer,String strAppVer,
							 int iAppType,String mobileSN,String appType,String corpId){
		// Goes through the generic commonSend path. The endpoint path and method name are fixed
		// here, and the request carries an empty token string.
		String url = "/v2/user/push";
		String method = "registerPush";
		String token = "";
		final String TAG = AppUtil.getTopActivityClassName(context);
		HashMap<String, Object> params = new HashMap<>();
		// The server field names differ from the Java names: appType is sent as appId and iAppType
		// as appType. Swapping the arguments changes which field each one fills.
		params.put("token",strToken);
		params.put("osVer",strOsVer);
		params.put("appVer",strAppVer);
		params.put("appType",iAppType);
		params.put("mobileSN",mobileSN);
		params.put("appId",appType);
		params.put("corpId",corpId);
		// Success data is the ResponseObject from the server, reported as RegisterPush.
		sdk.commonSend(url, method, token,params,null, new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int result, ResponseObject data) {
				DLServiceSDK.this.sendMessage(TAG, DLFunId.RegisterPush, result, data);
			}

			@Override
			public void failure(int result) {
				DLServiceSDK.this.sendMessage(TAG, DLFunId.RegisterPush, result, null);
			}
		});
	}
	
	/**
	 * 检查用户资料是否填写完整
	 */
	public int checkUserInfoIntact(){
		// Synchronous: the SDK's int answer is returned directly, and no message or listener
		// callback is produced.
		return sdk.checkUserInfoIntact();
	}
	
	/**
	 * 获取用户信息
	 */
	public void obtainUserInfo(){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Success data is the UserBean itself, which listeners receive as Object.
		sdk.obtainUserInfo(new ResponseMethod<UserBean>()
		{
			@Override
			public void success(int result, UserBean userBean)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ObtainUserInfo, result, userBean);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ObtainUserInfo, result, null);
			}
		});
	}
	
	/**
	 * 修改用户信息
	 */
	public void modifyUserInfo(HashMap<String, Object> info){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// The info map goes to the SDK's modiUserInfo unchanged, so its keys are whatever the
		// caller supplies.
		sdk.modiUserInfo(info,new ResponseMethod<Object>()
				{
					@Override
					public void success(int result, Object object)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.ModifyUserInfo, result,
								object);
					}

					@Override
					public void failure(int result)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.ModifyUserInfo, result, null);
					}
				});
	}
	
	/**
	 * 修改用户密码
	 * @param oldPwd			旧密码
	 * @param newPwd			新密码
	 */
	public void modifyUserPwd(String oldPwd,String newPwd){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// The old and new passwords are passed as given, and the outcome arrives as ModifyUserPwd.
		sdk.modifyUserPwd(oldPwd, newPwd, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ModifyUserPwd, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ModifyUserPwd, result, null);
			}
		});
	}
	/**
	 * 登录进服务器
	 * @param account			帐号
	 * @param pwd				密码
	 */
	public void login(String account,String pwd){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// An empty string fills the third login argument, and the outcome is reported as Login.
		sdk.login(account, pwd, "", new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.Login, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.Login, result, null);
			}
		});
	}
	
	/**
	 * 从服务器登出
	 */
	public void logout(){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Reported like every other call, so a listener whose activity is no longer on top will
		// not see the logout result.
		sdk.logout(new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.Logout, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.Logout, result, null);
			}
		});
	}

	/**
	 * 获取异步绑定key接口
	 */
	public void obtainAsyncBindDeviceKey(String wifiSSID,String wifiPwd){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Uses configSDK rather than sdk, so init must have created the configuration SDK before
		// this call.
		configSDK.bsdk_obtainAsyncBindDeviceKey(wifiSSID,wifiPwd, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG,DLFunId.ObtainAsyncBindDeviceKey, result, data);
			}
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ObtainAsyncBindDeviceKey, result, null);
			}
		});
	}
	/*异步绑定设备*/
	public void asyncBindDeviceByKey(int bindkey) {
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Goes through sdk, not configSDK, and the outcome is reported as AsyncBindDeviceByKey.
		sdk.asyncBindDeviceByKey(bindkey,new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.AsyncBindDeviceByKey, result, data);
			}
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.AsyncBindDeviceByKey, result, null);
			}
		});
	}
	/**
	 * 根据SSID和密码开启链接（带配网超时时间）
	 * @param ssid			WiFi名称
	 * @param pwd			WiFi密码
	 * @param scanTimeout	配网超时时间
	 */
	public void linkStart(String ssid,String pwd, int scanTimeout){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Passes an empty string and 5 ahead of the caller's timeout. The final outcome arrives as
		// LinkStart, while each device reported during configuration is sent separately.
		configSDK.link_startWithRandKey(ssid, pwd, "", 5,scanTimeout, new ResponseMethod<Object>()
				{
					@Override
					public void success(int result, Object object)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.LinkStart, result, object);
					}
					
					@Override
					public void failure(int result)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.LinkStart, result, null);
					}
				}, new ConfigResponseDevice()
        {
            @Override
            public void onConfiging(SmartDevice smartDevice)
            {
                // Progress reports use result 0, so listeners see each SmartDevice as a success
                // under OnScanning rather than LinkStart.
                DLServiceSDK.this.sendMessage(TAG, DLFunId.OnScanning, 0, smartDevice);
            }
        });
	}
	
	/**
	 * 停止链接
	 */
	public void linkStop(){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Stops configuration through configSDK, and the outcome is reported as LinkStop.
		configSDK.link_stop(new ResponseMethod<Object>()
				{

					@Override
					public void success(int result, Object object)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.LinkStop, result, object);
					}

					@Override
					public void failure(int result)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.LinkStop, result, null);
					}
				});
	}
	
	/**
	 * 获取设备列表
	 * 返回SmartAppliances
	 */
	public void obtainSmartAppliances(){
		final String TAG = AppUtil.getTopActivityClassName(context);
		sdk.obtainDeviceList(new ResponseMethod<List<SmartDevice>>()
		{

			@Override
			public void success(int result, List<SmartDevice> devices)
			{
				//分列父子设备
				ArrayList<SmartAppliance> appliances = new ArrayList<>();
				// A null or empty list skips the loop, so listeners then get an empty list rather
				// than null.
				if( devices!= null && !devices.isEmpty() && devices.size()!= 0){
					// Flattens the parents away and keeps only their sub-devices. For example, two
					// devices with 2 and 3 sub-devices yield a list of 5 SmartAppliance entries.
					for (int i=0;i<devices.size();i++){
						for (int j=0;j<devices.get(i).subDeviceList.size();j++){
							appliances.add(devices.get(i).subDeviceList.get(j));
						}
					}
				}
				// Reported under ObtainDeviceList even though the data holds appliances, not the
				// parent devices.
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ObtainDeviceList, result, appliances);
			}

			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ObtainDeviceList, result, null);
			}
		});
	}
	
	/**
	 * 获取我的共享账号列表
	 * @param smartDevice			智能电器
	 */
	public void obtainMineShare(SmartAppliance smartDevice){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// The appliance is identified to the SDK by its devParent and devSerial pair.
		sdk.obtainMineShare(smartDevice.devParent,smartDevice.devSerial,new ResponseMethod<List<ShareUserBean>>()
		{
			@Override
			public void success(int result, List<ShareUserBean> shareUserBeans)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ObtainMineShare, result, shareUserBeans);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ObtainMineShare, result, null);
			}
		});
	}
	
	/**
	 * 添加共享用户
	 * @param addPhoneNo		添加的手机号
	 * @param smartDevice		智能电器
	 * @param shareName			名字
	 * @param shareNote			其他备注信息
	 * @param shareType			共享类型
	 */
	public void addShareEx(String addPhoneNo,
	                       SmartAppliance smartDevice,
	                       int days,
	                       String shareName,
	                       String shareNote,
	                       int shareType){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Days and share type pass through unchanged, and the outcome is reported as AddShare;
		// there is no separate id for this call.
		sdk.addShareEx(addPhoneNo,
					   smartDevice.devParent,
					   smartDevice.devSerial,
					   days,
					   shareName,
					   shareNote,
					   shareType,
				new ResponseMethod<Object>()
				{
					@Override
					public void success(int result, Object shareUserBean)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.AddShare, result, shareUserBean);
					}
					
					@Override
					public void failure(int result)
					{
						DLServiceSDK.this.sendMessage(TAG, DLFunId.AddShare, result, null);
					}
				});
	}
	
	/**
	 * 删除共享用户
	 * @param shareId	共享ID
	 */
	public void delShare(String shareId){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Only the share id is needed to delete, and the outcome is reported as DelShare.
		sdk.delShare(shareId, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.DelShare, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.DelShare, result, null);
			}
		});
	}
	
	/**
	 * 添加一个设备
	 * @param devID			设备主地址
	 * @param devSerial		设备次地址
	 */
	public void bindDevice(String devID,String devSerial){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// devID and devSerial are forwarded in the order received, and the outcome is reported as
		// BindDevice.
		sdk.bindDevice(devID, devSerial, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.BindDevice, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.BindDevice, result, null);
			}
		});
	}
	
	
	
	/**
	 * 移除一个设备
	 * @param devID			设备主地址
	 */
	public void unbindDevice(String devID){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Unbinding takes only the main device id, and the outcome is reported as UnBindDevice.
		sdk.unbindDevice(devID, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.UnBindDevice, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.UnBindDevice, result, null);
			}
		});
	}
	
	/**
	 *
	 * @param devID 设备ID号
	 * @param name 名字
	 */
	public void modifyDeviceName(String devID,String name){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// The SDK takes the name first and the device id second, the reverse of this method's
		// parameters.
		sdk.modifyDeviceName(name, devID, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ModifyDeviceName, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ModifyDeviceName, result, null);
			}
		});
	}
	
	
	/**
	 * 修改电器名称
	 * @param name				电器名称
	 * @param smartDevice		智能电器
	 */
	public void modifyApplianceName(String name,SmartAppliance smartDevice){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Targets one appliance through its devParent and devSerial, with the new name first.
		sdk.modifyApplianceName(name, smartDevice.devParent, smartDevice.devSerial, new ResponseMethod<Object>()
		{
			@Override
			public void success(int result, Object data)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ModifyApplianceName, result, data);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.ModifyApplianceName, result, null);
			}
		});
	}
	
	
	/**
	 * 提交建议
	 */
	public void submitAdvice(HashMap<String, Object> map){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// The map goes to the SDK's submitAdvise, and success data is a ResponseObject reported as
		// SubmitAdvice.
		sdk.submitAdvise(map,new ResponseMethod<ResponseObject>()
		{
			@Override
			public void success(int result, ResponseObject advise)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.SubmitAdvice, result, advise);
			}
			
			@Override
			public void failure(int result)
			{
				DLServiceSDK.this.sendMessage(TAG, DLFunId.SubmitAdvice, result, null);
			}
		});
	}

	/**
	 * 检查APP是否更新
	 */
	public void checkAppVersion(String appID,String devType,int appType){
		// Uses commonSendUnLogin instead of commonSend; the endpoint path, method name and an
		// empty token are fixed here.
		String url = "/app/version";
		String method = "getAppVer";
		String token = "";
		final String TAG = AppUtil.getTopActivityClassName(context);
		HashMap<String, Object> params = new HashMap<>();
		params.put("sBrandID",appID);
		params.put("sDevType",devType);
		params.put("sAppType",appType);
		// sClientType is always sent as 1, whatever the arguments.
		params.put("sClientType",1);
		sdk.commonSendUnLogin(url, method, token,params, new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int result, ResponseObject data) {
				DLServiceSDK.this.sendMessage(TAG, DLFunId.CheckAppVersion, result, data);
			}

			@Override
			public void failure(int result) {
				DLServiceSDK.this.sendMessage(TAG, DLFunId.CheckAppVersion, result, null);
			}
		});
	}
	
	//设备数据相关
	
	/**
	 * 向设备发送数据
	 * @param device		设备
	 * @param data			数据
	 */
	public void sendDataToDevice(BaseDeviceObject device,byte[] data){
		final String TAG = AppUtil.getTopActivityClassName(context);
		// Builds a query string that repeats each address. For example, devParent A1 and devSerial
		// 01 give devSN=A1&subSN=01&devId=A1&subId=01.
		String devData = String.format("devSN=%s&subSN=%s&devId=%s&subId=%s",
									   device.devParent,
									   device.devSerial,
									   device.devParent,
									   device.devSerial);

		// The raw bytes go with that string, and the result is reported as DevStateControl, not
		// Send.
		sdk.devStateControl(  device.devParent,
							  device.devSerial, devData, data,
							new ResponseMethod<Object>()
							{
								@Override
								public void success(int result, Object sendCount)
								{
									DLServiceSDK.this.sendMessage(TAG, DLFunId.DevStateControl, result,
											sendCount);
								}
								
								@Override
								public void failure(int result)
								{
									DLServiceSDK.this.sendMessage(TAG, DLFunId.DevStateControl, result, null);
								}
							});
	}

	private void DLServiceSDK() {}

}
