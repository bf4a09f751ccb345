/*
 * Process-wide state sits in three static fields (connected, session and the running config task),
 * and access to it is synchronized on the class. A caller is expected to call dlsdk_basic_connect,
 * then dlsdk_basic_login. Login, register, SMS, image-code and message-channel calls check the
 * connection with requireConnected. Calls made for a user check only that a session exists,
 * through user(), which throws NOT_LOGGED without one. Each native passes through reply, which
 * turns a byte array, a JSONObject or any other value into the reply bytes, and turns a
 * Cloud.Failure or JSONException into a {"code":...} body. That body goes to receiveCallback with
 * a context of 0. dlsdk_basic_linkStart replaces any running config task with one that runs every
 * 200 ms on a daemon thread. On each run it joins each pairing device to the Wi-Fi named by the
 * vendor argument, until dlsdk_basic_linkStop cancels it.
 */
package com.ixralin.hosts;

import com.ixralin.IotCloudSDK.IotBasicSdk;
import com.ixralin.base.FentaLiaConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the native library libiotBasicSdk_share (a Robolectric shadow of IotBasicSdk; no
 * native code is rebuilt): one connection and one session per process, each native handed to the
 * cloud stand-in (Cloud) with its reply, in the JSON forms of com.ixralin.utils.IotCloudParamsUtil,
 * delivered through receiveCallback before it returns. Smart-config reports the devices that a run
 * put into pairing mode through confCallback. The MQTT channel hands out the broker that the cloud
 * names. The after-sales, area list, custom token and query-string services have no stand-in: they
 * answer UNSUPPORTED (-2).
 */
@Implements(IotBasicSdk.class)
public class ShadowIotBasicSdk {

