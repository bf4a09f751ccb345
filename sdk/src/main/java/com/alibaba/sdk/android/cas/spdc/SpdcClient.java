/*
 * Routes plain-HTTP requests for selected hosts through a proxy host, and falls back to a direct
 * connection whenever any routing condition fails. setApplicationContext runs the one-time setup:
 * it sets the proxy host and the timestamp URL, starts an asynchronous DNS lookup, schedules a
 * self-rescheduling backoff check, and starts a thread that waits for a proxy address. Each check
 * calls proxyRequest, which syncs time against initUrlString and moves OkHttpClient status from 1
 * to 3 on success. The first open call with a token fetches the domain list into the shared
 * SpdcConfig.hardCodeTestMap, and open reads that map to choose the proxy path.
 */
package com.alibaba.sdk.android.cas.spdc;

import android.content.Context;

import com.alibaba.cchannel.rpc.DefaultRPCServiceClient;
import com.alibaba.cchannel.rpc.RPCServiceClient;
import com.alibaba.cchannel.rpc.ServiceInvokeException;
import com.alibaba.cchannel.rpc.ServiceRequest;
import com.alibaba.cchannel.rpc.ServiceRequestCallback;
import com.alibaba.cchannel.rpc.ServiceResponse;
import com.alibaba.sdk.android.cas.client.OkHttpClient;
import com.alibaba.sdk.android.cas.internal.http.HttpURLConnectionImpl;
import com.alibaba.sdk.android.cas.spdu.SpduClient;
import com.alibaba.sdk.android.cas.spdu.SpduLog;
import com.alibaba.sdk.android.dpa.util.HttpdnsMini;
import com.alibaba.sdk.android.tds.FederationToken;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpHost;
import org.apache.http.client.utils.URIUtils;

public class SpdcClient extends SpduClient{
	private static final String TAG = "SPDU_SpdcClient";
	/**
	 * Holds the chain of backoff checks; close cancels it, which stops any further rescheduling.
	 */
	private Timer timer = new Timer();
	private Context ctx;
	private String spdcProxyHost;  //"all.cas.aliyuncs.com";
	private String initUrlString;
	/**
	 * Static, so enableInWIFIMode on any instance changes degradeToOriginHttpOrNot for all of
	 * them.
	 */
	private static boolean enableSpdcUnderWifi = false;
	private static String appId;
	/**
	 * Static and flipped with compareAndSet, so across all instances only one open call ever
	 * starts fetchCASDomainList; a failed fetch is not retried because the flag stays true.
	 */
	private static volatile AtomicBoolean hasTryedFetchDomainList = new AtomicBoolean(false); 
	private static Environment environment = Environment.ONLINE;
	public enum Environment {
		TEST, PRE, ONLINE
	}
	public static HttpdnsMini httpDns;
	
	/**
	 * Status starts at 1; the background checks only call proxyRequest while it is 1, and a
	 * successful proxyRequest sets it to 3.
	 */
	public SpdcClient() {
		OkHttpClient.Property.setPropery(8);
		OkHttpClient.Status.setStatus(1);
	}
	
	public static void setEnviroment(Environment env) {
		environment = env;
	}
	
	public static Environment getEnvironment() {
		return environment;
	}
	
	@Override
	public synchronized void setApplicationContext(Context ctx) {
		// Only the first context is kept; later calls return here, so a null passed after setup is
		// ignored rather than rejected.
		if (this.ctx != null) {
			return;
		}
		if (ctx == null) {
			throw new IllegalArgumentException("The application context can't be null!");
		}

		this.ctx = ctx;
		super.setApplicationContext(this.ctx);
		SpdcTokenGenerator.getToken();

		spdcProxyHost = "all.cas.aliyuncs.com";
		
		OkHttpClient.Property.setProxyHost(spdcProxyHost);
		// Built from the proxy host plus "/timestamp"; initProxyConnnection syncs time against
		// this URL.
		initUrlString = "http://" + spdcProxyHost + SpdcConfig.timestampUrlSuffix;
		SpdcClient.httpDns = HttpdnsMini.getInstance(); 
		if (httpDns != null) {
			httpDns.getIpByHostAsync(spdcProxyHost);
		}
		// The first backoff check fires after START_POINT_CHECK_INTERVAL (60000 ms), and each run
		// schedules its successor.
		timer.schedule(new proxyCheckByExpBackoff(), SpdcConfig.START_POINT_CHECK_INTERVAL);//60 sec 
		new Thread(new proxyCheckWaitedForHttpdns()).start();

	}

	
	/**
	 * Asynchronous: the result arrives in the callback and is merged into hardCodeTestMap, domain
	 * to casDomain, without removing older entries; on any failure the map is left as it was, and
	 * open keeps using direct connections for unlisted hosts.
	 */
	public void fetchCASDomainList(String appId) {
		RPCServiceClient client = new DefaultRPCServiceClient();
		ServiceRequest request = new ServiceRequest();
		request.setDomain(SpdcConfig.GATEWAY_DOMAIN)
		.setVersion(SpdcConfig.GETEWAY_VERSION)
		.setResource(SpdcConfig.GETWAY_RESOURCE)
		.addParameters("appId", appId);
		client.call(request, new ServiceRequestCallback() {

			@Override
			public void networkException() {
				SpduLog.Loge(TAG, "[getway] - networkException");
			}

			@Override
			public void onFailed(ServiceInvokeException exception) {
				SpduLog.Loge(TAG, "[fetchCasDomainList] - failed " + exception.toString());
				if (SpduLog.isPrintLog()) {
					exception.printStackTrace();

				}
			}

			@Override
			public void onSuccess(ServiceResponse response) {
				SpduLog.Logd(TAG, "[fetchCasDomainList] - success" + response.asJSONString());
				
				Map<String, SpdcHostObject> hostObjMap;
				try {
					hostObjMap = SpdcJsonParser.parseReturnHostList(response.asJSONString());
					// The parser returns null when the response code is not 200, and the map is
					// left untouched in that case.
					if(hostObjMap != null) {
						SpduLog.Logd(TAG, "[fetchCasDomainList] - domain count: " + hostObjMap.size());
					}else {
						return;
					}
					for (String key : hostObjMap.keySet()) {
						SpduLog.Logd(TAG, "[fetchCasDomainList] - travel: " + hostObjMap.get(key).toString());
						// open only checks whether the key is present, so the value stored here
						// does not affect routing there.
						SpdcConfig.hardCodeTestMap.put(key, hostObjMap.get(key).getCasDomain());
					}
				} catch (Exception e) {				
					SpduLog.Loge(TAG, "[fetchCasDomainList] - parseJsonFailed" + e.toString());
				}
				
				
			}
		});

	}

