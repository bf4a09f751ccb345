/*
 * Every native here runs in-process against the Cloud object, and each call passes through reply,
 * which turns a thrown Cloud.Failure into an error reply and returns its code. The static maps
 * links, lanSessions, scans and configs are keyed by handle and are shared by every BasicSDK
 * instance; each is locked on itself, and lanSessions is locked on links. Connection and session
 * handles both come from Cloud.newHandle, so they share one numbering. A caller is expected to
 * call bsdk_open, then bsdk_connect, then bsdk_login: cloud calls check the link with cloudLink,
 * and user calls resolve the session handle through Cloud.account. Scan and smart-config tasks run
 * every 200 ms on one daemon thread, and starting either for a handle cancels the previous one for
 * that handle. Every callback gets the pointer from the latest bsdk_setDataCallback, whichever
 * handle set it.
 */
package com.ixralin.hosts;

import com.ixralin.BasicSDK.BasicSDK;
import com.ixralin.base.FentaLiaConstants;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the native library libBasicSDK_share (a Robolectric shadow of BasicSDK; no native
 * code is rebuilt): each native hands its request to the cloud stand-in (Cloud) or, after
 * bsdk_connect("tcp://ip:port"), to the device on the LAN, and delivers the reply through
 * receive_callback before it returns. bsdk_open gives a connection handle, bsdk_login a session
 * handle (cloud user or LAN device). The LAN scan and smart-config run on a background thread and
 * report, through scan_callback and conf_callback, the devices that a run put into pairing mode;
 * smart-config and soft-AP setup make those devices join the Wi-Fi (and bind with the async key).
 */
@Implements(BasicSDK.class)
public class ShadowBasicSDK {

	private static final int NOT_CONNECTED = FentaLiaConstants.BSDK_ERROR_NOT_CONNECTED;
	private static final int HANDLE = FentaLiaConstants.BSDK_ERROR_HANDLE_EXCEPTION;

