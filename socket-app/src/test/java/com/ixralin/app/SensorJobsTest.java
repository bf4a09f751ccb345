/*
 * Drives the sensor screens under Robolectric against SensorDevice objects that each test builds,
 * records readings on and binds to a phone number. The checks cover the living-room, kitchen and
 * chart screens, settings that write into the device state, a firmware upgrade, and pairing. Each
 * test binds a device through BoundDevices and hands the returned SmartAppliance to the screen in
 * the "extar_data" extra. The Jobs helpers then wait for the asynchronous replies before anything
 * is asserted. setUp calls BoundDevices.restart before every test, and every test uses its own
 * serials and phone numbers.
 */
package com.ixralin.app;

import static com.ixralin.app.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.sensor.activity.LinkSensorSmartActivity;
import com.ixralin.app.sensor.activity.SensorChartActivity;
import com.ixralin.app.sensor.activity.SensorKitchenActivity;
import com.ixralin.app.sensor.activity.SensorLivingRoomActivity;
import com.ixralin.app.sensor.activity.SensorSetActivity;
import com.ixralin.app.sensor.activity.SensroKitChenLincharActivity;
import com.ixralin.app.sensor.activity.SensroLincharActivity;
import com.ixralin.app.sensor.activity.SensroMoreActivity;
import com.ixralin.app.sensor.activity.SensroTimeSetActivity;
import com.ixralin.app.sensor.bean.ChartDataBean;
import com.ixralin.app.sensor.util.SPUtil;
import com.ixralin.app.sensor.view.SensorChartView;
import com.ixralin.app.sensor.view.SensorView;
import com.ixralin.device.SmartAppliance;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.SensorDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/** The sensors' jobs: live readings, charts, settings and pairing, on the stand-in sensors. */
@RunWith(RobolectricTestRunner.class)
public class SensorJobsTest {
	/**
	 * The Robolectric application, used as the Context for every Intent and for the SPUtil
	 * lookups.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Runs before each test, so every test starts from a restarted BoundDevices.
		BoundDevices.restart(app);
	}

	@Test
	public void livingRoomShowsItsReadings() throws Exception {
		// livingRoom records pm25 80, voc 150, temperature 22 and humidity 50, which are the
		// values the assertions below expect.
		SensorDevice device = livingRoom("SN01L0001");
		ActivityController<SensorLivingRoomActivity> screen = open(SensorLivingRoomActivity.class, "13715000101", device);
		SensorLivingRoomActivity room = screen.get();
		// The reading arrives asynchronously, so the test waits for PM2.5 before it reads the
		// other fields.
		waitFor(() -> "80".equals(text(room, R.id.text_value_pm25)));
		assertEquals(Arrays.asList("150", "22", "50"),
				Arrays.asList(text(room, R.id.text_voc_value), text(room, R.id.text_tmp_value), text(room, R.id.text_hum_value)));
		// Each prompt is the text the screen picks for its reading: PM2.5 80, VOC 150, temperature
		// 22 and humidity 50 give these four labels.
		assertEquals(Arrays.asList("轻度污染", "含量中", "舒适", "舒适"), Arrays.asList(text(room, R.id.text_prompt_pm25),
				text(room, R.id.text_prompt_voc), text(room, R.id.text_prompt_tmp), text(room, R.id.text_prompt_hum)));

		// A new PM2.5 reading of 20 and a pause/resume cycle make the screen fetch again, and the
		// prompt must follow the lower value.
		device.record("pm25", 20);
		screen.pause().resume();
		waitFor(() -> "空气优".equals(text(room, R.id.text_prompt_pm25)));

		// When the screen is opened without the appliance extra, it shows a toast instead of
		// readings.
		Robolectric.buildActivity(SensorLivingRoomActivity.class).setup();
		assertEquals("设备无效", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void kitchenShowsCoAndTheGasAlarm() throws Exception {
		SensorDevice device = new SensorDevice("SN02K0001", SensorDevice.KITCHEN);
		// With co 35 and gasAlarm 1 recorded, the screen shows 35 and the alarm text for the gas
		// field.
		device.record("co", 35);
		device.record("gasAlarm", 1);
		SensorKitchenActivity kitchen = open(SensorKitchenActivity.class, "13715000102", device).get();
		waitFor(() -> "35".equals(text(kitchen, R.id.text_co_value)));
		assertEquals("报警", text(kitchen, R.id.text_value_gas));
	}

	/** The chart of a reading: the cloud's mean of each hour of today, then of each day of this week. */
	@Test
	public void chartShowsTheMeansOfEachPeriod() throws Exception {
		SensorDevice device = livingRoom("SN03L0001");
		// Two VOC readings in the current hour, 100 and 200, give the mean of 150 that is asserted
		// below.
		device.record("voc", 100);
		device.record("voc", 200);
		SmartAppliance sensor = BoundDevices.bind("13715000103", device);
		// The "1" in extar_string selects the VOC chart, as the title assertion confirms.
		SensorChartActivity chart = Robolectric.buildActivity(SensorChartActivity.class, new Intent(app,
				SensorChartActivity.class).putExtra("extar_string", "1").putExtra("extar_data", sensor)).setup().get();
		// getData(2, 1) is the hourly series; the test waits for it, then idles so that the chart
		// view is added to the layout.
		waitFor(() -> ChartDataBean.getData(2, 1) != null);
		idle();
		Calendar now = Calendar.getInstance();
		// The hourly series is indexed by the hour of the day; for example, at 14:30 index 14
		// holds (100+200)/2 = 150.
		assertEquals(150.0, ChartDataBean.getData(2, 1).get(now.get(Calendar.HOUR_OF_DAY)), 0.001);
		assertEquals("VOC", text(chart, R.id.title_text));
		assertTrue(((ViewGroup) chart.findViewById(R.id.layout_chart)).getChildAt(0) instanceof SensorChartView);

		// The second tab asks for the per-day means; that series is indexed by DAY_OF_WEEK − 1, so
		// Sunday (1) is index 0.
		click(chart, R.id.tab2);
		waitFor(() -> ChartDataBean.getData(1, 1) != null);
		assertEquals(150.0, ChartDataBean.getData(1, 1).get(now.get(Calendar.DAY_OF_WEEK) - 1), 0.001);

		// Another sensor's chart, from its PM2.5 row: its own readings, PM2.5 and temperature among them.
		SensorDevice other = livingRoom("SN03L0002");
		// This sensor has VOC 150 from livingRoom plus 450, so its hourly mean is 300, the middle
		// value in means.
		other.record("voc", 450);
		SensorLivingRoomActivity room = open(SensorLivingRoomActivity.class, "13715002403", other).get();
		waitFor(() -> "80".equals(text(room, R.id.text_value_pm25)));
		// Tapping the PM2.5 row starts the chart screen, and follow picks that screen up.
		click(room, R.id.layout_pm25);
		SensorChartActivity second = follow(room, SensorChartActivity.class);
		ViewPager pages = second.findViewById(R.id.viewpager);
		int hour = now.get(Calendar.HOUR_OF_DAY);
		// Expected hourly means for pages 0 to 2: PM2.5 80, VOC (150+450)/2 = 300, and temperature
		// 22.
		double[] means = { 80, 300, 22 };
		for (int page = 0; page < means.length; page++) {
			pages.setCurrentItem(page);
			// The lambda needs an effectively final copy, because page changes on every pass of
			// the loop.
			int shown = page;
			waitFor(() -> ChartDataBean.getData(2, shown) != null);
			assertEquals(means[page], ChartDataBean.getData(2, page).get(hour), 0.001);
		}
	}

