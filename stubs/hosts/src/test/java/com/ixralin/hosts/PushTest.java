package com.ixralin.hosts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.ixralin.push.DLPush;
import com.ixralin.push.PushActivity;
import com.ixralin.push.ServerPushService;
import com.ixralin.push.ServerPushServiceBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The push service (ServerPushService as an app extends it) against the push server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/** An app's push service: the SDK's notification and PushActivity. */
	public static class AppPushService extends ServerPushService {
		@Override
		public void pushMessage(String title, String msg, String data) {
		}
	}

	@Test
	public void aPushedMessageShowsAsANotificationThatOpensPushActivity() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PushServer server = new PushServer("7", "3", "push-key");
		DLPush.get().setPushAppParameter(0, 0, "Home", "127.0.0.1", server.port(), "3", "7", "push-key");
		DLPush.get().openPush(app, AppPushService.class);
		Intent start = shadowOf(app).getNextStartedService();
		String msgId = server.push(ServerPushServiceBase.getPushTokenId(app), "Door", "The door opened",
				"{\"t\":1,\"c\":\"opened at 9:05\"}");
		ServiceController<AppPushService> service = Robolectric.buildService(AppPushService.class, start).create()
				.startCommand(0, 1);
		try {
			assertTrue(server.awaitAck(msgId, 20000));
			NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification n = shadowOf(nm).getNotification(0);
			assertEquals("Door", n.extras.getString(Notification.EXTRA_TITLE));
			assertEquals("The door opened", n.extras.getString(Notification.EXTRA_TEXT));
			Intent open = shadowOf(n.contentIntent).getSavedIntent();
			assertEquals(PushActivity.class.getName(), open.getComponent().getClassName());
			PushActivity activity = Robolectric.buildActivity(PushActivity.class, open).setup().get();
			WebView web = activity.findViewById(R.id.webview);
			assertTrue(shadowOf(web).getLastLoadData().data.contains("<body>opened at 9:05</body>"));
		} finally {
			service.destroy();
			server.close();
		}
	}
}
