/*
 * Drives the camera screens end to end under Robolectric. Each test first calls camera(id), which
 * registers and logs in a fresh account, binds an online CameraDevice added to Cloud, and builds
 * the SmartAppliance that open and extras hand to every screen as "extar_data". The tests then
 * build activities, press their views through the Jobs helpers (click, type, follow, waitFor) and
 * the local tap, and check what reached the CameraDevice's state, name or ssid, which toast showed
 * last, or which screen was started next. setUp restarts the SDK singletons before each test, so
 * camera(id) has to run before any screen is opened. Each test passes its own id, which gives it a
 * distinct phone number and camera serial.
 */
package com.ixralin.app;

import static com.ixralin.app.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.DeviceChoiceAddActivity;
import com.ixralin.app.activity.DisclaimerActivity;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.media.activity.CalendarActivity;
import com.ixralin.app.media.activity.CaptureActivity;
import com.ixralin.app.media.activity.LinkMediaSmartActivity;
import com.ixralin.app.media.activity.MediaAboutActivity;
import com.ixralin.app.media.activity.MediaCloudStorageActivity;
import com.ixralin.app.media.activity.MediaPhotoWallActivity;
import com.ixralin.app.media.activity.MediaPlayActivity;
import com.ixralin.app.media.activity.MediaVideoWallActivity;
import com.ixralin.app.media.activity.MediaWarmActivity;
import com.ixralin.app.media.activity.MediaWarmListActivity;
import com.ixralin.app.media.activity.MeidalinkWifiActivity;
import com.ixralin.app.media.activity.NetWorkListActivity;
import com.ixralin.app.media.fragment.MediaPlayFragment;
import com.ixralin.app.media.fragment.MediaWarmFragment;
import com.ixralin.app.media.model.Records;
import com.ixralin.app.utility.IConstants;
import com.ixralin.device.SmartAppliance;
import com.ixralin.hosts.CameraDevice;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.SocketDevice;
import com.ixralin.tools.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The camera's jobs, each screen opened with the extras it reads (the camera of an account, bound
 * and online), against the stand-in camera behind the cloud and the stand-in play window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraJobsTest.TextToast.class)
public class CameraJobsTest {
	/** Text toasts with the view that Android gives them in apps for SDK 29 and older (this one targets 22). */
	@Implements(Toast.class)
	public static class TextToast extends ShadowToast {
		/**
		 * Builds the toast through ShadowToast, then attaches a LinearLayout holding a TextView
		 * with the same text, so every text toast made in these tests carries a view showing its
		 * message.
		 */
		@Implementation
		protected static Toast makeText(Context context, CharSequence text, int duration) {
			Toast toast = ShadowToast.makeText(context, text, duration);
			LinearLayout view = new LinearLayout(context);
			TextView message = new TextView(context);
			message.setText(text);
			view.addView(message);
			toast.setView(view);
			return toast;
		}
	}

	/**
	 * Set in setUp for each test; camera and appliance below stay null until camera(id) runs.
	 */
	private Application app;
	/**
	 * The device whose state(), name and ssid() the assertions read after the screens act.
	 */
	private CameraDevice camera;
	/**
	 * Read only by extras, so every screen a test opens gets the same appliance.
	 */
	private SmartAppliance appliance;