	/** The older chart screens keep the last readings on the phone and draw them. */
	@Test
	public void olderChartsKeepTheReadings() throws Exception {
		// The older living-room chart keeps the reading in SPUtil under the serial: one PM2.5
		// value, 80, drawn by a SensorView inside re_lineChar.
		SensroLincharActivity room = open(SensroLincharActivity.class, "13715000104", livingRoom("SN04L0001")).get();
		waitFor(() -> SPUtil.getData(app, "SN04L0001").getPm25List().size() == 1);
		assertEquals(80.0, SPUtil.getData(app, "SN04L0001").getPm25List().get(0), 0.001);
		assertTrue(((ViewGroup) room.findViewById(R.id.re_lineChar)).getChildAt(0) instanceof SensorView);

		SensorDevice gas = new SensorDevice("SN05K0001", SensorDevice.KITCHEN);
		gas.record("co", 12);
		// The kitchen variant keeps its CO readings the same way, under the kitchen sensor's
		// serial.
		open(SensroKitChenLincharActivity.class, "13715000105", gas);
		waitFor(() -> SPUtil.getKitchenData(app, "SN05K0001").getCoList().size() == 1);
		assertEquals(12.0, SPUtil.getKitchenData(app, "SN05K0001").getCoList().get(0), 0.001);
	}