	/** Each connection handle and what it is connected to: null, the cloud's address (a String), or a LAN Device. */
	private static final Map<Integer, Object> links = new HashMap<Integer, Object>();
	/** Sessions of a login to a device over the LAN. */
	private static final Map<Integer, Device> lanSessions = new HashMap<Integer, Device>();
	private static final Map<Integer, ScheduledFuture<?>> scans = new HashMap<Integer, ScheduledFuture<?>>();
	private static final Map<Integer, ScheduledFuture<?>> configs = new HashMap<Integer, ScheduledFuture<?>>();
	private static final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "BasicSDK-LAN");
		thread.setDaemon(true);
		return thread;
	});
	private static long context;

	@RealObject
	private BasicSDK real;

	private interface Call {
		byte[] run();
	}

	private static Cloud cloud() {
		return Cloud.get();
	}

	/** Runs call; its reply, or the error reply, goes through receive_callback. Returns 0 or the error code. */
	private int reply(int handle, Call call) {
		byte[] data;
		int code = 0;
		try {
			data = call.run();
		} catch (Cloud.Failure failure) {
			code = failure.code;
			data = Cloud.error(code);
		}
		real.receive_callback(handle, code, 0, data, 0, context);
		return code;
	}

	/** Throws unless fd is connected to the cloud. */
	private static void cloudLink(int fd) {
		synchronized (links) {
			if (!links.containsKey(fd)) {
				throw new Cloud.Failure(HANDLE);
			}
			if (!(links.get(fd) instanceof String)) {
				throw new Cloud.Failure(NOT_CONNECTED);
			}
		}
	}

	private static boolean known(int fd) {
		synchronized (links) {
			return links.containsKey(fd);
		}
	}

	private static Cloud.Account user(int handle) {
		return cloud().account(handle);
	}

	private static byte[] ok() {
		return Cloud.reply("");
	}

	@Implementation
	protected int bsdk_init(int isDev) {
		return 0;
	}

	@Implementation
	protected int bsdk_free() {
		return 0;
	}

	@Implementation
	protected int bsdk_open() {
		int fd = cloud().newHandle();
		synchronized (links) {
			links.put(fd, null);
		}
		return fd;
	}

	@Implementation
	protected int bsdk_close(int fd) {
		stop(scans, fd);
		stop(configs, fd);
		synchronized (links) {
			if (!links.containsKey(fd)) {
				return HANDLE;
			}
			links.remove(fd);
			return 0;
		}
	}

	@Implementation
	protected int bsdk_setDataCallback(int fd, String type, long ptr) {
		context = ptr;
		return known(fd) ? 0 : HANDLE;
	}

	@Implementation
	protected int bsdk_connect(int fd, String requestUrl, String type, String appToken) {
		if (!known(fd)) {
			return HANDLE;
		}
		if (Cloud.empty(requestUrl)) {
			return FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION;
		}
		Object target = requestUrl;
		if (requestUrl.startsWith("tcp://")) {
			target = cloud().lanDevice(requestUrl);
			if (target == null) {
				return FentaLiaConstants.BSDK_ERROR_CONNECTION_FAILED;
			}
		}
		synchronized (links) {
			links.put(fd, target);
		}
		return 0;
	}

	@Implementation
	protected int bsdk_disconnect(int fd) {
		return reply(fd, () -> {
			synchronized (links) {
				if (!links.containsKey(fd)) {
					throw new Cloud.Failure(HANDLE);
				}
				links.put(fd, null);
			}
			return ok();
		});
	}

	@Implementation
	protected int bsdk_networkTest(int fd) {
		return reply(fd, () -> {
			cloudLink(fd);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_login(int fd, String userName, String user_pwd, String params) {
		int[] session = new int[1];
		int code = reply(fd, () -> {
			Object target;
			synchronized (links) {
				target = links.get(fd);
			}
			if (target instanceof Device) {
				Device device = (Device) target;
				if (!device.serial.equals(userName) || !device.password.equals(user_pwd)) {
					throw new Cloud.Failure(Cloud.WRONG_PASSWORD);
				}
				session[0] = cloud().newHandle();
				synchronized (links) {
					lanSessions.put(session[0], device);
				}
				return ok();
			}
			cloudLink(fd);
			session[0] = cloud().login(userName, user_pwd);
			return ok();
		});
		return code == 0 ? session[0] : code;
	}

	@Implementation
	protected int bsdk_loginWithThird(int fd, int type, String name, String key) {
		int[] session = new int[1];
		int code = reply(fd, () -> {
			cloudLink(fd);
			session[0] = cloud().loginThird(name, key);
			return ok();
		});
		return code == 0 ? session[0] : code;
	}

	@Implementation
	protected int bsdk_logout(int fd) {
		return reply(fd, () -> {
			synchronized (links) {
				if (lanSessions.remove(fd) != null) {
					return ok();
				}
			}
			cloud().logout(fd);
			return ok();
		});
	}

	/** Slots as the callers fill them: user name, password, phone, SMS code, e-mail. */
	@Implementation
	protected int bsdk_registerUser(int fd, String vcodeType, String user_name, String user_pwd, String user_code,
			String nickname, String params) {
		return reply(fd, () -> {
			cloudLink(fd);
			cloud().register(vcodeType, user_name, user_pwd, user_code, nickname);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_obtainSMSAuthCode(int fd, int verifyType, String mobileNum, String paramJson) {
		return reply(fd, () -> {
			cloudLink(fd);
			cloud().obtainSms(verifyType, mobileNum, paramJson);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_verifySmsCode(int fd, String mobileNum, String authCode) {
		return reply(fd, () -> {
			cloudLink(fd);
			cloud().verifySms(mobileNum, authCode);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_obtainImageAuthCode(int fd, String paramJsonStr, String params) {
		return reply(fd, () -> {
			cloudLink(fd);
			cloud().newImageCode();
			return ok();
		});
	}

	/** (user name or phone, new password, phone, SMS code). */
	@Implementation
	protected int bsdk_resetPasswordByPhone(int fd, String userAcc, String verfiCode, String pwd, String userGuid) {
		return reply(fd, () -> {
			cloudLink(fd);
			cloud().resetPassword(userAcc, verfiCode, pwd, userGuid);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_resetPasswordByEmail(int fd, String userAcc, String params) {
		return reply(fd, () -> {
			cloudLink(fd);
			cloud().checkEmail(userAcc, params);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_reActiveByEmail(int fd, String user, String params) {
		return bsdk_resetPasswordByEmail(fd, user, params);
	}

	@Implementation
	protected int bsdk_checkAppVersion(int fd, String params) {
		return reply(fd, () -> {
			cloudLink(fd);
			List<Map<String, String>> versions = cloud().catalogue("appVersion", Cloud.map("packageName", params));
			if (versions.isEmpty()) {
				throw new Cloud.Failure(Cloud.NO_UPDATE);
			}
			return Cloud.reply(Cloud.element("version", versions.get(versions.size() - 1)));
		});
	}

	@Implementation
	protected int bsdk_queryWeather(int fd, String cityCode, String language, String params) {
		return reply(fd, () -> {
			cloudLink(fd);
			List<Map<String, String>> weather = cloud().catalogue("weather",
					Cloud.map("privce", cityCode, "city", language, "district", params));
			if (weather.isEmpty()) {
				throw new Cloud.Failure(Cloud.NO_SUCH_ITEM);
			}
			return Cloud.reply(Cloud.element("weather", weather.get(weather.size() - 1)));
		});
	}

	@Implementation
	protected int bsdk_obtainUserInfo(int fd) {
		return reply(fd, () -> Cloud.reply(Cloud.element("user", cloud().userInfo(user(fd)))));
	}

	@Implementation
	protected int bsdk_checkUserInfoIntact(int fd) {
		try {
			return cloud().intact(user(fd));
		} catch (Cloud.Failure failure) {
			return failure.code;
		}
	}

	@Implementation
	protected int bsdk_updateUserAvatar(int fd, String userAcc, byte[] pic, int size) {
		return reply(fd, () -> {
			cloud().setAvatar(user(fd), userAcc, pic);
			return ok();
		});
	}

	/** An avatar for a family member (memberId, name): kept among the user's "member" records. */
	@Implementation
	protected int bsdk_updateMemberAvatar(int fd, int memberId, String nickName, String remark, String date, byte[] pic,
			int size) {
		return reply(fd, () -> {
			Cloud.Account account = user(fd);
			String url = cloud().serve("/member/" + account.id + "_" + memberId + "." + date, pic);
			synchronized (cloud()) {
				account.list("member").add(Cloud.map("id", String.valueOf(memberId), "name", nickName, "image", url));
			}
			return ok();
		});
	}

	@Implementation
	protected int bsdk_modiPhoneNumber(int fd, String user, String pwd, String phoneNumber, String verifyCode) {
		return reply(fd, () -> {
			cloud().changePhone(user(fd), pwd, phoneNumber, verifyCode);
			return ok();
		});
	}

	/** (session, password, the modUseInfo request of XMLProduct). */
	@Implementation
	protected int bsdk_modiUserInfo(int fd, String user, String nickName) {
		return reply(fd, () -> {
			Map<String, String> params = new HashMap<String, String>();
			Cloud.xmlParams(String.valueOf(nickName).getBytes(StandardCharsets.UTF_8), params, new ArrayList<>());
			params.computeIfPresent("nickName", (key, name) -> Cloud.htmlDecode(name));
			cloud().modifyInfo(user(fd), params);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_modifyUserPwd(int fd, String user, String oldPwd, String newPwd) {
		return reply(fd, () -> {
			cloud().modifyPassword(user(fd), oldPwd, newPwd);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_obtainDeviceList(int fd) {
		return reply(fd, () -> Cloud.reply(cloud().devicesXml(user(fd))));
	}

	/** (session, URL-encoded name, serial, bind key). */
	@Implementation
	protected int bsdk_bindDevice(int fd, String deviceNum, String deviceName, String bindKey) {
		return reply(fd, () -> {
			cloud().bind(user(fd), deviceName, Cloud.decode(deviceNum));
			return ok();
		});
	}

	@Implementation
	protected int bsdk_unbindDevice(int fd, String deviceNum) {
		return reply(fd, () -> {
			cloud().unbind(user(fd), deviceNum);
			return ok();
		});
	}

	/** (session, URL-encoded name, serial). */
	@Implementation
	protected int bsdk_modifyDeviceName(int fd, String newName, String deviceId) {
		return reply(fd, () -> {
			cloud().rename(user(fd), deviceId, null, Cloud.decode(newName));
			return ok();
		});
	}

	/** (session, URL-encoded name, serial, sub-device serial). */
	@Implementation
	protected int bsdk_modifyApplianceName(int fd, String devSN, String newAddr, String name) {
		return reply(fd, () -> {
			cloud().rename(user(fd), newAddr, name, Cloud.decode(devSN));
			return ok();
		});
	}

	@Implementation
	protected int bsdk_checkDeviceNewVersion(int handle, String devBrand, String devModel, String cfgName, byte[] urlBuff) {
		return reply(handle, () -> {
			user(handle);
			Device device = cloud().device(devBrand);
			if (device == null) {
				throw new Cloud.Failure(Cloud.NO_SUCH_DEVICE);
			}
			byte[] state = (cloud().firmware(device) != null ? "1" : "").getBytes(StandardCharsets.UTF_8);
			System.arraycopy(state, 0, urlBuff, 0, Math.min(state.length, urlBuff.length));
			return ok();
		});
	}

	@Implementation
	protected int bsdk_triggerDeviceUpgrade(int fd, String deviceNum) {
		return reply(fd, () -> {
			cloud().upgrade(user(fd), deviceNum);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_obtainMineShare(int fd, String user, String page) {
		return reply(fd, () -> Cloud.reply(cloud().sharesXml(cloud().shares(user(fd), true, user, page))));
	}

	@Implementation
	protected int bsdk_obtainOthersShare(int fd) {
		return reply(fd, () -> Cloud.reply(cloud().sharesXml(cloud().shares(user(fd), false, null, null))));
	}

	@Implementation
	protected int bsdk_delShare(int fd, String shareId) {
		return reply(fd, () -> {
			cloud().deleteShare(user(fd), shareId);
			return ok();
		});
	}

	/** (session, to user, serial, sub-device serial, share type, start, end, ""). */
	@Implementation
	protected int bsdk_addShare(int fd, String memberId, String nickName, String remark, int shareType, String date,
			String userName, String devSn) {
		return bsdk_addShareEx(fd, memberId, nickName, remark, shareType, date, userName, 0, devSn);
	}

	/** bsdk_addShare with the rights (role) that the share gives. */
	@Implementation
	protected int bsdk_addShareEx(int fd, String memberId, String nickName, String remark, int shareType, String date,
			String userName, int role, String devSn) {
		return reply(fd, () -> {
			cloud().addShare(user(fd), memberId, nickName, remark, shareType, date, userName, role);
			return ok();
		});
	}

	@Implementation
	protected int bsdk_obtainAsyncBindDeviceKey(int handle, String content) {
		return reply(handle, () -> Cloud.reply(Cloud.element("bind",
				Cloud.map("randomKey", String.valueOf(cloud().bindKey(user(handle)))))));
	}

	@Implementation
	protected int bsdk_asyncBindDeviceByKey(int fd, int bindKey) {
		return reply(fd, () -> Cloud.reply(cloud().asyncBound(user(fd), bindKey).xml(0)));
	}

	@Implementation
	protected int bsdk_commonSend(int fd, String devSN, String cmd, String params, byte[] data, int data_len) {
		return reply(fd, () -> cloud().commonSend(user(fd), devSN, cmd, params, data));
	}

	@Implementation
	protected int bsdk_commonSendUnLogin(int fd, String devSN, String type, String params, byte[] data, int data_len) {
		return reply(fd, () -> {
			cloudLink(fd);
			return cloud().commonSend(null, devSN, type, params, data);
		});
	}

	/**
	 * Device data, "devSN=..&subSN=.." in params: through the cloud for a user session, straight to
	 * the device for a LAN session. On the LAN, "bizId=1001" with the AP-setup request
	 * (&lt;item name="hex of the SSID" .../&gt;) makes the device join that Wi-Fi.
	 */
	@Implementation
	protected int bsdk_send(int handle, int cmd, byte[] data, int dataLen, String params) {
		return reply(handle, () -> {
			Map<String, String> query = Cloud.query(params);
			Device lan;
			synchronized (links) {
				lan = lanSessions.get(handle);
			}
			if (lan == null) {
				return cloud().send(user(handle), query.get("devSN"), query.get("subSN"), data);
			}
			if (!"1001".equals(query.get("bizId"))) {
				return lan.command(query.get("subSN"), data);
			}
			Matcher name = Pattern.compile("name=\"([0-9A-Fa-f]*)\"").matcher(new String(data, StandardCharsets.UTF_8));
			if (!name.find()) {
				throw new Cloud.Failure(Cloud.BAD_REQUEST);
			}
			cloud().joined(lan, unhex(name.group(1)), 0);
			return ok();
		});
	}

	/**
	 * Soft-AP setup: {"wifiSSID","wifiPawd","locAddr","randKey"} to the device whose access point the
	 * phone is on (the pairing device at locAddr, or the only one in pairing mode).
	 */
	@Implementation
	protected int bsdk_setWifiLinkParams(int fd, String jsonParams) {
		return reply(fd, () -> {
			JSONObject params;
			try {
				params = new JSONObject(jsonParams);
			} catch (Exception e) {
				throw new Cloud.Failure(Cloud.BAD_REQUEST);
			}
			List<Device> pairing = cloud().pairingDevices();
			Device device = pairing.size() == 1 ? pairing.get(0) : null;
			for (Device candidate : pairing) {
				if (candidate.ip.equals(params.optString("locAddr")) && pairing.size() > 1) {
					device = candidate;
				}
			}
			if (device == null) {
				throw new Cloud.Failure(Cloud.NO_SUCH_DEVICE);
			}
			cloud().joined(device, params.optString("wifiSSID"), params.optInt("randKey"));
			return ok();
		});
	}

	@Implementation
	protected int bsdk_scan_open(int fd) {
		return known(fd) ? 0 : HANDLE;
	}

	@Implementation
	protected int bsdk_scan_close(int fd) {
		stop(scans, fd);
		return known(fd) ? 0 : HANDLE;
	}

	/** Reports each device in pairing mode of the brand and type ("65535" and "255": any) once. */
	@Implementation
	protected int bsdk_scan_start(int fd, String brandID, String devType) {
		if (!known(fd)) {
			return HANDLE;
		}
		Set<String> reported = new HashSet<String>();
		start(scans, fd, () -> {
			for (Device device : cloud().pairingDevices()) {
				boolean brand = "65535".equals(brandID) || device.brand.equals(brandID);
				boolean type = "255".equals(devType) || String.valueOf(device.type).equals(devType);
				if (brand && type && reported.add(device.serial)) {
					byte[] xml = device.xml(0).getBytes(StandardCharsets.UTF_8);
					real.scan_callback(fd, device.serial, xml, xml.length, context);
				}
			}
		});
		return 0;
	}

	@Implementation
	protected int bsdk_scan_stop(int fd) {
		stop(scans, fd);
		return known(fd) ? 0 : HANDLE;
	}

	@Implementation
	protected int bsdk_link_open(int fd) {
		return known(fd) ? 0 : HANDLE;
	}

	@Implementation
	protected int bsdk_link_close(int fd) {
		return known(fd) ? 0 : HANDLE;
	}

	@Implementation
	protected int bsdk_link_start(int fd, String wifiSSID, String wifiPwd, String locAddr, int randKey) {
		return link(fd, wifiSSID, 0);
	}

	@Implementation
	protected int bsdk_link_startWithRandKey(int fd, String wifiSSID, String wifiPwd, String locAddr, int circles,
			int randKey) {
		return link(fd, wifiSSID, randKey);
	}

	@Implementation
	protected int bsdk_link_stop(int fd) {
		stop(configs, fd);
		return known(fd) ? 0 : HANDLE;
	}

	/** Smart-config: each device in pairing mode hears the Wi-Fi, joins it (binding with key) and reports. */
	private int link(int fd, String ssid, int key) {
		if (!known(fd)) {
			return HANDLE;
		}
		start(configs, fd, () -> {
			for (Device device : cloud().pairingDevices()) {
				cloud().joined(device, ssid, key);
				byte[] xml = device.xml(0).getBytes(StandardCharsets.UTF_8);
				real.conf_callback(fd, device.serial, xml, xml.length, context);
			}
		});
		return 0;
	}

	private static void start(Map<Integer, ScheduledFuture<?>> tasks, int fd, Runnable task) {
		stop(tasks, fd);
		synchronized (tasks) {
			tasks.put(fd, radio.scheduleWithFixedDelay(() -> {
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}, 200, 200, TimeUnit.MILLISECONDS));
		}
	}

	private static void stop(Map<Integer, ScheduledFuture<?>> tasks, int fd) {
		synchronized (tasks) {
			ScheduledFuture<?> task = tasks.remove(fd);
			if (task != null) {
				task.cancel(false);
			}
		}
	}

	private static String unhex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}
}
