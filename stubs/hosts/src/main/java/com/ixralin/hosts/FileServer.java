package com.ixralin.hosts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the cloud's download host (not a real server): serves, over plain HTTP on
 * 127.0.0.1 and a free port, the files that the cloud stand-in hands out as URLs (plugin zips, app
 * updates, uploaded images). GET only; one request per connection.
 */
class FileServer {

	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private ServerSocket server;

	/** Serves data under path (e.g. "/plugin/a.zip") and returns its URL. */
	synchronized String put(String path, byte[] data) {
		files.put(path, data);
		if (server == null) {
			start();
		}
		return "http://127.0.0.1:" + server.getLocalPort() + path;
	}

	private void start() {
		try {
			server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						serve(server.accept());
					} catch (IOException e) {
						return;
					}
				}
			}
		}, "FileServer");
		thread.setDaemon(true);
		thread.start();
	}

	private void serve(Socket socket) throws IOException {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
			String[] request = String.valueOf(in.readLine()).split(" ");
			for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
				// headers are not needed
			}
			String path = request.length > 1 ? request[1].split("\\?")[0] : "";
			byte[] body = "GET".equals(request[0]) ? files.get(path) : null;
			String status = body == null ? "404 Not Found" : "200 OK";
			if (body == null) {
				body = new byte[0];
			}
			OutputStream out = socket.getOutputStream();
			out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/octet-stream\r\nContent-Length: "
					+ body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.write(body);
			out.flush();
		} finally {
			socket.close();
		}
	}
}
