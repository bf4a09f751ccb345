/*
 * Runs one shared MQTT connection to the cloud's message channel. openMQTT asks the SDK for
 * channel info, stores it as mqttBean and posts message 0 to the handler, which calls initMQTT;
 * that closes any previous client, builds a Paho client from the bean and connects on a background
 * thread, after which message 1 reports success to the listener. Subscribing and unsubscribing
 * need a live client, and device topics are built from user id, product id, serial and MAC. The
 * listener is shared state that openMQTT or setMqttListener replace, and each lost connection
 * starts a fresh connect.
 */
package com.ixralin.mqtt;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ixralin.base.FentaLiaSDK;
import com.ixralin.bean.MQTTBean;
import com.ixralin.listener.MQTTListener;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.tools.StringUtil;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

@SuppressLint("DefaultLocale")
public class MQTTManager {

	private MQTTListener mqttListener;
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance to other
	 * threads.
	 */
	private static volatile MQTTManager instance;
	private static Object key = new Object();
	private MqttClient client;
	private MqttConnectOptions options;

	public MQTTBean mqttBean;
	private MQTTManager() {
		super();
	}

	public static MQTTManager getInstance() {
		if (instance == null) {
			synchronized (key) {
				if (instance == null)
					instance = new MQTTManager();
			}
		}
		return instance;
	}

	public void setMqttListener(MQTTListener mqttListener) {
		this.mqttListener = mqttListener;
	}

	public void openMQTT(FentaLiaSDK fentaLiaSDK, MQTTListener mqttListener) {
		this.mqttListener = mqttListener;
		fentaLiaSDK.obtainMessageChannelInfo(new ResponseMethod<Object>() {
			@Override
			public void success(int retCode, Object obj) {
				if (retCode == 0) {
					mqttBean = (MQTTBean) obj;
					// Posting through the handler moves initMQTT onto the thread whose looper the
					// handler was bound to, instead of running it inside the SDK callback.
					handler.sendEmptyMessage(0);
				} else {
					// A non-zero code on the success path is reported to the listener the same way
					// as a failure, with that code.
					MQTTManager.this.mqttListener.mqttConnFailure(retCode);
				}
			}

			@Override
			public void failure(int retCode) {
				MQTTManager.this.mqttListener.mqttConnFailure(retCode);
			}
		});
	}

	public void subscribeMQTTWithDevSN(String sn, String mac,
			String userId, String productId) {
		// All four parts are required; if any one is empty, the call returns and nothing is
		// subscribed.
		if (StringUtil.isEmpty(sn) || StringUtil.isEmpty(mac)
				|| StringUtil.isEmpty(userId) || StringUtil.isEmpty(productId))
			return;

		String topic = String.format(
				"/%s@vendor.example/+/app/+/%s/push/sn/%s/%s/dev_service/status",
				userId, productId, sn, mac);
		subscribeMQTTWithDevSN(topic);

	}

	public void subscribeMQTTWithDevSN(String topic) {

		if (StringUtil.isEmpty(topic))
			return;
		// Before initMQTT or after closeMQTT there is no client, so the subscription is dropped
		// rather than queued.
		if (client == null)
			return;

		try {
			client.subscribe(topic);
		} catch (MqttException e) {
			e.printStackTrace();
			// A failed subscribe is reported to the listener as -1, while a failed unsubscribe is
			// only printed.
			mqttListener.mqttConnFailure(-1);
		}

	}

	public void unsubscribeMQTTWithDevSN(String sn, String mac,
			String userId, String productId) {
		if (StringUtil.isEmpty(sn) || StringUtil.isEmpty(mac)
				|| StringUtil.isEmpty(userId) || StringUtil.isEmpty(productId))
			return;

		String topic = String.format(
				"/%s@vendor.example/+/app/+/%s/push/sn/%s/%s/dev_service/status",
				userId, productId, sn, mac);
		unsubscribeMQTTWithDevSN(topic);

	}

	public void unsubscribeMQTTWithDevSN(String topic) {

		if (StringUtil.isEmpty(topic))
			return;
		if (client == null)
			return;

		try {
			client.unsubscribe(topic);
		} catch (MqttException e) {
			e.printStackTrace();
		}

	}

	public void closeMQTT() {
		if (client == null)
			return;
		try {
			client.disconnect();
		} catch (MqttException e) {
			e.printStackTrace();
		}
		// disconnect and close are tried separately, so the client is still closed after a failed
		// disconnect.
		try {
			client.close();
		} catch (MqttException e) {
			e.printStackTrace();
		}
		// client is cleared in every case; connect, subscribe and isConnected all test it.
		client = null;
	}

	// 0: initialise the client, 1: connection established
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Message 0 does nothing if no channel info has been stored yet.
				if (mqttBean != null)
					initMQTT();
				break;
			case 1:
				// The success callback runs on the handler's thread, not on the connect thread.
				mqttListener.mqttConnSuccess();
				break;
			}
		}
	};

	public void initMQTT() {
		try {
			// Closing first ensures a single client: any earlier one is disconnected and dropped
			// before the new one replaces it.
			closeMQTT();
			client = new MqttClient("tcp://" + mqttBean.getServerAddr(),
					mqttBean.getToken(), new MemoryPersistence());

			options = new MqttConnectOptions();
			// With a clean session the broker keeps no subscriptions across connections, so after
			// a reconnect the topics have to be subscribed again.
			options.setCleanSession(true);

			String user = mqttBean.getUser();
			if (!StringUtil.isEmpty(user))
				options.setUserName(user);

			String pwd = mqttBean.getPwd();
			if (!StringUtil.isEmpty(pwd))
				options.setPassword(pwd.toCharArray());

			// Paho takes both values in seconds: a 10 second connect timeout and a 20 second
			// keep-alive.
			options.setConnectionTimeout(10);
			options.setKeepAliveInterval(20);

			client.setCallback(new MqttCallback() {
				@Override
				public void connectionLost(Throwable cause) {
					// Each loss starts one new connect attempt; if that attempt fails, the failure
					// goes to the listener and this class makes no further attempt.
					connect();
				}

				@Override
				public void messageArrived(String topic, MqttMessage message)
						throws Exception {
					// Messages go straight to the listener on Paho's callback thread, not through
					// the handler.
					mqttListener.mqttMessageArrived(topic, message);
				}

				@Override
				public void deliveryComplete(IMqttDeliveryToken token) {

				}
			});

			connect();

		} catch (Exception e) {
			// A failure while building the client or its options is reported to the listener as
			// -1.
			e.printStackTrace();
			mqttListener.mqttConnFailure(-1);
		}
	}

	public void connect() {
		if (client == null)
			return;
		// connect blocks, so it runs on a new thread; success posts message 1 to the handler,
		// while a failure calls the listener directly from this thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					client.connect(options);
					handler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
					mqttListener.mqttConnFailure(-1);
				}
			}
		}).start();
	}

	public boolean isConnected() {
		if (client == null)
			return false;

		return client.isConnected();
	}

	public MQTTBean getMqttBean() {
		return mqttBean;
	}
}
