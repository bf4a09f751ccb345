/*
 * Constants shared by the client and its helpers: check intervals in milliseconds, the gateway RPC
 * domain, version and resource that fetchCASDomainList calls, and CAS header names.
 * hardCodeTestMap is the one piece of mutable shared state. fetchCASDomainList fills it and open
 * reads it.
 */
package com.alibaba.sdk.android.cas.spdc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SpdcConfig {
	public static final int MAX_POST_FAILED_COUNT = 3;
	public static final long MAX_POST_FAILED_LAST_TIME = 60000; //60sec
	public static final String timestampUrlSuffix = "/timestamp";
	public static final String NONE_NETWORK = "None_Network";
	public static final String TEST_PROXY_IP = "203.0.113.10";
	public static final int MAX_PING_TIMES_FOR_TCP_CONN = 10;
	public static final int MAX_PING_TIMES_FOR_WIRELESS_CHANNEL = 10;
	public static final int PING_FREQ_FOR_TCP_CONN_IN_SEC = 45000;
	public static final int PING_FREQ_FOR_WIRELESS_CHANNEL_IN_SEC = 9000;
	
	/**
	 * Chech interval in milliseconds 
	 */
	public static final int START_POINT_CHECK_INTERVAL = 60000;
	/**
	 * Cap in milliseconds for the backoff delay doubling in proxyCheckByExpBackoff.
	 */
	public static final int MAX_CHECK_INTERVAL = 600000;
	
	public static final String GATEWAY_DOMAIN = "aliyun";
	public static final String GETEWAY_VERSION = "1.0.0";
	public static final String GETWAY_RESOURCE = "cas_all_resolve_domain";

	public static final int CDN_PROXY_PORT = 80;
	/**
	 * Backing map for hardCodeTestMap; only the wrapper adds locking, and the shown code reads and
	 * writes through the wrapper.
	 */
	public static Map<String,String> baseMap = new HashMap<String, String>() {
		private static final long serialVersionUID = 1L;
	};
	/**
	 * Keys are origin domains and values their casDomain; open routes a host through the proxy
	 * only if its domain is a key here.
	 */
	public static Map<String, String> hardCodeTestMap = Collections.synchronizedMap(baseMap);
	
	public static final String spdcProxyHostSuffix = "cas.aliyuncs.com";
	
	public static final String X_CAS_STATUS = "X-Cas-Status";
	public static final String X_ERROR_LOCATION = "ErrorLocation";
	public static final String X_ERROR_LOCATION_PROXY = "Cas-Proxy";
	public static final String X_ERROR_LOCATION_ORIGIN = "Source";
	
	//CAS header
	public static final String X_ORIGIN_HOST_FEILD = "X-CAS-Origin-Host";
	public static final String X_TOKEN_FEILD = "X-CAS-Token";
}
