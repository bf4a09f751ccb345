package com.alibaba.sdk.android.dpa.util;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor's small HTTPDNS resolver (no registry serves it). No HTTPDNS server is
 * asked: a host resolves through the system resolver on a worker thread and its address is cached;
 * getIpByHost answers from the cache (null until resolved) and starts a lookup when it misses.
 */
public class HttpdnsMini {

	private static final HttpdnsMini instance = new HttpdnsMini();
	private final Map<String, String> cache = new ConcurrentHashMap<>();

	public static HttpdnsMini getInstance() {
		return instance;
	}

	public String getIpByHost(String host) {
		String ip = cache.get(host);
		if (ip == null) {
			lookUp(host);
		}
		return ip;
	}

	private void lookUp(final String host) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					cache.put(host, InetAddress.getByName(host).getHostAddress());
				} catch (Exception e) {
					// unknown host: nothing is cached
				}
			}
		}, "HttpdnsMini").start();
	}
}
