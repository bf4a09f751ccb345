package com.ixralin.hosts;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.BasicSDK.FentaLiaServiceSDK;
import com.ixralin.base.FentaLiaConstants;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.device.SmartDevice;
import com.ixralin.listener.ResponseObject;
import com.ixralin.protocol.honyar.HYSmartSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** FentaLiaServiceSDK's account, device and share jobs through the native-library and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class FentaLiaServiceSdkTest {

	private static final AtomicInteger COUNT = new AtomicInteger();

	/** The SDK; the device-config SDK is made with it so that both keep one context (and session). */
	static FentaLiaServiceSDK sdk() {
		Context context = RuntimeEnvironment.getApplication();
		FentaLiaSDKManager.getDeviceConfigSDK(context);
		return (FentaLiaServiceSDK) FentaLiaSDKManager.getFentaLiaSDK(context, FentaLiaSDKManager.SDK_TYPE.DELANSDK_TYPE);
	}

	static String unique(String prefix) {
		return prefix + System.nanoTime() % 100000 + COUNT.incrementAndGet();
	}

	static void connect(FentaLiaServiceSDK sdk) {
		Reply<Object> connected = new Reply<>();
		sdk.connect("https://cloud.invalid", "appId", "appKey", connected);
		connected.value();
	}

	/** Connects, registers a user by name and logs in; returns the name. */
	static String loggedIn(FentaLiaServiceSDK sdk) {
		connect(sdk);
		String name = unique("user");
		Reply<Object> registered = new Reply<>();
		sdk.registerUser(name, "secret", registered);
		registered.value();
		Reply<Object> login = new Reply<>();
		sdk.login(name, "secret", "", login);
		login.value();
		return name;
	}

	@Test
	public void registersLogsInBindsControlsSharesAndLogsOut() {
		FentaLiaServiceSDK sdk = sdk();
		SocketDevice socket = Cloud.get().add(new SocketDevice(unique("SK")));
		socket.setOnline(true);
		connect(sdk);

		String phone = unique("139");
		Reply<Object> sms = new Reply<>();
		sdk.obtainSMSAuthCode(1, phone, "", sms);
		sms.value();
		Reply<Object> registered = new Reply<>();
		sdk.registerUserByMobile(phone, "secret", Cloud.get().smsCode(phone), registered);
		registered.value();
		Reply<Object> login = new Reply<>();
		sdk.login(phone, "secret", "", login);
		login.value();

		Reply<Object> bound = new Reply<>();
		sdk.bindDevice("Hall", socket.serial, bound);
		bound.value();
		Reply<List<SmartDevice>> list = new Reply<>();
		sdk.obtainDeviceList(list);
		SmartDevice device = list.value().get(0);
		assertEquals(socket.serial, device.devSerial);
		assertEquals("Hall", device.devName);
		assertEquals(1, device.onLine);
		assertEquals(socket.serial, device.subDeviceList.get(0).devSerial);

		HYSmartSocket on = new HYSmartSocket();
		on.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
		on.socketAction = 1;
		on.socketKeepSeconds = -1;
		on.usbKeepSeconds = -1;
		Reply<Object> control = new Reply<>();
		sdk.devStateControl(socket.serial, socket.serial, on.packageControlData(), control);
		control.value();
		HYSmartSocket query = new HYSmartSocket();
		query.subMsgType = HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
		Reply<Object> state = new Reply<>();
		sdk.devStateQuery(socket.serial, socket.serial, query.packageQueryData(), state);
		assertEquals(0, query.parseData(((ResponseObject) state.value()).retData));
		assertEquals(4, query.socketAction);

		String friend = unique("friend");
		Reply<Object> friendRegistered = new Reply<>();
		sdk.registerUser(friend, "pw", friendRegistered);
		friendRegistered.value();
		Reply<Object> shared = new Reply<>();
		sdk.addShare(friend, socket.serial, socket.serial, 1, "", "", shared);
		shared.value();
		Reply<List<ShareUserBean>> mine = new Reply<>();
		sdk.obtainMineShare(socket.serial, socket.serial, mine);
		assertEquals(friend, mine.value().get(0).getDestUser());

		Reply<Object> logout = new Reply<>();
		sdk.logout(logout);
		logout.value();
		Reply<List<SmartDevice>> after = new Reply<>();
		sdk.obtainDeviceList(after);
		assertEquals(FentaLiaConstants.BSDK_ERROR_NOT_LOGGED, after.failure());
	}

	@Test
	public void aWrongPasswordOrAnUnknownUserIsRefused() {
		FentaLiaServiceSDK sdk = sdk();
		String name = loggedIn(sdk);
		Reply<Object> wrong = new Reply<>();
		sdk.login(name, "guess", "", wrong);
		assertEquals(FentaLiaConstants.BSDK_ERROR_USERID_OR_PASWD_ERROR, wrong.failure());
		Reply<Object> unknown = new Reply<>();
		sdk.login(unique("nobody"), "secret", "", unknown);
		assertEquals(FentaLiaConstants.BSDK_ERROR_USERNAME_NOT_EXIST, unknown.failure());
	}
}
