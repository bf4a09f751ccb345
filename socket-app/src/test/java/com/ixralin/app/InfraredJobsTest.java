/*
 * Tests the infrared features against a SocketDevice. The IR store is zipped in memory from test
 * resources and the app's bundled data asset, served through Cloud, fetched with FileDownloader
 * into the store folder, and unpacked and imported by Upzip. Both report progress as Handler
 * messages, whose what codes handler() collects into messages for the tests to wait on. Remote
 * screens are opened for a socket bound to a fresh account, after its DeviceInfotActivity has been
 * created. Key presses are then checked as the hex string in the socket's "infrared" state, and
 * the stored waves are looked up with DBSQLiteImpl through find.
 */
package com.ixralin.app;

import static com.ixralin.app.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.DeviceInfotActivity;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.airclear.activity.AirClearControlUseActivity;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.infrared.activity.InfraredControlActivity;
import com.ixralin.app.infrared.activity.InfraredControlUseActivity;
import com.ixralin.app.infrared.activity.InfraredUpdateActivity;
import com.ixralin.app.infrared.activity.MainActivity;
import com.ixralin.app.infrared.activity.SearchDevModelActivity;
import com.ixralin.app.infrared.model.DevBrand;
import com.ixralin.app.infrared.model.DevModel;
import com.ixralin.app.infrared.model.DevType;
import com.ixralin.app.infrared.model.sqlite.DBControllerBean;
import com.ixralin.app.infrared.model.sqlite.DBOpenHandler;
import com.ixralin.app.infrared.model.sqlite.DBSQLiteImpl;
import com.ixralin.app.uploadfile.FileDownloader;
import com.ixralin.app.uploadfile.Upzip;
import com.ixralin.app.utility.SdcardTools;
import com.ixralin.device.SmartAppliance;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.SocketDevice;
import com.ixralin.tools.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The infrared jobs against a socket with an infrared blaster: the IR store's download and import,
 * choosing a remote from it, an air conditioner's and an air purifier's keys, and the remote's
 * registration in the socket.
 */
@RunWith(RobolectricTestRunner.class)
public class InfraredJobsTest {
	private Application app;
	/** Where the app keeps the IR store (as SearchDevModelActivity reads it). */
	private String store;
	/**
	 * Collects the what code of every message the downloader and unzipper send, in order of
	 * arrival. Tests wait on a code with contains.
	 */
	private final List<Integer> messages = new ArrayList<Integer>();

