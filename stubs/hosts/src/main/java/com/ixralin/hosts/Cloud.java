package com.ixralin.hosts;

import com.ixralin.base.FentaLiaConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the vendor's cloud (not the real service): one in-process object with per-user
 * state in memory (accounts, devices and their owners, shares, groups, scenes, linkages, push
 * registrations, advice) and the catalogues that the operator publishes (info pages, plugins, app
 * versions, infrared brands, firmware, weather, the MQTT broker). The native-library shadows
 * (ShadowBasicSDK, ShadowIotBasicSdk) call it directly; what a call returns comes from what earlier
 * calls stored.
 * Files it hands out as URLs are served over HTTP on 127.0.0.1 (FileServer).
 *
 * Replies are the XML that com.ixralin.xml.SDKFunctions and the apps' parsers read:
 * &lt;response result="0"&gt;...&lt;/response&gt;, lists as &lt;items&gt;&lt;item .../&gt;&lt;/items&gt;;
 * a failure is &lt;response result="code"/&gt; and the native's return value. Device replies and
 * /video/option answer JSON.
 *
 * A run prepares it through the public methods: add(device), device(serial).startPairing(),
 * smsCode(phone), imageCode(), publish...(), records(user, kind), advice().
 */
public final class Cloud {

	public static final int UNSUPPORTED = FentaLiaConstants.BSDK_ERROR_UNSUPPORTED_OPERATION;
	public static final int BAD_REQUEST = FentaLiaConstants.BSDK_ERROR_PARAMS_EXCEPTION;
	public static final int NOT_LOGGED = FentaLiaConstants.BSDK_ERROR_NOT_LOGGED;
	public static final int NO_USER = FentaLiaConstants.BSDK_ERROR_USERNAME_NOT_EXIST;
	public static final int WRONG_PASSWORD = FentaLiaConstants.BSDK_ERROR_USERID_OR_PASWD_ERROR;
	public static final int EXISTS = 101;
	public static final int WRONG_CODE = 102;
	public static final int NO_SUCH_DEVICE = 103;
	public static final int BOUND_ELSEWHERE = 104;
	public static final int OFFLINE = 105;
	public static final int NO_SUCH_ITEM = 106;
	public static final int PENDING = 107;
	public static final int NOT_PERMITTED = 108;
	public static final int NO_UPDATE = 109;

	private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	private static Cloud instance;

	private final FileServer files = new FileServer();
	private final Random random = new Random();
	private int lastId;
	private final List<Account> accounts = new ArrayList<Account>();
	private final Map<Integer, Account> sessions = new HashMap<Integer, Account>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private String imageCode;
	private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
	private final List<Share> shares = new ArrayList<Share>();
	private final Map<Integer, Account> bindKeys = new HashMap<Integer, Account>();
	private final Map<Integer, Device> keyDevices = new HashMap<Integer, Device>();
	private final Map<String, List<Map<String, String>>> catalogue = new HashMap<String, List<Map<String, String>>>();
	private final List<Map<String, String>> advice = new ArrayList<Map<String, String>>();
	private String messageBroker;

	/** The cloud of this process (of this Robolectric sandbox). */
	public static synchronized Cloud get() {
		if (instance == null) {
			instance = new Cloud();
		}
		return instance;
	}

	/** A failed call: its code goes back as the reply's result and the native's return value. */
	static class Failure extends RuntimeException {
		final int code;

		Failure(int code) {
			super("cloud error " + code);
			this.code = code;
		}
	}

	static final class Account {
		final int id;
		final String name;
		String password;
		String phone = "";
		String email = "";
		/** The user element's other attributes: nickName, imageIcon, and what modiUserInfo sets. */
		final Map<String, String> info = new LinkedHashMap<String, String>();
		/** group, scene, sceneApc, linkage, push: records as attribute maps. */
		final Map<String, List<Map<String, String>>> lists = new HashMap<String, List<Map<String, String>>>();

		Account(int id, String name, String password) {
			this.id = id;
			this.name = name;
			this.password = password;
		}

		List<Map<String, String>> list(String kind) {
			List<Map<String, String>> list = lists.get(kind);
			if (list == null) {
				list = new ArrayList<Map<String, String>>();
				lists.put(kind, list);
			}
			return list;
		}
	}

	static final class Share {
		final int id;
		final Account from;
		final Account to;
		final String devSN;
		final String subSN;
		int type;
		String start;
		String end;
		/** The rights given with the share (addShareEx's role; 0 when none were given). */
		final int role;

		Share(int id, Account from, Account to, String devSN, String subSN, int type, String start, String end, int role) {
			this.id = id;
			this.from = from;
			this.to = to;
			this.devSN = devSN;
			this.subSN = subSN;
			this.type = type;
			this.start = start;
			this.end = end;
			this.role = role;
		}

		/** Whether today is within the share's dates ("yyyy-MM-dd"; an empty one leaves that side open). */
		boolean current() {
			return start.compareTo(today()) <= 0 && (end.isEmpty() || end.compareTo(today()) >= 0);
		}
	}

	// ---- what a run uses -------------------------------------------------------------------

	/** A device that the cloud knows (as made at the factory): bound to nobody, offline. */
	public synchronized <T extends Device> T add(T device) {
		devices.put(device.serial, device);
		return device;
	}

	public synchronized Device device(String serial) {
		return devices.get(serial);
	}

	/** The last SMS code sent to phone, or null. */
	public synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** The last image code issued, or null. */
	public synchronized String imageCode() {
		return imageCode;
	}

	/**
	 * Adds an item to a catalogue that commonSend lists: "information" (banners code=1, news code=2),
	 * "helpSearch", "slesPot", "getDevicelist" (text, code), "sceneTemplate", "getAppVer", "appVersion",
	 * "firmware" (devType, sftVersion), "weather". A request's parameters select the items that carry
	 * the same attribute ("key" matches any attribute's text).
	 */
	public synchronized void publish(String funName, Map<String, String> item) {
		catalogue(funName).add(new LinkedHashMap<String, String>(item));
	}

