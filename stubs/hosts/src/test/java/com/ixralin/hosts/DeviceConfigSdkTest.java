package com.ixralin.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixralin.BasicSDK.DeviceConfigSDK;
import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.BasicSDK.FentaLiaServiceSDK;
import com.ixralin.device.SmartDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** DeviceConfigSDK's LAN scan and smart-config through the native-library, cloud and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigSdkTest {

	private static SmartDevice await(BlockingQueue<SmartDevice> found, String serial) throws InterruptedException {
		for (SmartDevice device = found.poll(10, TimeUnit.SECONDS); device != null; device = found.poll(10, TimeUnit.SECONDS)) {
			if (serial.equals(device.devSerial)) {
				return device;
			}
		}
		throw new AssertionError(serial + " not found");
	}

	@Test
	public void scanFindsThePairingRouterThatTheLanSetupBringsOnline() throws InterruptedException {
		FentaLiaServiceSDK sdk = FentaLiaServiceSdkTest.sdk();
		DeviceConfigSDK config = FentaLiaSDKManager.getDeviceConfigSDK(RuntimeEnvironment.getApplication());
		RouterDevice router = Cloud.get().add(new RouterDevice(FentaLiaServiceSdkTest.unique("RT")));
		router.startPairing();

		BlockingQueue<SmartDevice> found = new LinkedBlockingQueue<>();
		Reply<Object> started = new Reply<>();
		config.scan_start("65535", "255", started, found::add);
		started.value();
		SmartDevice device = await(found, router.serial);
		Reply<Object> stopped = new Reply<>();
		config.scan_stop(stopped);
		stopped.value();
		assertEquals(RouterDevice.TYPE, device.devType);

		Reply<Object> connected = new Reply<>();
		sdk.connect("tcp://" + device.devIPAddress + ":" + device.devServicePort, "appId", "appKey", connected);
		connected.value();
		Reply<Object> login = new Reply<>();
		sdk.login(device.devSerial, "12345678", "", login);
		login.value();
		Reply<Object> wan = new Reply<>();
		sdk.devStateControl(router.serial, router.serial, "{\"type\":\"set\",\"wan\":{\"proto\":\"dhcp\"}}".getBytes(), wan);
		wan.value();
		assertTrue(router.isOnline());
	}

	@Test
	public void smartConfigBindsThePairingDeviceWithTheAsyncKey() throws InterruptedException {
		FentaLiaServiceSDK sdk = FentaLiaServiceSdkTest.sdk();
		String user = FentaLiaServiceSdkTest.loggedIn(sdk);
		DeviceConfigSDK config = FentaLiaSDKManager.getDeviceConfigSDK(RuntimeEnvironment.getApplication());
		Reply<Object> key = new Reply<>();
		config.bsdk_obtainAsyncBindDeviceKey("HomeWifi", "wifi-pass", key);
		int asyncKey = Integer.parseInt((String) key.value());
		SocketDevice socket = Cloud.get().add(new SocketDevice(FentaLiaServiceSdkTest.unique("SK")));
		socket.startPairing();

		BlockingQueue<SmartDevice> found = new LinkedBlockingQueue<>();
		Reply<Object> started = new Reply<>();
		config.link_startWithRandKey("HomeWifi", "wifi-pass", "", 5, asyncKey, started, found::add);
		started.value();
		assertEquals(SocketDevice.TYPE, await(found, socket.serial).devType);
		Reply<Object> stopped = new Reply<>();
		config.link_stop(stopped);
		stopped.value();

		Reply<Object> bound = new Reply<>();
		sdk.asyncBindDeviceByKey(asyncKey, bound);
		bound.value();
		assertEquals(user, socket.owner());
		assertEquals("HomeWifi", socket.ssid());
	}
}
