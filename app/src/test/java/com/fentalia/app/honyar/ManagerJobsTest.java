/*
 * Exercises the group manager and the device manager with accounts prepared by
 * HomeDevicesTest.savedLoginWith. groups and deviceManager open each screen from MainActivity and
 * wait for its list to fill. swipe opens a row's menu with raw touch moves, and answer fills and
 * confirms the latest dialog, so each edit here is a click followed by answer. Results are checked
 * in the shown list and in the cloud's records or the device objects, and two refused inputs are
 * checked by their toasts. PluginJobsTest also uses answer and swipe.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentalia.app.honyar.ui.device.group.GroupManagerListActivity;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.ui.personal.device.DeviceListActivity;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.SocketDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The group manager (add, rename, delete groups) and the device manager (rename, unbind devices). */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    @After
    public void tearDown() {
        Run.destroyAll();
    }

    @Test
    public void groupsAreAddedRenamedAndDeleted() throws Exception {
        // There are no devices, so the account holds only the group 卧室 that savedLoginWith made.
        String phone = HomeDevicesTest.savedLoginWith(new String[0]);
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        GroupManagerListActivity groups = groups(main);
        RecyclerView list = groups.findViewById(R.id.recycle_view);
        Run.click(groups.getWindow().getDecorView(), groups.getString(R.string.group_manager_add));
        // Quotes, an ampersand and angle brackets check that such characters reach the list and
        // the cloud as typed.
        answer("\"Tom\" & Amy");
        Run.waitFor(() -> Run.texts(list).contains("\"Tom\" & Amy"));
        // Clicking the group's row opens the rename dialog that the next answer fills.
        Run.click(list, "\"Tom\" & Amy");
        answer("'书房' <2>");
        Run.waitFor(() -> Run.texts(list).contains("'书房' <2>"));
        swipe(list, "卧室");
        Run.click(Run.row(list, "卧室"), "删除");
        // Delete only needs a confirm, so no text is passed.
        answer(null);
        Run.waitFor(() -> !Run.texts(list).contains("卧室"));
        // One group was added and renamed and 卧室 was deleted, so exactly one record remains. Its
        // name is read from grpName.
        List<Map<String, String>> records = Cloud.get().records(phone, "group");
        assertEquals(1, records.size());
        assertEquals("'书房' <2>", records.get(0).get("grpName"));
        // The device tab also shows the renamed group once it has reloaded.
        Run.waitFor(() -> Run.texts(HomeDevicesTest.list(HomeDevicesTest.devices(main))).contains("'书房' <2>"));
    }

    @Test
    public void devicesAreRenamedAndUnbound() throws Exception {
        SocketDevice lamp = Cloud.get().add(new SocketDevice("DL" + System.nanoTime()));
        SocketDevice fan = Cloud.get().add(new SocketDevice("DF" + System.nanoTime()));
        HomeDevicesTest.savedLoginWith(new String[] {"台灯", "风扇"}, lamp, fan);
        DeviceListActivity manager = deviceManager(Run.follow(Run.launch(), MainActivity.class));
        RecyclerView list = manager.findViewById(R.id.recycle_view);
        swipe(list, "风扇");
        Run.click(Run.row(list, "风扇"), "修改");
        answer("电扇");
        Run.waitFor(() -> Run.texts(list).contains("电扇"));
        // The rename reaches the device object held by the cloud, not only the row.
        assertEquals("电扇", fan.name);
        swipe(list, "台灯");
        Run.click(Run.row(list, "台灯"), "删除");
        answer(null);
        Run.waitFor(() -> !Run.texts(list).contains("台灯"));
        // After the unbind the lamp has no owner.
        assertNull(lamp.owner());
    }

    @Test
    public void aGroupNameInUseAndAnEmptyDeviceNameAreRefused() throws Exception {
        SocketDevice lamp = Cloud.get().add(new SocketDevice("DE" + System.nanoTime()));
        String phone = HomeDevicesTest.savedLoginWith(new String[] {"台灯"}, lamp);
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        GroupManagerListActivity groups = groups(main);
        Run.click(groups.getWindow().getDecorView(), groups.getString(R.string.group_manager_add));
        // 卧室 already exists from savedLoginWith, so the add is refused and the cloud still holds
        // one group.
        answer("卧室");
        assertEquals("分组名已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Cloud.get().records(phone, "group").size());

        RecyclerView list = deviceManager(main).findViewById(R.id.recycle_view);
        swipe(list, "台灯");
        Run.click(Run.row(list, "台灯"), "修改");
        // An empty name is refused, and the device keeps 台灯.
        answer("");
        assertEquals("设备名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("台灯", lamp.name);
    }

    /** The group manager, opened from the device tab's menu, with the account's groups. */
    private static GroupManagerListActivity groups(MainActivity main) throws Exception {
        // The right bar button opens a popup, and its add-group entry leads to the group manager.
        main.findViewById(R.id.img_bar_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_popup_add_group).performClick();
        GroupManagerListActivity groups = Run.follow(main, GroupManagerListActivity.class);
        // Waits for 卧室, which every account from savedLoginWith has.
        Run.waitFor(() -> Run.texts(groups.findViewById(R.id.recycle_view)).contains("卧室"));
        return groups;
    }

    /** The device manager, opened from the personal tab, with the account's devices. */
    private static DeviceListActivity deviceManager(MainActivity main) throws Exception {
        main.findViewById(R.id.tab_personal).performClick();
        // Lets the tab switch finish before the device manager entry is looked up.
        Run.idle();
        main.findViewById(R.id.layout_device_manager).performClick();
        DeviceListActivity manager = Run.follow(main, DeviceListActivity.class);
        // Waits until the list shows more than one text before the caller looks for a device's
        // row.
        Run.waitFor(() -> Run.texts(manager.findViewById(R.id.recycle_view)).size() > 1);
        return manager;
    }

    /** Types text into the shown dialog's field (when given) and confirms it. */
    static void answer(String text) {
        // Only the latest dialog is used, so call this right after the action that shows it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null leaves the field untouched, for dialogs that only ask for a confirm.
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        }
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Idles so the confirm's handling runs before the caller checks the result.
        Run.idle();
    }

    /** Swipes the row showing text to the left, as far as it goes, which shows its menu. */
    static void swipe(RecyclerView list, String text) {
        View row = Run.row(list, text);
        float y = row.getTop() + row.getHeight() / 2f;
        // The touch starts 10 px in from the row's right edge, at its vertical centre.
        float x = row.getRight() - 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px, 10 ms apart, then the finger lifts 300 px left at 200 ms. For
        // example, a row ending at x 1080 is pressed at 1070 and released at 770.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x - step * 30, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x - 300, y, 0));
        Run.idle();
    }
}
