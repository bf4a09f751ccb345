package com.ixralin.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ixralin.sdk.DLCallback;
import com.ixralin.sdk.DLFunId;
import com.ixralin.sdk.DLServiceSDK;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** DLServiceSDK's results reach the UI thread for the activity that asked, through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
// AppUtil follows the screens of the first application that it meets: the login test runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DLServiceSdkTest {

	public static class LoginScreen extends Activity {
	}

	public static class OtherScreen extends Activity {
	}

	/** The results delivered: "funid:result", each checked to arrive on the UI thread. */
	static class Results implements DLCallback {
		final List<String> got = new ArrayList<>();

		@Override
		public void success(int funid, Object data) {
			assertTrue(Looper.myLooper() == Looper.getMainLooper());
			got.add(funid + ":0");
		}

		@Override
		public void failure(int funid, int result) {
			got.add(funid + ":" + result);
		}

		/** Runs the UI thread until a result arrives (the SDK answers on its own thread). */
		String next() throws InterruptedException {
			for (int i = 0; i < 500 && got.isEmpty(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			return got.isEmpty() ? null : got.remove(0);
		}
	}

	@Test
	public void aLoginThroughTheFacadeReachesTheScreenThatAsked() throws Exception {
		Activity screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
		DLServiceSDK dl = DLServiceSDK.get();
		dl.init(screen);
		Results results = new Results();
		dl.addListener(results);
		dl.connect("https://cloud.invalid", "appId", "appKey");
		assertEquals(DLFunId.Connect.ordinal() + ":0", results.next());
		String name = FentaLiaServiceSdkTest.unique("dl");
		dl.registerUser(name, "secret");
		assertEquals(DLFunId.Register.ordinal() + ":0", results.next());
		dl.login(name, "secret");
		assertEquals(DLFunId.Login.ordinal() + ":0", results.next());

		// a reply for a screen that is no longer on top is dropped
		dl.login(name, "secret");
		for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			Thread.sleep(10);
		}
		Robolectric.buildActivity(OtherScreen.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(results.got.isEmpty());
	}

	@Test
	public void aScreenMayStopListeningWhenItsResultArrives() throws Exception {
		Activity screen = Robolectric.buildActivity(LoginScreen.class).setup().get();
		final DLServiceSDK dl = DLServiceSDK.get();
		dl.init(screen);
		Results results = new Results() {
			@Override
			public void success(int funid, Object data) {
				super.success(funid, data);
				dl.removeListener(this);
			}
		};
		dl.addListener(results);
		dl.connect("https://cloud.invalid", "appId", "appKey");
		assertEquals(DLFunId.Connect.ordinal() + ":0", results.next());
	}
}
