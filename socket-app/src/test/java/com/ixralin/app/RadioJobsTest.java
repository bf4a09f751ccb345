/*
 * Drives BrowserActivity in the mode its "extar_string" extra selects, radio or connection, on
 * Robolectric's Bluetooth adapter. The test sends the discovery broadcasts itself and reads the
 * outcome from the views, toasts, dialogs and started intents. Every test uses the same remote
 * device as the speaker.
 */
package com.ixralin.app;

import static com.ixralin.app.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.bluetooth.activity.BlueToothInfoActivity;
import com.ixralin.app.bluetooth.activity.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Bluetooth speaker's radio, on the stand-in chip: Android's adapter discovers the speaker
 * (the test sends the system's discovery broadcasts), the speaker's radio is kept in memory.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioJobsTest {
	private Application app;
	private BluetoothDevice speaker;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The static connector is nulled before each test, so no test starts with a connector set
		// by an earlier one.
		ReflectionHelpers.setStaticField(BrowserActivity.class, "mBluzConnector", null);
		// A fixed address gives every test the same device, which is then matched against the
		// device in the started intent.
		speaker = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
	}

	@Test
	public void radioConnectsSelectsStoresAndMutesChannels() throws Exception {
		BrowserActivity radio = radio();
		discovery(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		// This ACTION_FOUND carries the speaker that the radio page was opened for, which leads to
		// the connection.
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, speaker));
		// The frequency text appears only after the connection and the radio's first answer, so it
		// is waited for; a success toast is expected by then as well.
		waitFor(() -> "87.5MHz".equals(text(radio, R.id.txt_bluetooth_value)));
		assertEquals("连接设备成功!", ShadowToast.getTextOfLatestToast());

		// As the asserted texts show, next goes from 87.5 to 88.1 and add steps 0.1 to 88.2. After
		// 88.2 is saved, next lands on 95.5.
		click(radio, R.id.img_music_next);
		assertEquals("88.1MHz", text(radio, R.id.txt_bluetooth_value));
		click(radio, R.id.img_add);
		assertEquals("88.2MHz", text(radio, R.id.txt_bluetooth_value));
		click(radio, R.id.btn_save_station);
		click(radio, R.id.img_music_next);
		assertEquals("95.5MHz", text(radio, R.id.txt_bluetooth_value));

		GridView stations = radio.findViewById(R.id.bluetooth_power_gridview);
		// Saving put exactly one station in the grid, and clicking position 0 tunes back to it,
		// 88.2MHz.
		assertEquals(1, stations.getAdapter().getCount());
		stations.performItemClick(null, 0, 0);
		// Runs the main looper so anything the item click posted has run before the text is read.
		idle();
		assertEquals("88.2MHz", text(radio, R.id.txt_bluetooth_value));

		click(radio, R.id.img_music_play);
		// After the play button is pressed, the add button is expected to be disabled.
		assertFalse(radio.findViewById(R.id.img_add).isEnabled());
	}

	@Test
	public void radioReportsASpeakerThatIsNotFound() throws Exception {
		radio();
		discovery(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		// Discovery starts and finishes with no ACTION_FOUND in between, so the speaker was never
		// seen, and a toast reports it.
		discovery(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		assertEquals("当前设备不存在!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void connectionListsSpeakersAndOpensTheRadio() throws Exception {
		BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
				new Intent(app, BrowserActivity.class).putExtra("extar_string", "connection")).setup().get();
		app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, speaker));
		idle();
		// The fragment tagged "connection" has the list as its root view, and row 0 is the one
		// speaker found.
		ListView list = (ListView) browser.getSupportFragmentManager().findFragmentByTag("connection").getView();
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(browser).getNextStartedActivity();
		assertEquals("radio", next.getStringExtra("extar_string"));
		// The started intent carries the radio mode and the same device, the same extras that
		// radio() below passes.
		assertEquals(speaker, next.getParcelableExtra("radiodata"));

		BlueToothInfoActivity info = Robolectric.buildActivity(BlueToothInfoActivity.class).setup().get();
		assertEquals(app.getString(R.string.bluetooth_title), text(info, R.id.title_text));
	}

	@Test
	public void aPhoneWithoutBluetoothIsTold() {
		// This switch on the shadow adapter outlasts the test, so the finally block turns support
		// back on even if an assertion fails.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		try {
			Robolectric.buildActivity(BrowserActivity.class,
					new Intent(app, BrowserActivity.class).putExtra("extar_string", "connection")).setup();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Without Bluetooth support, setup is expected to show an alert whose message is the
			// no-support notice string.
			assertEquals(app.getString(R.string.notice_no_bluetooth_support), shadowOf(dialog).getMessage());
		} finally {
			ShadowBluetoothAdapter.setIsBluetoothSupported(true);
		}
	}

	/** The radio page for the speaker, as the connection page opens it. */
	private BrowserActivity radio() {
		return Robolectric.buildActivity(BrowserActivity.class, new Intent(app, BrowserActivity.class)
				.putExtra("extar_string", "radio").putExtra("radiodata", speaker)).setup().get();
	}

	private void discovery(String action) {
		// Runs the looper after each broadcast so the registered receivers act before the next
		// step.
		app.sendBroadcast(new Intent(action));
		idle();
	}
}
