/*
 * Walks the smart-socket app through its screens under Robolectric, as a user would: pairing,
 * switching, timers, countdowns, the power report, renaming, unbinding, sharing, feedback,
 * settings and the battery receiver. Each result is checked both on screen and in the device state
 * kept by Cloud. Most tests start from deviceList, which creates an account from a two-digit id,
 * binds two online sockets, logs in and opens the device list. Each step to a new screen is read
 * back with follow into that screen's class. Waits let the asynchronous SDK replies land before
 * assertions run. setUp restarts BoundDevices and sets IConstants.isBtnOk before every test.
 */
package com.ixralin.app;

import static com.ixralin.app.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.HYWifiSocket.wxapi.WXEntryActivity;
import com.ixralin.app.activity.AboutActivity;
import com.ixralin.app.activity.AddDeviceActivity;
import com.ixralin.app.activity.DeviceAboutActivity;
import com.ixralin.app.activity.DeviceInfotActivity;
import com.ixralin.app.activity.DeviceMoreActivity;
import com.ixralin.app.activity.DeviceSetActivity;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.activity.InfomationWebViewActivity;
import com.ixralin.app.activity.LicenseAgreementActivity;
import com.ixralin.app.activity.LinkDeviceActivity;
import com.ixralin.app.activity.LinkDeviceSmartActivity;
import com.ixralin.app.activity.LinkSocketSmartActivity;
import com.ixralin.app.activity.NewShareDeviceActivity;
import com.ixralin.app.activity.OpinionActivity;
import com.ixralin.app.activity.ReportFormActivity;
import com.ixralin.app.activity.ResetDeviceActivity;
import com.ixralin.app.activity.SQTaskActivity;
import com.ixralin.app.activity.ShareDeviceActivity;
import com.ixralin.app.activity.TimingBackActivity;
import com.ixralin.app.activity.TimingRepeatActivity;
import com.ixralin.app.activity.TimingSetActivity;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.receiver.TestReceiver;
import com.ixralin.app.receiver.UploadService;
import com.ixralin.app.utility.IConstants;
import com.ixralin.app.view.LineChart;
import com.ixralin.ext.wheel.view.WheelView;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.Device;
import com.ixralin.hosts.SocketDevice;
import com.ixralin.protocol.honyar.HYSmartSocket;
import com.ixralin.tools.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The smart socket's jobs, each from the device list of an account with two sockets bound, and
 * the socket screens that nothing in the app starts, opened with the extras they read.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketJobsTest {
	/**
	 * The Robolectric application, used as the Context for intents, Wi-Fi, broadcasts and assets.
	 */
	private Application app;
	/** This test's account, and its sockets A and B. */
	private String phone;
	/**
	 * Set by deviceList. Socket A is row 0 of the device list and socket B is row 1, as the switch
	 * and unbind tests show.
	 */
	private String serialA;
	private String serialB;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		BoundDevices.restart(app);
		// This static flag is set again before each test, so a value left by an earlier test does
		// not carry over.
		IConstants.isBtnOk = true;
	}

	@Test
	public void addASocketBySmartLink() throws Exception {
		// The id "01" gives phone 13914000001 and sockets SK01A0001 and SK01B0002, both with
		// subType 0.
		HomeActivity home = deviceList("01", 0);
		// A third socket joins the cloud and starts pairing; it is the device that the smart link
		// binds.
		SocketDevice added = Cloud.get().add(new SocketDevice("SK01C0003"));
		added.startPairing();
		// The Wi-Fi screen reads the current SSID from WifiManager, as the network-name assertion
		// shows.
		onWifi("Home-2.4G");

		click(home, R.id.right_text);
		LinkDeviceActivity link = follow(home, LinkDeviceActivity.class);
		click(link, R.id.about_ok_text);
		AddDeviceActivity wifi = follow(link, AddDeviceActivity.class);
		assertEquals("当前网络:Home-2.4G", text(wifi, R.id.device_link_name_edit));
		type(wifi, R.id.device_link_password_edit, "wifi-pass");
		click(wifi, R.id.about_ok_text);
		LinkDeviceSmartActivity smart = follow(wifi, LinkDeviceSmartActivity.class);

		// The smart link finishes by itself and returns to the device list; the third socket ends
		// up on Home-2.4G and owned by this account.
		follow(smart, HomeActivity.class);
		assertEquals("配置成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("Home-2.4G", added.ssid());
		assertEquals(phone, added.owner());
	}

	@Test
	public void switchTheSocketOnAndOffAndReadItBack() throws Exception {
		HomeActivity home = deviceList("02", 0);
		DeviceInfotActivity socket = openSocket(home, 0);
		// socket_4 is the off image and socket_1 the on image, as the 0/1 state assertions below
		// show.
		assertEquals(R.drawable.socket_4, switchImage(socket));

		click(socket, R.id.deviceInfo_socekt_value_img);
		waitFor(() -> switchImage(socket) == R.drawable.socket_1);
		// Only socket A changed and B stays 0, so the tap switches just the socket that was
		// opened.
		assertEquals(1, device(serialA).state().getInt("socket"));
		assertEquals(0, device(serialB).state().getInt("socket"));

		// After the screen is closed and reopened from the list, it must show the on image, so the
		// state comes from the device.
		socket.finish();
		DeviceInfotActivity again = openSocket(home, 0);
		assertEquals(R.drawable.socket_1, switchImage(again));
		click(again, R.id.deviceInfo_socekt_value_img);
		waitFor(() -> switchImage(again) == R.drawable.socket_4);
		assertEquals(0, device(serialA).state().getInt("socket"));
	}

	@Test
	public void addChangeAndDeleteATimer() throws Exception {
		DeviceInfotActivity socket = openSocket(deviceList("03", 0), 0);
		SQTaskActivity list = openTimers(socket);
		// A fresh socket has no timers.
		assertEquals(0, rows(list));

		click(list, R.id.right_text);
		TimingSetActivity add = follow(list, TimingSetActivity.class);
		type(add, R.id.timing_set_name_edit, "起床");
		click(add, R.id.timing_set_start_top_layout);
		((WheelView) add.findViewById(R.id.wheelview_hour)).setCurrentItem(7);
		assertEquals("07:00", text(add, R.id.timing_set_start_value));
		click(add, R.id.timing_set_repeat_layout);
		TimingRepeatActivity repeat = follow(add, TimingRepeatActivity.class);
		click(repeat, R.id.timing_repeat_evone_layout);
		click(repeat, R.id.right_text);
		// The repeat screen's result is passed to the add screen by hand, so the add screen can
		// show the chosen repeat.
		shadowOf(add).receiveResult(repeat.getIntent(), shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
		assertEquals("每天", text(add, R.id.timing_set_repeat_value));
		click(add, R.id.right_text);
		// Saving finishes the add screen once the socket has replied.
		waitFor(add::isFinishing);

		// the socket keeps it: a new list asks the socket again
		SQTaskActivity kept = openTimers(socket);
		assertEquals(1, rows(kept));
		assertEquals("起床", timerName(kept));
		((ListView) kept.findViewById(R.id.timinglistview)).performItemClick(null, 1, 0);
		// Tapping the timer opens the editor filled with its saved time and repeat; only the name
		// changes here.
		TimingSetActivity change = follow(kept, TimingSetActivity.class);
		assertEquals("07:00", text(change, R.id.timing_set_start_value));
		assertEquals("每天", text(change, R.id.timing_set_repeat_value));
		type(change, R.id.timing_set_name_edit, "午睡");
		click(change, R.id.right_text);
		waitFor(change::isFinishing);
		SQTaskActivity changed = openTimers(socket);
		assertEquals("午睡", timerName(changed));

		// menuButton finds the row's swipe-menu button by its title; confirm then accepts the
		// delete dialog.
		menuButton(changed.findViewById(R.id.timinglistview), 0, "删除").performClick();
		confirm();
		// The open list empties once the delete reply arrives, and a newly opened list confirms
		// the socket has no timer left.
		waitFor(() -> rows(changed) == 0);
		assertEquals(0, rows(openTimers(socket)));
	}

	@Test
	public void setACountdown() throws Exception {
		DeviceInfotActivity socket = openSocket(deviceList("04", 0), 0);
		click(socket, R.id.deviceInfo_set_back_layout);
		TimingBackActivity countdown = follow(socket, TimingBackActivity.class);
		// The test waits for isRunTime before it reads the button label.
		waitFor(() -> countdown.isRunTime);
		assertEquals("启动", text(countdown, R.id.right_text));

		((WheelView) countdown.findViewById(R.id.wheelview_minue)).setCurrentItem(2);
		click(countdown, R.id.right_text);
		waitFor(() -> "停止".equals(text(countdown, R.id.right_text)));
		int left = device(serialA).state().getInt("socketKeepSeconds");
		// The seconds left are read after the round trip, so the value is at most 120 and,
		// allowing for time spent, above 100.
		assertTrue(left > 100 && left <= 120);

		click(countdown, R.id.right_text);
		waitFor(() -> "启动".equals(text(countdown, R.id.right_text)));
		// Stopping resets socketKeepSeconds to 0 and turns the label back.
		assertEquals(0, device(serialA).state().getInt("socketKeepSeconds"));
	}

	@Test
	public void aStoppedCountdownStartsAgain() throws Exception {
		DeviceInfotActivity socket = openSocket(deviceList("15", 0), 0);
		click(socket, R.id.deviceInfo_set_back_layout);
		TimingBackActivity countdown = follow(socket, TimingBackActivity.class);
		waitFor(() -> countdown.isRunTime);
		((WheelView) countdown.findViewById(R.id.wheelview_minue)).setCurrentItem(2);
		click(countdown, R.id.right_text);
		waitFor(() -> "停止".equals(text(countdown, R.id.right_text)));
		click(countdown, R.id.right_text);
		waitFor(() -> "启动".equals(text(countdown, R.id.right_text)));

		click(countdown, R.id.right_text);
		// Starting again counts down from the same two minutes: 01:59 shows about one second after
		// the start.
		waitFor(() -> text(countdown, R.id.timingback_time_value).startsWith("00小时01分钟59秒"));
		assertEquals("停止", text(countdown, R.id.right_text));
	}

	@Test
	public void showThePowerReport() throws Exception {
		// subType 1 sockets offer the power report; with subType 0 the tap is refused, as
		// mistakesAreRefused shows.
		HomeActivity home = deviceList("05", 1);
		device(serialA).record("power", 6.5);
		device(serialA).record("power", 9.0);
		// The screen shows the latest reading, 14.5w, and the report uses the mean (6.5+9+14.5)/3
		// = 10 W.
		device(serialA).record("power", 14.5);
		// Socket B's reading must not count in socket A's report.
		device(serialB).record("power", 9.0);
		DeviceInfotActivity socket = openSocket(home, 0);
		assertEquals("14.5w", text(socket, R.id.deviceInfo_socekt_unit_value));

		// A mean of 10 W for an hour: 0.01 kWh.
		click(socket, R.id.deviceInfo_socekt_unit_layout);
		ReportFormActivity report = follow(socket, ReportFormActivity.class);
		waitFor(() -> text(report, R.id.elec_total_all_value).endsWith("0.01度"));
		click(report, R.id.btn_day);
		// Switching to the day view must show the same total, 0.01, with the day button selected.
		waitFor(() -> report.findViewById(R.id.btn_day).isSelected()
				&& text(report, R.id.elec_total_all_value).equals("所选统计时段累计用电：0.01度"));
	}

	@Test
	public void renameAndUnbind() throws Exception {
		HomeActivity home = deviceList("06", 0);
		DeviceInfotActivity socket = openSocket(home, 0);
		click(socket, R.id.right_text);
		DeviceAboutActivity about = follow(socket, DeviceAboutActivity.class);
		click(about, R.id.more_update_layout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etinputpwd)).setText("客厅插座");
		// Saving the name finishes the about screen with a toast and renames socket A in the
		// cloud.
		dialog.findViewById(R.id.btn_ok).performClick();
		waitFor(about::isFinishing);
		assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("客厅插座", device(serialA).name);
		// The about screen's result is handed back so that the socket screen updates its title.
		shadowOf(socket).receiveResult(about.getIntent(), shadowOf(about).getResultCode(), shadowOf(about).getResultIntent());
		assertEquals("客厅插座", text(socket, R.id.title_text));

		// Row 1 is socket B; the 更多 button in its swipe menu opens the about screen for B.
		menuButton(home.findViewById(R.id.listquery), 1, "更多").performClick();
		DeviceAboutActivity more = follow(home, DeviceAboutActivity.class);
		click(more, R.id.more_removelink_layout);
		confirm();
		follow(more, HomeActivity.class);
		assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
		// Only B is unbound; A still belongs to the account.
		assertNull(device(serialB).owner());
		assertEquals(phone, device(serialA).owner());
	}

	@Test
	public void shareWithAnotherAccountAndCancel() throws Exception {
		// The account to share with must exist before sharing.
		newAccount("13914000907", "abc123");
		HomeActivity home = deviceList("07", 0);
		// Tab 2 holds the personal entries; idle lets the tab switch settle before the click.
		home.mTabHost.setCurrentTab(2);
		idle();
		click(home, R.id.personal_sharing_layout);
		ShareDeviceActivity sharing = follow(home, ShareDeviceActivity.class);
		ListView devices = sharing.findViewById(R.id.listquery);
		// The first device row after the headers is tapped through its image area, which opens the
		// share screen for that device.
		devices.getAdapter().getView(devices.getHeaderViewsCount(), null, devices).findViewById(R.id.device_img_layout).performClick();
		NewShareDeviceActivity share = follow(sharing, NewShareDeviceActivity.class);
		ListView users = share.findViewById(R.id.listview);
		// The device starts with no users shared.
		waitFor(() -> users.getAdapter() != null && users.getAdapter().getCount() == 0);

		type(share, R.id.username_edit, "13914000907");
		click(share, R.id.confirm_button);
		// Sharing with the second account adds one user row and shows a toast.
		waitFor(() -> users.getAdapter().getCount() == 1);
		assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
		View row = users.getAdapter().getView(0, null, users);
		assertEquals("13914000907", ((TextView) row.findViewById(R.id.name_text)).getText().toString());

		// Deleting the row and confirming removes the share, and the list empties again.
		row.findViewById(R.id.delete_layout).performClick();
		confirm();
		waitFor(() -> users.getAdapter().getCount() == 0);
	}

	@Test
	public void sendFeedback() throws Exception {
		HomeActivity home = deviceList("08", 0);
		home.mTabHost.setCurrentTab(2);
		idle();
		click(home, R.id.personal_opinion_layout);
		OpinionActivity opinion = follow(home, OpinionActivity.class);
		// The contact field is filled in from the logged-in phone, which deviceList stored as
		// login_username.
		assertEquals(phone, text(opinion, R.id.opinion_link_edit));
		type(opinion, R.id.opinion_mine_edit, "定时\n很好用");
		click(opinion, R.id.right_text);
		confirm();
		waitFor(opinion::isFinishing);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		Map<String, String> advice = Cloud.get().advice().get(Cloud.get().advice().size() - 1);
		// The newline typed into the text is sent as a space, and the contact is sent as linkcnt.
		assertEquals("定时 很好用", advice.get("content"));
		assertEquals(phone, advice.get("linkcnt"));
	}

	@Test
	public void aboutOpensTheQuestionsPage() throws Exception {
		HomeActivity home = deviceList("09", 0);
		home.mTabHost.setCurrentTab(2);
		idle();
		click(home, R.id.personal_about_layout);
		AboutActivity about = follow(home, AboutActivity.class);
		assertEquals("当前版本为1.0", text(about, R.id.about_desc));
		click(about, R.id.about_faq_layout);
		InfomationWebViewActivity faq = follow(about, InfomationWebViewActivity.class);
		String url = shadowOf((android.webkit.WebView) faq.findViewById(R.id.webView1)).getLastLoadedUrl();
		// The FAQ page loads the preblems.html asset; reading one byte checks that the asset
		// exists and is not empty.
		assertEquals("file:///android_asset/preblems.html", url);
		try (InputStream page = app.getAssets().open("preblems.html")) {
			assertTrue(page.read() > 0);
		}
	}

	/** Mistakes the screens refuse before anything is sent. */
	@Test
	public void mistakesAreRefused() throws Exception {
		HomeActivity home = deviceList("10", 0);
		DeviceInfotActivity socket = openSocket(home, 0);
		click(socket, R.id.deviceInfo_socekt_unit_layout);
		// A subType 0 socket refuses the power report with a toast.
		assertEquals("当前插座无此功能", ShadowToast.getTextOfLatestToast());
		SQTaskActivity list = openTimers(socket);
		click(list, R.id.right_text);
		TimingSetActivity add = follow(list, TimingSetActivity.class);
		// Saving with no name shows a toast and keeps the screen open; a new list shows that
		// nothing reached the socket.
		click(add, R.id.right_text);
		assertEquals("任务名称不能为空！", ShadowToast.getTextOfLatestToast());
		assertTrue(!add.isFinishing());
		assertEquals(0, rows(openTimers(socket)));
	}

	/** A report chart that a layout inflates has no data yet and draws an empty chart. */
	@Test
	public void aChartFromALayoutDrawsEmpty() {
		Activity screen = Robolectric.setupActivity(Activity.class);
		AttributeSet attrs = Robolectric.buildAttributeSet().build();
		LineChart chart = new LineChart(screen, attrs);
		// The test passes if a chart built from empty attributes can lay out and draw at 720×400
		// without data.
		chart.layout(0, 0, 720, 400);
		chart.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)));
	}

	// ---- screens that nothing in the app starts ---------------------------------------------

	@Test
	public void pairASocketWithARandomKey() throws Exception {
		// deviceList logs in the account; the pairing screen then binds the new socket to it.
		deviceList("11", 0);
		SocketDevice added = Cloud.get().add(new SocketDevice("SK11C0003"));
		added.startPairing();
		// The ssid and pwd extras give the network that the pairing screen sends to the socket.
		Intent intent = new Intent(app, LinkSocketSmartActivity.class).putExtra("extar_string", "1")
				.putExtra("ssid", "Office").putExtra("pwd", "office-pass");
		Activity pairing = Robolectric.buildActivity(LinkSocketSmartActivity.class, intent).setup().get();
		follow(pairing, HomeActivity.class);
		assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("Office", added.ssid());
		assertEquals(phone, added.owner());
	}

	/** The socket missed the smart-link: its own hotspot (soft-AP) takes the Wi-Fi and the key. */
	@Test
	public void pairASocketThroughItsHotspot() throws Exception {
		deviceList("14", 0);
		onWifi("Office");
		Intent intent = new Intent(app, LinkSocketSmartActivity.class).putExtra("extar_string", "1")
				.putExtra("ssid", "Office").putExtra("pwd", "office-pass");
		ActivityController<LinkSocketSmartActivity> screen = Robolectric.buildActivity(LinkSocketSmartActivity.class, intent)
				.setup();
		LinkSocketSmartActivity pairing = screen.get();
		// After times is set to 99, the wait below expects the add_device_bottom panel to appear,
		// which is the start of the hotspot path.
		pairing.times = 99;
		waitFor(() -> pairing.findViewById(R.id.add_device_bottom).getVisibility() == View.VISIBLE);

		click(pairing, R.id.about_ok_text);
		// The first tap changes the button label; the socket then starts pairing before the next
		// step.
		waitFor(() -> "设置".equals(text(pairing, R.id.about_ok_text)));
		SocketDevice added = Cloud.get().add(new SocketDevice("SK14C0003"));
		added.startPairing();
		click(pairing, R.id.about_ok_text);
		// Joining the socket's hotspot, then resuming, lets the screen read the new Wi-Fi
		// connection when it comes back.
		onWifi("HONYAR_0003");
		screen.pause().resume();
		click(pairing, R.id.about_ok_text);
		// The next tap sends the Office network and key to the socket, and the label returns once
		// that is done.
		waitFor(() -> "设置".equals(text(pairing, R.id.about_ok_text)));
		assertEquals("Office", added.ssid());
		click(pairing, R.id.about_ok_text);
		// Back on the home Wi-Fi, the last tap binds the socket to this account with a success
		// toast.
		onWifi("Office");
		screen.pause().resume();
		click(pairing, R.id.about_ok_text);
		waitFor(() -> "绑定成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(phone, added.owner());
	}

	@Test
	public void socketSettingsSwitchLedAndProtectionAndUpgrade() throws Exception {
		HomeActivity home = deviceList("12", 0);
		Map<String, String> firmware = new HashMap<String, String>();
		firmware.put("devType", String.valueOf(SocketDevice.TYPE));
		firmware.put("sftVersion", "2.0");
		// Version 2.0 is published for SocketDevice.TYPE so that the settings show the upgrade
		// hint.
		Cloud.get().publish("firmware", firmware);
		openSocket(home, 0);
		// DeviceInfotActivity.appliance is filled in by opening the socket screen, so openSocket
		// must run first.
		Intent intent = new Intent(app, DeviceSetActivity.class).putExtra("extar_data", DeviceInfotActivity.appliance);
		DeviceSetActivity settings = Robolectric.buildActivity(DeviceSetActivity.class, intent).setup().get();
		waitFor(() -> settings.findViewById(R.id.set_versions_upgrade_desc).getVisibility() == View.VISIBLE);
		assertTrue(settings.findViewById(R.id.set_versions_layout).isEnabled());

		click(settings, R.id.set_led_img);
		waitFor(() -> settings.findViewById(R.id.set_led_img).isSelected());
		// The LED toggle writes led 1, and the protection toggle below writes
		// socketPowerOffProtect 1.
		assertEquals(1, device(serialA).state().getInt("led"));
		click(settings, R.id.set_severpower_img);
		waitFor(() -> settings.findViewById(R.id.set_severpower_img).isSelected());
		assertEquals(1, device(serialA).state().getInt("socketPowerOffProtect"));

		click(settings, R.id.set_versions_layout);
		confirm();
		waitFor(() -> "2.0".equals(device(serialA).sftVersion));
		// The hint also hides on the open screen, not only on the one returned by checkAgain.
		waitFor(() -> settings.findViewById(R.id.set_versions_upgrade_desc).getVisibility() == View.GONE);
		assertEquals(View.GONE, checkAgain(settings).findViewById(R.id.set_versions_upgrade_desc).getVisibility());
	}

	@Test
	public void aFullBatterySwitchesTheQueuedSocketOff() throws Exception {
		HomeActivity home = deviceList("13", 0);
		DeviceInfotActivity socket = openSocket(home, 0);
		click(socket, R.id.deviceInfo_socekt_value_img);
		// Socket A is switched on first, so that the full battery has something to switch off.
		waitFor(() -> device(serialA).state().getInt("socket") == 1);
		// The service is created and socket A is queued, along with an HYSmartSocket, in the
		// receiver's static lists.
		Robolectric.buildService(UploadService.class).create();
		TestReceiver.socketList.add(DeviceInfotActivity.appliance);
		TestReceiver.socketHYList.add(new HYSmartSocket());

		// At 50% the socket stays on and the queue is kept.
		app.sendBroadcast(battery(50));
		idle();
		assertEquals(1, device(serialA).state().getInt("socket"));
		// At 100% the queue empties and socket A is switched off.
		app.sendBroadcast(battery(100));
		waitFor(() -> TestReceiver.socketList.isEmpty());
		assertEquals(0, device(serialA).state().getInt("socket"));
	}

	@Test
	public void theOtherScreensOpen() throws Exception {
		// The other screens are built without extras: the license text, the reset screen, the
		// report opened from the more page, and a WXEntryActivity that finishes at once.
		Activity license = Robolectric.buildActivity(LicenseAgreementActivity.class).setup().get();
		assertTrue(text(license, R.id.mv).startsWith("用户许可协议"));
		Activity reset = Robolectric.buildActivity(ResetDeviceActivity.class).setup().get();
		assertTrue(!reset.isFinishing());
		Activity more = Robolectric.buildActivity(DeviceMoreActivity.class).setup().get();
		click(more, R.id.more_total_layout);
		follow(more, ReportFormActivity.class);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
	}

	// ---- helpers --------------------------------------------------------------------------

	/** A new account with sockets A and B bound and online, logged in, on its device list. */
	private HomeActivity deviceList(String id, int subType) throws Exception {
		// For example, the id "05" gives 13914000005, SK05A0001 and SK05B0002.
		phone = "139140000" + id;
		serialA = "SK" + id + "A0001";
		serialB = "SK" + id + "B0002";
		newAccount(phone, "abc123");
		// sdkLogin returns 0 on success, as asserted.
		assertEquals(0, sdkLogin(phone, "abc123"));
		SharePreferenceUtil.put(app, "login_username", phone);
		for (String serial : new String[] {serialA, serialB}) {
			SocketDevice socket = Cloud.get().add(new SocketDevice(serial));
			socket.subType = subType;
			socket.setOnline(true);
			// charAt(4) is the letter after "SK" and the two-digit id, so the names end in A and
			// B.
			assertEquals(0, call(r -> LibApplication.sdk.bindDevice("插座" + serial.charAt(4), serial, r)));
		}
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = home.findViewById(R.id.listquery);
		// The wait ends once two rows follow the headers, one for each bound socket.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
		return home;
	}

	/** Taps the socket's row in the device list and waits for its state. */
	private static DeviceInfotActivity openSocket(HomeActivity home, int row) throws Exception {
		ListView list = home.findViewById(R.id.listquery);
		// The row is offset by the header count to get the list position.
		list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
		DeviceInfotActivity socket = follow(home, DeviceInfotActivity.class);
		// A non-empty power value shows that the socket's state has arrived.
		waitFor(() -> text(socket, R.id.deviceInfo_socekt_unit_value).length() > 0);
		return socket;
	}

	private static SQTaskActivity openTimers(DeviceInfotActivity socket) throws Exception {
		click(socket, R.id.deviceInfo_set_timing_layout);
		SQTaskActivity list = follow(socket, SQTaskActivity.class);
		// The test waits for isFirst to be 1 before the rows are counted.
		waitFor(() -> list.isFirst == 1);
		return list;
	}

	private static int rows(SQTaskActivity list) {
		ListView view = list.findViewById(R.id.timinglistview);
		// Counts only the timer rows, leaving out headers and footers.
		return view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
	}

	private static String timerName(SQTaskActivity list) {
		ListView view = list.findViewById(R.id.timinglistview);
		View row = view.getAdapter().getView(view.getHeaderViewsCount(), null, view);
		return ((TextView) row.findViewById(R.id.task_timing_item_name)).getText().toString();
	}

	/** The swipe menu button of a row of a list. */
	private static View menuButton(View list, int row, String title) {
		ListView view = (ListView) list;
		return withText(view.getAdapter().getView(view.getHeaderViewsCount() + row, null, view), title);
	}

	private static int switchImage(DeviceInfotActivity socket) {
		View image = socket.findViewById(R.id.deviceInfo_socekt_value_img);
		// The background's resource id tells which switch image is shown, for example socket_1 or
		// socket_4.
		return shadowOf(image.getBackground()).getCreatedFromResId();
	}

	private static Device device(String serial) {
		return Cloud.get().device(serial);
	}

	private void onWifi(String ssid) {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// ShadowWifiInfo builds a WifiInfo to carry the SSID, which WifiManager then reports as
		// the connection.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(wifi).setConnectionInfo(info);
	}

	private static Intent battery(int level) {
		// The level is read over a scale of 100, so the level is the percentage, for example 50 or
		// 100.
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100);
	}
}