	/**
	 * Runs before every test, so each starts with fresh SDK singletons. IConstants.isBtnOk is a
	 * static field, so it is set to true again here rather than relying on an earlier value.
	 */
	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		BoundDevices.restart(app);
		IConstants.isBtnOk = true;
	}

	/**
	 * One tap on img_right is expected to leave the camera's ptz "h" at 5. The alarm then turns
	 * on, and the screenshot adds exactly one entry to the photo wall reached through the about
	 * screen. A second live view is opened last: it has to read the alarm back from the camera,
	 * because its img_move_test button ends selected.
	 */
	@Test
	public void liveViewPlaysTurnsSwitchesTheAlarmAndItsSnapshotShowsInThePhotoWall() throws Exception {
		camera("01");
		MediaPlayActivity play = open(MediaPlayActivity.class);
		playing(play);
		tap(play, R.id.img_screen_turn);
		tap(play, R.id.img_right);
		waitFor(() -> camera.state().getJSONObject("ptz").getInt("h") == 5);
		tap(play, R.id.fragment_media_move_test_layout);
		waitFor(() -> camera.state().getString("alarm").equals("true"));
		tap(play, R.id.fragment_media_screen_screenshot_layout);
		assertEquals(app.getString(R.string.video_monitor_image_capture_success), ShadowToast.getTextOfLatestToast());
		click(play, R.id.imgVi_right);
		MediaAboutActivity about = follow(play, MediaAboutActivity.class);
		click(about, R.id.more_myfile_layout);
		MediaPhotoWallActivity photos = follow(about, MediaPhotoWallActivity.class);
		assertEquals(1, photos.<ListView>findViewById(R.id.listview).getAdapter().getCount());
		MediaPlayActivity again = open(MediaPlayActivity.class);
		waitFor(() -> again.findViewById(R.id.img_move_test).isSelected());
	}

	/**
	 * The two taps on the recording layout start and then stop one recording. tap clears the click
	 * timer, so the second tap is not swallowed. The video wall then lists exactly that one
	 * recording. Playback counts as started once the end-time label is filled and the play button
	 * shows the stop string.
	 */
	@Test
	public void recordingShowsInTheVideoWallAndPlaysBack() throws Exception {
		camera("02");
		MediaPlayActivity play = open(MediaPlayActivity.class);
		playing(play);
		tap(play, R.id.fragment_media_screen_recording_layout);
		tap(play, R.id.fragment_media_screen_recording_layout);
		MediaVideoWallActivity wall = open(MediaVideoWallActivity.class);
		ListView list = wall.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		MediaWarmActivity playback = follow(wall, MediaWarmActivity.class);
		waitFor(() -> text(playback, R.id.txt_flow_endTime).length() > 0);
		assertEquals(app.getString(R.string.fragment_media_screen_stop), text(playback, R.id.txt_screen_play));
	}

	@Test
	public void renameReachesTheCamera() throws Exception {
		camera("03");
		MediaAboutActivity about = open(MediaAboutActivity.class);
		// The version label is filled by a reply from the camera, so waiting for "1.0" means the
		// screen has loaded before the rename dialog opens.
		waitFor(() -> text(about, R.id.more_version_value).equals("1.0"));
		click(about, R.id.more_update_layout);
		ShadowDialog.getLatestDialog().<android.widget.EditText>findViewById(R.id.etinputpwd).setText("客厅摄像头");
		confirm();
		waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The new name is checked on the device itself, not only in the toast. The screen then
		// starts HomeActivity.
		assertEquals("客厅摄像头", camera.name);
		assertEquals(HomeActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cloudStorageSwitchReachesTheCamera() throws Exception {
		camera("04");
		MediaCloudStorageActivity storage = open(MediaCloudStorageActivity.class);
		// Waiting for the plan text means the storage state has arrived; only then is the switch
		// expected to start unselected.
		waitFor(() -> text(storage, R.id.media_cloud_storage_food_value).equals("三天录像存储"));
		View service = storage.findViewById(R.id.media_cloud_storage_service_img);
		assertFalse(service.isSelected());
		click(storage, R.id.media_cloud_storage_service_img);
		waitFor(service::isSelected);
		assertEquals("on", camera.state().getString("storage"));
		assertEquals("云储存设置成功!", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Two records are created, one today at 00:00 and one yesterday at 10:00. The list first shows
	 * only today's. The calendar opens through startActivityForResult and its result is handed
	 * back by hand. The check then waits until rdlist holds just yesterday's record and playback
	 * gets that record id.
	 */
	@Test
	public void cloudRecordsOfAChosenDayListAndPlay() throws Exception {
		camera("05");
		Calendar day = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		camera.cloudRecord(format.format(day.getTime()) + " 00:00:00", format.format(day.getTime()) + " 00:00:30");
		day.add(Calendar.DATE, -1);
		String yesterday = camera.cloudRecord(format.format(day.getTime()) + " 10:00:00", format.format(day.getTime()) + " 10:00:30");
		ActivityController<MediaWarmListActivity> controller = Robolectric.buildActivity(MediaWarmListActivity.class, extras(MediaWarmListActivity.class)).setup();
		MediaWarmListActivity list = controller.get();
		ListView rows = list.findViewById(R.id.listview);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		click(list, R.id.calendar_text);
		Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
		CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, request).setup().get();
		// Yesterday can fall in the previous month. For example, when today is the 1st, day is the
		// last day of the month before, so the calendar is first moved back one month with
		// calendar_left.
		if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
			click(calendar, R.id.calendar_left);
		}
		tapDay(calendar.findViewById(R.id.calendar), day);
		assertTrue(calendar.isFinishing());
		// The result is delivered between pause and resume, the order a real activity sees when it
		// returns from a result.
		controller.pause();
		shadowOf(list).receiveResult(request, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
		controller.resume();
		waitFor(() -> list.rdlist.size() == 1 && list.rdlist.get(0).getRecordId().equals(yesterday));
		rows.performItemClick(null, 0, 0);
		MediaWarmActivity playback = follow(list, MediaWarmActivity.class);
		assertEquals(yesterday, ((Records) playback.getIntent().getSerializableExtra("records")).getRecordId());
		MediaWarmFragment cloud = (MediaWarmFragment) playback.getSupportFragmentManager().findFragmentById(R.id.frame_content);
		// isPlaying is read through reflection because the fragment offers no other way to see
		// that the cloud stream started.
		waitFor(() -> ReflectionHelpers.<Boolean>getField(cloud, "isPlaying"));
	}

	/**
	 * right_text switches the list into edit mode, so clicking row 0 selects it instead of opening
	 * playback. Delete then leaves one of the two records, and no activity is started.
	 */
	@Test
	public void cloudRecordsPickedInEditModeAreDeleted() throws Exception {
		camera("10");
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
		camera.cloudRecord(today + " 00:00:00", today + " 00:00:30");
		camera.cloudRecord(today + " 01:00:00", today + " 01:00:30");
		MediaWarmListActivity list = open(MediaWarmListActivity.class);
		ListView rows = list.findViewById(R.id.listview);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		click(list, R.id.right_text);
		rows.performItemClick(null, 0, 0);
		click(list, R.id.rmedia_photowall_delete_layout);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals(null, shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void cameraJoinsTheChosenWifi() throws Exception {
		// network adds entries the camera will report; chooseNetwork then picks "Home-5G" by the
		// text shown in its row.
		camera("06").network("Guest", "guest-pass", 2).network("Home-5G", "home-pass", 4);
		MeidalinkWifiActivity link = chooseNetwork("Home-5G");
		assertEquals("Home-5G", text(link, R.id.media_link_promt_desc));
		type(link, R.id.media_link_pwd_edit, "home-pass");
		click(link, R.id.media_link_click);
		// The screen finishing is the sign that the join went through. The camera's ssid() must
		// then equal the chosen network.
		waitFor(link::isFinishing);
		assertEquals("连接成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("Home-5G", camera.ssid());
	}

	/**
	 * A second camera, serial "CM07170002", is added online beside the bound one.
	 * LinkMediaSmartActivity gets its serial, the ssid and the password as extras, and on success
	 * the new camera must be owned by the account built from id "07".
	 */
	@Test
	public void pairingBindsTheCameraThatCameOnline() throws Exception {
		camera("07");
		CameraDevice fresh = Cloud.get().add(new CameraDevice("CM07170002"));
		fresh.setOnline(true);
		Intent intent = new Intent(app, LinkMediaSmartActivity.class).putExtra("extar_string", "2")
				.putExtra("extar_data", fresh.serial).putExtra("ssid", "Home").putExtra("pwd", "home-pass");
		LinkMediaSmartActivity pairing = Robolectric.buildActivity(LinkMediaSmartActivity.class, intent).setup().get();
		waitFor(pairing::isFinishing);
		assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("13917000007", fresh.owner());
	}

	/**
	 * The phone's Wi-Fi is set to "Home", and the paired camera later reports that same ssid. The
	 * screens go disclaimer, device choice (row 1), then the code scan. A scan of a web link only
	 * shows a toast. A scan of a socket's serial reaches the pairing screen but ends in the
	 * failure toast and leaves the socket unowned. The camera's serial then pairs with the typed
	 * password.
	 */
	@Test
	public void addACameraByScanningItsCode() throws Exception {
		camera("09");
		CameraDevice fresh = Cloud.get().add(new CameraDevice("CM09170002"));
		fresh.startPairing();
		SocketDevice socket = Cloud.get().add(new SocketDevice("SK09170003"));
		socket.setOnline(true);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID("Home");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		DisclaimerActivity disclaimer = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
		click(disclaimer, R.id.right_text);
		DeviceChoiceAddActivity choice = follow(disclaimer, DeviceChoiceAddActivity.class);
		choice.<ListView>findViewById(R.id.listquery).performItemClick(null, 1, 1);
		CaptureActivity scan = follow(choice, CaptureActivity.class);
		type(scan, R.id.device_link_password_edit, "home-pass");
		scan.onScanQRCodeSuccess("http://example.com/app");
		assertEquals("请扫描摄像头上的二维码", ShadowToast.getTextOfLatestToast());
		scan.onScanQRCodeSuccess(socket.serial);
		LinkMediaSmartActivity notCamera = follow(scan, LinkMediaSmartActivity.class);
		// Waits for isOffline to turn false before changing times, so the screen has found the
		// socket online first.
		waitFor(() -> !ReflectionHelpers.<Boolean>getField(notCamera, "isOffline"));
		// times is a public counter on the pairing screen. Setting it to 99 is followed by the
		// screen finishing with the failure toast.
		notCamera.times = 99;
		waitFor(notCamera::isFinishing);
		assertEquals("绑定失败!", ShadowToast.getTextOfLatestToast());
		assertEquals(null, socket.owner());
		choice.<ListView>findViewById(R.id.listquery).performItemClick(null, 1, 1);
		scan = follow(choice, CaptureActivity.class);
		type(scan, R.id.device_link_password_edit, "home-pass");
		scan.onScanQRCodeSuccess(fresh.serial);
		LinkMediaSmartActivity pairing = follow(scan, LinkMediaSmartActivity.class);
		assertEquals("home-pass", pairing.getIntent().getStringExtra("pwd"));
		waitFor(pairing::isFinishing);
		assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("13917000009", fresh.owner());
		assertEquals("Home", fresh.ssid());
	}

	/**
	 * Three inputs are refused in turn: a rename longer than the 14-character limit, an empty
	 * Wi-Fi password, and a wrong one. A refused join only clears progressDialog and leaves the
	 * screen open.
	 */
	@Test
	public void mistakesTheScreensCheckFor() throws Exception {
		camera("08").network("Home", "home-pass", 3);
		MediaAboutActivity about = open(MediaAboutActivity.class);
		click(about, R.id.more_update_layout);
		ShadowDialog.getLatestDialog().<android.widget.EditText>findViewById(R.id.etinputpwd).setText("一个名字超过十四个字的客厅里的摄像头");
		confirm();
		assertEquals("输入设备名称最长不能超过14位！", ShadowToast.getTextOfLatestToast());
		MeidalinkWifiActivity link = chooseNetwork("Home");
		click(link, R.id.media_link_click);
		assertEquals("请输入WiFi密码！", ShadowToast.getTextOfLatestToast());
		type(link, R.id.media_link_pwd_edit, "wrong-pass");
		click(link, R.id.media_link_click);
		waitFor(() -> link.progressDialog == null);
		assertFalse(link.isFinishing());
		// "camera" is the name bindDevice gave in camera(id), so the refused rename left the
		// device untouched. A null ssid() means the wrong password never moved the camera to
		// "Home".
		assertEquals("camera", camera.name);
		assertEquals(null, camera.ssid());
	}

	/** The account's camera, bound and online; the screens get it as their appliance. */
	private CameraDevice camera(String id) throws Exception {
		// For id "07" this gives the phone the pairing test later expects as owner.
		String phone = "139170000" + id;
		newAccount(phone, "abc123");
		assertEquals(0, sdkLogin(phone, "abc123"));
		// Besides the SDK login, the credentials are saved under the keys login_username and
		// login_password in the app's shared preferences.
		SharePreferenceUtil.put(app, "login_username", phone);
		SharePreferenceUtil.put(app, "login_password", "abc123");
		// The serial is "CM" + id + "170001", for example "CM07170001". It differs from the
		// "…170002" serials the pairing tests add.
		camera = Cloud.get().add(new CameraDevice("CM" + id + "170001"));
		camera.setOnline(true);
		assertEquals(0, call(r -> LibApplication.sdk.bindDevice("camera", camera.serial, r)));
		// The appliance is built here, not read from the device list. devSerial and devParent both
		// hold the camera's serial, and devType is CameraDevice.TYPE.
		appliance = new SmartAppliance();
		appliance.devSerial = camera.serial;
		appliance.devParent = camera.serial;
		appliance.devName = "cam" + id;
		appliance.devType = CameraDevice.TYPE;
		return camera;
	}

	private Intent extras(Class<? extends Activity> cls) {
		return new Intent(app, cls).putExtra("extar_data", appliance);
	}

	private <T extends Activity> T open(Class<T> cls) {
		// setup() takes the activity through create, start and resume, so its views exist when the
		// test reads them.
		return Robolectric.buildActivity(cls, extras(cls)).setup().get();
	}

	/** The live view once its stream plays. */
	private void playing(FragmentActivity play) throws Exception {
		// The live view is the fragment placed in frame_content. Its private isPlaying flag is
		// polled until the stream runs.
		Fragment live = play.getSupportFragmentManager().findFragmentById(R.id.frame_content);
		waitFor(() -> ReflectionHelpers.<Boolean>getField(live, "isPlaying"));
	}

	/** A tap on the player's button (its buttons take no second tap within 0.4 s). */
	private static void tap(Activity play, int id) {
		// The play fragment keeps the last click time in a static field. Zeroing it makes every
		// tap look at least 0.4 s after the one before.
		MediaPlayFragment.lastClickTime = 0;
		click(play, id);
	}

	/** A tap on the day's cell of the calendar's grid (a row of week days, then the weeks from Sunday). */
	private static void tapDay(View calendar, Calendar day) {
		// Idling first lets the calendar lay out, so its width and height are known. The cell
		// index is the weekday of the 1st, counted from Sunday as 0, plus the date minus 1. For
		// example, with the 1st on a Wednesday (DAY_OF_WEEK 4) and day 10, cell = 3 + 9 = 12,
		// which is column 5 of week row 1. That gives x = 5.5·w/7 and y = 2.5·h/7. The extra 1 in
		// y skips the weekday header, and the grid is taken as seven rows high.
		idle();
		Calendar first = (Calendar) day.clone();
		first.set(Calendar.DATE, 1);
		int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day.get(Calendar.DATE) - 1;
		float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7;
		float y = (cell / 7 + 1.5f) * calendar.getHeight() / 7;
		calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	/** Opens the camera's Wi-Fi list and picks the network. */
	private MeidalinkWifiActivity chooseNetwork(String ssid) throws Exception {
		NetWorkListActivity networks = open(NetWorkListActivity.class);
		ListView list = networks.findViewById(R.id.listquery);
		// The list fills from the camera's reply, so rows are read only once the adapter has some.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		// Each row's view is built through the adapter and searched for the ssid text. A matching
		// row gets an item click, which starts MeidalinkWifiActivity, and follow then returns that
		// screen.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (withText(list.getAdapter().getView(i, null, list), ssid) != null) {
				list.performItemClick(null, i, 0);
			}
		}
		return follow(networks, MeidalinkWifiActivity.class);
	}
}
