/*
 * Tests that drive a device's H5 plugin through the device tab and ControlActivity. plugin()
 * builds a plugin zip in memory, which is either published on Cloud.get() for the row to download
 * or put in place with PluginJobsTest.install. call() invokes a handler through the "__bridge"
 * object, and js() also reads the answer back out of the last javascript: URL the WebView loaded.
 * The static counter gives every call its own callback id, which is what lets js() match its
 * answer. Login, list and group helpers come from HomeDevicesTest and Run.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.device.control.ControlActivity;
import com.fentalia.app.honyar.ui.device.infrared.InfraredSelectTypeActivity;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.ui.personal.share.DeviceShareDetailActivity;
import com.ixralin.device.SmartAppliance;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.SocketDevice;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A device's control through its H5 plugin: the plugin downloaded from the device's row, its page in
 * the control screen, and the page's bridge calls, made here as the page's script makes them (the
 * WebView runs no script under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class ControlJobsTest {
    /**
     * The start of the URL the bridge loads to answer a call; js() strips it to reach the callback
     * id and the answer.
     */
    private static final String ANSWER = "javascript:WebViewJavascriptBridge._response(";
    /**
     * Counter for callback ids; it is static, so ids keep growing across tests and stay distinct
     * in one run.
     */
    private static int calls;

    @After
    public void tearDown() {
        Run.destroyAll();
    }

    @Test
    public void aSocketSwitchedThroughItsDownloadedPluginReportsItsNewState() throws Exception {
        // nanoTime keeps the serial unique across tests.
        SocketDevice socket = Cloud.get().add(new SocketDevice("CS" + System.nanoTime()));
        // The brand selects the plugin published next; the plugin's folder name is the brand with
        // the two numbers, 107 and 48.
        socket.brand = "4201";
        Cloud.get().publishPlugin("4201", 107, 48, "1.0.0", 1, plugin("plugin_4201_107_48", "1.0.0"));
        // Saves a login whose socket is named 插座, so the app logs in by itself at launch.
        HomeDevicesTest.savedLoginWith(new String[] {"插座"}, socket);
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        RecyclerView list = expandUngrouped(main);
        // Tapping the progress text downloads the plugin; once done, the row shows only its name
        // and online status.
        Run.row(list, "插座").findViewById(R.id.text_download_progress).performClick();
        Run.waitFor(() -> Run.texts(Run.row(list, "插座")).equals(Arrays.asList("插座", "设备在线")));
        // The zip has been unpacked into the plugin folder under its own folder name.
        File page = new File(Common.getPluginDir(), "plugin_4201_107_48/controlPanel.html");
        assertTrue(page.isFile());

        Run.tap(list, "插座");
        ControlActivity control = Run.follow(main, ControlActivity.class);
        WebView web = control.findViewById(R.id.web_view);
        assertEquals("file:///" + page.getPath(), shadowOf(web).getLastLoadedUrl());
        // Each bridge call is checked against the socket's state on the cloud, not against the
        // page.
        js(web, "controlDeviceState", "{\"socket\":1}");
        assertEquals(1, socket.state().getInt("socket"));
        assertEquals(1, new JSONObject(js(web, "queryDeviceState", "{\"type\":\"get\",\"socket\":{}}")).getInt("socket"));
        // The same switch through a device message with funCode 020100 sets socket back to 0.
        js(web, "sendMessageToDevice", "{\"funCode\":\"020100\",\"socket\":0}");
        assertEquals(0, socket.state().getInt("socket"));
        assertEquals(0, new JSONObject(js(web, "queryMessageFromDevice", "{\"funCode\":\"020100\"}")).getInt("socket"));
        String query = "{\"url\":\"/apc/query\",\"funName\":\"queryApcStatus\",\"xmlData\":\"\"}";
        // The server function query also reports the socket's current state, now 0.
        assertEquals(0, new JSONObject(js(web, "sendFunctionToServer", query)).getInt("socket"));
        // returnBack closes the control screen.
        call(web, "returnBack", "");
        assertTrue(control.isFinishing());
    }

    @Test
    public void thePageSharesAddsInfraredRenamesAndUnbindsItsDevice() throws Exception {
        SocketDevice socket = Cloud.get().add(new SocketDevice("CB" + System.nanoTime()));
        socket.brand = "4202";
        HomeDevicesTest.savedLoginWith(new String[] {"插座50%Eco"}, socket);
        // Installed directly, so no download step is needed.
        PluginJobsTest.install(plugin("plugin_4202_107_48", "1.0.0"));
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        ControlActivity control = open(main, "插座50%Eco");
        WebView web = control.findViewById(R.id.web_view);
        // The % in the name checks that the answer survives the WebView's %XX decoding unchanged.
        JSONObject info = new JSONObject(js(web, "getDeviceInfo", ""));
        assertEquals(socket.serial, info.getString("devSerial"));
        assertEquals("插座50%Eco", info.getString("devName"));
        call(web, "shareDevice", "");
        // shareDevice starts the share detail screen with this device under "data".
        assertEquals(socket.serial, appliance(shadowOf(control).getNextStartedActivity(), DeviceShareDetailActivity.class).devSerial);
        // addInfraredPlugin passes its data on as the "string" extra.
        call(web, "addInfraredPlugin", "5");
        Intent infrared = shadowOf(control).getNextStartedActivity();
        assertEquals(socket.serial, appliance(infrared, InfraredSelectTypeActivity.class).devSerial);
        assertEquals("5", infrared.getStringExtra("string"));

        call(web, "modifyDeviceName", "卧室插座");
        // The rename closes the control screen, and the cloud holds the new name.
        Run.waitFor(control::isFinishing);
        assertEquals("卧室插座", socket.name);
        // Waits for the list to show three texts again before the renamed device is opened.
        Run.waitFor(() -> Run.texts(HomeDevicesTest.list(HomeDevicesTest.devices(main))).size() == 3);
        control = open(main, "卧室插座");
        call(control.findViewById(R.id.web_view), "unbindDevice", "");
        Run.waitFor(control::isFinishing);
        // Unbinding clears the socket's owner on the cloud.
        assertNull(socket.owner());
        Run.waitFor(() -> Run.texts(HomeDevicesTest.list(HomeDevicesTest.devices(main))).size() == 3);
        // The unbound device no longer shows, even with the ungrouped devices open.
        assertFalse(Run.texts(expandUngrouped(main)).contains("卧室插座"));
    }

    @Test
    public void thePageIsToldOfAnOfflineDeviceAnEmptyNameAndASharedDevice() throws Exception {
        SocketDevice own = Cloud.get().add(new SocketDevice("CO" + System.nanoTime()));
        SocketDevice shared = Cloud.get().add(new SocketDevice("CH" + System.nanoTime()));
        own.brand = "4203";
        shared.brand = "4203";
        // savedLoginWith returns the saved account's phone, needed to share to it.
        String phone = HomeDevicesTest.savedLoginWith(new String[] {"插座"}, own);
        // A second account binds its own socket and shares it to the first, then logs out, so the
        // app logs in as the first.
        String owner = Run.newAccount("abc123");
        assertEquals(0, Run.call(r -> Run.sdk().login(owner, "abc123", "", r)));
        shared.setOnline(true);
        assertEquals(0, Run.call(r -> Run.sdk().bindDevice("邻居插座", shared.serial, r)));
        assertEquals(0, Run.call(r -> Run.sdk().addShare(phone, shared.serial, shared.serial, 1, "", "", r)));
        assertEquals(0, Run.call(r -> Run.sdk().logout(r)));
        PluginJobsTest.install(plugin("plugin_4203_107_48", "1.0.0"));
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);

        // Taken offline after launch; the control call then fails with 105 in the toast.
        own.setOnline(false);
        ControlActivity control = open(main, "插座");
        WebView web = control.findViewById(R.id.web_view);
        call(web, "controlDeviceState", "{\"socket\":1}");
        Run.waitFor(() -> "操作失败(105)".equals(ShadowToast.getTextOfLatestToast()));
        // A blank name is refused in the app: a toast, and the screen stays open.
        call(web, "modifyDeviceName", " ");
        assertEquals("设备名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(control.isFinishing());

        control = open(main, "邻居插座");
        call(control.findViewById(R.id.web_view), "unbindDevice", "");
        // For a shared device, unbind and share are both refused with toasts, and the owner stays
        // the second account.
        assertEquals("分享家电不能解绑!", ShadowToast.getTextOfLatestToast());
        call(control.findViewById(R.id.web_view), "shareDevice", "");
        assertEquals("当前设备不能二次分享!", ShadowToast.getTextOfLatestToast());
        assertEquals(owner, shared.owner());
    }

    /** The device tab's list with its ungrouped devices shown (the group 卧室 follows 未命名 while it is closed). */
    static RecyclerView expandUngrouped(MainActivity main) {
        RecyclerView list = HomeDevicesTest.list(HomeDevicesTest.devices(main));
        // When 卧室 is the second text, the ungrouped group is closed; tapping 未命名 opens it, and
        // when it is already open nothing is tapped.
        if (Run.texts(list).indexOf("卧室") == 1) {
            Run.tap(list, "未命名");
        }
        return list;
    }

    /** Opens the control screen of the ungrouped device name from the device tab. */
    private static ControlActivity open(MainActivity main, String name) throws Exception {
        // Opens the group first when it is closed, so the named row is on screen for the tap.
        Run.tap(expandUngrouped(main), name);
        return Run.follow(main, ControlActivity.class);
    }

    private static SmartAppliance appliance(Intent intent, Class<?> screen) {
        // Checks that the intent targets screen before reading its SmartAppliance under "data".
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return (SmartAppliance) intent.getSerializableExtra("data");
    }

    /** A plugin zip: the folder dir with its Info.cfg and control page. */
    static byte[] plugin(String dir, String version) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the zip, which writes its end records before the bytes are
        // read.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(dir + "/Info.cfg"));
            // Info.cfg gives name and ver in a [system] section; only the version varies.
            zip.write(("[system]\nname=插座\nver=" + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry(dir + "/controlPanel.html"));
            zip.write("<html><body>插座</body></html>".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * Calls the bridge handler name with data as the page's script does, through the object that the
     * bridge adds to the page; returns the id of the answer's callback.
     */
    static String call(WebView web, String name, String data) throws Exception {
        // A fresh id for each call lets js() find this call's answer.
        String id = "js_" + (++calls);
        Object page = shadowOf(web).getJavascriptInterface("__bridge");
        // The method is looked up by reflection on the object's runtime class and made accessible
        // before invoking.
        Method call = page.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(page, name, data, id);
        // Idles, so the handler's main-thread work and its answer finish before returning.
        Run.idle();
        return id;
    }

    /**
     * Calls the bridge handler name and returns the answer that the bridge hands back to the page (the
     * WebView decodes %XX in a javascript: URL before it runs it).
     */
    private static String js(WebView web, String name, String data) throws Exception {
        // The answer's URL begins with the prefix, the quoted id and a comma, so an earlier call's
        // answer cannot match.
        String prefix = ANSWER + JSONObject.quote(call(web, name, data)) + ",";
        Run.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(prefix));
        // Decodes %XX as the WebView would before running the script.
        String url = Uri.decode(shadowOf(web).getLastLoadedUrl());
        // Drops the prefix and the last two characters, then reads the rest as a JSON array; for
        // "js_3","{\"socket\":1}" it returns the second item, {"socket":1}.
        return new JSONArray("[" + url.substring(ANSWER.length(), url.length() - 2) + "]").getString(1);
    }
}
