/*
 * Wraps the native library for device provisioning: Wi-Fi link setup, device scanning, direct
 * configuration of a device over TCP, and fetching a bind key. A single lazily created instance
 * loads the libraries, registers with BasicSDK and opens one native descriptor that every
 * operation shares. Each public operation queues a high-priority Task, runs the native calls on it
 * and reports through the ResponseMethod passed in. Where a call's answer comes back as a reply,
 * the task resets objResponse, makes the call, then reads the fields BasicSDK.receive_callback
 * filled in. Device events arrive through scan_callback and conf_callback and go to the listener
 * set by the latest start call.
 */
package com.ixralin.BasicSDK;

import android.content.Context;
import android.location.Location;

import com.ixralin.base.FentaLiaConstants;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ConfigResponseDevice;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.listener.ScanningResponseDevice;
import com.ixralin.task.Task;
import com.ixralin.task.TaskManager;
import com.ixralin.tools.Charset.Hex;
import com.ixralin.tools.Encrypt.MD5;
import com.ixralin.tools.SharePreferenceUtil;
import com.ixralin.tools.StringUtil;
import com.ixralin.utils.NetWorkUtil;
import com.ixralin.utils.ObtainLocationUtil;
import com.ixralin.xml.SDKFunctions;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceConfigSDK {
	/**
	 * Lock held only while the first instance is created.
	 */
	private static Object key = new Object();
	/**
	 * volatile, so a thread that sees a non-null value on the unlocked check also sees a fully
	 * constructed object.
	 */
	private static volatile DeviceConfigSDK instance;
	/**
	 * Reply slot written by BasicSDK.receive_callback. All queued tasks share it, so each task
	 * resets it before a call and reads it straight after.
	 */
	protected ResponseObject objResponse;
	private BasicSDK basicObj = null;
	/**
	 * Set by link_start and link_startWithRandKey, and cleared only when link_stop succeeds at
	 * both steps. A failed stop leaves it set, so events keep flowing.
	 */
	private ConfigResponseDevice configResponse = null;
	/**
	 * Set by scan_start and cleared only when scan_stop fully succeeds.
	 */
	private ScanningResponseDevice scanningResponse = null;
	/**
	 * Stays -1 until bsdk_open returns in the constructor.
	 */
	private int sdkfd = -1;
	private Context hostContext = null;
	private TaskManager taskManager;
	
	private DeviceConfigSDK() {
	}

	/**
	 * The context is used only by the call that creates the instance. Later calls ignore their
	 * argument and return the existing object.
	 */
	public static DeviceConfigSDK getInstance(Context context) {
		if(instance == null){
			synchronized (key) {
				if(instance == null){
					instance = new DeviceConfigSDK(context);
				}
			}
		}
		return instance;
	}
	
	private DeviceConfigSDK(Context context){
		this.hostContext = context;
		// Libraries must load before any native method is called. A load error is only printed, so
		// the object is still built and a later native call then throws UnsatisfiedLinkError.
		loadLibrary();
		basicObj = BasicSDK.getInstance(this);
		basicObj.bsdk_init(1);
		sdkfd = basicObj.bsdk_open();
		objResponse = new ResponseObject(FentaLiaConstants.BSDK_COMMAND_Unknown, FentaLiaConstants.BSDK_ERROR_UNDEFINE, null);
		taskManager = TaskManager.getInstance();
	}
	
	private void loadLibrary(){
		try {
			System.loadLibrary("cares");
			System.loadLibrary("curl");
			System.loadLibrary("BasicSDK_share");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The listener is set before the link channel opens, so devices reported during linking reach
	 * devResponse. If opening fails, start is not tried. Success only means the start was
	 * accepted; devices arrive later through conf_callback.
	 */
	public void link_start(final String wifiName, final String wifiPwd, 
			final String devSN, final int waitTimeMS, final ResponseMethod<Object> response, 
			final ConfigResponseDevice devResponse){
		taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			
			@Override
			protected void doTask() {
				configResponse = devResponse;
				int ret = basicObj.bsdk_link_open(sdkfd);
				if(ret != 0){
					response.failure(ret);
				}else{
					ret = basicObj.bsdk_link_start(sdkfd, wifiName, wifiPwd, devSN, waitTimeMS);
					if(ret == 0){
						response.success(ret, null);
					}else{
						response.failure(ret);
					}
				}
			}
		});
	}
	
	/**
	 * Same steps as link_start, but waitTimeMS goes in the circles position and randKey is passed
	 * as well.
	 */
	public void link_startWithRandKey(final String wifiName, final String wifiPwd, 
			final String devSN, final int waitTimeMS, final int randKey, 
			final ResponseMethod<Object> response, 
			final ConfigResponseDevice devResponse){
		taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			
			@Override
			protected void doTask() {
				configResponse = devResponse;
				int ret = basicObj.bsdk_link_open(sdkfd);
				if(ret != 0){
					response.failure(ret);
				}else{
					ret = basicObj.bsdk_link_startWithRandKey(sdkfd, wifiName, wifiPwd, devSN, 
							waitTimeMS, randKey);
					if(ret == 0){
						response.success(ret, null);
					}else{
						response.failure(ret);
					}
				}
			}
		});
	}
	
	/**
	 * Stops first, then closes. If the stop fails, the close is skipped and the listener stays in
	 * place.
	 */
	public void link_stop(final ResponseMethod<Object> response){
		taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			
			@Override
			protected void doTask() {
				int ret = basicObj.bsdk_link_stop(sdkfd);
				if(ret != 0){
					response.failure(ret);
				}else{
					ret = basicObj.bsdk_link_close(sdkfd);
					if(ret == 0){
						configResponse = null;
						response.success(ret, null);
					}else{
						response.failure(ret);
					}
				}
			}
		});
	}
	
	/**
	 * Mirrors link_start for scanning: the listener is set first, then the scan channel opens,
	 * then the scan starts. Results arrive later through scan_callback.
	 */
	public void scan_start(final String brandID, final String devType, 
			final ResponseMethod<Object> response,
			final ScanningResponseDevice devResponse){
		taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			
			@Override
			protected void doTask() {
				scanningResponse = devResponse;
				int ret = basicObj.bsdk_scan_open(sdkfd);
				if(ret != 0){
					response.failure(ret);
				}else{
					ret = basicObj.bsdk_scan_start(sdkfd, brandID, devType);
					if(ret == 0){
						response.success(ret, null);
					}else{
						response.failure(ret);
					}
				}
			}
		});
	}
	
	/**
	 * Mirrors link_stop. scanningResponse is cleared only after both the stop and the close return
	 * 0.
	 */
	public void scan_stop(final ResponseMethod<Object> response){
		taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			
			@Override
			protected void doTask() {
				int ret = basicObj.bsdk_scan_stop(sdkfd);
				if(ret != 0){
					response.failure(ret);
				}else{
					ret = basicObj.bsdk_scan_close(sdkfd);
					if(ret == 0){
						scanningResponse = null;
						response.success(ret, null);
					}else{
						response.failure(ret);
					}
				}
			}
		});
	}
	
	
	/**
	 * Builds the JSON on the caller's thread. Only the native call is queued. dstAddr and dstPort
	 * are left out when empty, and any keys added before a JSONException are still sent.
	 */
	public void bsdk_setWifiLinkParams(String ssid, String wifiPwd, String locAddr, String randKey,
			String dstAddr, String dstPort, final ResponseMethod<Object> response){
		JSONObject json = new JSONObject();
		try {
			json.put("wifiSSID", ssid);
			json.put("wifiPawd", wifiPwd);
			json.put("locAddr", locAddr);
			json.put("randKey", randKey);
			if(!StringUtil.isEmpty(dstAddr)){
				json.put("dstAddr", dstAddr);
			}
			
			if(!StringUtil.isEmpty(dstPort)){
				json.put("dstPort", dstPort);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		final String netLinkParams = json.toString();
		
		taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			
			@Override
			protected void doTask() {
				int ret = basicObj.bsdk_setWifiLinkParams(sdkfd, netLinkParams);
				if(ret != 0){
					response.failure(ret);
				}else{
					response.success(ret, null);
				}
			}
		});
	}
	
	/**
	 * The location falls back to 0,0 when none is known. The SSID, local IP and port are
	 * hex-encoded and the password is MD5-hashed, all on the caller's thread, before the task is
	 * queued.
	 */
	public void bsdk_obtainAsyncBindDeviceKey(String ssid, String passwd, final ResponseMethod<Object> response){
		Location location = new ObtainLocationUtil(hostContext).lastKnownLocation;
		
		double longitude = 0;
		double latitude = 0;  
		if(location != null){
			longitude = location.getLongitude();
			latitude = location.getLatitude();  
		}
		
		String ip = NetWorkUtil.getLocalIPAddress(hostContext);
		int port = 20087;
		
		final String params = "<request funName=\"getBindRandomKey\"><params ssid=\"" + Hex.byte2HexStr(ssid.getBytes())
				+ "\" passwd=\"" + MD5.getMD5String(passwd) + "\" ip=\"" + Hex.byte2HexStr(ip.getBytes()) + "\" port=\"" 
				+ Hex.byte2HexStr(String.valueOf(port).getBytes()) + "\" longitude=\"" 
				+ longitude + "\" latitude=\"" 
				+ latitude + "\" gps_height=\"" + "0" + "\" areaCode=\"\"/></request>";
		taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			
			@Override
			protected void doTask() {
				// A missing stored user id fails as not logged in before any native call.
				int userID = (Integer) SharePreferenceUtil.get(hostContext, "USER_ID", -1);
				if(userID == -1){
					response.failure(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED);
					return;
				}
				
				
				// Resets the shared reply, so a code left over from an earlier call can't pass as
				// this call's result. If no reply arrives, retCode stays BSDK_ERROR_UNDEFINE and the call
				// reports failure.
				objResponse.retCmd = -1;
				objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
				objResponse.retData = null;
				int ret = basicObj.bsdk_obtainAsyncBindDeviceKey(userID, params);
				if(ret != 0){
					response.failure(ret);
				}else{
					if(objResponse.retCode == 0){
						// The bind key is parsed from the reply bytes that receive_callback stored
						// during the native call.
						response.success(ret, SDKFunctions.parseBindDeviceKey(objResponse.retData));
					}else{
						response.failure(objResponse.retCode);
					}
				}
			}
		});
	}
	
	/**
	 * Connects to the device, logs in with its serial and devicePwd, sends the Wi-Fi credentials
	 * as an XML request, then logs out and disconnects. Every path after a successful login closes
	 * both before reporting.
	 */
	public void apConfigWithSSID(final String ssid, final String wifiPwd,
			final SmartDevice device, final String devicePwd, final ResponseMethod<Object> response){
		taskManager.submit(new Task(Task.TASK_PRIORITY_HEIGHT) {
			
			@Override
			protected void doTask() {
				// Validation runs on the task thread. Missing input is reported through the
				// callback, not thrown.
				if(ssid == null || ssid.length() == 0){
					response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
					return;
				}
				
				if(device == null || (device.devSerial.length() == 0)
						|| device.devIPAddress.length() == 0){
					response.failure(FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION);
					return;
				}
				
				// Built from the address and port of the SmartDevice passed in.
				String url = "tcp://" + device.devIPAddress + ":" + device.devServicePort;

				if (basicObj.bsdk_connect(sdkfd, url, 1000 + "", "2f39d871a38a4841aab3be3837e39cf4") == 0) {
					// Negative means login failed. A non-negative result is the handle used
					// by bsdk_send and bsdk_logout below.
					int ret = basicObj.bsdk_login(sdkfd, device.devSerial, devicePwd, null);
					if(ret < 0){
						basicObj.bsdk_disconnect(sdkfd);
						response.failure(FentaLiaConstants.BSDK_ERROR_LOGIN_FAILED);
						return;
					}
						
					// The SSID is hex-encoded and the password escaped, because both sit inside
					// double-quoted attributes.
					String xml = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n"
							+ "<request ver=\"2\" cmd=\"8\">\n"
							+ "    <item name=\"" + Hex.byte2HexStr(ssid.getBytes()) + "\" sec=\"\" pwd=\"" + escapeXmlAttribute(wifiPwd) + "\" pin=\"0\" />\n"
							+ "</request>";
					objResponse.retCmd = -1;
					objResponse.retCode = FentaLiaConstants.BSDK_ERROR_UNDEFINE;
					objResponse.retData = null;
					byte[] data = xml.getBytes();
					// Sent on the login handle with cmd 1. Success needs both a 0 return and a 0
					// reply code from receive_callback.
					int sendRet = basicObj.bsdk_send(ret, 1, data, data.length, "bizId=1001");
					if(sendRet == 0){
						if(objResponse.retCode == 0){
							// Logout comes before disconnect, because the login handle is tied to
							// the open connection.
							basicObj.bsdk_logout(ret);
							basicObj.bsdk_disconnect(sdkfd);
							response.success(sendRet, null);
						}else{
							basicObj.bsdk_logout(ret);
							basicObj.bsdk_disconnect(sdkfd);
							response.failure(objResponse.retCode);
						}
					}else{
						basicObj.bsdk_logout(ret);
						basicObj.bsdk_disconnect(sdkfd);
						response.failure(sendRet);
					}
				}else{
					// Connecting failed, so there is no session to log out of or close.
					response.failure(FentaLiaConstants.BSDK_ERROR_CONNECTION_FAILED);
				}
			}
		});
	}
	
	/**
	 * Escapes the five XML special characters, so a value can sit inside a double-quoted
	 * attribute. For example a&"b becomes a&amp;&quot;b. Null becomes an empty string.
	 */
	private static String escapeXmlAttribute(String value){
		if(value == null){
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for(int i = 0; i < value.length(); i++){
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c); break;
			}
		}
		return sb.toString();
	}
	
	/**
	 * Builds a new SmartDevice for each event from the raw data and the MAC address. Events that
	 * arrive after scan_stop has cleared the listener are dropped, and 0 is returned either way.
	 */
	public int scan_callback(String macAddr, byte[] data, long context){
		if(scanningResponse != null){
			SmartDevice sevice = new SmartDevice();
			SDKFunctions.parseDevice(data, sevice, macAddr);
			scanningResponse.onScanning(sevice);
		}
		return 0;
	}
	
	/**
	 * Same as scan_callback, but delivers to the listener set by the link start calls.
	 */
	public int conf_callback(String macAddr, byte[] data, long context){
		if(configResponse != null){
			SmartDevice sevice = new SmartDevice();
			SDKFunctions.parseDevice(data, sevice, macAddr);
			configResponse.onConfiging(sevice);
		}
		return 0;
	}
}
