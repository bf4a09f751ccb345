/*
 * Drives the device tab of the main screen against devices bound to a fresh account in the cloud.
 * savedLoginWith prepares the account, its devices and an empty group 卧室, logs out and stores the
 * credentials in ACache for the launched app. devices and list find the tab's fragment and its
 * RecyclerView, while drag and pull feed raw touch events to those views. One test drags a device
 * into a group and checks the cloud record and the refreshed list. The other checks a device whose
 * brand has no plugin in the cloud.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.fentalia.app.honyar.ui.main.DeviceFragment;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.Device;
import com.ixralin.hosts.SocketDevice;
import com.ixralin.tools.ACache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The device tab's list by group: online state, a device dragged into another group, pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeDevicesTest {

    @After
    public void tearDown() {
        Run.destroyAll();
    }

    @Test
    public void aDeviceDraggedIntoAnotherGroupIsThereAfterAPullToRefresh() throws Exception {
        // System.nanoTime keeps the serials different from one test to the next.
        Device lamp = Cloud.get().add(new SocketDevice("HL" + System.nanoTime()));
        Device fan = Cloud.get().add(new SocketDevice("HF" + System.nanoTime()));
        String phone = savedLoginWith(new String[] {"台灯", "风扇"}, lamp, fan);
        // This runs after savedLoginWith has marked every device online, so only the lamp shows as
        // offline.
        lamp.setOnline(false);
        DeviceFragment devices = devices(Run.follow(Run.launch(), MainActivity.class));
        RecyclerView list = list(devices);
        // Taps the ungrouped header. In the shown texts a device's state follows its name, so
        // indexOf(name) + 1 picks out that state.
        Run.tap(list, "未命名");
        List<String> shown = Run.texts(list);
        assertEquals("设备离线", shown.get(shown.indexOf("台灯") + 1));
        assertEquals("设备在线", shown.get(shown.indexOf("风扇") + 1));

        drag(list, "风扇", "卧室");
        // The drag is expected to leave a group record for the account whose subSN is the fan's
        // serial.
        assertEquals(fan.serial, Cloud.get().records(phone, "group").get(0).get("subSN"));

        // A refresh builds a new list view. Waiting until list(devices) returns a different
        // RecyclerView shows that the refresh has replaced it.
        pull(devices.getView().findViewById(R.id.swipe_refresh_layout));
        Run.waitFor(() -> list(devices) != list);
        Run.tap(list(devices), "卧室");
        // 卧室 now holds 风扇, so the first three texts are the ungrouped header, the 卧室 header and
        // the fan.
        assertEquals(Arrays.asList("未命名", "卧室", "风扇"), Run.texts(list(devices)).subList(0, 3));
    }

    @Test
    public void aDeviceWhosePluginTheCloudLacksCanNeitherGetItNorOpen() throws Exception {
        SocketDevice socket = Cloud.get().add(new SocketDevice("HN" + System.nanoTime()));
        // A brand with no published plugin, so the download tap below ends in the toast 没有找到插件.
        socket.brand = "4101";
        savedLoginWith(new String[] {"插座"}, socket);
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        RecyclerView list = ControlJobsTest.expandUngrouped(main);
        // Taps the row's download text, not the row itself, to ask for the plugin.
        Run.row(list, "插座").findViewById(R.id.text_download_progress).performClick();
        Run.waitFor(() -> "没有找到插件".equals(ShadowToast.getTextOfLatestToast()));
        Run.waitFor(() -> Run.texts(Run.row(list, "插座")).contains("下载"));
        // Tapping the row while it has no plugin only shows a toast and starts no activity.
        Run.tap(list, "插座");
        assertEquals("请先下载设备插件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * A new account with the devices (online) bound under the names and an empty group 卧室, saved as
     * the start's login and logged out; returns the account.
     */
    static String savedLoginWith(String[] names, Device... devices) throws Exception {
        // The same password is used for the login here and stored in ACache below, so the two must
        // match.
        String phone = Run.newAccount("abc123");
        // Run.call hands back the callback's code, and every call here expects 0.
        assertEquals(0, Run.call(r -> Run.sdk().login(phone, "abc123", "", r)));
        // Names and devices pair by index, so names needs at least devices.length entries. With no
        // devices the loop does nothing and only the group is made.
        for (int i = 0; i < devices.length; i++) {
            String name = names[i];
            Device device = devices[i];
            device.setOnline(true);
            assertEquals(0, Run.call(r -> Run.sdk().bindDevice(name, device.serial, r)));
        }
        HashMap<String, Object> group = new HashMap<>();
        group.put("name", "卧室");
        group.put("grpType", "1");
        // The group is added while still logged in, so this step must come before the logout.
        assertEquals(0, Run.send("/v2/dev/group", "addGroup", group));
        // Logs out so that the started app signs in from the username and password put in ACache.
        assertEquals(0, Run.call(r -> Run.sdk().logout(r)));
        ACache.get(RuntimeEnvironment.getApplication()).put("username", phone);
        ACache.get(RuntimeEnvironment.getApplication()).put("password", "abc123");
        return phone;
    }

    static DeviceFragment devices(MainActivity main) {
        // Takes the first fragment as the device tab. The cast fails if another fragment comes
        // first.
        return (DeviceFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    static RecyclerView list(DeviceFragment devices) {
        // The list lives in a child fragment tagged "list view" and a refresh replaces it, so
        // callers look it up again instead of keeping the old view.
        return (RecyclerView) devices.getChildFragmentManager().findFragmentByTag("list view").getView()
                .findViewById(R.id.recycler_view);
    }

    private static void touch(View view, int action, float x, float y) {
        // The down time and the event time are the same, so no event carries elapsed time of its
        // own.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Long-presses the row showing from and moves it down onto the row showing to. Frames wait for the
     * clock meanwhile (the list scrolls on every frame while a row is dragged).
     */
    private static void drag(RecyclerView list, String from, String to) {
        View source = Run.row(list, from);
        View target = Run.row(list, to);
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // Starts at the centre of the source row and ends three quarters of the way down the
        // target row. For example, a target with top 300 and height 100 ends at y 375.
        float end = target.getTop() + target.getHeight() * 0.75f;
        ShadowChoreographer.setPaused(true);
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // The 800 ms idle after the down event gives the long press time to fire before any move.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        for (int step = 1; step <= 10; step++) {
            // Ten equal steps, so step 5 lies halfway, at y + (end - y) / 2.
            touch(list, MotionEvent.ACTION_MOVE, x, y + (end - y) * step / 10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        touch(list, MotionEvent.ACTION_UP, x, end);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Frames resume only after the drop, and a short idle lets the pending frames run.
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /**
     * Pulls the layout down past its trigger. Robolectric draws no frames, so the spinner's move into
     * place is drawn twice as if its time had passed (the second draw ends it).
     */
    private static void pull(SwipeRefreshLayout refresh) {
        // Starts at y 10 and moves 60 px per step to y 610, 600 px in all.
        float x = refresh.getWidth() / 2f;
        touch(refresh, MotionEvent.ACTION_DOWN, x, 10);
        for (int step = 1; step <= 10; step++) {
            touch(refresh, MotionEvent.ACTION_MOVE, x, 10 + step * 60);
        }
        touch(refresh, MotionEvent.ACTION_UP, x, 610);
        // Moving each running child animation's start 10000 ms back makes it count as elapsed when
        // drawn.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i).getAnimation() != null) {
                refresh.getChildAt(i).getAnimation().setStartTime(-10000);
            }
        }
        // Drawing onto a bitmap the size of the layout runs the steps that would otherwise wait
        // for a frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(refresh.getWidth(), refresh.getHeight(), Bitmap.Config.ARGB_8888));
        refresh.draw(canvas);
        refresh.draw(canvas);
    }
}
