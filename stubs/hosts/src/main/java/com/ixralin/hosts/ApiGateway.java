package com.ixralin.hosts;

import com.ixralin.tools.Encrypt.MD5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the vendor's cloud channel and API gateway in front of the cloud (not the real
 * services), over HTTP on 127.0.0.1 and a free port, the address that a run gives the channel's
 * setting (com.alibaba.cchannel.address, see DefaultRPCServiceClient in stubs/libs). It answers
 * POST /cchannel/register (a push registration: 200) and POST /domain/mobileCall/version with the
 * parameters url (hex of the signed URL that com.ixralin.utils.AliParamsUtil builds) and data (hex
 * of its body). The gateway checks the URL's MD5 signature with the app's key (addApp), the session
 * key or, for a login, the password's digest, decrypts the body (AES with the key the code
 * derives), and hands the request to Cloud. A bad signature or an unknown app is refused (403);
 * the cloud's answer goes back as hex: its XML, or for a device's reply 4 bytes of result code
 * (little-endian) and the reply. Accounts made here keep the MD5 of the password, which is all the
 * client sends.
 */
public final class ApiGateway {

	private static ApiGateway instance;

	private final HttpServer server;
	private final Random random = new Random();
	private final Map<String, String> appKeys = new HashMap<String, String>();
	/** Each session's {sessionKey, dataKey}. */
	private final Map<Integer, String[]> keys = new HashMap<Integer, String[]>();

	/** The gateway of this process (of this Robolectric sandbox), started on first use. */
	public static synchronized ApiGateway get() {
		if (instance == null) {
			instance = new ApiGateway();
		}
		return instance;
	}

	private ApiGateway() {
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		server.createContext("/", this::serve);
		server.start();
	}

	/** "127.0.0.1:port", for the channel's setting. */
	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	/** An app that may call the gateway, with the key that signs its requests. */
	public synchronized void addApp(String appId, String appKey) {
		appKeys.put(appId, appKey);
	}