	private static final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "IotBasicSdk-LAN");
		thread.setDaemon(true);
		return thread;
	});
	private static boolean connected;
	private static Integer session;
	private static ScheduledFuture<?> config;

	@RealObject
	private IotBasicSdk real;

	private interface Call {
		Object run() throws JSONException;
	}

	private static Cloud cloud() {
		return Cloud.get();
	}

	/**
	 * Runs call; its reply goes through receiveCallback: bytes as they are (a device's reply), a
	 * JSONObject as the whole reply, any other value as {"data":value}; an error as {"code":code}.
	 */
	private int reply(Call call) {
		byte[] bytes;
		int code = 0;
		try {
			Object value = call.run();
			bytes = value instanceof byte[] ? (byte[]) value
					: (value instanceof JSONObject ? value : new JSONObject().put("data", value)).toString()
							.getBytes(StandardCharsets.UTF_8);
		} catch (Cloud.Failure failure) {
			code = failure.code;
			bytes = ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
		} catch (JSONException e) {
			code = Cloud.BAD_REQUEST;
			bytes = ("{\"code\":" + code + "}").getBytes(StandardCharsets.UTF_8);
		}
		real.receiveCallback(code, 0, bytes, bytes.length, 0L);
		return code;
	}

	private static synchronized Cloud.Account user() {
		if (session == null) {
			throw new Cloud.Failure(Cloud.NOT_LOGGED);
		}
		return cloud().account(session);
	}

	private static synchronized void requireConnected() {
		if (!connected) {
			throw new Cloud.Failure(FentaLiaConstants.BSDK_ERROR_NOT_CONNECTED);
		}
	}

	private static JSONObject json(byte[] data) throws JSONException {
		return new JSONObject(new String(data, StandardCharsets.UTF_8));
	}

	private static JSONArray one(JSONObject item) {
		return new JSONArray().put(item);
	}

	private static JSONObject user(Cloud.Account account) throws JSONException {
		Map<String, String> info = cloud().userInfo(account);
		JSONObject user = new JSONObject(info);
		user.put("id", account.id).put("nick_name", info.get("nickName")).put("net_name", info.get("nickName"))
				.put("images", Cloud.value(info.get("imageIcon"))).put("head_image", Cloud.value(info.get("imageIcon")));
		return user;
	}

	@Implementation
	protected int dlsdk_basic_init(String serverType, long object) {
		return 0;
	}

	@Implementation
	protected int dlsdk_basic_setCallback(String devId, long missionHandle) {
		return 0;
	}

	@Implementation
	protected int dlsdk_basic_setReqTimeout(int reqType) {
		return reqType > 0 ? 0 : Cloud.BAD_REQUEST;
	}

	@Implementation
	protected int dlsdk_basic_free() {
		return 0;
	}

	/** (host address from the app's settings, key, secret): the address only has to be given. */
	@Implementation
	protected int dlsdk_basic_connect(String serverIP, String serverPort, String serverName) {
		synchronized (ShadowIotBasicSdk.class) {
			connected = !Cloud.empty(serverIP);
			return connected ? 0 : FentaLiaConstants.BSDK_ERROR_CONNECTION_FAILED;
		}
	}

	@Implementation
	protected int dlsdk_basic_disconnect() {
		synchronized (ShadowIotBasicSdk.class) {
			connected = false;
			return 0;
		}
	}

	@Implementation
	protected int dlsdk_basic_login(String UserName, String pswd, String asid) {
		return reply(() -> {
			requireConnected();
			int handle = cloud().login(UserName, pswd);
			synchronized (ShadowIotBasicSdk.class) {
				session = handle;
			}
			JSONObject user = user(cloud().account(handle));
			return new JSONObject().put("data", new JSONObject().put("sessionId", String.valueOf(handle))
					.put("accessToken", "token" + handle).put("userInfo", user));
		});
	}

	@Implementation
	protected int dlsdk_basic_thirdLogin(int thirdid, String openid, String access_token) {
		return reply(() -> {
			requireConnected();
			int handle = cloud().loginThird(openid, access_token);
			synchronized (ShadowIotBasicSdk.class) {
				session = handle;
			}
			return new JSONObject().put("data", new JSONObject().put("sessionId", String.valueOf(handle))
					.put("userInfo", user(cloud().account(handle))));
		});
	}

	@Implementation
	protected int dlsdk_basic_logout() {
		return reply(() -> {
			Cloud.Account account = user();
			synchronized (ShadowIotBasicSdk.class) {
				cloud().logout(session);
				session = null;
			}
			return account.name;
		});
	}

	@Implementation
	protected int dlsdk_basic_registerUser(String Mobile, String asid) {
		return reply(() -> {
			requireConnected();
			cloud().register(Mobile, asid, null, null, null);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_registerUserByEmail(String email, String asid) {
		return reply(() -> {
			requireConnected();
			cloud().register(null, asid, null, null, email);
			return "";
		});
	}

	/** (phone, password, SMS code, image code). */
	@Implementation
	protected int dlsdk_basic_registerUserByMobile(String Mobile, String code, String pswd, String asid) {
		return reply(() -> {
			requireConnected();
			cloud().register(null, code, Mobile, pswd, null);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_obtainSmsAuthCode(int mode, String Mobile) {
		return reply(() -> {
			requireConnected();
			cloud().obtainSms(mode, Mobile, null);
			return "";
		});
	}

	/** The image is not drawn: the reply carries the code, which a run also reads with Cloud.imageCode(). */
	@Implementation
	protected int dlsdk_basic_obtainImageAuthCode(int login, int width) {
		return reply(() -> {
			requireConnected();
			return cloud().newImageCode();
		});
	}

	@Implementation
	protected int dlsdk_basic_modifyUserBindMobile(String code, String pswd) {
		return reply(() -> {
			cloud().changePhone(user(), null, code, pswd);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_modifyUserBindEmail(String email) {
		return reply(() -> {
			cloud().changeEmail(user(), email);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_obtainUserInfo() {
		return reply(() -> one(user(user())));
	}

	/** (JSON of the changed fields, its length); nick_name and net_name change the nick name. */
	@Implementation
	protected int dlsdk_basic_modifyUserInfo(String jsonValue, int sex) {
		return reply(() -> {
			Map<String, String> info = new HashMap<String, String>();
			JSONObject json = new JSONObject(jsonValue);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				info.put(key.equals("nick_name") || key.equals("net_name") ? "nickName" : key, json.getString(key));
			}
			cloud().modifyInfo(user(), info);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_modifyUserAvatar(String avatar, byte[] data, int date) {
		return reply(() -> {
			cloud().setAvatar(user(), avatar, data);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_modifyUserPasswd(String odlPswd, String newPswd) {
		return reply(() -> {
			cloud().modifyPassword(user(), odlPswd, newPswd);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_resetPasswdByEmail(String mobile) {
		return reply(() -> {
			requireConnected();
			cloud().checkEmail(mobile, mobile);
			return "";
		});
	}

	/** (phone, new password, SMS code, image code). */
	@Implementation
	protected int dlsdk_basic_resetPasswdByMobile(String mobile, String code, String odlPswd, String newPswd) {
		return reply(() -> {
			requireConnected();
			cloud().resetPassword(mobile, code, mobile, odlPswd);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_obtainWeatherInfo(String provinceid, String cityid, String areaid) {
		return weather(Cloud.map("city", provinceid, "district", cityid, "areaid", areaid));
	}

	@Implementation
	protected int dlsdk_basic_obtainWeatherInfoByAreaID(String areaid) {
		return weather(Cloud.map("areaid", areaid));
	}

	private int weather(Map<String, String> params) {
		return reply(() -> {
			List<Map<String, String>> weather = cloud().catalogue("weather", params);
			if (weather.isEmpty()) {
				throw new Cloud.Failure(Cloud.NO_SUCH_ITEM);
			}
			return new JSONObject().put("result", new JSONObject(weather.get(weather.size() - 1)));
		});
	}

	@Implementation
	protected int dlsdk_basic_obtainAppVersionList(String userId) {
		return reply(() -> {
			List<Map<String, String>> versions = cloud().catalogue("appVersion", Cloud.map("appId", userId));
			if (versions.isEmpty()) {
				throw new Cloud.Failure(Cloud.NO_UPDATE);
			}
			return one(new JSONObject(versions.get(versions.size() - 1)));
		});
	}

	@Implementation
	protected int dlsdk_basic_adviseFeedback(byte[] data, int date) {
		return reply(() -> {
			JSONObject json = json(data);
			HashMap<String, Object> params = new HashMap<String, Object>();
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				params.put(key, json.get(key));
			}
			cloud().commonSend(user(), "/advise/submit", "submitOpinion", "",
					com.ixralin.xml.XMLProduct.packageParmasData("submitOpinion", params).getBytes(StandardCharsets.UTF_8));
			return "";
		});
	}

	/** Each device and sub-device of the user's, as IotCloudParamsUtil.jsonToSmartDevice reads it. */
	@Implementation
	protected int dlsdk_basic_obtainDeviceList() {
		return reply(() -> {
			Cloud.Account account = user();
			JSONArray list = new JSONArray();
			for (Device device : cloud().devices(account)) {
				synchronized (device) {
					list.put(deviceJson(device, device.serial, "", device.name, device.type, device.subType, account));
					for (Device.Appliance sub : device.subs) {
						list.put(deviceJson(device, sub.serial, device.serial, sub.name, sub.type, sub.subType, account));
					}
				}
			}
			return list;
		});
	}

	private static JSONObject deviceJson(Device device, String serial, String parent, String name, int type, int subType,
			Cloud.Account account) throws JSONException {
		return new JSONObject().put("devSN", serial).put("parent_sn", parent).put("device_name", name)
				.put("product_id", device.brand).put("type", type).put("apc_model", subType)
				.put("share_type", device.owner == account ? 0 : 1).put("username", device.owner == null ? "" : device.owner.name)
				.put("status", new JSONObject().put("funName", device.online ? "online" : "offline"));
	}

	/** (name, serial). */
	@Implementation
	protected int dlsdk_basic_bindDevice(String data, String userId) {
		return reply(() -> {
			cloud().bind(user(), userId, data);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_unbindDevice(String devId) {
		return reply(() -> {
			cloud().unbind(user(), devId);
			return "";
		});
	}

	/** (name, serial). */
	@Implementation
	protected int dlsdk_basic_modifyDeviceName(String devId, String devName) {
		return reply(() -> {
			cloud().rename(user(), devName, null, devId);
			return "";
		});
	}

	/** ({"ssid","passwd"}): a key that binds the next device to join with it. */
	@Implementation
	protected int dlsdk_basic_obtainDeviceBindKey(byte[] data, int date) {
		return reply(() -> one(new JSONObject().put("randomKey", cloud().bindKey(user()))));
	}

	@Implementation
	protected int dlsdk_basic_obtainDeviceAsyncBindState(int timeout) {
		return reply(() -> {
			Device device = cloud().asyncBound(user(), timeout);
			return one(new JSONObject().put("devSN", device.serial).put("device_name", device.name));
		});
	}

	/** (serial, serial, "pid=..&funCode=Control", payload, length). */
	@Implementation
	protected int dlsdk_basic_deviceStateControl(String productKey, String asid, String userId, byte[] data, int date) {
		return reply(() -> cloud().send(user(), productKey, asid, data));
	}

	@Implementation
	protected int dlsdk_basic_deviceStateQuery(String productKey, String asid, String userId, byte[] data, int date) {
		return dlsdk_basic_deviceStateControl(productKey, asid, userId, data, date);
	}

	@Implementation
	protected int dlsdk_basic_getApcShareList(String asid) {
		return reply(() -> {
			JSONArray list = new JSONArray();
			for (Cloud.Share share : cloud().shares(user(), true, asid, null)) {
				Device device = cloud().device(share.devSN);
				list.put(new JSONObject().put("id", String.valueOf(share.id)).put("serial_number", share.devSN)
						.put("device_name", device.name).put("product_id", device.brand).put("username", share.to.name)
						.put("share_type", share.type));
			}
			return list;
		});
	}

	/** ({"to","username","devSN","share_type","read_fields","write_fields","expire_date"}). */
	@Implementation
	protected int dlsdk_basic_addApcShare(byte[] data, int date) {
		return reply(() -> {
			JSONObject json = json(data);
			cloud().addShare(user(), json.optString("to"), json.optString("devSN"), "", json.optInt("share_type"), "",
					json.optString("expire_date"), 0);
			return "";
		});
	}

	@Implementation
	protected int dlsdk_basic_deleteApcShare(String devid) {
		return reply(() -> {
			cloud().deleteShare(user(), devid);
			return "";
		});
	}

	/** ({"shareId","share_type","expire_date",...}). */
	@Implementation
	protected int dlsdk_basic_modifyApcShareInfo(byte[] data, int date) {
		return reply(() -> {
			JSONObject json = json(data);
			Cloud.Account account = user();
			synchronized (cloud()) {
				Cloud.Share share = cloud().share(json.optString("shareId"));
				if (share.from != account) {
					throw new Cloud.Failure(Cloud.NOT_PERMITTED);
				}
				share.type = json.optInt("share_type");
				share.end = json.optString("expire_date");
			}
			return "";
		});
	}

	/** Drops the share of the device devSN to this user. */
	@Implementation
	protected int dlsdk_basic_deleteOtherShareToMeDevice(String areaid) {
		return reply(() -> {
			List<Cloud.Share> shares = cloud().shares(user(), false, areaid, null);
			if (shares.isEmpty()) {
				throw new Cloud.Failure(Cloud.NO_SUCH_ITEM);
			}
			for (Cloud.Share share : shares) {
				cloud().deleteShare(user(), String.valueOf(share.id));
			}
			return "";
		});
	}

	/** (true when logged in, cmd, "uri?query", body): "/device_status/query.json" with devSN="A,B" gives the online states. */
	@Implementation
	protected int dlsdk_basic_Send(boolean dev, int cmdType, String devId, byte[] data, int datalength) {
		return reply(() -> {
			Cloud.Account account = user();
			String[] url = devId.split("\\?", 2);
			if (!url[0].endsWith("/device_status/query.json")) {
				throw new Cloud.Failure(Cloud.UNSUPPORTED);
			}
			String serials = data.length > 0 ? json(data).optString("devSN") : Cloud.query(url.length > 1 ? url[1] : "").get("devSN");
			JSONObject states = new JSONObject();
			for (Device device : cloud().devices(account)) {
				if (("," + serials + ",").contains("," + device.serial + ",")) {
					states.put(device.serial, new JSONObject().put("state", device.isOnline() ? "online" : "offline"));
				}
			}
			return one(states);
		});
	}

	/** Soft-AP setup with {"wifiSSID","randKey"} (or "ssid") to the only device in pairing mode. */
	@Implementation
	protected int dlsdk_basic_setWifiLinkParams(byte[] data, int date) {
		return reply(() -> {
			JSONObject json = json(data);
			List<Device> pairing = cloud().pairingDevices();
			if (pairing.size() != 1) {
				throw new Cloud.Failure(Cloud.NO_SUCH_DEVICE);
			}
			cloud().joined(pairing.get(0), json.optString("wifiSSID", json.optString("ssid")), json.optInt("randKey"));
			return "";
		});
	}

	/** ("", timeout, Wi-Fi SSID, password, callback name, id): each device in pairing mode joins and reports. */
	@Implementation
	protected int dlsdk_basic_linkStart(String bssid, int speed, String vendor, String brand, String spf, long num) {
		synchronized (ShadowIotBasicSdk.class) {
			if (config != null) {
				config.cancel(false);
			}
			config = radio.scheduleWithFixedDelay(() -> {
				try {
					for (Device device : cloud().pairingDevices()) {
						cloud().joined(device, vendor, 0);
						byte[] xml = device.xml(0).getBytes(StandardCharsets.UTF_8);
						real.confCallback(device.serial, xml, xml.length, num);
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}, 200, 200, TimeUnit.MILLISECONDS);
		}
		return 0;
	}

	@Implementation
	protected int dlsdk_basic_linkStop() {
		synchronized (ShadowIotBasicSdk.class) {
			if (config != null) {
				config.cancel(false);
				config = null;
			}
		}
		return 0;
	}

	private int unsupported() {
		return reply(() -> {
			throw new Cloud.Failure(Cloud.UNSUPPORTED);
		});
	}

	@Implementation
	protected int dlsdk_basic_obtainCustomToken(int tokenExpire) {
		return unsupported();
	}

	@Implementation
	protected int dlsdk_basic_obtainCustomQueryString(String devId) {
		return unsupported();
	}

	@Implementation
	protected int dlsdk_basic_obtainDeviceSupportDetails() {
		return unsupported();
	}

	/** The broker that the cloud hands out, a client token for the session and the user's device-status topics. */
	@Implementation
	protected int dlsdk_basic_obtainMessageChannelInfo() {
		return reply(() -> {
			requireConnected();
			Cloud.Account account = user();
			JSONObject topic = new JSONObject().put("topic", "/" + account.id
					+ "@vendor.example/+/app/+/+/push/sn/+/+/dev_service/status").put("type", "sub").put("auth", "r");
			return one(new JSONObject().put("serverAddr", cloud().messageBroker()).put("keepAlive", "20")
					.put("token", "app" + account.id + "-" + session).put("user", "").put("pass", "")
					.put("topics", new JSONArray().put(topic)));
		});
	}

	@Implementation
	protected int dlsdk_basic_obtainAreaList() {
		return unsupported();
	}

	@Implementation
	protected int dlsdk_basic_getAfterSalesInstallInfo() {
		return unsupported();
	}

	@Implementation
	protected int dlsdk_basic_addAfterSalesInstallInfo(byte[] data, int date) {
		return unsupported();
	}

	@Implementation
	protected int dlsdk_basic_getAfterSalesRepairInfo() {
		return unsupported();
	}

	@Implementation
	protected int dlsdk_basic_addAfterSalesRepairInfo(byte[] data, int date) {
		return unsupported();
	}

	@Implementation
	protected int dlsdk_basic_getAfterSalesMaintenanceInfo() {
		return unsupported();
	}

	@Implementation
	protected int dlsdk_basic_addAfterSalesMaintenanceInfo(byte[] data, int date) {
		return unsupported();
	}
}