	/**
	 * DBOpenHandler's instance is cleared along with the SDK singletons, so each test's database
	 * work goes through a handler made for its own application.
	 */
	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		ReflectionHelpers.setStaticField(DBOpenHandler.class, "instance", null);
		BoundDevices.restart(app);
		// The store path is the sdcard path plus Android/data/<package>/SocketDownload/.
		store = SdcardTools.getSdcardPath() + "Android/data/" + app.getPackageName() + "/SocketDownload/";
	}

	@Test
	public void downloadAndImportTheIrStore() throws Exception {
		Handler handler = handler();
		// serve returns the URL of the bytes it serves. Swapping "none" for "missing" gives a URL
		// that nothing was served at, so this download must end with message 59.
		String missing = Cloud.get().serve("/ir/none.zip", new byte[0]).replace("none", "missing");
		new FileDownloader(app, missing, store, "missing.zip", "2", handler).start();
		waitFor(() -> messages.contains(59));

		installIrStore();
		assertTrue(SdcardTools.isFileExist(store + "ir_store_controller_type.xml"));
		// "2" is the version passed to FileDownloader in installIrStore, so the stored
		// upload_version shows the import has finished.
		waitFor(() -> "2".equals(SharePreferenceUtil.get(app, "upload_version", "")));
		assertEquals("900,450,56,56,56,56,56,56", find("7352", "1", "1", "0").getCmd());
		// Two controllers are expected after the import; the same count is expected whether the
		// zip is downloaded or written straight into the store folder.
		assertEquals(2, ((LibApplication) app).mControllers.size());
	}

	@Test
	public void anIrStoreWithAFolderUnpacksAndImports() throws Exception {
		// The zip holds a bare folder entry, a file inside that folder, and the data file under
		// the name ir_store_controller_data_1.xml. Unzip must create the folder and still send 62
		// as its first message.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("notes/"));
			add(zip, "notes/readme.txt", new ByteArrayInputStream("IR store".getBytes()));
			add(zip, "ir_store_controller_data_1.xml", app.getAssets().open("ir_store_controller_data.xml"));
		}
		new File(store).mkdirs();
		Files.write(new File(store + "ir_store.zip").toPath(), bytes.toByteArray());
		Upzip.Unzip(app, store + "ir_store.zip", store, handler());
		waitFor(() -> !messages.isEmpty());
		assertEquals(Integer.valueOf(62), messages.get(0));
		assertTrue(new File(store + "notes/readme.txt").isFile());
		assertEquals(2, ((LibApplication) app).mControllers.size());
	}

	@Test
	public void mainActivityImportsTheBundledStore() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the import runs on its own thread and hands over its store when done
		waitFor(() -> ReflectionHelpers.getField(main, "dbsqLite") != null);
		// An empty power argument makes find query with "2" rather than "1", so this reads another
		// stored entry than the power-"1" lookup below.
		assertEquals("9000,4500,560,1690,560,560", find("9901", "99", "2", "").getCmd());
		assertEquals("900,450,56,169,56,169,56,56", find("7352", "1", "1", "1").getCmd());
	}

	/**
	 * Pressing OK before any choice only shows the prompt to pick a type. Picking the first row of
	 * type, brand and model fills the model field with "7352". OK then starts
	 * InfraredControlUseActivity with the chosen type and brand as extras.
	 */
	@Test
	public void chooseTypeBrandAndModelOfARemote() throws Exception {
		installIrStore();
		SmartAppliance socket = BoundDevices.bind("13715000001", new SocketDevice("IR01S0001"));
		InfraredControlActivity add = Robolectric.buildActivity(InfraredControlActivity.class,
				new Intent(app, InfraredControlActivity.class).putExtra("extar_data", socket)).setup().get();
		click(add, R.id.about_ok_text);
		assertEquals("请选择类型", ShadowToast.getTextOfLatestToast());

		choose(add, R.id.infrared_control_devtype_layout, 0);
		choose(add, R.id.infrared_control_devbrand_layout, 0);
		choose(add, R.id.infrared_control_devmodel_layout, 0);
		assertEquals("7352", text(add, R.id.infrared_control_devmodel_edit));

		click(add, R.id.about_ok_text);
		Intent use = shadowOf(add).getNextStartedActivity();
		assertEquals(InfraredControlUseActivity.class.getName(), use.getComponent().getClassName());
		assertEquals("空调", ((DevType) use.getSerializableExtra("devType")).getDevTypeName());
		assertEquals("海风", ((DevBrand) use.getSerializableExtra("devBrand")).getDevBrandName());
	}

	/**
	 * No store was installed in this test, so typing a search term leaves the list without an
	 * adapter.
	 */
	@Test
	public void searchingBeforeTheStoreIsDownloadedKeepsTheListEmpty() throws Exception {
		SearchDevModelActivity search = Robolectric.buildActivity(SearchDevModelActivity.class,
				new Intent(app, SearchDevModelActivity.class).putExtra("extar_string", "1")).setup().get();
		type(search, R.id.devmodel_search_edit, "空调");
		assertEquals(null, ((ListView) search.findViewById(R.id.listview)).getAdapter());
	}

	/**
	 * The remote is opened for the air conditioner with model "7352". Turning the pager to page 1
	 * while the unit is off only shows the "not on" toast. Each press of switch_text then sends a
	 * wave, and the socket's "infrared" state is compared with a fixed hex string for power on and
	 * then for power off.
	 */
	@Test
	public void airConditionerKeysGoToTheSocket() throws Exception {
		installIrStore();
		SocketDevice device = new SocketDevice("IR02S0001");
		InfraredControlUseActivity remote = open(InfraredControlUseActivity.class, device, devType(1, "空调"), brand(1, "海风"),
				model("7352", 1, 1));
		assertEquals("海风   空调", text(remote, R.id.infrared_control_use_name));

		((ViewPager) remote.findViewById(R.id.model_control_gallery)).setCurrentItem(1);
		idle();
		assertEquals("空调未开启!", ShadowToast.getTextOfLatestToast());

		click(remote, R.id.switch_text);
		waitFor(() -> "红外设置开机成功!".equals(ShadowToast.getTextOfLatestToast()));
		// the power-on wave of cooling at 26 degrees (no auto wind: the store's wind 2 stands in)
		assertEquals("030202260a00000800" + "8403c2013800a9003800a90038003800", device.state().getString("infrared"));

		click(remote, R.id.switch_text);
		waitFor(() -> "红外设置关机成功!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("030202260a00000800" + "8403c201380038003800380038003800", device.state().getString("infrared"));
	}

	/**
	 * The purifier's switch sends the wave stored for model "9901". A second purifier screen, for
	 * model "9999", which the store does not hold, shows the missing-data toast instead.
	 */
	@Test
	public void airPurifierKeysGoToTheSocket() throws Exception {
		installIrStore();
		SocketDevice device = new SocketDevice("IR03S0001");
		AirClearControlUseActivity purifier = open(AirClearControlUseActivity.class, device, devType(99, "空气净化器"),
				brand(2, "清源"), model("9901", 99, 2));
		click(purifier, R.id.airclear_control_switch_img);
		waitFor(() -> "空净设置开关成功!".equals(ShadowToast.getTextOfLatestToast()));
		// 38 kHz, levels of 100 units: 9000 4500 560 1690 560 560
		assertEquals("030202260a00000600" + "5a002d000500100005000500", device.state().getString("infrared"));

		AirClearControlUseActivity unknown = open(AirClearControlUseActivity.class, new SocketDevice("IR04S0001"),
				devType(99, "空气净化器"), brand(2, "清源"), model("9999", 99, 2));
		click(unknown, R.id.airclear_control_switch_img);
		assertEquals("数据不存在!", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The name field is checked twice before saving: empty, then too long. The four-character name
	 * gets the length toast, and the two-character one is accepted. Saving leads to HomeActivity.
	 * The socket's device list then holds two appliances, the second being the new remote with
	 * that name.
	 */
	@Test
	public void registerTheRemoteInTheSocket() throws Exception {
		SmartAppliance socket = BoundDevices.bind("13715000005", new SocketDevice("IR05S0001"));
		Robolectric.buildActivity(DeviceInfotActivity.class,
				new Intent(app, DeviceInfotActivity.class).putExtra("extar_data", socket)).setup();
		InfraredUpdateActivity update = Robolectric.buildActivity(InfraredUpdateActivity.class,
				new Intent(app, InfraredUpdateActivity.class).putExtra("extar_data", socket)
						.putExtra("devModel", model("7352", 1, 1))).setup().get();
		click(update, R.id.btn_ok);
		assertEquals("设备名称不能为空！", ShadowToast.getTextOfLatestToast());

		type(update, R.id.infrared_update_name_txt, "客厅空调");
		click(update, R.id.btn_ok);
		assertEquals("任务名称最多为10个字符!", ShadowToast.getTextOfLatestToast());

		type(update, R.id.infrared_update_name_txt, "空调");
		click(update, R.id.btn_ok);
		follow(update, HomeActivity.class);
		assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
		List<SmartAppliance> appliances = BoundDevices.appliances();
		assertEquals(2, appliances.size());
		assertEquals("空调", appliances.get(1).devName);
	}

	// ---- helpers --------------------------------------------------------------------------

	/** Opens the socket's screen (the remotes use its socket), then the remote screen for the socket. */
	private <T extends Activity> T open(Class<T> cls, SocketDevice device, DevType type, DevBrand brand, DevModel model)
			throws Exception {
		// The account phone takes characters 2–3 of the serial. "IR02S0001" gives "02", which is
		// appended to the fixed prefix, so each serial binds under its own account.
		SmartAppliance socket = BoundDevices.bind("137150002" + device.serial.substring(2, 4), device);
		Robolectric.buildActivity(DeviceInfotActivity.class,
				new Intent(app, DeviceInfotActivity.class).putExtra("extar_data", socket)).setup();
		return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("extar_data", socket)
				.putExtra("devType", type).putExtra("devBrand", brand).putExtra("devModel", model)).setup().get();
	}

	/** Taps the row, picks the item in the list it opens and hands the choice back. */
	private void choose(InfraredControlActivity add, int row, int item) {
		// The row click starts SearchDevModelActivity for a result. That request is used to build
		// the list screen, a row is clicked there, and its result code and intent are delivered
		// back to the add screen.
		click(add, row);
		Intent request = shadowOf(add).getNextStartedActivityForResult().intent;
		SearchDevModelActivity search = Robolectric.buildActivity(SearchDevModelActivity.class, request).setup().get();
		ListView list = search.findViewById(R.id.listview);
		list.performItemClick(null, item, 0);
		shadowOf(add).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}

	/** Downloads the IR store (a zip the cloud serves) with the app's downloader and unpacks it. */
	private void installIrStore() throws Exception {
		// Three files come from the /irstore test resources, and the data file is the app's
		// bundled asset renamed with "_1". One handler serves both steps: unpacking starts only
		// after message 58, and the import counts as done at message 62.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (String name : new String[] {"type", "brand", "id"}) {
				add(zip, "ir_store_controller_" + name + ".xml",
						getClass().getResourceAsStream("/irstore/ir_store_controller_" + name + ".xml"));
			}
			add(zip, "ir_store_controller_data_1.xml", app.getAssets().open("ir_store_controller_data.xml"));
		}
		Handler handler = handler();
		new FileDownloader(app, Cloud.get().serve("/ir/ir_store.zip", bytes.toByteArray()), store, "ir_store.zip", "2",
				handler).start();
		waitFor(() -> messages.contains(58));
		Upzip.Unzip(app, store + "ir_store.zip", store, handler);
		waitFor(() -> messages.contains(62));
	}

	/**
	 * Copies the stream in 4096-byte chunks until read stops returning bytes, then closes the
	 * input. The next putNextEntry closes the previous entry.
	 */
	private static void add(ZipOutputStream zip, String name, InputStream in) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			zip.write(buffer, 0, n);
		}
		in.close();
	}

	private Handler handler() {
		// The handler is bound to the main looper, so a message reaches the list only once that
		// looper runs.
		return new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				messages.add(msg.what);
			}
		};
	}

	/** The stored wave of a remote's key (power "1": auto mode, 26 degrees, auto wind). */
	private DBControllerBean find(String id, String type, String brand, String power) {
		// Only the id, type, brand and power vary here; mode "1", temperature "26" and wind "2"
		// are fixed. Power "1" selects "1" as find's second argument, and any other power selects
		// "2".
		DBControllerBean key = new DBControllerBean();
		key.setControllerId(id);
		key.setAcController_type(type);
		key.setAcController_brand(brand);
		key.setAcPwr(power);
		key.setAcModel("1");
		key.setAcTemp("26");
		key.setAcWind("2");
		return new DBSQLiteImpl(app).find(key, power.equals("1") ? "1" : "2");
	}

	private static DevType devType(int id, String name) {
		DevType type = new DevType();
		type.setDevTypeId(id);
		type.setDevTypeName(name);
		return type;
	}

	private static DevBrand brand(int id, String name) {
		DevBrand brand = new DevBrand();
		brand.setDevBrandId(id);
		brand.setDevBrandName(name);
		return brand;
	}

	/**
	 * The controller id is a string, while type and brand are ints, as the tests pass them for
	 * models such as "7352" with type 1 and brand 1.
	 */
	private static DevModel model(String id, int type, int brand) {
		DevModel model = new DevModel();
		model.setController_id(id);
		model.setControl_Type(type);
		model.setController_brand(brand);
		return model;
	}
}