	/**
	 * A plugin zip for devices of the company, type and sub-type, served over HTTP; returns its URL.
	 * It replaces the plugin's version published before: the cloud answers the current one.
	 */
	public synchronized String publishPlugin(String companyId, int typeCode, int subType, String verName, int verCode,
			byte[] zip) {
		String url = serve("/plugin/" + companyId + "_" + typeCode + "_" + subType + "_" + verName + ".zip", zip);
		catalogue("getAppVer").removeIf(item -> companyId.equals(item.get("companyid"))
				&& String.valueOf(typeCode).equals(item.get("typecode")) && String.valueOf(subType).equals(item.get("subtype")));
		publish("getAppVer", map("companyid", companyId, "typecode", String.valueOf(typeCode), "subtype",
				String.valueOf(subType), "apptype", "1", "verName", verName, "vurVer", verName, "verCode",
				String.valueOf(verCode), "updateFlag", "0", "des", "", "downURL", url, "packageName", "",
				"publishDate", today()));
		return url;
	}

	/** An app version, its apk served over HTTP; returns its URL. */
	public synchronized String publishAppVersion(String packageName, int verCode, String verName, String des, byte[] apk) {
		String url = serve("/app/" + packageName + "_" + verName + ".apk", apk);
		publish("appVersion", map("packageName", packageName, "verCode", String.valueOf(verCode), "verName", verName,
				"curVer", verName, "des", des, "downUrl", url, "downURL", url, "updateFlag", "0", "publishDate", today()));
		return url;
	}

	/** An infrared brand with its appliances (attributes ids, type, name). */
	public synchronized void publishInfraredBrand(String id, String name, List<Map<String, String>> appliances) {
		StringBuilder sb = new StringBuilder("<brand");
		attr(sb, "id", id);
		attr(sb, "name", name);
		sb.append('>');
		for (Map<String, String> appliance : appliances) {
			sb.append(element("apc", appliance));
		}
		publish("infrared_list", map("xml", sb.append("</brand>").toString()));
	}

	/** The MQTT broker ("host:port") that the message channel hands out; until set, the service is UNSUPPORTED. */
	public synchronized void publishMessageBroker(String serverAddr) {
		messageBroker = serverAddr;
	}

	synchronized String messageBroker() {
		if (messageBroker == null) {
			throw new Failure(UNSUPPORTED);
		}
		return messageBroker;
	}

	/** Serves data over HTTP on 127.0.0.1 under path; returns its URL. */
	public String serve(String path, byte[] data) {
		return files.put(path, data);
	}

	/** A copy of the user's records of a kind: group, scene, sceneApc, linkage or push. */
	public synchronized List<Map<String, String>> records(String user, String kind) {
		List<Map<String, String>> copy = new ArrayList<Map<String, String>>();
		for (Map<String, String> record : find(user).list(kind)) {
			copy.add(new LinkedHashMap<String, String>(record));
		}
		return copy;
	}

	/** The advice that users submitted, each with its "user". */
	public synchronized List<Map<String, String>> advice() {
		return new ArrayList<Map<String, String>>(advice);
	}

	// ---- accounts --------------------------------------------------------------------------

	synchronized int newHandle() {
		return ++lastId;
	}

	/** Registers by phone (with its SMS code), by e-mail, or by user name. */
	synchronized void register(String name, String password, String phone, String code, String email) {
		if (empty(password) || (empty(name) && empty(phone) && empty(email))) {
			throw new Failure(BAD_REQUEST);
		}
		for (String id : new String[] {name, phone, email}) {
			if (!empty(id) && account(id) != null) {
				throw new Failure(EXISTS);
			}
		}
		if (!empty(phone)) {
			useSms(phone, code);
		}
		Account account = new Account(newHandle(), !empty(name) ? name : !empty(phone) ? phone : email, password);
		account.phone = value(phone);
		account.email = value(email);
		account.info.put("nickName", account.name);
		accounts.add(account);
	}

	/** Sends an SMS code: type 1 to register (a new phone), 2 to reset a password (a known phone). */
	synchronized void obtainSms(int type, String phone, String imageCode) {
		if (empty(phone)) {
			throw new Failure(BAD_REQUEST);
		}
		if (!empty(imageCode) && !imageCode.equalsIgnoreCase(this.imageCode)) {
			throw new Failure(WRONG_CODE);
		}
		if (type == 1 && account(phone) != null) {
			throw new Failure(EXISTS);
		}
		if (type == 2 && account(phone) == null) {
			throw new Failure(NO_USER);
		}
		smsCodes.put(phone, String.format(Locale.US, "%06d", random.nextInt(1000000)));
	}

	synchronized void verifySms(String phone, String code) {
		if (empty(code) || !code.equals(smsCodes.get(phone))) {
			throw new Failure(WRONG_CODE);
		}
	}

	private void useSms(String phone, String code) {
		verifySms(phone, code);
		smsCodes.remove(phone);
	}

	synchronized String newImageCode() {
		imageCode = String.format(Locale.US, "%04d", random.nextInt(10000));
		return imageCode;
	}

	/** Logs in by user name, phone or e-mail; returns the session handle. */
	synchronized int login(String user, String password) {
		Account account = account(user);
		if (account == null) {
			throw new Failure(NO_USER);
		}
		if (!account.password.equals(password)) {
			throw new Failure(WRONG_PASSWORD);
		}
		int session = newHandle();
		sessions.put(session, account);
		return session;
	}