	@Override
	public HttpURLConnection open(URL url) throws IOException{
		if (url == null) {
			throw new IllegalArgumentException("url == null");
		}

		String host = url.getHost();
		HttpURLConnection responseMessage = null;
		FederationToken token = SpdcTokenGenerator.getToken(); 

		// Token is read before the check, so when no token is available yet, the one-time fetch
		// waits for a later call that has one.
		if (token != null && SpdcClient.hasTryedFetchDomainList.compareAndSet(false, true)) {//first time fetch hostList
			appId = token.getAppId();
			SpduLog.Logd(TAG, "[open] - first time retrieve the appid: " + appId);
			fetchCASDomainList(appId);
		}

		// All six conditions must hold for the proxy path. For example, an http URL for a listed
		// host, with status 3, no system proxy, a token and no Wi-Fi degrade, goes through the
		// proxy. The same request over https, or while status is still 1, connects directly.
		if (getSysProxy() == null 
				&& OkHttpClient.Status.getStatus() != 1
				&& !"https".equals(url.getProtocol())
				&& !(degradeToOriginHttpOrNot())
				&& SpdcConfig.hardCodeTestMap.containsKey(host) 
				&& token != null) {

			if(   OkHttpClient.Status.getStatus() == 1 
					&& OkHttpClient.Property.needToUpdateProxy()) {
				SpduLog.Logd(TAG, "[open] - need to update proxy");
				new Thread(new proxyCheck()).start();
			}
			
			URI uri;
			try {
				uri = url.toURI();
				URIUtils.rewriteURI(uri, new HttpHost(spdcProxyHost));
				
				// Connects through the superclass open(URL, int) with mode 2, then puts the
				// connection into CAS mode with the original host and the token's security token;
				// the cast requires that open to return an HttpURLConnectionImpl.
				responseMessage = open(uri.toURL(), 2);
				((HttpURLConnectionImpl)responseMessage).turnOnCasMode(host, token.getSecurityToken());
				return responseMessage;
			} catch (URISyntaxException e) {
				if (SpduLog.isPrintLog()) {
					e.printStackTrace();
				}
				// A URL that cannot become a URI falls back to a direct connection instead of
				// failing the request.
				return (HttpURLConnection)url.openConnection();
			}
		}else {
			SpduLog.Logd(TAG, "[open] - sysProxyNull?: " + getSysProxy() 
			+" statusWhat?:" + OkHttpClient.Status.getStatus()
			+ " degradeOrNot?: " +  degradeToOriginHttpOrNot()
			+ " tokenNull?: " + (token == null)
			+ " containKey?: " + SpdcConfig.hardCodeTestMap.containsKey(host)
					);
		}
		SpduLog.Logd(TAG, "[open] - via original http mode: " + url.toString());
		responseMessage = (HttpURLConnection)url.openConnection();
		return responseMessage;
	}

