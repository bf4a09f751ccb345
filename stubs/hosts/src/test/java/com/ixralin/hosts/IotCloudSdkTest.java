package com.ixralin.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.BasicSDK.IotCloudSDK;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ResponseObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** BasicSDK.IotCloudSDK's login, device list and control through the native-library and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class IotCloudSdkTest {

	@Test
	public void logsInListsTheDevicesAndControlsOne() throws Exception {
		IotCloudSDK iot = (IotCloudSDK) FentaLiaSDKManager.getFentaLiaSDK(RuntimeEnvironment.getApplication(),
				FentaLiaSDKManager.SDK_TYPE.IOT_CLOUDSDK_TYPE);
		SocketDevice socket = Cloud.get().add(new SocketDevice(FentaLiaServiceSdkTest.unique("SK")));
		socket.setOnline(true);
		String name = FentaLiaServiceSdkTest.unique("iot");
		Reply<Object> connected = new Reply<>();
		iot.connect("https://iot.invalid", "key", "secret", connected);
		connected.value();
		Reply<Object> registered = new Reply<>();
		iot.registerUser(name, "secret", registered);
		registered.value();
		Reply<Object> login = new Reply<>();
		iot.login(name, "secret", "", login);
		assertNotNull(login.value());

		Reply<Object> bound = new Reply<>();
		iot.bindDevice("Desk", socket.serial, bound);
		bound.value();
		Reply<List<SmartDevice>> list = new Reply<>();
		iot.obtainDeviceList(list);
		SmartDevice device = list.value().get(0);
		assertEquals(socket.serial, device.devSerial);
		assertEquals("Desk", device.devName);
		assertEquals(1, device.onLine);

		Reply<Object> control = new Reply<>();
		iot.devStateControl(socket.serial, socket.serial, "pid=4141&funCode=Control", "{\"socket\":1}".getBytes(), control);
		control.value();
		Reply<Object> query = new Reply<>();
		iot.devStateQuery(socket.serial, socket.serial, "pid=4141&funCode=Request", new byte[0], query);
		assertEquals(1, new JSONObject(new String(((ResponseObject) query.value()).retData)).getInt("socket"));
	}
}
