package com.ixralin.hosts;

import static org.junit.Assert.assertEquals;

import com.alibaba.cchannel.rpc.DefaultRPCServiceClient;
import com.ixralin.BasicSDK.AliFentaLiaSDK;
import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.SharePreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** AliFentaLiaSDK's account, device and control jobs through the vendor runtime and the API gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AliFentaLiaSdkTest {

	/** The SDK, connected to the gateway as the app "aliApp" that signs with appKey. */
	private static AliFentaLiaSDK connected(String appKey) throws Exception {
		ApiGateway gateway = ApiGateway.get();
		gateway.addApp("aliApp", "aliKey");
		System.setProperty(DefaultRPCServiceClient.ADDRESS, gateway.address());
		AliFentaLiaSDK sdk = (AliFentaLiaSDK) FentaLiaSDKManager.getFentaLiaSDK(RuntimeEnvironment.getApplication(),
				FentaLiaSDKManager.SDK_TYPE.ALI_DELANSDK_TYPE);
		Reply<Object> connect = new Reply<>();
		Field context = AliFentaLiaSDK.class.getDeclaredField("hostContext");
		context.setAccessible(true);
		context.set(sdk, RuntimeEnvironment.getApplication());
		sdk.connect("", "aliApp", appKey, connect);
		connect.value();
		return sdk;
	}

	private static String registered(AliFentaLiaSDK sdk) {
		String name = FentaLiaServiceSdkTest.unique("ali");
		Reply<Object> register = new Reply<>();
		sdk.registerUser(name, "secret", register);
		register.value();
		return name;
	}

	@Test
	public void registersLogsInListsAndControlsADevice() throws Exception {
		AliFentaLiaSDK sdk = connected("aliKey");
		SocketDevice socket = Cloud.get().add(new SocketDevice(FentaLiaServiceSdkTest.unique("SK")));
		socket.setOnline(true);
		String name = registered(sdk);
		Reply<Object> login = new Reply<>();
		sdk.login(name, "secret", "", login);
		login.value();

		Reply<Object> bound = new Reply<>();
		sdk.bindDevice("Hall", socket.serial, bound);
		bound.value();
		Reply<List<SmartDevice>> list = new Reply<>();
		sdk.obtainDeviceList(list);
		SmartDevice device = list.value().get(0);
		assertEquals(socket.serial, device.devSerial);
		assertEquals("Hall", device.devName);

		Reply<ResponseObject> control = new Reply<>();
		sdk.commonSend("/apc/control", "{\"socket\":1}".getBytes(StandardCharsets.UTF_8),
				"devSN=" + socket.serial + "&subSN=" + socket.serial, "cmdRequest", control);
		ResponseObject reply = control.value();
		assertEquals(0, reply.retCode);
		assertEquals(1, new JSONObject(new String(reply.retData, StandardCharsets.UTF_8)).getInt("socket"));
		assertEquals(1, socket.state().getInt("socket"));

		Reply<Object> logout = new Reply<>();
		sdk.logout(logout);
		logout.value();
		assertEquals(null, SharePreferenceUtil.get(RuntimeEnvironment.getApplication(), "PASS_WORD", null));
	}

	@Test
	public void refusesAWrongPassword() throws Exception {
		AliFentaLiaSDK sdk = connected("aliKey");
		String name = registered(sdk);
		Reply<Object> login = new Reply<>();
		sdk.login(name, "wrong", "", login);
		assertEquals(Cloud.WRONG_PASSWORD, login.failure());
	}

	@Test
	public void failsWhenTheGatewayRefusesTheSignature() throws Exception {
		AliFentaLiaSDK sdk = connected("notTheKey");
		Reply<Object> register = new Reply<>();
		sdk.registerUser(FentaLiaServiceSdkTest.unique("ali"), "secret", register);
		assertEquals(-12, register.failure());
	}
}
