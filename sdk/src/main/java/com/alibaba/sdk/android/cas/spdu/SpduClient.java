/*
 * Extends the HTTP client so it tracks the device network and the system HTTP proxy.
 * setApplicationContext must run first: it stores the static context, loads the proxy, records the
 * starting network mode and registers a connectivity receiver. When the receiver sees a switch to
 * a different available network, it updates the Wi-Fi flag and starts a thread that reloads the
 * proxy through netWorkChangeAction. The listener registry, buffer pool and context are static and
 * shared by all instances; close evicts pooled connections and unregisters the receiver.
 */
package com.alibaba.sdk.android.cas.spdu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;

import com.alibaba.sdk.android.cas.client.ConnectionPool;
import com.alibaba.sdk.android.cas.client.OkHttpClient;
import com.alibaba.sdk.android.cas.internal.spdy.SpdyConnection;

import java.net.InetSocketAddress;

public class SpduClient extends OkHttpClient {
    private static final String TAG = "SPDU_SpduClient";
    
    public static SpduListenerManager listenerManager = new SpduListenerManager();
    
    private static final int BUFFER_SIZE = 20;

    //INIT_BUFFER_SIZE为初始缓存的个数，BUFFER_SIZE为缓存池容量对应的窗口个数
	private static final int INIT_BUFFER_SIZE = 5;
    
    /**
     * With window size W the capacity argument is 20*W and each buffer is W bytes.
     */
    public static ByteArrayPool bufferPool = new ByteArrayPool(SpdyConnection.getWindowSize()*BUFFER_SIZE, INIT_BUFFER_SIZE, SpdyConnection.getWindowSize());
    
	/**
	 * Started on a new thread by the connectivity receiver; subclasses can override
	 * netWorkChangeAction to react further.
	 */
	protected Runnable networkChanged = new Runnable() {
		@Override
        public void run() {
			netWorkChangeAction();
		}
	};
   
    private boolean isWifiNetwork = false;    
    
    private String networkMode;
    private BroadcastReceiver bcReceiver;
    private Context receiverContext;
    private static boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= 14;    
    
    private static Context context;
    public SpduClient() {
        super();
        Property.setPropery(2);
        Status.setStatus(2);
        setSpdyRetryConnectionTime(2);
    }
    
    public void setApplicationContext(Context context) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("Context == null");
        } else {
            this.context = context;
            System.setProperty("java.net.useSystemProxies", "true");// auto detect

            // init network config
            updateSysProxy();
            initIsWifiState();

            // Unregisters the receiver from an earlier call using the context it was registered
            // on, so repeated calls leave a single receiver.
            if (bcReceiver != null) {
                receiverContext.unregisterReceiver(bcReceiver);
                bcReceiver = null;
            }
            bcReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    // Skips the sticky broadcast delivered at registration, because
                    // initIsWifiState has already captured that state.
                    if (isInitialStickyBroadcast())
                        return;

                    String action = intent.getAction();
                    if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        String currentNetworkMode = detectCurrentNetwork();
                        // Losing the network is not treated as a change, but networkMode still
                        // becomes None_Network below, so Wi-Fi, then none, then Wi-Fi again
                        // triggers a proxy reload.
                        if (currentNetworkMode != "None_Network" && !currentNetworkMode.equalsIgnoreCase(networkMode)) {
                            SpduLog.Logd(TAG, "[BroadcastReceiver.onReceive] - Network state changed.");
                            isWifiNetwork = currentNetworkMode.equalsIgnoreCase("WIFI");
                            new Thread(networkChanged).start();
                        }
                        networkMode = currentNetworkMode;
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.context.registerReceiver(bcReceiver, filter);
            receiverContext = context;
        }
    }
    
    public static Context getContext() {
        return context;
    }
    
	/**
	 * handle 3/2g and wifi network change action
	 */
	protected void netWorkChangeAction(){
		updateSysProxy();
	}
	
	public void updateSysProxy(){
        try {
            String host = null;
            int port;
            if (IS_ICS_OR_LATER) {
                host = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                // A missing port property becomes -1, which selects no proxy below.
                port = Integer.parseInt(portStr != null ? portStr : "-1");
            }
            else {
                // Before API 14 the proxy is read through android.net.Proxy, which needs the
                // stored context.
                host = Proxy.getHost(context);
                port = Proxy.getPort(context);
            }
            if (host != null && port != -1) {
                SpduLog.Logd(TAG, "[updateSysProxy] - system http proxy: " + host + " port: "+port);
                // The trailing 0 only matters for DIRECT proxies, so the direct type stays HTTP
                // here.
                setSysProxy(new spduProxy(spduProxy.spduProxyType.HTTP,
                        new InetSocketAddress(host, port), 0));
            }
            else {
                setSysProxy(null);
            }
        }
        catch (Exception e) {
            SpduLog.Logw(TAG, "[updateSysProxy] - Invalid proxy address: " + e.getMessage());
            setSysProxy(null);
        }
	}
	
	/**
	 * Recreates the shared manager if the public field was set to null.
	 */
	public static void addListener(SpduEventListener listener)throws NullPointerException {
		if(listenerManager == null) {
			listenerManager = new SpduListenerManager();
		}
		listenerManager.addSpduEventListener(listener);
	}
	
	public static void delListener(SpduEventListener listener)throws NullPointerException {
		if(listenerManager == null) {
			listenerManager = new SpduListenerManager();
		}
		listenerManager.deleteSpduEventListener(listener);
	}
	
	/**
	 * Evicts both this client's pool and the default pool, then unregisters the receiver; a second
	 * call skips unregistering because the reference was cleared.
	 */
	public void close() {
		SpduLog.Loge("SPDU_spduclient", "[close] - close client.");
		if (getConnectionPool() != null) {
			getConnectionPool().evictAll();
		}
		ConnectionPool connPool = ConnectionPool.getDefault();
		connPool.evictAll();
        if(bcReceiver != null) {
        	receiverContext.unregisterReceiver(bcReceiver);
        	bcReceiver = null;
        }
	}
	
    protected boolean isWifiNetwork() {
        SpduLog.Logd(TAG, "[isWifiNetwork] - :" + isWifiNetwork);
        return this.isWifiNetwork;
    }
    
	private void initIsWifiState(){
		this.networkMode = detectCurrentNetwork();
		// Only ever sets the flag to true; a non-Wi-Fi network leaves it as it was.
		if(networkMode.equalsIgnoreCase("WIFI")) {
			isWifiNetwork = true;
		}
	}
	
    /**
     * Returns the active network's type name, such as WIFI or MOBILE, or None_Network when there
     * is none or it is unavailable; throws if setApplicationContext has not supplied a context.
     */
    private String detectCurrentNetwork() {
        if (context == null) {
        	throw new IllegalStateException(
                    "Context can't be null");
        }
    	
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isAvailable()) {
            return "None_Network";
        } else {
            String name = info.getTypeName();
            SpduLog.Logd(TAG,"[detectCurrentNetwork] - Network name:" + name + " subType name: "
                    + info.getSubtypeName());
            return null == name ? "None_Network" : name;
        }
    }
}