	private void serve(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] reply;
		try {
			String[] path = exchange.getRequestURI().getPath().split("/");
			Map<String, String> params = Cloud.query(exchange.getRequestURI().getRawQuery());
			if (path.length == 3 && path[2].equals("register")) {
				reply = String.valueOf(Cloud.get().newHandle()).getBytes(StandardCharsets.UTF_8);
			} else if (path.length >= 3 && path[2].equals("mobileCall") && params.containsKey("url")) {
				String url = new String(hex(params.get("url")), StandardCharsets.UTF_8);
				byte[] data = params.containsKey("data") ? hex(params.get("data")) : new byte[0];
				reply = hex(call(url, data)).getBytes(StandardCharsets.UTF_8);
			} else {
				status = 404;
				reply = "no such API".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Refused refused) {
			status = 403;
			reply = refused.getMessage().getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	/** A request the gateway refuses (403). */
	static final class Refused extends RuntimeException {
		Refused(String message) {
			super(message);
		}
	}

	private byte[] call(String url, byte[] data) {
		int at = url.lastIndexOf("&sign=");
		if (at < 0) {
			throw new Refused("unsigned");
		}
		String signed = url.substring(0, at);
		String sign = url.substring(at + 6);
		String path = signed.split("\\?")[0];
		Map<String, String> params = Cloud.query(signed.substring(path.length() + 1));
		Cloud cloud = Cloud.get();
		try {
			switch (path) {
			case "/v2/pub/register":
				String seq = Cloud.value(params.get("authCode"));
				check(sign, bytes(signed), data, bytes(appKey(params) + seq));
				Map<String, String> user = xml(decrypt(MD5.getMD5String(appKey(params) + seq).substring(0, 16), data));
				cloud.register(user.get("username"), user.get("password"), user.get("mobile"), seq, user.get("email"));
				return Cloud.reply("");
			case "/v2/user/login":
				return login(params, signed, sign);
			case "/v2/user/logout":
				int session = session(params);
				check(sign, bytes(signed), bytes(keys(session)[0]));
				cloud.logout(session);
				return Cloud.reply("");
			default:
				return send(path, params, signed, sign, data);
			}
		} catch (Cloud.Failure failure) {
			return Cloud.error(failure.code);
		}
	}

	/** The signature is the MD5 of the URL before "&sign=" and the body, then the password's MD5 and the app key. */
	private byte[] login(Map<String, String> params, String signed, String sign) {
		Cloud cloud = Cloud.get();
		String name = params.get("username");
		String password = cloud.password(name);
		if (password == null) {
			throw new Cloud.Failure(Cloud.NO_USER);
		}
		if (!MD5.getMD5String(signed + appKey(params) + password).equals(sign)) {
			throw new Cloud.Failure(Cloud.WRONG_PASSWORD);
		}
		int session = cloud.login(name, password);
		String[] sessionKeys = {key(), key()};
		synchronized (this) {
			keys.put(session, sessionKeys);
		}
		Map<String, String> user = cloud.userInfo(cloud.account(session));
		user.put("sessionId", String.valueOf(session));
		user.put("sessionKey", sessionKeys[0]);
		user.put("dataKey", sessionKeys[1]);
		return Cloud.reply(Cloud.element("user", user));
	}

	/**
	 * A call of AliParamsUtil.sendParams: signed with the app key (SMS and reset codes) or the
	 * session key; the body is AES with the session's data key when enc is 1.
	 */
	private byte[] send(String path, Map<String, String> params, String signed, String sign, byte[] data) {
		Cloud cloud = Cloud.get();
		boolean open = path.equals("/v2/code/smsCode") || path.equals("/v2/code/validateAuthcode");
		String[] sessionKeys = open ? null : keys(session(params));
		check(sign, bytes(signed), data, bytes(open ? appKey(params) : sessionKeys[0]));
		if ("1".equals(params.get("enc")) && !open) {
			data = decrypt(sessionKeys[1], data);
		}
		Map<String, String> body = data.length > 0 && data[0] == '<' ? xml(data) : new HashMap<String, String>();
		String funName = Cloud.value(params.get("funName"));
		switch (path + ":" + funName) {
		case "/v2/code/smsCode:getVerifyCode":
			cloud.obtainSms(Integer.parseInt(params.get("oper")), body.get("mobile"), params.get("imgCode"));
			return Cloud.reply("");
		case "/v2/code/validateAuthcode:validateAuthcode":
			cloud.verifySms(body.get("mobile"), params.get("authCode"));
			return Cloud.reply("");
		}
		Cloud.Account account = cloud.account(session(params));
		switch (path + ":" + funName) {
		case "/v2/user/devicelist:lstSmartDeivce":
			return Cloud.reply(cloud.devicesXml(account));
		case "/v2/user/info:bindDev":
			cloud.bind(account, body.get("devSN"), body.get("devName"));
			return Cloud.reply("");
		case "/v2/user/info:unBindDev":
			cloud.unbind(account, body.get("devSN"));
			return Cloud.reply("");
		case "/v2/user/info:modiPassword":
			cloud.modifyPassword(account, body.get("oldPass"), body.get("newPass"));
			return Cloud.reply("");
		case "/v2/user/info:queryUserBasic":
			return Cloud.reply(Cloud.element("user", cloud.userInfo(account)));
		default:
			byte[] reply = cloud.commonSend(account, path, funName, signed.substring(path.length() + 1), data);
			if (new String(reply, StandardCharsets.UTF_8).startsWith("<?xml")) {
				return reply;
			}
			byte[] coded = new byte[4 + reply.length];
			System.arraycopy(reply, 0, coded, 4, reply.length);
			return coded;
		}
	}

	private synchronized String appKey(Map<String, String> params) {
		String appKey = appKeys.get(params.get("appId"));
		if (appKey == null) {
			throw new Refused("unknown app");
		}
		return appKey;
	}

	private static int session(Map<String, String> params) {
		try {
			return Integer.parseInt(params.get("sessionId"));
		} catch (NumberFormatException e) {
			throw new Cloud.Failure(Cloud.NOT_LOGGED);
		}
	}

	private synchronized String[] keys(int session) {
		String[] sessionKeys = keys.get(session);
		if (sessionKeys == null) {
			throw new Cloud.Failure(Cloud.NOT_LOGGED);
		}
		return sessionKeys;
	}

	private String key() {
		return String.format(Locale.US, "%016x", random.nextLong());
	}

	/** Refuses unless sign is the MD5 of the parts one after the other. */
	private static void check(String sign, byte[]... parts) {
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			all.write(part, 0, part.length);
		}
		if (!MD5.getMD5String(all.toByteArray()).equals(sign)) {
			throw new Refused("bad signature");
		}
	}

	/** AES/ECB/PKCS5Padding with the key's bytes, as com.ixralin.tools.Encrypt.AESEncrypt encrypts. */
	private static byte[] decrypt(String key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(bytes(key), "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new Refused("undecryptable body");
		}
	}

	/** The params of com.ixralin.xml.XMLProduct's request. */
	private static Map<String, String> xml(byte[] data) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		Cloud.xmlParams(data, params, new ArrayList<Map<String, String>>());
		return params;
	}

	private static byte[] bytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] hex(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}

	private static String hex(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(String.format(Locale.US, "%02x", b));
		}
		return sb.toString();
	}
}
