package com.ixralin.hosts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.BasicSDK.IotCloudSDK;
import com.ixralin.bean.MQTTBean;
import com.ixralin.mqtt.MQTTManager;
import com.ixralin.mqtt.MQTTService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Properties;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/** MQTTService on the message channel that the IoT cloud hands out, against a broker on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MqttTest {

	@Test
	public void aMessageOnTheChannelReachesTheBroadcast() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Properties config = new Properties();
		config.setProperty("host", "127.0.0.1");
		config.setProperty("port", "0");
		config.setProperty("persistence_enabled", "false");
		config.setProperty("allow_anonymous", "true");
		Server broker = new Server();
		broker.startServer(config);
		try {
			// the broker notes the port it bound on its own thread, after startServer returns
			for (int i = 0; i < 200 && broker.getPort() <= 0; i++) {
				Thread.sleep(50);
			}
			Cloud.get().publishMessageBroker("127.0.0.1:" + broker.getPort());
			IotCloudSDK iot = (IotCloudSDK) FentaLiaSDKManager.getFentaLiaSDK(app, FentaLiaSDKManager.SDK_TYPE.IOT_CLOUDSDK_TYPE);
			String name = FentaLiaServiceSdkTest.unique("mqtt");
			Reply<Object> connected = new Reply<>();
			iot.connect("https://iot.invalid", "key", "secret", connected);
			connected.value();
			Reply<Object> registered = new Reply<>();
			iot.registerUser(name, "secret", registered);
			registered.value();
			Reply<Object> login = new Reply<>();
			iot.login(name, "secret", "", login);
			login.value();
			Reply<Object> channel = new Reply<>();
			iot.obtainMessageChannelInfo(channel);
			MQTTBean bean = (MQTTBean) channel.value();

			String topic = "/" + name + "@vendor.example/+/app/+/4141/push/sn/SK1/a0b1c2/dev_service/status";
			Intent start = new Intent(app, MQTTService.class).putExtra(MQTTService.TOPIC_KEY, topic)
					.putExtra(MQTTService.SERVER_ADDR_KEY, bean.getServerAddr()).putExtra(MQTTService.TOKEN_KEY, bean.getToken())
					.putExtra(MQTTService.USER_KEY, bean.getUser()).putExtra(MQTTService.PWD_KEY, bean.getPwd());
			final String[] got = new String[1];
			app.registerReceiver(new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					got[0] = intent.getStringExtra(MQTTService.MQTT_MESSAGE_KEY);
				}
			}, new IntentFilter(MQTTService.MQTT_MESSAGE_ARRIVED));
			Robolectric.buildService(MQTTService.class, start).create().startCommand(0, 1);

			// the cloud publishes a device's status until the service has subscribed and passed it on
			String status = "/" + name + "@vendor.example/d1/app/a1/4141/push/sn/SK1/a0b1c2/dev_service/status";
			for (int i = 0; i < 100 && got[0] == null; i++) {
				broker.internalPublish(MqttMessageBuilders.publish().topicName(status).qos(MqttQoS.AT_MOST_ONCE)
						.payload(Unpooled.copiedBuffer("{\"socket\":1}", StandardCharsets.UTF_8)).build(), "cloud");
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals("{\"socket\":1}", got[0]);
		} finally {
			MQTTManager.getInstance().closeMQTT();
			broker.stopServer();
		}
	}
}