	/**
	 * Reports success only if the time sync against initUrlString completes without throwing;
	 * exceptions are logged and turned into false.
	 */
	private boolean initProxyConnnection() {
		try {
			SpdcTokenGenerator.syncWithStandardTime(this, initUrlString);
			SpduLog.Logd(TAG,"[initProxyConnnection] - init connection success");
			return true;
		} catch (Exception e) {
			SpduLog.Logw(TAG, "[initProxyConnnection] - init connection failed: " + e.toString());
			return false;
		}
	}
	
/**
 * Needs no system proxy, no Wi-Fi degrade and a known proxy address. Status becomes 3 only after a
 * successful sync; otherwise it stays 1, so later checks retry.
 */
public void proxyRequest() {
	if (getSysProxy() != null ) {
		return;
	}
	if(degradeToOriginHttpOrNot()) {
		return;
	}
	try {
		if(OkHttpClient.Property.getSpdcProxyAddr() != null) 
		{
			if(initProxyConnnection() == true)
			{
				SpduLog.Logd(TAG, "[proxyRequest] - spdy proxy enabled.");
				OkHttpClient.Status.setStatus(3);
			}	
		}
	} catch (Exception autoFailed) {
		SpduLog.Logw(TAG, "[proxyRequest] - Can't upgrade to proxy mode. "
				+ "Catch Exception: " + autoFailed.getMessage());

	}
	
}

/**
 * Same gating as proxyRequest, but it only re-syncs when the current proxy address differs from
 * newProxyIp; for example, the same IP does nothing.
 */
public void proxyRequestIfIpChanged(String newProxyIp) {
	if (getSysProxy() != null ) {
		return;
	}
	if(degradeToOriginHttpOrNot()) {
		return;
	}
	try {
		if (OkHttpClient.Property.getSpdcProxyAddr() != null 
				&& !OkHttpClient.Property.getSpdcProxyAddr().getAddress().getHostAddress().equals(newProxyIp)) 
		{
			if(initProxyConnnection() == true)
			{
				SpduLog.Logd(TAG, "[proxyRequestIfIpChanged] - spdy proxy available.");
				OkHttpClient.Status.setStatus(3);
			}	
		}
	} catch (Exception autoFailed) {
		SpduLog.Logw(TAG, "[proxyRequestIfIpChanged] - spdy proxy unavailable. "
				+ "Catch Exception: " + autoFailed.getMessage());

	}
	
}
	@Override
	protected void netWorkChangeAction() {
		super.netWorkChangeAction();
		OkHttpClient.Property.getSpdcProxyAddr();
		try {
			// Blocks the calling thread for 10 s before signalling the network change and retrying
			// the proxy.
			Thread.sleep(10000);
		} catch (InterruptedException e) {
		}
		OkHttpClient.Property.sendNetworkChangeSignal();
		proxyRequest();
	}


	private class proxyCheck implements Runnable {
		@Override
		public void run() {
			SpduLog.Logf(TAG, "[spdyCheck] - ");
			if (OkHttpClient.Status.getStatus() == 1) {            
				proxyRequest();
			}
		}
	}

	/**
	 * While status is 1, the delay doubles up to MAX_CHECK_INTERVAL: runs happen after 60 s, 120
	 * s, 240 s, 480 s, then every 600 s. Once status is no longer 1 it resets to 60 s. A new task
	 * is scheduled each time because a TimerTask cannot be scheduled twice.
	 */
	private class proxyCheckByExpBackoff extends TimerTask{
		private int checkInterval = 60000;
		private int maxInterval = SpdcConfig.MAX_CHECK_INTERVAL;//10min
		@Override
		public void run() {
			SpduLog.Logi(TAG, "[spdyCheckByExpBackoff] - ");
			if   (OkHttpClient.Status.getStatus() == 1) {            
				proxyRequest();
				checkInterval = checkInterval * 2 > maxInterval ? maxInterval : checkInterval * 2 ;
			}else {
				checkInterval = 60000;
			}
			proxyCheckByExpBackoff next = new proxyCheckByExpBackoff();
			next.checkInterval = checkInterval;
			timer.schedule(next, checkInterval);
		}
	}

	private class proxyCheckWaitedForHttpdns implements Runnable {
		private int counter = 0 ;
		@Override
		public void run() {
			// Polls once per second up to 15 times and stops early once a proxy address exists; it
			// tries the proxy once afterwards even if no address appeared.
			while (OkHttpClient.Property.getSpdcProxyAddr() == null				
					&& counter++ < 15 //wait up to 15s for Httpdns
					) {
				try {
					SpduLog.Logi(TAG, "[spdyCheckWaitedForHttpdns] - " + counter);
					Thread.sleep(1000);
				} catch (Exception e) {
					if (SpduLog.isPrintLog()) {
						e.printStackTrace();
					}
				}

			}
			if (OkHttpClient.Status.getStatus() == 1) {            
				proxyRequest();
			}
		}
	}
	
	public void enableInWIFIMode() {
		enableSpdcUnderWifi = true;
	}
	
	public void disableAutoDegrade() {
		// Static flag on HttpURLConnectionImpl, so it affects every connection, not just this
		// client.
		HttpURLConnectionImpl.isCasAutoDegrade = false;
	}

	/**
	 * @return true if disable spdc under WIFI-traffic  
	 */
	protected boolean degradeToOriginHttpOrNot() {
		// Degrades only on Wi-Fi, and only while enableInWIFIMode has not been called.
		return !enableSpdcUnderWifi && isWifiNetwork();
	}
	
	public String getSpdcProxyHost() {
		return spdcProxyHost; 
	}
	public static String getAppId() {
		return appId;
	}
	@Override
	public void close() {
		timer.cancel();
		super.close();
	}

}
