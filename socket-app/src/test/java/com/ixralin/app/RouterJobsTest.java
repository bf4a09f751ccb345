/*
 * Tests the router screens from start to finish. Each test makes its own account through the SDK,
 * adds a router to the Cloud host, binds it, sets its WAN to DHCP, and opens a screen with a
 * SmartAppliance extra that points at that router. Screens reach the router through the SDK, whose
 * answers arrive on another thread, so most checks go through waitFor. Results are then read from
 * the views, toasts or the router's JSON state sections. The pairing tests instead start
 * AddRouterDeviceActivity with Wi-Fi and login passwords and follow the app through to
 * HomeActivity. Every test passes its own two-digit id, so phone numbers and serials differ
 * between tests.
 */
package com.ixralin.app;

import static com.ixralin.app.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.AddRouterDeviceActivity;
import com.ixralin.app.activity.AddRouterNameActivity;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.router.activity.LinkRouterSmartActivity;
import com.ixralin.app.router.activity.RouterMainActivity;
import com.ixralin.app.router.activity.RouterManagerActivity;
import com.ixralin.app.router.activity.RouterManagerInfoActivity;
import com.ixralin.app.router.activity.RouterManagerLimitActivity;
import com.ixralin.app.router.activity.RouterMedicalActivity;
import com.ixralin.app.router.activity.RouterShareActivity;
import com.ixralin.app.router.activity.RouterSmartBroadActivity;
import com.ixralin.app.router.activity.RouterWanInfoActivity;
import com.ixralin.app.router.activity.WeekChoiceActivity;
import com.ixralin.app.router.activity.WifiGuestActivity;
import com.ixralin.app.router.activity.WifiModelActivity;
import com.ixralin.app.router.activity.WifiSwitchActivity;
import com.ixralin.app.router.activity.more.RouterAboutActivity;
import com.ixralin.app.router.activity.more.RouterInfoActivity;
import com.ixralin.app.router.activity.more.RouterSetActivity;
import com.ixralin.app.router.activity.more.RouterTimingSetActivity;
import com.ixralin.app.router.activity.more.RouterUserHongyanActivity;
import com.ixralin.app.router.activity.more.RouterUserManagerActivity;
import com.ixralin.app.router.activity.more.RouterUserSetActivity;
import com.ixralin.app.router.activity.more.RouterWPSActivity;
import com.ixralin.app.router.activity.more.RouterWifiSetActivity;
import com.ixralin.app.router.activity.more.WifiAddActivity;
import com.ixralin.app.router.activity.more.WifiGuideActivity;
import com.ixralin.app.router.activity.more.WifiSelfActivity;
import com.ixralin.app.router.activity.more.WifiSelfInfoActivity;
import com.ixralin.app.router.activity.more.WifiTrunkActivity;
import com.ixralin.app.utility.IConstants;
import com.ixralin.device.SmartAppliance;
import com.ixralin.ext.wheel.view.WheelView;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.RouterDevice;
import com.ixralin.tools.SharePreferenceUtil;