	/** A third-party sign-in (no such service is rebuilt): the open id names an account of its own. */
	synchronized int loginThird(String openId, String token) {
		if (empty(openId) || empty(token)) {
			throw new Failure(BAD_REQUEST);
		}
		if (account("third:" + openId) == null) {
			accounts.add(new Account(newHandle(), "third:" + openId, token));
		}
		Account account = account("third:" + openId);
		account.password = token;
		return login(account.name, token);
	}

	/** The password of user (name, phone or e-mail), or null for no such account. */
	synchronized String password(String user) {
		Account account = account(user);
		return account == null ? null : account.password;
	}

	synchronized Account account(int session) {
		Account account = sessions.get(session);
		if (account == null) {
			throw new Failure(NOT_LOGGED);
		}
		return account;
	}

	synchronized void logout(int session) {
		if (sessions.remove(session) == null) {
			throw new Failure(NOT_LOGGED);
		}
	}

	synchronized void modifyPassword(Account account, String old, String password) {
		if (!account.password.equals(old)) {
			throw new Failure(WRONG_PASSWORD);
		}
		if (empty(password)) {
			throw new Failure(BAD_REQUEST);
		}
		account.password = password;
	}

	/** Resets the password of user (name or phone) whose phone is phone, with the SMS code sent to it. */
	synchronized void resetPassword(String user, String password, String phone, String code) {
		Account account = account(user);
		if (account == null || !account.phone.equals(phone)) {
			throw new Failure(NO_USER);
		}
		if (empty(password)) {
			throw new Failure(BAD_REQUEST);
		}
		useSms(phone, code);
		account.password = password;
	}

	/** Checks that the account has that e-mail (a reset or activation mail would go there; none is sent). */
	synchronized void checkEmail(String user, String email) {
		Account account = account(user);
		if (account == null || empty(email) || !email.equals(account.email)) {
			throw new Failure(NO_USER);
		}
	}

	/** A new phone for the account, with the SMS code sent to it; password is checked when given. */
	synchronized void changePhone(Account account, String password, String phone, String code) {
		if (password != null && !account.password.equals(password)) {
			throw new Failure(WRONG_PASSWORD);
		}
		if (account(phone) != null) {
			throw new Failure(EXISTS);
		}
		useSms(phone, code);
		account.phone = phone;
	}

	synchronized void changeEmail(Account account, String email) {
		if (empty(email)) {
			throw new Failure(BAD_REQUEST);
		}
		account.email = email;
	}

	synchronized void modifyInfo(Account account, Map<String, String> info) {
		if (info.isEmpty()) {
			throw new Failure(BAD_REQUEST);
		}
		account.info.putAll(info);
	}

	/** Stores the avatar and points the user's imageIcon at it. */
	synchronized void setAvatar(Account account, String type, byte[] image) {
		if (image == null || image.length == 0) {
			throw new Failure(BAD_REQUEST);
		}
		account.info.put("imageIcon", serve("/avatar/" + account.id + "_" + newHandle() + "." + value(type), image));
	}

	/** 0 complete, 1 no phone, 2 no e-mail, 3 neither. */
	synchronized int intact(Account account) {
		return (empty(account.phone) ? 1 : 0) + (empty(account.email) ? 2 : 0);
	}

	synchronized Map<String, String> userInfo(Account account) {
		Map<String, String> user = map("id", String.valueOf(account.id), "name", account.name, "mobile", account.phone,
				"email", account.email);
		user.putAll(account.info);
		return user;
	}

	// ---- devices ---------------------------------------------------------------------------

	synchronized List<Device> pairingDevices() {
		List<Device> list = new ArrayList<Device>();
		for (Device device : devices.values()) {
			if (device.isPairing()) {
				list.add(device);
			}
		}
		return list;
	}

	/** The device on the LAN at "tcp://ip:port" (in pairing mode, or online), or null. */
	synchronized Device lanDevice(String url) {
		for (Device device : devices.values()) {
			if (url.equals("tcp://" + device.ip + ":" + device.port) && (device.isPairing() || device.isOnline())) {
				return device;
			}
		}
		return null;
	}

	/** The user's own devices, then those shared to the user (within the share's dates). */
	synchronized List<Device> devices(Account account) {
		List<Device> list = new ArrayList<Device>();
		for (Device device : devices.values()) {
			if (device.owner == account) {
				list.add(device);
			}
		}
		for (Share share : shares) {
			Device device = devices.get(share.devSN);
			if (share.to == account && share.current() && device != null && !list.contains(device)) {
				list.add(device);
			}
		}
		return list;
	}

	synchronized String devicesXml(Account account) {
		StringBuilder sb = new StringBuilder();
		for (Device device : devices(account)) {
			sb.append(device.xml(device.owner == account ? 0 : 1));
		}
		return sb.toString();
	}

	/** Binds an online device to the account by its serial. */
	synchronized void bind(Account account, String serial, String name) {
		Device device = known(serial);
		if (device.owner != null && device.owner != account) {
			throw new Failure(BOUND_ELSEWHERE);
		}
		if (!device.isOnline()) {
			throw new Failure(OFFLINE);
		}
		device.owner = account;
		if (!empty(name)) {
			device.name = name;
		}
	}

	synchronized void unbind(Account account, String serial) {
		Device device = owned(account, serial);
		device.owner = null;
		for (Iterator<Share> it = shares.iterator(); it.hasNext();) {
			if (it.next().devSN.equals(serial)) {
				it.remove();
			}
		}
	}

	/** Renames the device, or its sub-device subSerial. */
	synchronized void rename(Account account, String serial, String subSerial, String name) {
		Device device = owned(account, serial);
		if (empty(name)) {
			throw new Failure(BAD_REQUEST);
		}
		if (empty(subSerial) || subSerial.equals(serial)) {
			device.name = name;
		} else if (device.sub(subSerial) != null) {
			device.sub(subSerial).name = name;
		} else {
			throw new Failure(NO_SUCH_DEVICE);
		}
	}

