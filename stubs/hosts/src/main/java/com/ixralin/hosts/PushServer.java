package com.ixralin.hosts;

import com.ixralin.tools.Encrypt.MD5;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the push server that com.ixralin.push.ServerPushServiceBase talks to (not the real
 * service): plain TCP on 127.0.0.1 and a free port, speaking the stanzas the client writes and
 * reads. It answers the stream header with its own, checks a register stanza's sign
 * (MD5(appId + corpId + MD5(key) + stamp)) for the one app it serves and answers result="0" (or
 * "1"), answers heartbeats, keeps the messages pushed to a token until that token registers, and
 * records the ids that the client acknowledges with &lt;res&gt;.
 *
 * A message: &lt;message to="token"&gt;&lt;app corpId=".." appId=".." msgId=".." report="1"/&gt;
 * &lt;title&gt;, &lt;abstract&gt; and &lt;content&gt; as CDATA&lt;/message&gt; (the client reads the ids
 * from the body, after the message's own tag).
 */
public class PushServer {

	private static final Pattern ATTRIBUTE = Pattern.compile("\\s(\\w+)=\"([^\"]*)\"");

	private final String corpId;
	private final String appId;
	private final String key;
	private final ServerSocket server;
	private int lastId = (int) (System.nanoTime() % 100000) * 10;
	private final Map<String, List<String>> queued = new HashMap<String, List<String>>();
	private final Map<String, OutputStream> registered = new HashMap<String, OutputStream>();
	private final Set<String> acked = new HashSet<String>();

	/** Serves the app (corp id, app id and push key, as the app's PushIConstants give them). */
	public PushServer(String corpId, String appId, String key) throws IOException {
		this.corpId = corpId;
		this.appId = appId;
		this.key = key;
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						final Socket socket = server.accept();
						Thread client = new Thread(new Runnable() {
							@Override
							public void run() {
								serve(socket);
							}
						}, "PushServer-client");
						client.setDaemon(true);
						client.start();
					} catch (IOException e) {
						return;
					}
				}
			}
		}, "PushServer");
		thread.setDaemon(true);
		thread.start();
	}

	public int port() {
		return server.getLocalPort();
	}

	public void close() throws IOException {
		server.close();
	}

	/** Pushes a message to the phone with the token (now, or when it registers); returns its id. */
	public String push(String token, String title, String abstractText, String content) {
		String msgId;
		String message;
		synchronized (this) {
			msgId = String.valueOf(++lastId);
			message = "<message to=\"" + token + "\"><app corpId=\"" + corpId + "\" appId=\"" + appId + "\" msgId=\""
					+ msgId + "\" report=\"1\"/><title><![CDATA[" + title + "]]></title><abstract><![CDATA["
					+ abstractText + "]]></abstract><content><![CDATA[" + content + "]]></content></message>";
			if (!registered.containsKey(token)) {
				List<String> list = queued.get(token);
				if (list == null) {
					list = new ArrayList<String>();
					queued.put(token, list);
				}
				list.add(message);
				return msgId;
			}
		}
		send(token, message);
		return msgId;
	}

	/** Waits until the client acknowledges the message; false when it has not within millis. */
	public synchronized boolean awaitAck(String msgId, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!acked.contains(msgId)) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return false;
			}
			wait(left);
		}
		return true;
	}

	private void send(String token, String stanza) {
		OutputStream out;
		synchronized (this) {
			out = registered.get(token);
		}
		if (out != null) {
			write(out, stanza);
		}
	}

	private static boolean write(OutputStream out, String text) {
		try {
			synchronized (out) {
				out.write(text.getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private void serve(Socket socket) {
		String token = null;
		try {
			InputStream in = socket.getInputStream();
			OutputStream out = socket.getOutputStream();
			StringBuilder buffer = new StringBuilder();
			byte[] data = new byte[2048];
			int n;
			while ((n = in.read(data)) > 0) {
				buffer.append(new String(data, 0, n, StandardCharsets.UTF_8));
				String stanza;
				while ((stanza = next(buffer)) != null) {
					if (stanza.startsWith("</stream:stream")) {
						return;
					} else if (stanza.startsWith("<stream:stream")) {
						write(out, "<stream:stream xmlns=\"jabber:client\" xmlns:stream=\"http://etherx.jabber.org/streams\""
								+ " from=\"127.0.0.1\" id=\"" + System.identityHashCode(socket) + "\" version=\"1.0\">");
					} else if (stanza.startsWith("<auth")) {
						token = register(stanza, out);
					} else if (stanza.startsWith("<iq")) {
						write(out, "<iq id=\"heart\" type=\"result\"/>");
					} else if (stanza.startsWith("<res")) {
						String ids = stanza.substring(stanza.indexOf('>') + 1, stanza.lastIndexOf("</res>"));
						synchronized (this) {
							for (String id : ids.split(",")) {
								acked.add(id.trim());
							}
							notifyAll();
						}
					}
				}
			}
		} catch (IOException e) {
			// the phone went away
		} finally {
			synchronized (this) {
				if (token != null) {
					registered.remove(token);
				}
			}
			try {
				socket.close();
			} catch (IOException e) {
				// closed already
			}
		}
	}

	/** Checks the register stanza; on success the token's queued messages go out. */
	private String register(String stanza, OutputStream out) {
		Map<String, String> auth = attributes(stanza.substring(0, stanza.indexOf('>')));
		int app = stanza.indexOf("<app");
		Map<String, String> info = attributes(app < 0 ? "" : stanza.substring(app));
		String token = auth.get("token");
		boolean ok = token != null && appId.equals(info.get("id")) && corpId.equals(info.get("corpId"))
				&& info.get("stamp") != null
				&& MD5.getMD5String(appId + corpId + MD5.getMD5String(key) + info.get("stamp")).equals(info.get("sign"));
		write(out, "<auth id=\"register\" result=\"" + (ok ? 0 : 1) + "\"/>");
		if (!ok) {
			return null;
		}
		List<String> pending;
		synchronized (this) {
			registered.put(token, out);
			pending = queued.remove(token);
		}
		if (pending != null) {
			for (String message : pending) {
				write(out, message);
			}
		}
		return token;
	}

	private static Map<String, String> attributes(String tag) {
		Map<String, String> map = new HashMap<String, String>();
		Matcher m = ATTRIBUTE.matcher(tag);
		while (m.find()) {
			map.put(m.group(1), m.group(2));
		}
		return map;
	}

	/** Takes the next whole stanza off the buffer, or null when it holds none yet. */
	private static String next(StringBuilder buffer) {
		int start = buffer.indexOf("<");
		if (start < 0) {
			buffer.setLength(0);
			return null;
		}
		buffer.delete(0, start);
		int tagEnd = buffer.indexOf(">");
		if (tagEnd < 0) {
			return null;
		}
		int end;
		if (buffer.indexOf("<stream:stream") == 0 || buffer.indexOf("</") == 0 || buffer.charAt(tagEnd - 1) == '/') {
			end = tagEnd + 1;
		} else {
			Matcher name = Pattern.compile("<([\\w:]+)").matcher(buffer);
			if (!name.lookingAt()) {
				buffer.delete(0, tagEnd + 1);
				return "";
			}
			String close = "</" + name.group(1) + ">";
			int at = buffer.indexOf(close);
			if (at < 0) {
				return null;
			}
			end = at + close.length();
		}
		String stanza = buffer.substring(0, end);
		buffer.delete(0, end);
		return stanza;
	}
}