import org.json.JSONObject;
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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The router's jobs, each screen opened with the extras it reads (the router of an account, bound
 * and online with its WAN set), against the stand-in router behind the cloud; and router pairing
 * over the LAN.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterJobsTest {
	private Application app;
	/**
	 * Set by account(); the pairing tests compare it with the router's owner.
	 */
	private String phone;
	/**
	 * Set by router(). Tests change its flags before a screen opens and read its state after the
	 * app acts.
	 */
	private RouterDevice router;
	/**
	 * Built by router(), and passed to every screen by extras(); it stays null in a test that
	 * never calls router().
	 */
	private SmartAppliance appliance;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		BoundDevices.restart(app);
		IConstants.isBtnOk = true;
	}

	@Test
	public void dashboardShowsTheWanRateAndOpensItsTools() throws Exception {
		// Traffic is set before the dashboard opens. The test expects both the current download
		// value and the historic highest to show it as 1.000.
		router("01").traffic(131072);
		ActivityController<RouterMainActivity> controller = Robolectric.buildActivity(RouterMainActivity.class, extras(RouterMainActivity.class)).setup();
		RouterMainActivity main = controller.get();
		waitFor(() -> text(main, R.id.txt_router_download_value).equals("1.000"));
		assertEquals("历史最高  1.000Mbps", text(main, R.id.txt_router_historic_highest));
		click(main, R.id.router_user_manager_layout);
		follow(main, RouterManagerActivity.class);
		click(main, R.id.router_guest_wifi_layout);
		follow(main, WifiGuestActivity.class);
		// Takes the controller through pause, stop and destroy, so the screen's teardown also runs
		// inside the test.
		controller.pause().stop().destroy();
	}

	@Test
	public void terminalsSplitIntoOnlineAndOfflineAndOpenOne() throws Exception {
		router("02");
		// Two terminals online and one offline, so the counts are expected to read 2 and 1.
		router.terminal("phone-a", "AA:BB:CC:00:00:01", true);
		router.terminal("laptop", "AA:BB:CC:00:00:02", true);
		router.terminal("tv", "AA:BB:CC:00:00:03", false);
		ActivityController<RouterManagerActivity> controller = Robolectric.buildActivity(RouterManagerActivity.class,
				extras(RouterManagerActivity.class)).setup();
		RouterManagerActivity list = controller.get();
		waitFor(() -> text(list, R.id.router_online_value).equals("2台"));
		assertEquals("1台", text(list, R.id.router_offline_value));
		ListView online = list.findViewById(R.id.onlinelist);
		// Position 1 of the online list is the second online terminal, the laptop, whose name, IP
		// and MAC the info screen must show.
		online.performItemClick(null, 1, 0);
		RouterManagerInfoActivity info = follow(list, RouterManagerInfoActivity.class);
		assertEquals("laptop", text(info, R.id.title_text));
		assertEquals("192.168.1.101", text(info, R.id.router_manager_info_ipaddress_value));
		assertEquals("AA:BB:CC:00:00:02", text(info, R.id.router_manager_info_macaddress_value));

		// Back on the list after every client left: the rows that still show open their client.
		assertEquals(0, call(r -> LibApplication.sdk.devStateControl(router.serial, router.serial, "",
				"{\"type\":\"set\",\"dhcpcli\":[]}".getBytes(), r)));
		// Pausing and resuming is expected to reload the terminals; waitFor then sees usrlist
		// empty, because the dhcpcli list was emptied through the SDK.
		controller.pause().resume();
		waitFor(() -> list.usrlist.isEmpty());
		online.performItemClick(null, 1, 0);
		assertEquals("laptop", text(follow(list, RouterManagerInfoActivity.class), R.id.title_text));
	}

	@Test
	public void blockAClientByMacAndLetItBackIn() throws Exception {
		router("03").terminal("laptop", "AA:BB:CC:00:00:02", true);
		RouterManagerInfoActivity info = clientInfo("AA:BB:CC:00:00:02");
		View allowed = info.findViewById(R.id.router_manager_info_linkwifi_img);
		// A client that is not on the router's rejected list shows the toggle selected.
		assertTrue(allowed.isSelected());

		click(info, R.id.router_manager_info_linkwifi_img);
		// The click blocks the client by MAC; the wait ends when the router's rejected list holds
		// the address.
		waitFor(() -> router.rejected().contains("AA:BB:CC:00:00:02"));
		// A freshly opened info screen must load the block from the router and show the toggle
		// unselected.
		RouterManagerInfoActivity again = clientInfo("AA:BB:CC:00:00:02");
		waitFor(() -> !again.findViewById(R.id.router_manager_info_linkwifi_img).isSelected());

		click(again, R.id.router_manager_info_linkwifi_img);
		// The second click removes the MAC again, leaving the rejected list empty.
		waitFor(() -> router.rejected().isEmpty());
		assertTrue(again.findViewById(R.id.router_manager_info_linkwifi_img).isSelected());

		click(again, R.id.router_manager_info_speedlimit_layout);
		RouterManagerLimitActivity limit = follow(again, RouterManagerLimitActivity.class);
		assertEquals("限速设置", text(limit, R.id.title_text));
	}

	@Test
	public void thePhoneItselfCannotBeBlocked() throws Exception {
		router("04").terminal("me", "AA:BB:CC:00:00:04", true);
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// The phone's own Wi-Fi MAC is made equal to the terminal's, so the info screen treats
		// that client as the phone itself.
		shadowOf(wifi).setMacAddress("AA:BB:CC:00:00:04");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		RouterManagerInfoActivity info = clientInfo("AA:BB:CC:00:00:04");
		View toggle = info.findViewById(R.id.router_manager_info_linkwifi_img);
		// The toggle for the phone is disabled but still selected, so the phone can't block
		// itself.
		assertFalse(toggle.isEnabled());
		assertTrue(toggle.isSelected());
	}

	@Test
	public void smartBandwidthShowsAndSetsThePriority() throws Exception {
		router("05");
		RouterSmartBroadActivity broad = open(RouterSmartBroadActivity.class);
		// The check icon of the fair mode appears once the current setting has loaded; choosing
		// earlier could be overwritten by the load.
		waitFor(() -> broad.findViewById(R.id.router_smart_broad_fair_complete_img).getVisibility() == View.VISIBLE);
		click(broad, R.id.router_smart_broad_game_priority_layout);
		click(broad, R.id.right_text);
		// Saving finishes the screen only after the router answers, and the bandwidth section then
		// holds priority game.
		waitFor(broad::isFinishing);
		assertEquals("game", section("bandwidth").getString("priority"));
	}

	@Test
	public void wanStatusShowsConnectionDomainAndUptime() throws Exception {
		router("06");
		RouterWanInfoActivity wan = open(RouterWanInfoActivity.class);
		// Status, IP, domain and uptime fill in separately, so each is waited for.
		waitFor(() -> text(wan, R.id.router_wan_info_status_value).equals("已连接"));
		assertEquals(router.ip, text(wan, R.id.router_wan_info_ipaddress_value));
		// The domain is the serial in lower case under router.lan: RT06R0001 becomes
		// rt06r0001.router.lan.
		waitFor(() -> text(wan, R.id.router_wan_info_domainaddress_value).equals("rt06r0001.router.lan"));
		// The router has just come online, so its uptime shows zero hours and zero minutes with
		// any number of seconds.
		waitFor(() -> text(wan, R.id.router_wan_info_intertime_value).matches("0小时0分\\d+秒"));
	}

	@Test
	public void anOfflineRouterAnswersWithTheError() throws Exception {
		// The router is taken offline after router() bound it, so the screen's request fails.
		router("07").setOnline(false);
		RouterWanInfoActivity wan = open(RouterWanInfoActivity.class);
		// The toast carries the SDK's error code, 105, and the status text stays empty.
		waitFor(() -> "操作失败(105)".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(wan, R.id.router_wan_info_status_value));
	}

	@Test
	public void checkUpTurnsAndLeadsToWanStatusAndSharing() throws Exception {
		router("08");
		RouterMedicalActivity medical = open(RouterMedicalActivity.class);
		click(medical, R.id.router_detection_desc);
		// The first click on the label changes it and starts the image's animation; the second
		// click clears the animation.
		assertEquals("关闭检测", text(medical, R.id.router_detection_desc));
		assertTrue(medical.findViewById(R.id.router_detection_img).getAnimation() != null);
		click(medical, R.id.router_detection_desc);
		assertNull(medical.findViewById(R.id.router_detection_img).getAnimation());

		// The check-up screen stays open while its children are followed, so later clicks go to it
		// again.
		click(medical, R.id.router_medical_wan_status_img);
		RouterWanInfoActivity wan = follow(medical, RouterWanInfoActivity.class);
		waitFor(() -> text(wan, R.id.router_wan_info_status_value).equals("已连接"));
		click(medical, R.id.right_text);
		RouterShareActivity share = follow(medical, RouterShareActivity.class);
		click(share, R.id.btn_cancel);
		// Cancel on the share screen finishes it straight away, without any wait.
		assertTrue(share.isFinishing());
	}

	@Test
	public void guestWifiTurnsOnWithNameAndPasswordForTwoHours() throws Exception {
		router("09");
		WifiGuestActivity guest = open(WifiGuestActivity.class);
		// The guest name defaults to the serial plus -guest (RT09R0001-guest), and guest Wi-Fi
		// starts switched off.
		waitFor(() -> text(guest, R.id.router_guest_wifi_name_value).equals("RT09R0001-guest"));
		assertFalse(guest.findViewById(R.id.router_guest_wifi_img).isSelected());

		type(guest, R.id.router_guest_wifi_name_value, "访客");
		click(guest, R.id.right_text);
		// A name in Chinese characters is refused with a toast before anything is sent to the
		// router.
		assertEquals("Wi-Fi名称不能为中文!", ShadowToast.getTextOfLatestToast());

		type(guest, R.id.router_guest_wifi_name_value, "Visitors");
		type(guest, R.id.router_guest_pwd_value, "guest-pass");
		click(guest, R.id.router_guest_wifi_img);
		// The two-hour option is saved as time 120, that is 2 × 60 minutes.
		click(guest, R.id.router_guest_two_time_value);
		click(guest, R.id.right_text);
		waitFor(guest::isFinishing);
		JSONObject set = section("guestwifi");
		assertEquals("Visitors", set.getString("ssid"));
		assertEquals("guest-pass", set.getString("password"));
		assertEquals("true", set.getString("enable"));
		assertEquals("120", set.getString("time"));

		// Reopening reads the saved section back, so the two-hour option and the enabled switch
		// show selected.
		WifiGuestActivity again = open(WifiGuestActivity.class);
		waitFor(() -> again.findViewById(R.id.router_guest_two_time_value).isSelected());
		assertTrue(again.findViewById(R.id.router_guest_wifi_img).isSelected());
	}

	@Test
	public void wifiModeSetsTheTransmitPower() throws Exception {
		router("10");
		WifiModelActivity mode = open(WifiModelActivity.class);
		// The icon of the normal mode marks the loaded setting. Choosing walk mode and saving then
		// stores txpower 20 in the wireless section.
		waitFor(() -> mode.findViewById(R.id.router_wifi_norm_model_img).getVisibility() == View.VISIBLE);
		click(mode, R.id.router_wifi_walk_model_layout);
		click(mode, R.id.right_text);
		waitFor(mode::isFinishing);
		assertEquals("20", section("wireless").getString("txpower"));
	}

	@Test
	public void wifiScheduleSetByTimeAndWeekdays() throws Exception {
		router("11");
		WifiSwitchActivity schedule = open(WifiSwitchActivity.class);
		// The breakpower time shows [00:00] once the schedule has loaded, before any time is set.
		waitFor(() -> text(schedule, R.id.task_timing_breakpower_value).equals("[00:00]"));
		click(schedule, R.id.task_timing_item_all_layout);
		RouterTimingSetActivity timing = follow(schedule, RouterTimingSetActivity.class);

		// The hour and minute wheels are set by item index, and items 7 and 30 read as 07:30, so
		// each index equals its value.
		click(timing, R.id.timing_set_start_top_layout);
		((WheelView) timing.findViewById(R.id.wheelview_hour)).setCurrentItem(7);
		((WheelView) timing.findViewById(R.id.wheelview_minue)).setCurrentItem(30);
		assertEquals("07:30", text(timing, R.id.timing_set_start_value));

		click(timing, R.id.timing_set_repeat_layout);
		// The repeat row starts WeekChoiceActivity for a result. The test builds that screen from
		// the intent and hands its result back with receiveResult, because two separately built
		// activities are not connected.
		Intent toWeek = shadowOf(timing).getNextStartedActivityForResult().intent;
		WeekChoiceActivity week = Robolectric.buildActivity(WeekChoiceActivity.class, toWeek).setup().get();
		click(week, R.id.timing_repeat_monday_layout);
		click(week, R.id.timing_repeat_friday_layout);
		click(week, R.id.right_text);
		shadowOf(timing).receiveResult(toWeek, shadowOf(week).getResultCode(), shadowOf(week).getResultIntent());
		// The chosen days show in the repeat row; the saved week lists monday and friday, each
		// followed by a space.
		assertEquals("一五", text(timing, R.id.timing_set_repeat_value));

		click(timing, R.id.right_text);
		waitFor(timing::isFinishing);
		JSONObject set = section("wifiswitch");
		// Hour and minute are saved as separate fields without zero padding, so 07:30 becomes 7
		// and 30.
		assertEquals("7", set.getString("starthour"));
		assertEquals("30", set.getString("startmin"));
		assertEquals("monday friday ", set.getString("week"));
	}

	@Test
	public void wifiScheduleSwitchesOnAndShowsItsDays() throws Exception {
		router("12");
		WifiSwitchActivity schedule = open(WifiSwitchActivity.class);
		waitFor(() -> text(schedule, R.id.task_timing_breakpower_value).equals("[00:00]"));
		// A new schedule starts switched off; one click must save enable true and select the
		// switch.
		assertFalse(schedule.findViewById(R.id.task_use_img).isSelected());
		click(schedule, R.id.task_use_img);
		waitFor(() -> schedule.findViewById(R.id.task_use_img).isSelected());
		assertEquals("true", section("wifiswitch").getString("enable"));
	}

	@Test
	public void wifiScheduleSwitchKeepsAllDays() throws Exception {
		router("22");
		// The week is seeded as all through the SDK before the screen opens, and the Sunday marker
		// shows that it loaded. Switching on must then keep all rather than rewrite the days.
		assertEquals(0, call(r -> LibApplication.sdk.devStateControl(router.serial, router.serial, "",
				"{\"type\":\"set\",\"wifiswitch\":{\"week\":\"all\"}}".getBytes(), r)));
		WifiSwitchActivity schedule = open(WifiSwitchActivity.class);
		waitFor(() -> schedule.findViewById(R.id.task_timing_sun_value).isSelected());
		click(schedule, R.id.task_use_img);
		waitFor(() -> schedule.findViewById(R.id.task_use_img).isSelected());
		assertEquals("all", section("wifiswitch").getString("week"));
	}

	@Test
	public void firmwareCheckOffersAndInstallsTheNewVersion() throws Exception {
		router("13");
		// Publishes version 1.2 for the router's device type; the router's own version differs, so
		// the check offers an update.
		publishFirmware("1.2");
		RouterSetActivity set = open(RouterSetActivity.class);
		click(set, R.id.router_set_upgrade_layout);
		// The offer is a dialog, found by searching its decor view for the text; confirm() then
		// presses its OK button.
		waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
				"检测到有新版本,是否更新") != null);
		confirm();
		waitFor(() -> "版本更新成功!".equals(ShadowToast.getTextOfLatestToast()));
		// The upgrade counts only once the router itself reports the new version.
		assertEquals("1.2", router.sftVersion);
	}

	@Test
	public void firmwareCheckSaysWhenItIsTheLatest() throws Exception {
		// The router already has the published version, so a toast is expected and no dialog.
		router("14").sftVersion = "1.2";
		publishFirmware("1.2");
		RouterSetActivity set = open(RouterSetActivity.class);
		click(set, R.id.router_set_upgrade_layout);
		waitFor(() -> "当前为最新版本!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void rebootAndFactoryResetAfterConfirming() throws Exception {
		router("15");
		RouterSetActivity set = open(RouterSetActivity.class);
		click(set, R.id.router_set_restart_layout);
		confirm();
		waitFor(() -> "执行设备重启操作成功!".equals(ShadowToast.getTextOfLatestToast()));
		// A reboot brings the router back, so it is online once the success toast shows.
		assertTrue(router.isOnline());

		// The ssid is first set to Home so the reset shows: the reset puts the ssid back to the
		// serial and leaves the router offline.
		assertEquals(0, call(r -> LibApplication.sdk.devStateControl(router.serial, router.serial, "",
				"{\"type\":\"set\",\"wifi\":{\"ssid\":\"Home\"}}".getBytes(), r)));
		click(set, R.id.router_set_factory_reset_layout);
		confirm();
		waitFor(() -> "执行恢复出厂操作成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(router.serial, section("wifi").getString("ssid"));
		assertFalse(router.isOnline());
	}

	@Test
	public void routerInfoShowsNameSerialVersionDomainAndUptime() throws Exception {
		// A name with a space and Chinese characters must come back unchanged.
		router("16").name = "客厅 路由";
		RouterInfoActivity info = open(RouterInfoActivity.class);
		waitFor(() -> text(info, R.id.router_info_name_value).equals("客厅 路由"));
		assertEquals(router.serial, text(info, R.id.router_info_sort_value));
		// This test sets no version, so the router reports 1.0; the domain and the uptime load
		// separately and are waited for.
		waitFor(() -> text(info, R.id.router_info_version_value).equals("1.0"));
		waitFor(() -> text(info, R.id.router_info_domainaddress_value).equals("rt16r0001.router.lan"));
		waitFor(() -> text(info, R.id.router_info_intertime_value).startsWith("0小时0分"));
	}

	@Test
	public void myWifiNameAndPasswordChangeAndReadBack() throws Exception {
		router("17");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID("RT17R0001");
		// The phone's connection info reports the router's SSID, and the band screen shows it
		// right after setup.
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		WifiSelfInfoActivity bands = open(WifiSelfInfoActivity.class);
		assertEquals("RT17R0001", text(bands, R.id.router_selfwifi_info_24GHZ_value));
		click(bands, R.id.router_selfwifi_info_24GHZ_layout);
		WifiSelfActivity mine = follow(bands, WifiSelfActivity.class);
		waitFor(() -> text(mine, R.id.router_guest_wifi_name_value).equals("RT17R0001"));
		assertTrue(mine.findViewById(R.id.router_guest_wifi_img).isSelected());

		type(mine, R.id.router_guest_wifi_name_value, "家里");
		click(mine, R.id.right_text);
		assertEquals("Wi-Fi名称不能为中文!", ShadowToast.getTextOfLatestToast());
		// The refused name leaves the router's ssid at its default, the serial.
		assertEquals("RT17R0001", section("wifi").getString("ssid"));

		type(mine, R.id.router_guest_wifi_name_value, "Home-Net");
		type(mine, R.id.router_guest_pwd_value, "new-pass-1");
		click(mine, R.id.right_text);
		waitFor(mine::isFinishing);
		// Reopened with "extar_string" set to "2" to read the saved name and password back from
		// the router.
		WifiSelfActivity again = Robolectric.buildActivity(WifiSelfActivity.class,
				extras(WifiSelfActivity.class).putExtra("extar_string", "2")).setup().get();
		waitFor(() -> text(again, R.id.router_guest_wifi_name_value).equals("Home-Net"));
		assertEquals("new-pass-1", text(again, R.id.router_guest_pwd_value));
	}

	@Test
	public void settingsMenusOpenTheirScreens() throws Exception {
		router("18");
		RouterAboutActivity more = open(RouterAboutActivity.class);
		// Each follow checks the started class and builds that screen. Clicks on more go back to
		// the menu screen, which is still alive, while the children are driven in turn.
		click(more, R.id.router_wifi_name_layout);
		follow(more, WifiSelfInfoActivity.class);
		click(more, R.id.router_device_layout);
		RouterSetActivity set = follow(more, RouterSetActivity.class);
		click(set, R.id.router_set_info_layout);
		follow(set, RouterInfoActivity.class);
		click(more, R.id.router_network_layout);
		RouterWifiSetActivity network = follow(more, RouterWifiSetActivity.class);
		click(network, R.id.router_wifi_guide_layout);
		follow(network, WifiGuideActivity.class);
		click(network, R.id.router_wifi_trunking_layout);
		WifiTrunkActivity trunk = follow(network, WifiTrunkActivity.class);
		click(trunk, R.id.right_text);
		follow(trunk, WifiAddActivity.class);
		click(more, R.id.router_account_layout);
		RouterUserSetActivity account = follow(more, RouterUserSetActivity.class);
		click(account, R.id.router_user_hongyan_layout);
		follow(account, RouterUserHongyanActivity.class);
		click(account, R.id.router_user_managers_layout);
		follow(account, RouterUserManagerActivity.class);

		RouterWPSActivity wps = open(RouterWPSActivity.class);
		assertEquals("WPS连接", text(wps, R.id.title_text));
		// left_text finishes the WPS screen at once; the router-name screen is checked only by its
		// title.
		click(wps, R.id.left_text);
		assertTrue(wps.isFinishing());
		AddRouterNameActivity name = open(AddRouterNameActivity.class);
		assertEquals("路由器名称", text(name, R.id.title_text));
	}

	@Test
	public void pairingByDhcpConfiguresAndBindsTheRouter() throws Exception {
		account("19");
		// A fresh router in pairing mode. Pairing must bind it to the account, write its Wi-Fi and
		// WAN sections and bring it online.
		RouterDevice found = Cloud.get().add(new RouterDevice("RT19P0001"));
		found.startPairing();
		// 12345678 is the router login password that succeeds; the other pairing test shows that a
		// different one fails.
		AddRouterDeviceActivity add = pairing("12345678");
		click(add, R.id.about_ok_text);
		LinkRouterSmartActivity link = follow(add, LinkRouterSmartActivity.class);
		// After the configuration the link screen moves on to HomeActivity, and the toast and the
		// router's state then show the outcome.
		follow(link, HomeActivity.class);
		assertEquals("配置成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(phone, found.owner());
		assertEquals("Home-Router", found.state().getJSONObject("wifi").getString("ssid"));
		assertEquals("router-pass", found.state().getJSONObject("wifi").getString("password"));
		assertEquals("dhcp", found.state().getJSONObject("wan").getString("proto"));
		assertTrue(found.isOnline());
	}

	@Test
	public void pairingChecksTheDialUpAccountAndTheRouterPassword() throws Exception {
		account("20");
		RouterDevice found = Cloud.get().add(new RouterDevice("RT20P0001"));
		found.startPairing();
		AddRouterDeviceActivity add = pairing("wrong-pass");
		// Choosing PPPoE makes the dial-up fields required, so an empty name is refused with a
		// toast and no screen starts.
		click(add, R.id.router_acquire_ppoe_btn);
		click(add, R.id.about_ok_text);
		assertEquals("账号名称不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(add).getNextStartedActivity());

		type(add, R.id.device_link_name_edit, "dial-user");
		type(add, R.id.device_link_password_edit, "dial-pass");
		click(add, R.id.about_ok_text);
		LinkRouterSmartActivity link = follow(add, LinkRouterSmartActivity.class);
		// With the wrong router password the link screen finishes with a failure toast, and the
		// router stays unowned and still pairing.
		waitFor(link::isFinishing);
		assertEquals("配置失败!", ShadowToast.getTextOfLatestToast());
		assertNull(found.owner());
		assertTrue(found.isPairing());

		// again with the router's password: the app went back to the cloud with its account
		AddRouterDeviceActivity retry = pairing("12345678");
		// The retry is a new screen, so the PPPoE choice and both fields have to be entered again.
		click(retry, R.id.router_acquire_ppoe_btn);
		type(retry, R.id.device_link_name_edit, "dial-user");
		type(retry, R.id.device_link_password_edit, "dial-pass");
		click(retry, R.id.about_ok_text);
		follow(follow(retry, LinkRouterSmartActivity.class), HomeActivity.class);
		assertEquals(phone, found.owner());
		JSONObject wan = found.state().getJSONObject("wan");
		// The WAN section then holds pppoe with the dial-up name and password.
		assertEquals("pppoe", wan.getString("proto"));
		assertEquals("dial-user", wan.getString("username"));
		assertEquals("dial-pass", wan.getString("password"));
	}

	/** An account logged in through the app (its name and password remembered as the login screen does). */
	private void account(String id) throws Exception {
		// A fixed nine-digit prefix plus the two-digit id gives each test its own 11-digit number,
		// for example 13916000006 for id 06.
		phone = "139160000" + id;
		newAccount(phone, "abc123");
		assertEquals(0, sdkLogin(phone, "abc123"));
		SharePreferenceUtil.put(app, "login_username", phone);
		SharePreferenceUtil.put(app, "login_password", "abc123");
	}

	/** The account's router, bound, online, with its WAN on DHCP. */
	private RouterDevice router(String id) throws Exception {
		account(id);
		// The serial is RT + id + R0001, for example RT06R0001; the guest name, domain and default
		// ssid tests follow from it.
		router = Cloud.get().add(new RouterDevice("RT" + id + "R0001"));
		// The router is set online before the SDK's bind and WAN set, which reach it through the
		// cloud.
		router.setOnline(true);
		assertEquals(0, call(r -> LibApplication.sdk.bindDevice("路由器", router.serial, r)));
		assertEquals(0, call(r -> LibApplication.sdk.devStateControl(router.serial, router.serial, "",
				"{\"type\":\"set\",\"wan\":{\"proto\":\"dhcp\"}}".getBytes(), r)));
		// The extra every router screen reads: the router is its own parent and carries the router
		// device type.
		appliance = new SmartAppliance();
		appliance.devSerial = router.serial;
		appliance.devParent = router.serial;
		appliance.devType = RouterDevice.TYPE;
		return router;
	}

	private Intent extras(Class<? extends Activity> cls) {
		// Requires router() first; otherwise appliance is null and the screen gets no router.
		return new Intent(app, cls).putExtra("extar_data", appliance);
	}

	private <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls, extras(cls)).setup().get();
	}

	private RouterManagerInfoActivity clientInfo(String mac) throws Exception {
		RouterManagerActivity list = open(RouterManagerActivity.class);
		ListView online = list.findViewById(R.id.onlinelist);
		// The adapter is set only once the terminal list arrives, so the loop below waits for it.
		waitFor(() -> online.getAdapter() != null);
		for (int i = 0; i < online.getAdapter().getCount(); i++) {
			// Rows are matched by MAC through the activity's onlineData, and every matching row is
			// clicked; follow then takes the info screen that was started.
			if (mac.equals(list.onlineData.get(i).getMacaddr())) {
				online.performItemClick(null, i, 0);
			}
		}
		return follow(list, RouterManagerInfoActivity.class);
	}

	private AddRouterDeviceActivity pairing(String loginPassword) {
		// "extar_string" "3" with the Wi-Fi name and password to give the router, plus the router
		// login password under test.
		Intent intent = new Intent(app, AddRouterDeviceActivity.class).putExtra("extar_string", "3")
				.putExtra("ssid", "Home-Router").putExtra("pwd", "router-pass").putExtra("login_pwd", loginPassword);
		return Robolectric.buildActivity(AddRouterDeviceActivity.class, intent).setup().get();
	}

	private JSONObject section(String key) throws Exception {
		// Reads one section of the router's current JSON state; getJSONObject throws a
		// JSONException if the section is missing.
		return router.state().getJSONObject(key);
	}

	private static void publishFirmware(String version) {
		Map<String, String> item = new HashMap<String, String>();
		// The entry keys the device type as a string together with the version; publish receives a
		// read-only view of the map.
		item.put("devType", String.valueOf(RouterDevice.TYPE));
		item.put("sftVersion", version);
		Cloud.get().publish("firmware", Collections.unmodifiableMap(item));
	}
}