	/** A key that binds to the account whichever device joins the network with it. */
	synchronized int bindKey(Account account) {
		int key;
		do {
			key = 1 + random.nextInt(32766);
		} while (bindKeys.containsKey(key));
		bindKeys.put(key, account);
		return key;
	}

	/** A device joined the Wi-Fi ssid carrying key (0 for none): with a valid key it binds to the key's owner. */
	synchronized void joined(Device device, String ssid, int key) {
		device.joinWifi(ssid);
		Account account = bindKeys.get(key);
		if (account != null && (device.owner == null || device.owner == account)) {
			device.owner = account;
			keyDevices.put(key, device);
		}
	}

	/** The device that bound with the account's key; PENDING until one did. */
	synchronized Device asyncBound(Account account, int key) {
		if (bindKeys.get(key) != account) {
			throw new Failure(NO_SUCH_ITEM);
		}
		Device device = keyDevices.get(key);
		if (device == null) {
			throw new Failure(PENDING);
		}
		return device;
	}

	/** Hands data to the device devSN (the account's or shared to it, and online); returns its reply. */
	synchronized byte[] send(Account account, String devSN, String subSN, byte[] data) {
		Device device = known(devSN);
		if (device.owner != account && !sharedTo(account, devSN)) {
			throw new Failure(NOT_PERMITTED);
		}
		if (!device.isOnline()) {
			throw new Failure(OFFLINE);
		}
		return device.command(subSN, data);
	}

	/** The firmware item newer than the device's software, or null. */
	synchronized Map<String, String> firmware(Device device) {
		for (Map<String, String> item : catalogue("firmware")) {
			if (String.valueOf(device.type).equals(item.get("devType")) && !device.sftVersion.equals(item.get("sftVersion"))) {
				return item;
			}
		}
		return null;
	}

	synchronized void upgrade(Account account, String serial) {
		Device device = owned(account, serial);
		Map<String, String> firmware = firmware(device);
		if (firmware == null) {
			throw new Failure(NO_UPDATE);
		}
		device.sftVersion = firmware.get("sftVersion");
	}

	/** The account's camera serial. */
	private CameraDevice camera(Account account, String serial) {
		if (!(owned(account, serial) instanceof CameraDevice)) {
			throw new Failure(NO_SUCH_DEVICE);
		}
		return (CameraDevice) known(serial);
	}

	private Device known(String serial) {
		Device device = devices.get(serial);
		if (device == null) {
			throw new Failure(NO_SUCH_DEVICE);
		}
		return device;
	}

	private Device owned(Account account, String serial) {
		Device device = known(serial);
		if (device.owner != account) {
			throw new Failure(NOT_PERMITTED);
		}
		return device;
	}

	private boolean sharedTo(Account account, String devSN) {
		for (Share share : shares) {
			if (share.to == account && share.devSN.equals(devSN) && share.current()) {
				return true;
			}
		}
		return false;
	}

	// ---- shares ----------------------------------------------------------------------------

	synchronized void addShare(Account account, String toUser, String devSN, String subSN, int type, String start,
			String end, int role) {
		owned(account, devSN);
		Account to = account(toUser);
		if (to == null) {
			throw new Failure(NO_USER);
		}
		if (to == account) {
			throw new Failure(BAD_REQUEST);
		}
		for (Share share : shares) {
			if (share.to == to && share.devSN.equals(devSN) && value(share.subSN).equals(value(subSN))) {
				throw new Failure(EXISTS);
			}
		}
		shares.add(new Share(newHandle(), account, to, devSN, value(subSN), type, value(start), value(end), role));
	}

	/** The sharer or the receiver deletes a share. */
	synchronized void deleteShare(Account account, String id) {
		Share share = share(id);
		if (share.from != account && share.to != account) {
			throw new Failure(NOT_PERMITTED);
		}
		shares.remove(share);
	}

	synchronized Share share(String id) {
		for (Share share : shares) {
			if (String.valueOf(share.id).equals(id)) {
				return share;
			}
		}
		throw new Failure(NO_SUCH_ITEM);
	}

	/** Shares from (mine) or to (others', within their dates) the account; mine may be narrowed to devSN and subSN. */
	synchronized List<Share> shares(Account account, boolean mine, String devSN, String subSN) {
		List<Share> list = new ArrayList<Share>();
		for (Share share : shares) {
			if ((mine ? share.from : share.to) == account && (empty(devSN) || share.devSN.equals(devSN))
					&& (empty(subSN) || share.subSN.equals(subSN) || subSN.equals(share.devSN))
					&& (mine || share.current())) {
				list.add(share);
			}
		}
		return list;
	}

	/** The rights (role) that user gave with the share of the device serial, or -1 when user shares it with nobody. */
	public synchronized int shareRole(String user, String serial) {
		List<Share> list = shares(find(user), true, serial, null);
		return list.isEmpty() ? -1 : list.get(0).role;
	}

	synchronized String sharesXml(List<Share> list) {
		StringBuilder sb = new StringBuilder();
		for (Share share : list) {
			Device device = devices.get(share.devSN);
			sb.append(element("share", map("sId", String.valueOf(share.id), "devName", device == null ? "" : device.name,
					"devSerial", share.devSN, "devSN", share.devSN, "destUser", share.to.name, "shareType",
					String.valueOf(share.type), "productId", device == null ? "" : String.valueOf(device.type))));
		}
		return sb.toString();
	}

	// ---- commonSend ------------------------------------------------------------------------

