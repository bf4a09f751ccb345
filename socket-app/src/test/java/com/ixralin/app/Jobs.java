package com.ixralin.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibApplication;
import com.ixralin.hosts.Cloud;
import com.ixralin.listener.ResponseMethod;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/** What the tests of the app's jobs share: accounts made through the app's SDK, and driving the screens. */
final class Jobs {
	private Jobs() {
	}

	interface Request {
		void send(ResponseMethod<Object> response);
	}

	/** Registers through the app's SDK with the SMS code the cloud sent. */
	static void newAccount(String phone, String password) throws Exception {
		assertEquals(0, call(r -> LibApplication.sdk.obtainSMSAuthCode(1, phone, "", r)));
		assertEquals(0, call(r -> LibApplication.sdk.registerUserByMobile(phone, password, Cloud.get().smsCode(phone), r)));
	}

	static int sdkLogin(String user, String password) throws Exception {
		return call(r -> LibApplication.sdk.login(user, password, "", r));
	}

	/** The SDK's answer to one request: 0 on success, else the error code. */
	static int call(Request request) throws Exception {
		AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
		request.send(new ResponseMethod<Object>() {
			@Override
			public void success(int retCode, Object obj) {
				result.set(0);
			}

			@Override
			public void failure(int retCode) {
				result.set(retCode);
			}
		});
		waitFor(() -> result.get() != Integer.MIN_VALUE);
		return result.get();
	}

	/** Waits for the screen to start the given activity, and starts it. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(cls.getName(), next[0].getComponent().getClassName());
		return Robolectric.buildActivity(cls, next[0]).setup().get();
	}

	/** Opens a settings screen again and waits for its firmware check's answer, which its callback logs. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T checkAgain(T settings) throws Exception {
		long answered = firmwareChecks();
		T again = Robolectric.buildActivity((Class<T>) settings.getClass(), settings.getIntent()).setup().get();
		waitFor(() -> firmwareChecks() > answered);
		return again;
	}

	private static long firmwareChecks() {
		return ShadowLog.getLogsForTag("hww").stream().filter(log -> log.msg.startsWith("success0|38")).count();
	}

	/** Presses OK in the confirmation dialog on top. */
	static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_ok).performClick();
		idle();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The first view under root that shows the text, or null. */
	static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds; the SDK answers on its own worker thread. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}
}
