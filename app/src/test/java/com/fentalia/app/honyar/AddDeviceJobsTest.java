/*
 * Drives the app's add-device flows end to end under Robolectric against a simulated cloud,
 * checking both the cloud device's owner or state and the home list afterwards. Each test starts
 * with a fresh account whose login is cached and with location and camera permission granted, and
 * the phone joined to a Wi-Fi named Home. Screens are walked by clicking views found by their
 * shown text, and each next screen is picked up with Run.follow. The helpers chain: bindType
 * launches the app and clears the disclaimer, hint and cameraScan choose a device kind, and
 * smartConfig and failRouterSetUp walk the remaining steps. Devices put in pairing mode are kept
 * so tearDown can stop them after the screens are gone.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.fentalia.app.honyar.api.device.ApiSmartConfig;
import com.fentalia.app.honyar.api.media.ApiSmartConfigMedia;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.device.bind.BindDeviceActivity;
import com.fentalia.app.honyar.ui.device.bind.BindHintActivity;
import com.fentalia.app.honyar.ui.device.bind.BindHintDesActivity;
import com.fentalia.app.honyar.ui.device.bind.BindMediaActivity;
import com.fentalia.app.honyar.ui.device.bind.BindMediaProgressActivity;
import com.fentalia.app.honyar.ui.device.bind.BindMediaScanCodeActivity;
import com.fentalia.app.honyar.ui.device.bind.BindProgressActivity;
import com.fentalia.app.honyar.ui.device.bind.BindRouterStep1Activity;
import com.fentalia.app.honyar.ui.device.bind.BindRouterStep2Activity;
import com.fentalia.app.honyar.ui.device.bind.BindRouterStep3Activity;
import com.fentalia.app.honyar.ui.device.bind.BindSoftApActivity;
import com.fentalia.app.honyar.ui.device.bind.BindTypeActivity;
import com.fentalia.app.honyar.ui.device.bind.DisclaimerActivity;
import com.fentalia.app.honyar.ui.device.control.ControlActivity;
import com.fentalia.app.honyar.ui.device.infrared.DevBrandBean;
import com.fentalia.app.honyar.ui.device.infrared.InfraredSelectTypeActivity;
import com.fentalia.app.honyar.ui.device.infrared.InfraredTestModelActivity;
import com.fentalia.app.honyar.ui.device.infrared.InfraredTestSwitchActivity;
import com.fentalia.app.honyar.ui.main.DeviceFragment;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.ixralin.hosts.CameraDevice;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.Device;
import com.ixralin.hosts.IrHubDevice;
import com.ixralin.hosts.RouterDevice;
import com.ixralin.hosts.SocketDevice;
import com.ixralin.tools.ACache;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Adding devices: from the home tab's add button through the bind screens to the new device in the home list. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {
    /**
     * The Robolectric application, used for the cache, permission grants, the Wi-Fi shadow and the
     * latest popup.
     */
    private Application app;
    /**
     * The fresh account's name; it is also appended to device serials and brand ids so each test's
     * devices and brands are its own.
     */
    private String phone;
    /**
     * Set by bindType or by a test that launches directly; deviceFragment reads it, so it fails
     * with a null main before any launch.
     */
    private MainActivity main;
    /**
     * Devices that pairing() switched into pairing mode, so tearDown can stop each one.
     */
    private final List<Device> devices = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Run.shareSdkContext();
        Common.getUserInfo().clear();
        phone = Run.newAccount("abc123");
        ACache.get(app).put("username", phone);
        ACache.get(app).put("password", "abc123");
        ACache.get(app).remove(DisclaimerActivity.CONFIRM_DISCLAIMER);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // The Wi-Fi screens read this SSID, and several tests expect a bound device to report Home
        // as its network.
        joinWifi("Home");
    }

    @After
    public void tearDown() {
        Run.destroyAll();
        for (Device device : devices) {
            device.stopPairing();
        }
    }

    @Test
    public void smartConfigFindsTheSocketInPairingModeAndBindsIt() throws Exception {
        SocketDevice socket = pairing(new SocketDevice("SC" + phone));
        BindProgressActivity progress = smartConfig();
        Run.follow(progress, MainActivity.class);
        assertEquals(phone, socket.owner());
        assertEquals("Home", socket.ssid());
        assertHomeListShows("智能设备");
    }

    @Test
    public void withNoDeviceInPairingModeSmartConfigTimesOutToSoftApWhichBindsTheDeviceOnItsHotspot() throws Exception {
        BindProgressActivity progress = smartConfig();
        // The wait for SCANNING comes first, so the forced timeout ends the scan itself rather
        // than an earlier step.
        Run.waitFor(() -> ApiSmartConfig.getCurrentState() == ApiSmartConfig.SCANNING);
        runOutOfTime(ApiSmartConfig.class);
        BindSoftApActivity softAp = Run.follow(progress, BindSoftApActivity.class);
        // Clears finished screens so the soft-AP screen is the one being driven.
        Run.closeFinished();
        View screen = softAp.findViewById(android.R.id.content);
        click(screen, "下一步");
        Run.waitFor(() -> Run.texts(screen).contains("设置"));
        click(screen, "设置");
        // The settings button must open the system Wi-Fi settings, where the user would switch
        // networks by hand.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(softAp).getNextStartedActivity().getAction());
        // The device only starts pairing now, and the phone moves onto a hotspot named from its
        // serial, as a user would in settings.
        SocketDevice socket = pairing(new SocketDevice("AP" + phone));
        joinWifi("HONYAR_" + socket.serial);
        Run.leaveAndReturn(softAp);
        // After the first step the device is still pairing: at this point it has not yet been
        // given the home network.
        assertTrue(socket.isPairing());
        click(screen, "下一步");
        Run.waitFor(() -> Run.texts(screen).contains("设置"));
        // The second step has handed the home SSID to the device over its hotspot.
        assertEquals("Home", socket.ssid());
        click(screen, "设置");
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(softAp).getNextStartedActivity().getAction());
        // Back on the home network, the last step can reach the cloud and bind the device.
        joinWifi("Home");
        Run.leaveAndReturn(softAp);
        click(screen, "下一步");
        Run.follow(softAp, MainActivity.class);
        assertEquals(phone, socket.owner());
        assertHomeListShows(socket.name);
    }

    @Test
    public void theRouterOnTheLanTakesTheWifiAndWanSettingsAndIsBound() throws Exception {
        // The router is reachable and pairing before the hint is opened.
        RouterDevice router = pairing(new RouterDevice("RT" + phone));
        BindHintActivity hint = hint(R.string.smart_router_title);
        click(hint.findViewById(android.R.id.content), "一键配置");
        BindRouterStep1Activity step1 = Run.follow(hint, BindRouterStep1Activity.class);
        ((EditText) step1.findViewById(R.id.edit_wifi_password)).setText("short");
        click(step1.findViewById(android.R.id.content), "下一步");
        assertEquals("密码长度至少为8位！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(step1).getNextStartedActivity());
        ((EditText) step1.findViewById(R.id.edit_wifi_password)).setText("router-pass");
        click(step1.findViewById(android.R.id.content), "下一步");
        BindRouterStep2Activity step2 = Run.follow(step1, BindRouterStep2Activity.class);
        // PPPoE is selected before the name and password fields are filled.
        click(step2.findViewById(android.R.id.content), "PPPoE");
        ((EditText) step2.findViewById(R.id.edit_name)).setText("isp-user");
        ((EditText) step2.findViewById(R.id.edit_password)).setText("isp-pass");
        click(step2.findViewById(android.R.id.content), step2.getString(R.string.confirm));
        BindRouterStep3Activity step3 = Run.follow(step2, BindRouterStep3Activity.class);
        Run.follow(step3, MainActivity.class);
        assertEquals(phone, router.owner());
        JSONObject state = router.state();
        // The router's state holds the Wi-Fi SSID taken from the phone's network (Home), the typed
        // password, and the chosen WAN protocol and user.
        assertEquals("Home", state.getJSONObject("wifi").getString("ssid"));
        assertEquals("router-pass", state.getJSONObject("wifi").getString("password"));
        assertEquals("pppoe", state.getJSONObject("wan").getString("proto"));
        assertEquals("isp-user", state.getJSONObject("wan").getString("username"));
        assertHomeListShows(router.name);
    }

    @Test
    public void aRouterThatRefusesTheLanPasswordFailsTheSetUp() throws Exception {
        // The router's own password no longer matches what the app tries, so its LAN login is
        // refused.
        RouterDevice router = pairing(new RouterDevice("RW" + phone));
        router.password = "changed-by-owner";
        BindHintActivity hint = hint(R.string.smart_router_title);
        failRouterSetUp(hint);
        assertNull(router.owner());
        // The refused login leaves the WAN protocol at its empty default, so no settings were
        // written.
        assertEquals("", router.state().getJSONObject("wan").getString("proto"));
    }

    @Test
    public void aRouterSetUpWhoseUserLoginFailsEndsAsFailed() throws Exception {
        // This router is pairing with its normal password; the failure comes from the account
        // instead.
        RouterDevice router = pairing(new RouterDevice("RL" + phone));
        BindHintActivity hint = hint(R.string.smart_router_title);
        // Changed only after bindType has waited for the login, so the app is already signed in
        // and only a later login during the set-up meets the wrong password.
        ACache.get(app).put("password", "changed-elsewhere");
        failRouterSetUp(hint);
        assertNull(router.owner());
    }

    @Test
    public void aScannedCameraJoinsTheWifiAndIsBound() throws Exception {
        // The camera is pairing before the scan, so the Wi-Fi step can reach it.
        CameraDevice camera = pairing(new CameraDevice("CAM" + phone));
        BindMediaScanCodeActivity scan = cameraScan();
        // A QR payload carrying the serial in its SN field and the type in DT.
        scan.onScanQRCodeSuccess("{SN:" + camera.serial + ",DT:IPC}");
        BindHintActivity hint = Run.follow(scan, BindHintActivity.class);
        click(hint.findViewById(android.R.id.content), "一键配置");
        BindMediaActivity wifi = Run.follow(hint, BindMediaActivity.class);
        ((EditText) wifi.findViewById(R.id.edit_wifi_password)).setText("wifi-pass");
        press(wifi.findViewById(R.id.btn_next));
        BindMediaProgressActivity progress = Run.follow(wifi, BindMediaProgressActivity.class);
        Run.follow(progress, MainActivity.class);
        assertEquals(phone, camera.owner());
        assertEquals("Home", camera.ssid());
        // The home list names the camera from a fixed prefix plus the serial's last four
        // characters; a serial ending 1234 gives 摄像头_1234.
        assertHomeListShows("摄像头_" + camera.serial.substring(camera.serial.length() - 4));
    }

    @Test
    public void aCameraBoundToAnotherAccountIsRefused() throws Exception {
        // Online but not pairing; it is bound directly through the SDK to another account, where a
        // return of 0 is taken as success.
        CameraDevice camera = Cloud.get().add(new CameraDevice("CAO" + phone));
        camera.setOnline(true);
        String other = Run.newAccount("abc123");
        assertEquals(0, Run.call(r -> Run.sdk().login(other, "abc123", "", r)));
        assertEquals(0, Run.call(r -> Run.sdk().bindDevice("cam", camera.serial, r)));
        BindMediaScanCodeActivity scan = cameraScan();
        ((EditText) scan.findViewById(R.id.edit_sn)).setText(camera.serial);
        click(scan.findViewById(android.R.id.content), scan.getString(R.string.confirm));
        Run.waitFor(() -> "该设备已经被绑定！".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal appears as a toast, no next screen starts and the other account keeps the
        // camera.
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertEquals(other, camera.owner());
    }

    @Test
    public void aCameraNotInPairingModeTimesOut() throws Exception {
        // Added to the cloud but never put in pairing mode, so the bind cannot finish.
        CameraDevice camera = Cloud.get().add(new CameraDevice("CAT" + phone));
        BindMediaScanCodeActivity scan = cameraScan();
        // Here the scan result is the bare serial, with no SN/DT payload.
        scan.onScanQRCodeSuccess(camera.serial);
        BindHintActivity hint = Run.follow(scan, BindHintActivity.class);
        click(hint.findViewById(android.R.id.content), "一键配置");
        BindMediaActivity wifi = Run.follow(hint, BindMediaActivity.class);
        // Goes on without typing a Wi-Fi password.
        press(wifi.findViewById(R.id.btn_next));
        BindMediaProgressActivity progress = Run.follow(wifi, BindMediaProgressActivity.class);
        // After 1.5 seconds of real time plus idling, the progress screen must still be waiting
        // and the camera unowned; it does not give up early.
        Thread.sleep(1500);
        Run.idle();
        assertFalse(progress.isFinishing());
        assertNull(camera.owner());
        // Only the forced timeout ends the bind, with a failure toast and still no owner.
        runOutOfTime(ApiSmartConfigMedia.class);
        Run.waitFor(progress::isFinishing);
        assertEquals("绑定失败", ShadowToast.getTextOfLatestToast());
        assertNull(camera.owner());
    }

    @Test
    public void anInfraredApplianceIsTestedAndAddedUnderTheHub() throws Exception {
        // The hub is bound through the SDK with the test's own account, so it is already on the
        // home list at launch.
        IrHubDevice hub = Cloud.get().add(new IrHubDevice("IR" + phone));
        hub.setOnline(true);
        assertEquals(0, Run.call(r -> Run.sdk().login(phone, "abc123", "", r)));
        assertEquals(0, Run.call(r -> Run.sdk().bindDevice("红外宝", hub.serial, r)));
        // One brand is published, whose appliance codes have type 5 and ids 11 and 12; its id and
        // name use parts of the account name so they are unique.
        HashMap<String, String> codes = new HashMap<>();
        codes.put("type", "5");
        codes.put("ids", "11,12");
        codes.put("name", "空调");
        Cloud.get().publishInfraredBrand("b" + phone, "海风" + phone.substring(7), Collections.singletonList(codes));
        // Installs the control plugin so the hub's control screen can load its web panel.
        PluginJobsTest.install(ControlJobsTest.plugin("plugin_4141_107_48", "1.0.0"));
        main = Run.follow(Run.launch(), MainActivity.class);
        ControlActivity socket = control("红外宝");
        WebView web = socket.findViewById(R.id.web_view);
        // Kept so the new appliance's panel can later be compared with the hub's.
        String panel = shadowOf(web).getLastLoadedUrl();
        // The SDK is held while the brand screen opens; the latch is released only after the
        // search text has been typed and cleared.
        CountDownLatch typed = Run.holdSdk();
        ControlJobsTest.call(web, "addInfraredPlugin", "5");
        InfraredSelectTypeActivity brands = Run.follow(socket, InfraredSelectTypeActivity.class);
        EditText search = brands.findViewById(R.id.edit_search);
        search.setText("海风");
        search.setText("");
        typed.countDown();
        ListView list = brands.findViewById(R.id.list_view);
        Run.waitFor(() -> list.getAdapter() != null);
        // Keeps the last row whose brand id matches; if none matches, row stays -1.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((DevBrandBean) list.getAdapter().getItem(i)).getId().equals("b" + phone)) {
                row = i;
            }
        }
        list.performItemClick(null, row, row);
        InfraredTestSwitchActivity power = Run.follow(brands, InfraredTestSwitchActivity.class);
        // Pressing OK before any command is sent must only raise a toast.
        press(power.findViewById(R.id.btn_ok));
        assertEquals("您还没有成功发送控制命令", ShadowToast.getTextOfLatestToast());
        press(power.findViewById(R.id.btn_control));
        Run.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test command went to the hub with the first id of the brand's list, 11.
        assertEquals("11", hub.state().getJSONObject("infraredTest").getString("controller_id"));
        press(power.findViewById(R.id.btn_ok));
        InfraredTestModelActivity back = Run.follow(power, InfraredTestModelActivity.class);
        // Backs out of the model step and hands its result to the switch screen through
        // Run.answer, to check that the switch step can be retried.
        press(back.findViewById(R.id.img_bar_left));
        Run.answer(power, back);
        press(power.findViewById(R.id.btn_ok));
        InfraredTestModelActivity mode = Run.follow(power, InfraredTestModelActivity.class);
        // The model step gets the same controller id, 11, through its intent.
        assertEquals("11", mode.getIntent().getStringExtra("controlId"));
        // Reset so the wait below cannot match the 成功 toast from the switch step.
        ShadowToast.reset();
        press(mode.findViewById(R.id.btn_control));
        Run.waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        press(mode.findViewById(R.id.btn_ok));
        // OK on the model step opens a dialog for the appliance's name.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_text)).setText("卧室空调");
        press(name.findViewById(R.id.btn_confirm));
        Run.follow(mode, MainActivity.class);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new appliance's row opens the same panel URL the hub's did.
        assertEquals(panel, shadowOf((WebView) control("卧室空调").findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** From the app's start to the socket's hint (and its reset help) and Wi-Fi screens, then smart-config. */
    private BindProgressActivity smartConfig() throws Exception {
        BindHintActivity hint = hint(R.string.smart_socket_title);
        // Opens the reset help from the hint and checks that it shows the LED description.
        click(hint.findViewById(android.R.id.content), "设备重置说明");
        BindHintDesActivity reset = Run.follow(hint, BindHintDesActivity.class);
        List<String> shown = Run.texts(reset.findViewById(android.R.id.content));
        assertTrue(shown.contains(reset.getString(R.string.smart_socket_led_desc)));
        // Clicks on the hint's own view again, which is still held after the help screen was
        // opened.
        click(hint.findViewById(android.R.id.content), "一键配置");
        BindDeviceActivity wifi = Run.follow(hint, BindDeviceActivity.class);
        // The Wi-Fi screen's first text is the joined SSID, set by joinWifi in setUp.
        assertEquals("Home", Run.texts(wifi.findViewById(R.id.text_wifi)).get(0));
        ((EditText) wifi.findViewById(R.id.edit_wifi_password)).setText("wifi-pass");
        press(wifi.findViewById(R.id.btn_next));
        return Run.follow(wifi, BindProgressActivity.class);
    }

    private BindMediaScanCodeActivity cameraScan() throws Exception {
        BindTypeActivity type = bindType();
        click(type.findViewById(android.R.id.content), type.getString(R.string.smart_camera_title));
        return Run.follow(type, BindMediaScanCodeActivity.class);
    }

    private <T extends Device> T pairing(T device) {
        // Adds the device to the cloud and starts pairing, then records it for tearDown; the same
        // instance is returned so callers keep its concrete type.
        Cloud.get().add(device).startPairing();
        devices.add(device);
        return device;
    }

    /** Lets a bind's countdown of 100 one-second ticks run out now: its tick count jumps to the end. */
    private static void runOutOfTime(Class<?> api) throws Exception {
        // The field is looked up on the given class itself and set with a null receiver, so it
        // must be a static int declared there.
        Field time = api.getDeclaredField("time");
        time.setAccessible(true);
        time.setInt(null, 100);
    }

    /** Opens the control panel of the device tab's row name. */
    private ControlActivity control(String name) throws Exception {
        // Waits for the row first, so the tap below finds it.
        assertHomeListShows(name);
        Run.tap(HomeDevicesTest.list(deviceFragment()), name);
        return Run.follow(main, ControlActivity.class);
    }

    /** Launches the app with the saved login, opens the add button's menu and accepts the disclaimer. */
    private BindTypeActivity bindType() throws Exception {
        // Launches with the cached login and waits until the user is logged in before opening the
        // add menu.
        main = Run.follow(Run.launch(), MainActivity.class);
        Run.waitFor(() -> Common.getUserInfo().isLogin());
        // The add button opens a popup window; its add-device entry starts the type list.
        deviceFragment().getView().findViewById(R.id.img_bar_right).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_popup_add_device).performClick();
        BindTypeActivity type = Run.follow(main, BindTypeActivity.class);
        DisclaimerActivity disclaimer = Run.follow(type, DisclaimerActivity.class);
        click(disclaimer.findViewById(android.R.id.content), "确认");
        // Confirming on the disclaimer opens a dialog whose confirm button finishes the disclaimer
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(disclaimer.isFinishing());
        // The disclaimer's result is delivered to the type screen by hand through receiveResult,
        // so the type list can carry on.
        shadowOf(type).receiveResult(disclaimer.getIntent(), shadowOf(disclaimer).getResultCode(), null);
        return type;
    }

    /** Walks the router set-up from its hint with the default WAN and checks that it ends as failed. */
    private void failRouterSetUp(BindHintActivity hint) throws Exception {
        click(hint.findViewById(android.R.id.content), "一键配置");
        BindRouterStep1Activity step1 = Run.follow(hint, BindRouterStep1Activity.class);
        ((EditText) step1.findViewById(R.id.edit_wifi_password)).setText("router-pass");
        click(step1.findViewById(android.R.id.content), "下一步");
        BindRouterStep2Activity step2 = Run.follow(step1, BindRouterStep2Activity.class);
        // Confirms without choosing a WAN type, so the default one is sent.
        click(step2.findViewById(android.R.id.content), step2.getString(R.string.confirm));
        BindRouterStep3Activity step3 = Run.follow(step2, BindRouterStep3Activity.class);
        // The set-up must end on its own with the failure toast.
        Run.waitFor(step3::isFinishing);
        assertEquals("配置失败", ShadowToast.getTextOfLatestToast());
    }

    /** The hint screen of the device kind whose row in the type list shows title. */
    private BindHintActivity hint(int title) throws Exception {
        BindTypeActivity type = bindType();
        click(type.findViewById(android.R.id.content), type.getString(title));
        return Run.follow(type, BindHintActivity.class);
    }

    private void assertHomeListShows(String name) throws Exception {
        // Polls until the device tab's child fragment tagged "list view" exists and has a view,
        // since the list may still be loading.
        Run.waitFor(() -> {
            Fragment list = deviceFragment().getChildFragmentManager().findFragmentByTag("list view");
            if (list == null || list.getView() == null) {
                return false;
            }
            RecyclerView groups = list.getView().findViewById(R.id.recycler_view);
            // If the name is not yet shown but a 未命名 row is, taps that row and looks again, which
            // lets a device listed under that row be found.
            if (!Run.texts(groups).contains(name) && Run.texts(groups).contains("未命名")) {
                Run.tap(groups, "未命名");
            }
            return Run.texts(groups).contains(name);
        });
    }

    private DeviceFragment deviceFragment() {
        // Returns the first DeviceFragment among main's fragments and throws AssertionError if
        // there is none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceFragment) {
                return (DeviceFragment) fragment;
            }
        }
        throw new AssertionError("no device tab");
    }

    private void joinWifi(String ssid) {
        // Builds a Wi-Fi info with the given SSID and makes it the Wi-Fi manager's connection, so
        // later reads of the current network see this SSID.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** Clicks view and lets the main thread run (Butter Knife takes one click a frame). */
    private static void press(View view) {
        view.performClick();
        Run.idle();
    }

    /** Clicks the clickable view under root that shows text (or holds a view that does). */
    private static void click(View root, String text) {
        // Throws AssertionError when nothing matches, so a missing button fails the test at once.
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        view.performClick();
        Run.idle();
    }

    /** The deepest clickable view under view that shows text. */
    private static View find(View view, String text) {
        // Children are searched first, depth-first, so the innermost clickable match wins over a
        // clickable parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inner = find(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
        }
        // A view is taken only if it is clickable and Run.texts finds the text on it; otherwise
        // the result is null.
        return view.isClickable() && Run.texts(view).contains(text) ? view : null;
    }
}