	@Test
	public void sensorSettingsScreenSaverNameAndScreenDelay() throws Exception {
		SensorDevice device = livingRoom("SN06L0001");
		SensorLivingRoomActivity room = open(SensorLivingRoomActivity.class, "13715000106", device).get();
		waitFor(() -> "80".equals(text(room, R.id.text_value_pm25)));
		// The more page is given no appliance extra; its screen-saver toggle is then checked
		// against the device that the room screen above opened.
		SensroMoreActivity more = Robolectric.buildActivity(SensroMoreActivity.class, new Intent(app,
				SensroMoreActivity.class).putExtra("extar_string", SensorLivingRoomActivity.LIVING_ROOM_ACTIVITY)).setup().get();
		click(more, R.id.toggle_screen_saver);
		// The toggle sends onOffScreen 2. The progress dialog must also have closed before the
		// toggle's selected state is read.
		waitFor(() -> device.state().optInt("onOffScreen") == 2 && !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(more.findViewById(R.id.toggle_screen_saver).isSelected());

		click(more, R.id.more_update_layout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.etinputpwd)).setText("");
		// An empty name is refused with a toast and the dialog stays open for the second try.
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals("设备名称不能为空!", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.etinputpwd)).setText("客厅");
		dialog.findViewById(R.id.btn_ok).performClick();
		// A valid name returns to the home screen, and the cloud copy of the device carries the
		// new name.
		follow(more, HomeActivity.class);
		assertEquals("客厅", Cloud.get().device("SN06L0001").name);