	/**
	 * A commonSend (account given) or commonSendUnLogin (account null) request: path, function,
	 * the query string, and the body (the XML of com.ixralin.xml.XMLProduct, the apps' own XML, or
	 * JSON or bytes). Returns the reply.
	 */
	synchronized byte[] commonSend(Account account, String path, String funName, String query, byte[] body) {
		Map<String, String> params = query(query);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (body != null && body.length > 0 && body[0] == '<') {
			xmlParams(body, params, rows);
		}
		boolean open = path.equals("/public/info") || funName.equals("infrared_list");
		if (account == null && !open) {
			throw new Failure(NOT_LOGGED);
		}
		try {
			switch (path) {
			case "/public/info":
			case "/v2/dev/info":
			case "/app/version":
				return items(catalogue(funName, params), "items");
			case "/v2/dev/group":
				return group(account, funName, params);
			case "/v2/user/scene":
				return scene(account, funName, params, rows);
			case "/v2/user/linkage":
				return linkage(account, funName, params);
			case "/apc/control":
				return send(account, params.get("devSN"), params.get("subSN"), body);
			case "/apc/query":
				return send(account, params.get("devSN"), params.get("subSN"), new byte[0]);
			case "/video/option":
				return video(account, funName, params);
			case "/service/infrared":
				if (funName.equals("infrared_list")) {
					StringBuilder sb = new StringBuilder("<brands>");
					for (Map<String, String> brand : catalogue("infrared_list")) {
						sb.append(brand.get("xml"));
					}
					return reply(sb.append("</brands>").toString());
				}
				send(account, params.get("devSN"), params.get("subSN"), new JSONObject().put("infraredTest",
						new JSONObject(params)).toString().getBytes(StandardCharsets.UTF_8));
				return reply("");
			case "/v2/user/push":
				List<Map<String, String>> push = account.list("push");
				push.clear();
				push.add(params);
				return reply("");
			case "/advise/submit":
			case "/service/general/advise":
				params.put("user", account.name);
				advice.add(params);
				return reply("");
			case "/user/datacube":
				return statistics(account, params);
			case "/v2/usr/info":
				required(params, "imagesType");
				required(params, "appId");
				String url = serve("/image/" + account.id + "_" + newHandle() + ".jpg", body);
				return reply(element("item", map("images", url)));
			default:
				throw new Failure(UNSUPPORTED);
			}
		} catch (JSONException e) {
			throw new Failure(BAD_REQUEST);
		}
	}

	private byte[] group(Account account, String funName, Map<String, String> params) {
		List<Map<String, String>> groups = account.list("group");
		switch (funName) {
		case "listGroup":
			return items(groups, "items");
		case "addGroup":
			required(params, "name");
			groups.add(map("grpId", String.valueOf(newHandle()), "grpName", htmlDecode(params.get("name")), "grpType",
					value(params.get("grpType")), "groupAddress", "", "subSN", ""));
			return reply("");
		case "modifyGroup":
			required(params, "name");
			record(groups, "grpId", params.get("grpId")).put("grpName", htmlDecode(params.get("name")));
			return reply("");
		case "deleteGroup":
			groups.remove(record(groups, "grpId", params.get("grpId")));
			return reply("");
		case "modifyMember":
			// info: Base64 of "grpId#devParent#devSerial,..."; it replaces every group's members
			String info = new String(Base64.getMimeDecoder().decode(value(params.get("info"))), StandardCharsets.UTF_8);
			for (Map<String, String> group : groups) {
				group.put("subSN", "");
			}
			for (String member : info.split(",")) {
				String[] parts = member.split("#");
				if (parts.length == 3) {
					Map<String, String> group = record(groups, "grpId", parts[0]);
					group.put("subSN", group.get("subSN").isEmpty() ? parts[2] : group.get("subSN") + "," + parts[2]);
				}
			}
			return reply("");
		default:
			throw new Failure(UNSUPPORTED);
		}
	}

