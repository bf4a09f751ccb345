/*
 * Drives the app's scene and link screens end to end under Robolectric against the Cloud host,
 * using the helpers in Run. Each test gets a fresh account from setUp, with two sockets and one
 * sensor bound to it, then logged out so that only the saved credentials remain for the app;
 * tearDown destroys every screen the test started. Tests move from screen to screen with
 * Run.follow. They check what was saved by reading the account's records in Cloud, and they feed
 * sensor readings to see whether a link switches a socket. The private helpers at the end reach
 * popups, tabs, input dialogs and the results screens hand back.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.device.scene.DelaySetTimeActivity;
import com.fentalia.app.honyar.ui.device.scene.SceneSelectActivity;
import com.fentalia.app.honyar.ui.device.scene.SceneSetActivity;
import com.fentalia.app.honyar.ui.main.DeviceFragment;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkDetailActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkMainDeviceSelectActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkMainDeviceSetActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkManagerListActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkNameActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkSubDeviceSelectActivity;
import com.fentalia.app.honyar.ui.personal.link.LinkSubDeviceSetActivity;
import com.fentalia.app.honyar.ui.personal.scene.SceneManagerListActivity;
import com.fentalia.app.widget.wheel.adapters.WheelView;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.Device;
import com.ixralin.hosts.SensorDevice;
import com.ixralin.hosts.SocketDevice;
import com.ixralin.tools.ACache;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scenes: create one (DIY or preset) with its sockets, run it from the home grid, edit, rename and delete it.
 * Links: a sensor's condition that drives sockets; create, edit, rename, disable and delete one.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLinkJobsTest {
    /**
     * Phone number returned by Run.newAccount. It is the login name, the key for the account's
     * Cloud records, and the suffix of each device serial.
     */
    private String user;
    /**
     * The devices are kept so tests can read their state after a scene or link has run, and feed
     * the sensor readings.
     */
    private SocketDevice lamp;
    private SocketDevice fan;
    private SensorDevice sensor;

    /**
     * Order matters: the account must be logged in to bind devices. The logout afterwards leaves
     * the app to start with no session, only the ACache credentials.
     */
    @Before
    public void setUp() throws Exception {
        // Clears user info left in the static Common store by the previous test in this sandbox.
        Common.getUserInfo().clear();
        // Only publishes on the first call in a sandbox, guarded by a static flag. The template
        // ids are "t" plus the name's hashCode, which the preset test checks as sId.
        Run.publishDefaultScenes();
        // Each call registers the next phone number (1380000 plus a four-digit counter), so
        // accounts and device serials never clash between tests in one sandbox.
        user = Run.newAccount("abc123");
        assertEquals(0, Run.call(r -> Run.sdk().login(user, "abc123", "", r)));
        // Serial prefixes differ per device and end in the account's phone, so all three serials
        // are distinct within the sandbox.
        lamp = bind("台灯", new SocketDevice("SKL" + user));
        fan = bind("风扇", new SocketDevice("SKF" + user));
        sensor = bind("客厅空气", new SensorDevice("SNS" + user, SensorDevice.LIVING_ROOM));
        assertEquals(0, Run.call(r -> Run.sdk().logout(r)));
        // Every test follows the launcher straight to MainActivity without typing a login, relying
        // on these saved entries.
        ACache.get(RuntimeEnvironment.getApplication()).put("username", user);
        ACache.get(RuntimeEnvironment.getApplication()).put("password", "abc123");
    }

    /**
     * Destroys the screens and drains the SDK worker and main looper, as Run.destroyAll explains,
     * before the next test's setUp.
     */
    @After
    public void tearDown() {
        Run.destroyAll();
    }

    @Test
    public void aDiySceneGetsBothSocketsWithOnOffAndADelayAndRunsFromTheHomeGrid() throws Exception {
        // The launcher screen goes on to MainActivity by itself; follow waits for that start and
        // asserts its class.
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        SceneSelectActivity select = addScene(main);
        Run.click(select.getWindow().getDecorView(), "自定义场景");
        enter("晚安");
        SceneSetActivity set = Run.follow(select, SceneSetActivity.class);
        RecyclerView rows = set.findViewById(R.id.recycle_view);
        // Only the two sockets are listed; the sensor is not offered as a scene member. The rows
        // are loaded through the SDK, hence the wait.
        Run.waitFor(() -> rows.getChildCount() == 2);

        // img_is_open puts the row in the scene, and toggle then sets the lamp's switch state for
        // the scene.
        Run.row(rows, "台灯").findViewById(R.id.img_is_open).performClick();
        Run.row(rows, "台灯").findViewById(R.id.toggle).performClick();
        Run.row(rows, "风扇").findViewById(R.id.img_is_open).performClick();
        // The delay entry opens DelaySetTimeActivity for a result. Minute wheel index 2 is shown
        // as "00:02", two minutes, which the fan later reports as 120 keep-seconds.
        Run.row(rows, "风扇").findViewById(R.id.text_delay).performClick();
        DelaySetTimeActivity delay = Run.follow(set, DelaySetTimeActivity.class);
        ((WheelView) delay.findViewById(R.id.wheel_minute)).setCurrentItem(2);
        delay.findViewById(R.id.text_bar_right).performClick();
        // The screen is driven by hand, so the finished picker's result must be delivered to
        // SceneSetActivity before its row shows the delay.
        returnResult(delay, set);
        assertTrue(Run.texts(Run.row(rows, "风扇")).contains("00:02"));
        Run.click(set.getWindow().getDecorView(), set.getString(R.string.confirm));
        // Confirming saves through the SDK and closes the screen only once that succeeds, so
        // finishing marks the moment the records exist.
        Run.waitFor(set::isFinishing);
        List<Map<String, String>> members = Cloud.get().records(user, "sceneApc");
        // One sceneApc record per selected socket: the lamp and the fan.
        assertEquals(2, members.size());

        // Expands the home grid so the new scene's cell is among its children before grid()
        // searches it.
        main.findViewById(R.id.img_main_my_scene_more).performClick();
        Run.idle();
        Run.click(grid(main), "晚安");
        Run.waitFor(() -> "场景执行成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, lamp.state().getInt("socket"));
        // the fan is off after the delay: on now, switched over when the countdown ends
        assertEquals(1, fan.state().getInt("socket"));
        // JUnit compares these ints as doubles with delta 1, so 119 to 121 seconds pass; the
        // countdown may already have ticked.
        assertEquals(120, fan.state().getInt("socketKeepSeconds"), 1);
    }

    @Test
    public void aPresetSceneFromTheSceneManagerGetsASocketAndItsHomeGridCellSwitchesIt() throws Exception {
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        SceneManagerListActivity manager = sceneManager(main);
        RecyclerView list = manager.findViewById(R.id.recycle_view);
        // The list's last row is the add entry, found by its text and tapped through Run.click.
        Run.click(list, "+ 添加");
        SceneSelectActivity select = Run.follow(manager, SceneSelectActivity.class);
        Run.click(select.getWindow().getDecorView(), "回家场景");
        SceneSetActivity set = Run.follow(select, SceneSetActivity.class);
        RecyclerView rows = set.findViewById(R.id.recycle_view);
        Run.waitFor(() -> rows.getChildCount() == 2);
        Run.row(rows, "台灯").findViewById(R.id.img_is_open).performClick();
        Run.row(rows, "台灯").findViewById(R.id.toggle).performClick();
        Run.click(set.getWindow().getDecorView(), set.getString(R.string.confirm));
        Run.waitFor(set::isFinishing);
        List<Map<String, String>> members = Cloud.get().records(user, "sceneApc");
        assertEquals(1, members.size());
        // Links the member to the preset through the template id made by publishDefaultScenes: "t"
        // plus the hashCode of 回家.
        assertEquals("t" + "回家".hashCode(), members.get(0).get("sId"));

        Run.click(grid(main), "回家");
        // Running the preset from its grid cell touches only its one member, so the fan stays at
        // 0.
        Run.waitFor(() -> lamp.state().getInt("socket") == 1);
        assertEquals(0, fan.state().getInt("socket"));
    }

    @Test
    public void theSceneManagerEditsASceneSocketsRenamesAndDeletesItButNotADefaultScene() throws Exception {
        // Builds the scene through the SDK rather than the UI: the scene record first, then, with
        // its id, one lamp member sent as an XML body.
        assertEquals(0, Run.call(r -> Run.sdk().login(user, "abc123", "", r)));
        HashMap<String, Object> scene = new HashMap<>();
        scene.put("name", "晚安");
        assertEquals(0, Run.send("/v2/user/scene", "createScene", scene));
        String id = Cloud.get().records(user, "scene").get(0).get("id");
        assertEquals(0, Run.send("/v2/user/scene", "addSceneApc", "<request><params><param id=\"" + id + "\" devSN=\""
                + lamp.serial + "\" subSN=\"" + lamp.serial + "\" ctrlInfo=\"timerPluginSet=1,timerPluginKeepTime=0\"/></params></request>"));
        // Logs out again so the app starts from its saved credentials, as in every other test.
        assertEquals(0, Run.call(r -> Run.sdk().logout(r)));
        SceneManagerListActivity manager = sceneManager(Run.follow(Run.launch(), MainActivity.class));
        RecyclerView list = manager.findViewById(R.id.recycle_view);

        // Default scenes reject the modify action and show a toast instead of a dialog.
        Run.row(list, "回家").findViewById(R.id.modify_layout).performClick();
        assertEquals("无法删除和修改默认场景", ShadowToast.getTextOfLatestToast());
        Run.click(list, "晚安");
        SceneSetActivity set = Run.follow(manager, SceneSetActivity.class);
        RecyclerView rows = set.findViewById(R.id.recycle_view);
        // Waits for the members saved in the cloud to load as well, seen as the lamp row already
        // selected, before changing them.
        Run.waitFor(() -> rows.getChildCount() == 2 && Run.row(rows, "台灯").findViewById(R.id.img_is_open).isSelected());
        Run.row(rows, "台灯").findViewById(R.id.img_is_open).performClick();
        // Tapping the lamp again drops it and tapping the fan adds it, so one member remains and
        // it must be the fan.
        Run.row(rows, "风扇").findViewById(R.id.img_is_open).performClick();
        Run.click(set.getWindow().getDecorView(), set.getString(R.string.confirm));
        Run.waitFor(set::isFinishing);
        List<Map<String, String>> members = Cloud.get().records(user, "sceneApc");
        assertEquals(1, members.size());
        assertEquals(fan.serial, members.get(0).get("subSN"));

        // Rename goes through the same input dialog that enter() fills; both the list and the
        // scene record must show the new name.
        Run.row(list, "晚安").findViewById(R.id.modify_layout).performClick();
        enter("夜灯");
        Run.waitFor(() -> Run.texts(list).contains("夜灯"));
        assertEquals("夜灯", Cloud.get().records(user, "scene").get(0).get("name"));
        Run.row(list, "夜灯").findViewById(R.id.delete_layout).performClick();
        // Deleting asks for confirmation in a dialog. Confirming removes the scene and its
        // sceneApc members from the cloud.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Run.waitFor(() -> !Run.texts(list).contains("夜灯"));
        assertTrue(Cloud.get().records(user, "scene").isEmpty());
        assertTrue(Cloud.get().records(user, "sceneApc").isEmpty());
    }

    @Test
    public void aDiySceneNeedsANameThatNoSceneHas() throws Exception {
        SceneSelectActivity select = addScene(Run.follow(Run.launch(), MainActivity.class));
        Run.click(select.getWindow().getDecorView(), "自定义场景");
        // An empty name is refused by a toast, and no screen is started.
        enter("");
        assertEquals("请输入场景名称", ShadowToast.getTextOfLatestToast());
        Run.click(select.getWindow().getDecorView(), "自定义场景");
        // 回家 is a default scene's name, so it counts as taken. Nothing is created and
        // SceneSetActivity is never started.
        enter("回家");
        assertEquals("场景名称重复，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(Cloud.get().records(user, "scene").isEmpty());
        assertEquals(null, shadowOf(select).getNextStartedActivity());
    }

    /** The device tab's popup entry "add scene". */
    private static SceneSelectActivity addScene(MainActivity main) throws Exception {
        // The toolbar's right button opens a PopupWindow; Robolectric's application shadow keeps
        // the latest one so its buttons can be reached.
        main.findViewById(R.id.img_bar_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_popup_add_scene).performClick();
        return Run.follow(main, SceneSelectActivity.class);
    }

    /** The device tab's scene grid. */
    private static RecyclerView grid(MainActivity main) {
        main.findViewById(R.id.tab_device).performClick();
        // Lets the tab switch and its fragment transaction run before the fragments are searched.
        Run.idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DeviceFragment) {
                // The scene grid sits in a child fragment tagged "my scene" inside DeviceFragment.
                // A missing fragment or view fails here with a NullPointerException.
                return fragment.getChildFragmentManager().findFragmentByTag("my scene").getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no device tab");
    }

    private static SceneManagerListActivity sceneManager(MainActivity main) throws Exception {
        main.findViewById(R.id.tab_personal).performClick();
        Run.idle();
        main.findViewById(R.id.layout_scene_manager).performClick();
        SceneManagerListActivity manager = Run.follow(main, SceneManagerListActivity.class);
        RecyclerView list = manager.findViewById(R.id.recycle_view);
        // The list loads through the SDK. Waiting for a default scene's name means callers get a
        // filled list.
        Run.waitFor(() -> Run.texts(list).contains("回家"));
        return manager;
    }

    @Test
    public void aLinkOnATemperatureThresholdSwitchesASocketOnWhenTheSensorReadsAbove() throws Exception {
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        main.findViewById(R.id.img_bar_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_popup_add_link).performClick();
        LinkManagerListActivity manager = Run.follow(main, LinkManagerListActivity.class);
        Run.click(manager.findViewById(R.id.recycle_view), "+ 添加");
        LinkDetailActivity detail = Run.follow(manager, LinkDetailActivity.class);

        // A new link's detail screen goes on to the main device picker by itself, so follow needs
        // no tap first.
        LinkMainDeviceSelectActivity mainSelect = Run.follow(detail, LinkMainDeviceSelectActivity.class);
        RecyclerView rows = mainSelect.findViewById(R.id.recycle_view);
        assertEquals(Arrays.asList("客厅空气"), Run.texts(rows));
        Run.row(rows, "客厅空气").findViewById(R.id.img_selector).performClick();
        Run.click(mainSelect.getWindow().getDecorView(), "下一步");
        LinkMainDeviceSetActivity mainSet = Run.follow(mainSelect, LinkMainDeviceSetActivity.class);
        RecyclerView conditions = mainSet.findViewById(R.id.recycle_view);
        Run.row(conditions, "温度").findViewById(R.id.img_selector).performClick();
        Run.row(conditions, "温度").findViewById(R.id.text_setting).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wheel_right)).setCurrentItem(35);
        wheels.findViewById(R.id.btn_confirm).performClick();
        Run.idle();
        assertTrue(Run.texts(Run.row(conditions, "温度")).contains(">30"));
        Run.click(mainSet.getWindow().getDecorView(), "下一步");

        LinkSubDeviceSelectActivity subSelect = Run.follow(mainSet, LinkSubDeviceSelectActivity.class);
        rows = subSelect.findViewById(R.id.recycle_view);
        Run.row(rows, "台灯").findViewById(R.id.img_selector).performClick();
        // text_go_select opens the socket's action screen for a result. The choice comes back
        // through returnResult and shows in the row as "开 ", trailing space included.
        Run.row(rows, "台灯").findViewById(R.id.text_go_select).performClick();
        LinkSubDeviceSetActivity subSet = Run.follow(subSelect, LinkSubDeviceSetActivity.class);
        subSet.findViewById(R.id.img_selector_open).performClick();
        Run.click(subSet.getWindow().getDecorView(), "确定");
        returnResult(subSet, subSelect);
        assertTrue(Run.texts(Run.row(rows, "台灯")).contains("开 "));
        Run.click(subSelect.getWindow().getDecorView(), "下一步");
        LinkNameActivity name = Run.follow(subSelect, LinkNameActivity.class);
        ((EditText) ((ViewGroup) name.findViewById(R.id.text_des).getParent()).getChildAt(1)).setText("热了开灯");
        Run.click(name.getWindow().getDecorView(), "保存");
        Run.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> link = Cloud.get().records(user, "linkage").get(0);
        assertEquals("热了开灯", link.get("name"));
        // A link made in the UI is saved enabled, with status "1".
        assertEquals("1", link.get("status"));
        Run.waitFor(() -> Run.texts(manager.findViewById(R.id.recycle_view)).contains("热了开灯"));
        // 28 is not above 30, so the lamp stays off; 31 is, and switches it on. The fan is not in
        // the link.
        sensor.record("temperature", 28);
        assertEquals(0, lamp.state().getInt("socket"));
        sensor.record("temperature", 31);
        assertEquals(1, lamp.state().getInt("socket"));
        assertEquals(0, fan.state().getInt("socket"));
    }

    @Test
    public void aLinksDetailEditsItsConditionAndAddsASocket() throws Exception {
        // withALink creates the link through the SDK, so the detail screen shows values parsed
        // from its script.
        LinkManagerListActivity manager = linkManager(withALink(), "热了开灯");
        Run.click(manager.findViewById(R.id.recycle_view), "热了开灯");
        LinkDetailActivity detail = Run.follow(manager, LinkDetailActivity.class);
        assertEquals("客厅空气", ((TextView) detail.findViewById(R.id.text_main_device_name)).getText().toString());
        // The description is built from the script's event: temperature, op ">" and value 30,
        // followed by a trailing space.
        assertEquals("温度>30 ", ((TextView) detail.findViewById(R.id.text_main_device_des)).getText().toString());

        Run.click(detail.findViewById(R.id.text_select), "选择");
        LinkMainDeviceSetActivity mainSet = Run.follow(detail, LinkMainDeviceSetActivity.class);
        RecyclerView conditions = mainSet.findViewById(R.id.recycle_view);
        Run.row(conditions, "温度").findViewById(R.id.img_selector).performClick();
        Run.row(conditions, "温度").findViewById(R.id.text_setting).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        ((WheelView) wheels.findViewById(R.id.wheel_left)).setCurrentItem(2);
        ((WheelView) wheels.findViewById(R.id.wheel_right)).setCurrentItem(15);
        wheels.findViewById(R.id.btn_confirm).performClick();
        Run.click(mainSet.getWindow().getDecorView(), "提交");
        assertTrue(mainSet.isFinishing());
        // mainSet saves into shared state and finishes. The detail screen shows the new condition
        // only after a pause and resume, which this reproduces.
        Run.resume(detail);
        assertEquals("温度<10 ", ((TextView) detail.findViewById(R.id.text_main_device_des)).getText().toString());

        detail.findViewById(R.id.btn_add).performClick();
        LinkSubDeviceSelectActivity subSelect = Run.follow(detail, LinkSubDeviceSelectActivity.class);
        RecyclerView rows = subSelect.findViewById(R.id.recycle_view);
        // Only the fan is offered: the lamp is already one of the link's actions.
        assertEquals(Arrays.asList("风扇", "选择功能"), Run.texts(rows));
        Run.row(rows, "风扇").findViewById(R.id.img_selector).performClick();
        Run.row(rows, "风扇").findViewById(R.id.text_go_select).performClick();
        LinkSubDeviceSetActivity subSet = Run.follow(subSelect, LinkSubDeviceSetActivity.class);
        // The fan is switched off after a two-minute delay; the delay picker's result goes back to
        // subSet, then subSet's result to subSelect.
        subSet.findViewById(R.id.img_selector_close).performClick();
        subSet.findViewById(R.id.text_setting_close).performClick();
        DelaySetTimeActivity delay = Run.follow(subSet, DelaySetTimeActivity.class);
        ((WheelView) delay.findViewById(R.id.wheel_minute)).setCurrentItem(2);
        delay.findViewById(R.id.text_bar_right).performClick();
        returnResult(delay, subSet);
        Run.click(subSet.getWindow().getDecorView(), "确定");
        returnResult(subSet, subSelect);
        assertEquals(Arrays.asList("风扇", "关 00:02 "), Run.texts(rows));
        Run.click(subSelect.getWindow().getDecorView(), "提交");
        Run.resume(detail);
        assertTrue(Run.texts(detail.findViewById(R.id.recycle_view_sub)).containsAll(Arrays.asList("台灯", "开 ", "风扇", "关 00:02 ")));
        Run.click(detail.getWindow().getDecorView(), "确定");
        Run.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The saved script is JSON; the condition's op must now be "<".
        JSONObject script = new JSONObject(Cloud.get().records(user, "linkage").get(0).get("script"));
        assertEquals("<", script.getJSONArray("eventList").getJSONObject(0).getString("op"));
        // The three entries cover the lamp kept from before and the fan with its delay.
        assertEquals(3, script.getJSONArray("actionList").length());
        // 5 is below 10, so both actions fire: the lamp goes on and the fan gets the two-minute
        // keep time, 120 seconds.
        sensor.record("temperature", 5);
        assertEquals(1, lamp.state().getInt("socket"));
        assertEquals(120, fan.state().getInt("socketKeepSeconds"));
    }

    @Test
    public void theLinkListRenamesDisablesAndDeletesALink() throws Exception {
        LinkManagerListActivity manager = linkManager(withALink(), "热了开灯");
        RecyclerView list = manager.findViewById(R.id.recycle_view);
        Run.row(list, "热了开灯").findViewById(R.id.modify_layout).performClick();
        enter("很热开灯");
        Run.waitFor(() -> Run.texts(list).contains("很热开灯"));
        assertEquals("很热开灯", Cloud.get().records(user, "linkage").get(0).get("name"));

        Run.row(list, "很热开灯").findViewById(R.id.btn_switch).performClick();
        // Advances the main looper's clock by 500 ms. Plain idle() runs only messages already due,
        // not ones posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Run.waitFor(() -> "0".equals(Cloud.get().records(user, "linkage").get(0).get("status")));
        // With status "0" the link no longer fires, even though 35 is above its threshold.
        sensor.record("temperature", 35);
        assertEquals(0, lamp.state().getInt("socket"));

        Run.row(list, "很热开灯").findViewById(R.id.delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Both waits are needed: the record goes first, and the list refreshes afterwards.
        Run.waitFor(() -> Cloud.get().records(user, "linkage").isEmpty());
        Run.waitFor(() -> !Run.texts(list).contains("很热开灯"));
    }

    @Test
    public void aLinkNeedsOneMainDeviceAConditionWithItsSettingAndAName() throws Exception {
        // No link exists yet, so the manager's list is ready once the add entry shows.
        LinkManagerListActivity manager = linkManager(Run.follow(Run.launch(), MainActivity.class), "+ 添加");
        Run.click(manager.findViewById(R.id.recycle_view), "+ 添加");
        LinkDetailActivity detail = Run.follow(manager, LinkDetailActivity.class);
        LinkMainDeviceSelectActivity mainSelect = Run.follow(detail, LinkMainDeviceSelectActivity.class);
        // Each "下一步" tap below is refused with a toast until its step has what it needs: a device,
        // then a condition, then that condition's setting.
        Run.click(mainSelect.getWindow().getDecorView(), "下一步");
        assertEquals("请选择一个主联动设备!", ShadowToast.getTextOfLatestToast());
        Run.row(mainSelect.findViewById(R.id.recycle_view), "客厅空气").findViewById(R.id.img_selector).performClick();
        Run.click(mainSelect.getWindow().getDecorView(), "下一步");
        LinkMainDeviceSetActivity mainSet = Run.follow(mainSelect, LinkMainDeviceSetActivity.class);
        Run.click(mainSet.getWindow().getDecorView(), "下一步");
        assertEquals("请至少选择一种参数", ShadowToast.getTextOfLatestToast());
        Run.row(mainSet.findViewById(R.id.recycle_view), "湿度").findViewById(R.id.img_selector).performClick();
        Run.click(mainSet.getWindow().getDecorView(), "下一步");
        assertEquals("请为你选择的参数设置属性", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(mainSet).getNextStartedActivity());

        // LinkNameActivity is started directly with an empty intent to test only its empty-name
        // check; nothing reaches the cloud.
        LinkNameActivity name = Run.start(LinkNameActivity.class, new Intent());
        Run.click(name.getWindow().getDecorView(), "保存");
        assertEquals("名称不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(Cloud.get().records(user, "linkage").isEmpty());
    }

    /** The main screen of the account with the link 热了开灯: the lamp goes on when the sensor reads above 30. */
    private MainActivity withALink() throws Exception {
        // The link is created through the SDK as the logged-in user. Its script is an "or" of one
        // event, sensor temp above 30, with one action, the lamp's timerPluginSet at 1.
        assertEquals(0, Run.call(r -> Run.sdk().login(user, "abc123", "", r)));
        HashMap<String, Object> link = new HashMap<>();
        link.put("name", "热了开灯");
        link.put("status", 1);
        link.put("script", "{\"oper\":\"or\",\"eventList\":[{\"id\":\"" + sensor.serial
                + "\",\"attr\":\"temp\",\"op\":\">\",\"value\":\"30\"}],\"actionList\":[{\"id\":\"" + lamp.serial
                + "\",\"attr\":\"timerPluginSet\",\"value\":\"1\"}]}");
        assertEquals(0, Run.send("/v2/user/linkage", "linkage", link));
        assertEquals(0, Run.call(r -> Run.sdk().logout(r)));
        // Launch happens after logout, so the app signs in from the saved credentials and loads
        // the link itself.
        return Run.follow(Run.launch(), MainActivity.class);
    }

    /** The personal tab's entry "link task". */
    private static LinkManagerListActivity linkManager(MainActivity main, String shown) throws Exception {
        main.findViewById(R.id.tab_personal).performClick();
        Run.idle();
        main.findViewById(R.id.layout_link_task).performClick();
        LinkManagerListActivity manager = Run.follow(main, LinkManagerListActivity.class);
        // shown is the text that proves the list has loaded: a link's name, or the add entry when
        // there are none.
        Run.waitFor(() -> Run.texts(manager.findViewById(R.id.recycle_view)).contains(shown));
        return manager;
    }

    private <T extends Device> T bind(String name, T device) throws Exception {
        // The device must exist and be online in Cloud before bindDevice can succeed for it.
        Cloud.get().add(device).setOnline(true);
        assertEquals(0, Run.call(r -> Run.sdk().bindDevice(name, device.serial, r)));
        return device;
    }

    /** Types text into the shown input dialog and confirms it. */
    private static void enter(String text) {
        // Takes whichever dialog opened last, so callers must have just opened the input dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(text);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Lets the confirm's posted work run; saving through the SDK still needs Run.waitFor
        // afterwards.
        Run.idle();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private static void returnResult(Activity child, Activity parent) {
        // Takes the parent's pending start-for-result, which also removes it, so each call matches
        // one startActivityForResult.
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        // Delivering a result only makes sense once the child has closed itself with setResult and
        // finish.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Run.idle();
    }
}
