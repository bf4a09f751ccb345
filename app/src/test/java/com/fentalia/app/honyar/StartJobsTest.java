/*
 * Robolectric tests that launch the app and follow it to MainActivity, checking the login state it
 * ends with and what the tabs show. setUp resets the user info and the cached credentials before
 * each test so no login leaks between tests, and tearDown destroys what Run launched. Tests that
 * need a saved login first build an account with accountWithAHome, then write its credentials with
 * saveLogin, and only then launch. fragment() finds a tab's fragment in MainActivity's fragment
 * manager.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.main.DeviceFragment;
import com.fentalia.app.honyar.ui.main.DiscoveryFragment;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.ui.main.PersonalFragment;
import com.fentalia.app.honyar.ui.main.ServiceFragment;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.SocketDevice;
import com.ixralin.tools.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

/** The start: the welcome screen, its auto-login with the saved account, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Set in setUp and used by saveLogin, since ACache is keyed by this application.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Starts every test logged out, so each isLogin assertion reflects only what this launch
        // did.
        Common.getUserInfo().clear();
        // Without these removals a login saved by an earlier test would make the first test's
        // start log in.
        ACache.get(app).remove("username");
        ACache.get(app).remove("password");
        // The device tab's scene list is later compared with Run.DEFAULT_SCENES, so this runs
        // before every launch.
        Run.publishDefaultScenes();
    }

    @After
    public void tearDown() {
        Run.destroyAll();
    }

    @Test
    public void withoutASavedLoginTheStartReachesTheMainScreenAndEachTabOpens() throws Exception {
        // Run.follow goes from the launched welcome screen on to MainActivity and returns it.
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        assertFalse(Common.getUserInfo().isLogin());

        // The three arrays are parallel: tab i must open fragments[i], whose title bar reads
        // titles[i].
        int[] tabs = {R.id.tab_device, R.id.tab_discovery, R.id.tab_service, R.id.tab_personal};
        Class<?>[] fragments = {DeviceFragment.class, DiscoveryFragment.class, ServiceFragment.class, PersonalFragment.class};
        int[] titles = {R.string.main_tab_device, R.string.fragment_discovery_title, R.string.main_tab_service,
                R.string.fragment_personal_title};
        // Runs from the personal tab back to the device tab, so the device tab that shows at start
        // is hidden before its own click is checked last.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // Lets the tab's fragment transaction run before visibility is read.
            Run.idle();
            for (int j = 0; j < tabs.length; j++) {
                Fragment fragment = fragment(main, fragments[j]);
                // Exactly one fragment may be visible; one not yet added gives null and counts as
                // hidden. With i = 3, only PersonalFragment must be visible.
                assertEquals(fragments[j].getSimpleName(), i == j, fragment != null && fragment.isVisible());
            }
            View title = fragment(main, fragments[i]).getView().findViewById(R.id.text_bar_title);
            assertEquals(main.getString(titles[i]), Run.texts(title).get(0));
        }
    }

    @Test
    public void theSavedLoginRunsTheAutoLoginAndTheDeviceTabShowsTheAccountsGroupsDevicesAndScenes() throws Exception {
        // The saved password matches the account's, so the start's auto-login succeeds.
        saveLogin(accountWithAHome("abc123"), "abc123");
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        assertTrue(Common.getUserInfo().isLogin());

        DeviceFragment devices = (DeviceFragment) fragment(main, DeviceFragment.class);
        // The groups list lives in DeviceFragment's child fragment tagged "list view".
        RecyclerView groups = (RecyclerView) devices.getChildFragmentManager().findFragmentByTag("list view")
                .getView().findViewById(R.id.recycler_view);
        List<String> shown = Run.texts(groups);
        // Groups start collapsed: both headers show but the lamp inside 客厅 does not.
        assertTrue(shown.toString(), shown.contains("未命名") && shown.contains("客厅"));
        assertFalse(shown.contains("台灯"));
        // Tapping a header expands it, so each group's device then appears directly after its
        // header.
        Run.tap(groups, "客厅");
        Run.tap(groups, "未命名");
        shown = Run.texts(groups);
        assertTrue(shown.toString(), shown.indexOf("风扇") == shown.indexOf("未命名") + 1);
        assertTrue(shown.toString(), shown.indexOf("台灯") == shown.indexOf("客厅") + 1);

        // The scenes live in the child fragment tagged "my scene".
        View scenes = devices.getChildFragmentManager().findFragmentByTag("my scene").getView();
        // This list holds only the default scenes, so the account's own 晚安 is not in it until the
        // more button is clicked.
        assertEquals(java.util.Arrays.asList(Run.DEFAULT_SCENES), Run.texts(scenes.findViewById(R.id.recycler_view)));
        scenes.findViewById(R.id.img_main_my_scene_more).performClick();
        Run.idle();
        assertTrue(Run.texts(scenes).contains("晚安"));
    }

    @Test
    public void aWrongSavedPasswordGoesOnToTheMainScreenLoggedOut() throws Exception {
        // The account's password is abc123, so the saved abc999 makes the auto-login fail.
        saveLogin(accountWithAHome("abc123"), "abc999");
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        assertFalse(Common.getUserInfo().isLogin());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login leaves no appliances loaded.
        assertTrue(Common.getUserInfo().getApplianceList().isEmpty());
        assertTrue(fragment(main, DeviceFragment.class).isVisible());
    }

    /** A new account with a lamp in the group 客厅, an ungrouped fan and the scene 晚安; logged out. */
    private String accountWithAHome(String password) throws Exception {
        String phone = Run.newAccount(password);
        // The SDK must be logged in so the binds and requests below act on this account; 0 is the
        // success code.
        assertEquals(0, Run.call(r -> Run.sdk().login(phone, password, "", r)));
        // Serials built from the phone number give each new account its own devices.
        SocketDevice lamp = Cloud.get().add(new SocketDevice("SKL" + phone));
        SocketDevice fan = Cloud.get().add(new SocketDevice("SKF" + phone));
        lamp.setOnline(true);
        fan.setOnline(true);
        assertEquals(0, Run.call(r -> Run.sdk().bindDevice("台灯", lamp.serial, r)));
        assertEquals(0, Run.call(r -> Run.sdk().bindDevice("风扇", fan.serial, r)));
        HashMap<String, Object> group = new HashMap<>();
        group.put("name", "客厅");
        group.put("grpType", "1");
        assertEquals(0, Run.send("/v2/dev/group", "addGroup", group));
        // The group's id is read back from the cloud's records, because the new group is the
        // account's first one.
        String grpId = Cloud.get().records(phone, "group").get(0).get("grpId");
        HashMap<String, Object> members = new HashMap<>();
        members.put("info", Base64.getEncoder().encodeToString((grpId + "#" + lamp.serial + "#" + lamp.serial)
                .getBytes(StandardCharsets.UTF_8)));
        assertEquals(0, Run.send("/v2/dev/group", "modifyMember", members));
        HashMap<String, Object> scene = new HashMap<>();
        scene.put("name", "晚安");
        scene.put("sceneType", "1");
        scene.put("executeType", "5");
        assertEquals(0, Run.send("/v2/user/scene", "createScene", scene));
        // Logging out leaves only the saved credentials, so the start's auto-login has to log in
        // again.
        assertEquals(0, Run.call(r -> Run.sdk().logout(r)));
        return phone;
    }

    /**
     * Writes the two keys that setUp removes and the start reads for auto-login.
     */
    private void saveLogin(String user, String password) {
        ACache.get(app).put("username", user);
        ACache.get(app).put("password", password);
    }

    /**
     * Returns the first fragment of MainActivity that is an instance of cls, or null when none has
     * been added; main must be a MainActivity.
     */
    private static Fragment fragment(Activity main, Class<?> cls) {
        for (Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }
}