	private byte[] scene(Account account, String funName, Map<String, String> params, List<Map<String, String>> rows) {
		List<Map<String, String>> scenes = account.list("scene");
		List<Map<String, String>> members = account.list("sceneApc");
		switch (funName) {
		case "getSceneList":
			return items(scenes, "items");
		case "sceneTemplate":
			return items(catalogue("sceneTemplate", params), "items");
		case "createScene":
			required(params, "name");
			Map<String, String> scene = map("id", String.valueOf(newHandle()));
			scene.putAll(params);
			scenes.add(scene);
			return reply(element("item", scene));
		case "editScene":
			record(scenes, "id", params.get("id")).putAll(params);
			return reply("");
		case "deleteScene":
			scenes.remove(record(scenes, "id", params.get("id")));
			for (Iterator<Map<String, String>> it = members.iterator(); it.hasNext();) {
				if (it.next().get("sId").equals(params.get("id"))) {
					it.remove();
				}
			}
			return reply("");
		case "executeScene":
			scene(scenes, params.get("id"));
			for (Map<String, String> member : members) {
				if (member.get("sId").equals(params.get("id")) && !"0".equals(member.get("enable"))) {
					send(account, member.get("devSN"), member.get("subSN"), sceneControl(member.get("ctrlInfo")));
				}
			}
			return reply("");
		case "addSceneApc":
			for (Map<String, String> row : rows) {
				scene(scenes, row.get("id"));
				Map<String, String> member = map("id", String.valueOf(newHandle()), "sId", row.get("id"), "createTime",
						today());
				for (Map.Entry<String, String> entry : row.entrySet()) {
					if (!entry.getKey().equals("id")) {
						member.put(entry.getKey(), entry.getValue());
					}
				}
				members.add(member);
			}
			return reply("");
		case "removeSceneApc":
			for (Map<String, String> row : rows) {
				for (Iterator<Map<String, String>> it = members.iterator(); it.hasNext();) {
					Map<String, String> member = it.next();
					if (member.get("sId").equals(row.get("sId")) && member.get("devSN").equals(row.get("devSN"))
							&& member.get("subSN").equals(row.get("subSN"))) {
						it.remove();
					}
				}
			}
			return reply("");
		case "getSceneApcList":
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Map<String, String> member : members) {
				if (member.get("sId").equals(params.get("id"))) {
					list.add(member);
				}
			}
			return items(list, "items");
		default:
			throw new Failure(UNSUPPORTED);
		}
	}

	/** The user's scene, or a published template: the default scenes that each user has, with members of their own. */
	private Map<String, String> scene(List<Map<String, String>> scenes, String id) {
		for (Map<String, String> template : catalogue("sceneTemplate")) {
			if (template.get("id").equals(id)) {
				return template;
			}
		}
		return record(scenes, "id", id);
	}

	/** A scene's ctrlInfo "timerPluginSet=1|2,timerPluginKeepTime=s" as the JSON that switches a socket. */
	private static byte[] sceneControl(String ctrlInfo) {
		Map<String, String> values = new HashMap<String, String>();
		for (String part : value(ctrlInfo).split(",")) {
			String[] pair = part.split("=");
			values.put(pair[0], pair.length > 1 ? pair[1] : "");
		}
		JSONObject json = new JSONObject();
		try {
			json.put("socket", "1".equals(values.get("timerPluginSet")) ? 1 : 0);
			int keep = Integer.parseInt(values.containsKey("timerPluginKeepTime") ? values.get("timerPluginKeepTime") : "0");
			if (keep > 0) {
				json.put("socketKeepSeconds", keep);
			}
		} catch (JSONException | NumberFormatException e) {
			throw new Failure(BAD_REQUEST);
		}
		return json.toString().getBytes(StandardCharsets.UTF_8);
	}

	private byte[] linkage(Account account, String funName, Map<String, String> params) {
		List<Map<String, String>> links = account.list("linkage");
		switch (funName) {
		case "getLinkageList":
			List<Map<String, String>> list = new ArrayList<Map<String, String>>();
			for (Map<String, String> link : links) {
				Map<String, String> copy = new LinkedHashMap<String, String>(link);
				try {
					copy.put("script", URLEncoder.encode(value(link.get("script")), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					throw new IllegalStateException(e);
				}
				list.add(copy);
			}
			return items(list, "items");
		case "linkage":
			required(params, "name");
			Map<String, String> link = map("id", String.valueOf(newHandle()), "status", "1");
			link.putAll(params);
			links.add(link);
			return reply(element("item", map("id", link.get("id"))));
		case "editLinkage":
			record(links, "id", params.get("id")).putAll(params);
			return reply("");
		case "deleteLinkage":
			links.remove(record(links, "id", params.get("id")));
			return reply("");
		default:
			throw new Failure(UNSUPPORTED);
		}
	}

	/**
	 * A sensor's reading runs its owner's enabled linkages that name the reading in a condition, when the
	 * conditions now hold ("or": one, "and": all): each device of the actions gets its timerPluginSet and
	 * timerPluginKeepTime as a scene member would. The script is the JSON of eventList {id, attr, op, value},
	 * actionList {id, attr, value} and oper; the condition attr "temp" is the reading "temperature".
	 */
	synchronized void sensed(Device sensor, String item) {
		if (sensor.owner == null) {
			return;
		}
		for (Map<String, String> link : new ArrayList<Map<String, String>>(sensor.owner.list("linkage"))) {
			try {
				JSONObject script = new JSONObject(value(link.get("script")));
				JSONArray events = script.getJSONArray("eventList");
				JSONArray actions = script.getJSONArray("actionList");
				boolean and = "and".equals(script.optString("oper"));
				boolean met = and;
				boolean named = false;
				for (int i = 0; i < events.length(); i++) {
					JSONObject event = events.getJSONObject(i);
					String key = event.getString("attr").equals("temp") ? "temperature" : event.getString("attr");
					named |= event.getString("id").equals(sensor.serial) && key.equals(item);
					double reading = known(event.getString("id")).state().optDouble(key, Double.NaN);
					int sign = Double.compare(reading, event.getDouble("value"));
					boolean holds = !Double.isNaN(reading) && event.getString("op").equals(sign > 0 ? ">" : sign < 0 ? "<" : "=");
					met = and ? met && holds : met || holds;
				}
				if (!"1".equals(link.get("status")) || !named || !met) {
					continue;
				}
				Map<String, String> controls = new LinkedHashMap<String, String>();
				for (int i = 0; i < actions.length(); i++) {
					JSONObject action = actions.getJSONObject(i);
					String id = action.getString("id");
					String control = action.getString("attr") + "=" + action.getString("value");
					controls.put(id, controls.containsKey(id) ? controls.get(id) + "," + control : control);
				}
				for (Map.Entry<String, String> control : controls.entrySet()) {
					send(sensor.owner, control.getKey(), control.getKey(), sceneControl(control.getValue()));
				}
			} catch (JSONException | Failure e) {
				// a script that the cloud can't read, or an action on a device that is gone or offline, does nothing
			}
		}
	}

	/**
	 * /video/option: the camera's online state, binding, options, cloud recordings, alarm messages
	 * and Wi-Fi (CameraDevice), and the account's token for the camera SDK; answered as
	 * {"id","result":{code,msg,data}}.
	 */
	private byte[] video(Account account, String funName, Map<String, String> params) throws JSONException {
		String serial = params.containsKey("deviceId") ? params.get("deviceId") : params.get("devSN");
		Device camera = serial == null ? null : known(serial);
		JSONObject data = new JSONObject();
		switch (funName) {
		case "deviceOnline":
			data.put("onLine", camera.isOnline() ? "1" : "0");
			break;
		case "checkDeviceBind":
			data.put("isBind", camera.owner != null).put("isMine", camera.owner == account);
			break;
		case "getToken":
			data.put("token", "lc" + account.id);
			break;
		case "deviceList":
			data.put("devices", new JSONArray());
			for (Device device : devices(account)) {
				if (device instanceof CameraDevice) {
					data.getJSONArray("devices").put(((CameraDevice) device).info(firmware(device) != null));
				}
			}
			break;
		case "bindDeviceInfo":
			data = camera(account, serial).info(firmware(camera) != null);
			break;
		case "deviceAlarmPlan":
			data = camera(account, serial).alarmPlan();
			break;
		case "currentDeviceWifi":
			data.put("ssid", value(camera(account, serial).ssid())).put("linkEnable", camera.isOnline());
			break;
		case "wifiAround":
			data = camera(account, serial).wifiAround();
			break;
		case "controlDeviceWifi":
			camera(account, serial).joinNetwork(params.get("ssid"), params.get("password"));
			break;
		case "queryCloudRecords":
			data.put("records", camera(account, serial).records(params.get("beginTime"), params.get("endTime"), params.get("queryRange")));
			break;
		case "getAlarmMessage":
			data = camera(account, serial).alarmMessages(params.get("beginTime"), params.get("endTime"),
					Integer.parseInt(params.get("count")), params.get("nextAlarmId"));
			break;
		case "deleteAlarmMessage":
		case "deleteCloudRecord":
			boolean message = funName.equals("deleteAlarmMessage");
			if (!camera(account, serial).delete(message ? "alarms" : "records", params.get(message ? "alarmId" : "recordId"))) {
				throw new Failure(NO_SUCH_ITEM);
			}
			break;
		case "queryCloudRecordNum":
			data.put("recordNum", camera(account, serial).records(params.get("beginTime"), params.get("endTime"), null).length());
			break;
		case "controlPTZ":
			camera(account, serial).ptz(params);
			break;
		case "BindDev":
			if (!(camera instanceof CameraDevice)) {
				throw new Failure(NO_SUCH_DEVICE);
			}
			bind(account, serial, params.get("name"));
			break;
		case "UnBindDev":
			unbind(account, serial);
			break;
		case "modifyDeviceName":
			rename(account, serial, null, htmlDecode(params.get("name")));
			break;
		case "modifyDeviceAlarmStatus":
			synchronized (owned(account, serial)) {
				camera.state.put("alarm", value(params.get("enable")));
			}
			break;
		case "setStorageStrategy":
			synchronized (owned(account, serial)) {
				camera.state.put("storage", value(params.get("status")));
				if (!camera(account, serial).state.has("storageSince")) {
					camera.state.put("storageSince", System.currentTimeMillis() / 1000);
				}
			}
			break;
		case "getStorageStrategy":
			data = camera(account, serial).storageStrategy();
			break;
		case "upgradeDevice":
			upgrade(account, serial);
			break;
		case "recoverSDCard":
			data.put("result", owned(account, serial).state.optBoolean("sdcard") ? "start-recover" : "no-sdcard");
			break;
		default:
			throw new Failure(UNSUPPORTED);
		}
		JSONObject result = new JSONObject().put("code", "0").put("msg", "success").put("data", data);
		return new JSONObject().put("id", String.valueOf(newHandle())).put("result", result).toString()
				.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * /user/datacube: the readings named itemName of the device subSN, dated startTime to endTime (days).
	 * With a queryType (1 day, 2 week, 3 month, 4 year) they are summed up: the mean of each hour, week
	 * day, day or month of the period (the current one when no dates are given), dt naming the slot as
	 * "yyyy-MM-dd HH", "yyyy-MM-dd u" (u: 1 Monday to 7 Sunday), "yyyy-MM-dd" or "yyyy-MM". For "power" each
	 * slot gives its energy in kWh instead: each hour's mean watts held for that hour. "pm2.5" and
	 * "temprature" name a sensor's pm25 and temperature readings.
	 */
	private byte[] statistics(Account account, Map<String, String> params) {
		String serial = value(params.get("subSN"));
		Device device = null;
		for (Device candidate : devices(account)) {
			if (candidate.serial.equals(serial) || candidate.sub(serial) != null) {
				device = candidate;
			}
		}
		if (device == null) {
			throw new Failure(NO_SUCH_DEVICE);
		}
		String item = value(params.get("itemName"));
		item = item.equals("pm2.5") ? "pm25" : item.equals("temprature") ? "temperature" : item;
		boolean energy = item.equals("power");
		String queryType = value(params.get("queryType"));
		int type = queryType.matches("[1-4]") ? Integer.parseInt(queryType) : 0;
		String from = day(params.get("startTime"));
		String to = day(params.get("endTime"));
		if (type > 0 && empty(from)) {
			String[] period = period(type);
			from = period[0];
			to = period[1];
		}
		SimpleDateFormat slot = type == 0 ? null
				: new SimpleDateFormat(new String[] {"yyyy-MM-dd HH", "yyyy-MM-dd u", "yyyy-MM-dd", "yyyy-MM"}[type - 1], Locale.US);
		Map<String, double[]> slots = new LinkedHashMap<String, double[]>();
		StringBuilder sb = new StringBuilder("<recordList>");
		synchronized (device) {
			for (String[] reading : device.history) {
				String day = day(reading[1]);
				if (!reading[0].equals(item) || day.compareTo(from) < 0 || day.compareTo(to) > 0) {
					continue;
				}
				if (slot == null) {
					sb.append(element("record", map("dt", reading[1], "value", reading[2])));
					continue;
				}
				String key;
				try {
					Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(reading[1]);
					key = slot.format(time) + (energy ? "|" + new SimpleDateFormat("yyyy-MM-dd HH", Locale.US).format(time) : "");
				} catch (ParseException e) {
					throw new IllegalStateException(e);
				}
				double[] sum = slots.get(key);
				if (sum == null) {
					slots.put(key, sum = new double[2]);
				}
				sum[0] += Double.parseDouble(reading[2]);
				sum[1]++;
			}
		}
		Map<String, Double> values = new LinkedHashMap<String, Double>();
		for (Map.Entry<String, double[]> entry : slots.entrySet()) {
			double[] sum = entry.getValue();
			values.merge(entry.getKey().split("\\|")[0], sum[0] / sum[1] / (energy ? 1000 : 1), Double::sum);
		}
		for (Map.Entry<String, Double> entry : values.entrySet()) {
			sb.append(element("record", map("dt", entry.getKey(), "value", String.valueOf(entry.getValue()))));
		}
		return reply(sb.append("</recordList>").toString());
	}

	/** The first and last day of the current day, week (Sunday to Saturday), month or year. */
	private static String[] period(int type) {
		Calendar now = Calendar.getInstance();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String today = day.format(now.getTime());
		switch (type) {
		case 2:
			now.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - now.get(Calendar.DAY_OF_WEEK));
			String sunday = day.format(now.getTime());
			now.add(Calendar.DAY_OF_MONTH, 6);
			return new String[] {sunday, day.format(now.getTime())};
		case 3:
			return new String[] {today.substring(0, 8) + "01", today.substring(0, 8) + "31"};
		case 4:
			return new String[] {today.substring(0, 5) + "01-01", today.substring(0, 5) + "12-31"};
		default:
			return new String[] {today, today};
		}
	}

	/** The catalogue's items whose attributes agree with the non-empty params ("key" matches any attribute's text). */
	synchronized List<Map<String, String>> catalogue(String funName, Map<String, String> params) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> item : catalogue(funName)) {
			boolean match = true;
			for (Map.Entry<String, String> param : params.entrySet()) {
				String want = param.getValue();
				if (empty(want)) {
					continue;
				}
				if (param.getKey().equals("key")) {
					match &= item.values().toString().contains(want);
				} else if (item.containsKey(param.getKey())) {
					match &= want.equals(item.get(param.getKey()));
				}
			}
			if (match) {
				list.add(item);
			}
		}
		return list;
	}

	private List<Map<String, String>> catalogue(String funName) {
		List<Map<String, String>> list = catalogue.get(funName);
		if (list == null) {
			list = new ArrayList<Map<String, String>>();
			catalogue.put(funName, list);
		}
		return list;
	}

	// ---- helpers ---------------------------------------------------------------------------

	private Account account(String user) {
		if (empty(user)) {
			return null;
		}
		for (Account account : accounts) {
			if (user.equals(account.name) || user.equals(account.phone) || user.equals(account.email)) {
				return account;
			}
		}
		return null;
	}

	synchronized Account find(String user) {
		Account account = account(user);
		if (account == null) {
			throw new Failure(NO_USER);
		}
		return account;
	}

	private static Map<String, String> record(List<Map<String, String>> list, String key, String id) {
		for (Map<String, String> record : list) {
			if (record.get(key).equals(id)) {
				return record;
			}
		}
		throw new Failure(NO_SUCH_ITEM);
	}

	private static void required(Map<String, String> params, String key) {
		if (empty(params.get(key))) {
			throw new Failure(BAD_REQUEST);
		}
	}

	/** "a=1&b=2" as a map, values URL-decoded. */
	static Map<String, String> query(String query) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String part : value(query).split("&")) {
			int at = part.indexOf('=');
			if (at > 0) {
				map.put(part.substring(0, at), decode(part.substring(at + 1)));
			}
		}
		return map;
	}

	static String decode(String text) {
		try {
			return URLDecoder.decode(value(text), "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return value(text);
		}
	}

	/** A name as typed, from the html-encoded form that the app sends for it (TextUtils.htmlEncode). */
	static String htmlDecode(String text) {
		return value(text).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&amp;", "&");
	}

	/** The attributes of the request's params element into params, and each param element into rows. */
	static void xmlParams(byte[] body, Map<String, String> params, List<Map<String, String>> rows) {
		Element root;
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body))
					.getDocumentElement();
		} catch (Exception e) {
			throw new Failure(BAD_REQUEST);
		}
		NodeList list = root.getElementsByTagName("params");
		if (list.getLength() > 0) {
			params.putAll(attributes((Element) list.item(0)));
		}
		list = root.getElementsByTagName("param");
		for (int i = 0; i < list.getLength(); i++) {
			rows.add(attributes((Element) list.item(i)));
		}
	}

	private static Map<String, String> attributes(Element element) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			map.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
		}
		return map;
	}

	static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], value(keysAndValues[i + 1]));
		}
		return map;
	}

	static byte[] reply(String inner) {
		return (HEADER + "<response result=\"0\">" + inner + "</response>").getBytes(StandardCharsets.UTF_8);
	}

	static byte[] error(int code) {
		return (HEADER + "<response result=\"" + code + "\"/>").getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] items(List<Map<String, String>> list, String tag) {
		StringBuilder sb = new StringBuilder("<").append(tag).append('>');
		for (Map<String, String> item : list) {
			sb.append(element("item", item));
		}
		return reply(sb.append("</").append(tag).append('>').toString());
	}

	static String element(String tag, Map<String, String> attributes) {
		StringBuilder sb = new StringBuilder("<").append(tag);
		for (Map.Entry<String, String> attribute : attributes.entrySet()) {
			attr(sb, attribute.getKey(), attribute.getValue());
		}
		return sb.append("/>").toString();
	}

	static void attr(StringBuilder sb, String name, String value) {
		sb.append(' ').append(name).append("=\"");
		for (char c : value(value).toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c); break;
			}
		}
		sb.append('"');
	}

	static boolean empty(String text) {
		return text == null || text.length() == 0;
	}

	static String value(String text) {
		return text == null ? "" : text;
	}

	private static String day(String dateTime) {
		String text = value(dateTime);
		return text.length() > 10 ? text.substring(0, 10) : text;
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}
}