		// The 2 is cast to Serializable so that putExtra takes the Serializable overload; with
		// this extra, the ten-minute check starts hidden.
		SensroTimeSetActivity delay = Robolectric.buildActivity(SensroTimeSetActivity.class, new Intent(app,
				SensroTimeSetActivity.class).putExtra("extar_data", (Serializable) 2)).setup().get();
		assertEquals(View.INVISIBLE, delay.findViewById(R.id.check_ten_min).getVisibility());
		click(delay, R.id.layout_ten_min);
		// right_text saves the choice; the device's delayOnOffScreen becomes 10 once the success
		// toast appears.
		click(delay, R.id.right_text);
		waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, device.state().getInt("delayOnOffScreen"));
		// A new screen built from the same intent shows ten minutes checked and five hidden, which
		// matches the saved delay.
		SensroTimeSetActivity again = Robolectric.buildActivity(SensroTimeSetActivity.class, delay.getIntent()).setup().get();
		assertEquals(Arrays.asList(View.INVISIBLE, View.VISIBLE), Arrays.asList(again.findViewById(R.id.check_five_min)
				.getVisibility(), again.findViewById(R.id.check_ten_min).getVisibility()));

		// A kitchen sensor's delay, from its screen's more page.
		SensorDevice gas = new SensorDevice("SN06K0002", SensorDevice.KITCHEN);
		gas.record("co", 7);
		SensorKitchenActivity kitchen = open(SensorKitchenActivity.class, "13715002405", gas).get();
		waitFor(() -> "7".equals(text(kitchen, R.id.text_co_value)));
		// The kitchen screen's right_text opens its more page, and the clock row on that page
		// opens the delay screen.
		click(kitchen, R.id.right_text);
		SensroMoreActivity kitchenMore = follow(kitchen, SensroMoreActivity.class);
		click(kitchenMore, R.id.layout_screen_clock);
		SensroTimeSetActivity kitchenDelay = follow(kitchenMore, SensroTimeSetActivity.class);
		click(kitchenDelay, R.id.layout_five_min);
		click(kitchenDelay, R.id.right_text);
		// Choosing five minutes and saving writes delayOnOffScreen 5 to the kitchen sensor.
		waitFor(() -> gas.state().getInt("delayOnOffScreen") == 5);
	}

	@Test
	public void sensorFirmwareUpgrade() throws Exception {
		// Publishing version 2.0 for SensorDevice.TYPE before the settings open makes the upgrade
		// hint appear.
		Map<String, String> firmware = new HashMap<String, String>();
		firmware.put("devType", String.valueOf(SensorDevice.TYPE));
		firmware.put("sftVersion", "2.0");
		Cloud.get().publish("firmware", firmware);
		SensorDevice device = livingRoom("SN07L0001");
		SensorSetActivity settings = open(SensorSetActivity.class, "13715000107", device).get();
		waitFor(() -> settings.findViewById(R.id.set_versions_upgrade_desc).getVisibility() == View.VISIBLE);
		assertTrue(settings.findViewById(R.id.set_versions_layout).isEnabled());
		click(settings, R.id.set_versions_layout);
		// confirm accepts the upgrade dialog, after which the device's sftVersion becomes 2.0.
		confirm();
		waitFor(() -> "2.0".equals(device.sftVersion));
		// Once the device is at 2.0, the screen returned by checkAgain hides the hint.
		assertEquals(View.GONE, checkAgain(settings).findViewById(R.id.set_versions_upgrade_desc).getVisibility());
	}

	@Test
	public void pairASensorWithARandomKey() throws Exception {
		// Binding a kitchen sensor logs in 13715000108; the owner assertion below shows that the
		// pairing screen binds the new sensor to this account.
		BoundDevices.bind("13715000108", new SensorDevice("SN08K0001", SensorDevice.KITCHEN));
		SensorDevice added = Cloud.get().add(new SensorDevice("SN08L0002", SensorDevice.LIVING_ROOM));
		// The device is put into pairing before the screen starts; the screen then passes it the
		// ssid Office and the key from the extras.
		added.startPairing();
		Intent intent = new Intent(app, LinkSensorSmartActivity.class).putExtra("extar_string", "4")
				.putExtra("ssid", "Office").putExtra("pwd", "office-pass");
		Activity pairing = Robolectric.buildActivity(LinkSensorSmartActivity.class, intent).setup().get();
		follow(pairing, HomeActivity.class);
		assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
		assertEquals("Office", added.ssid());
		assertEquals("13715000108", added.owner());
	}

	// ---- helpers --------------------------------------------------------------------------

	private static SensorDevice livingRoom(String serial) {
		// Shared fixture whose readings match the living-room assertions in every test that uses
		// it.
		SensorDevice device = new SensorDevice(serial, SensorDevice.LIVING_ROOM);
		device.record("pm25", 80);
		device.record("voc", 150);
		device.record("temperature", 22);
		device.record("humidity", 50);
		return device;
	}

	/** Binds the sensor to a new account and opens the screen with its appliance. */
	private <T extends Activity> ActivityController<T> open(Class<T> cls, String phone, SensorDevice device)
			throws Exception {
		// The appliance returned by bind is the value that the screens read from extar_data.
		SmartAppliance sensor = BoundDevices.bind(phone, device);
		return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("extar_data", sensor)).setup();
	}
}
