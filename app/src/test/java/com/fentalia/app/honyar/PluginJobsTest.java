/*
 * Checks the plugin manager against plugins unzipped into Common.getPluginDir and the versions the
 * cloud offers. install writes a plugin zip out as files before launch. pluginManager then starts
 * the app with a fresh account, waits for the personal tab to count an update and opens the list.
 * Each test taps a plugin's row and confirms with ManagerJobsTest.answer. It then checks the row's
 * update marker, the toast and the plugin's Info.cfg on disk. Rows are found by texts of the form
 * name_version, such as 插座_1.0.0.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.ui.personal.plugin.PluginManagerListActivity;
import com.ixralin.hosts.Cloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The plugin manager: the plugins on the phone, their updates from the cloud, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {

    @After
    public void tearDown() {
        Run.destroyAll();
    }

    @Test
    public void aPluginIsUpdatedFromTheCloudAndAnotherDeleted() throws Exception {
        // Two plugins are on the phone and the cloud offers a newer version only for 4301, so only
        // that row shows the update marker.
        install(ControlJobsTest.plugin("plugin_4301_107_48", "1.0.0"));
        install(ControlJobsTest.plugin("plugin_4302_107_48", "2.0.0"));
        // Both 1.0.0 and 1.0.1 of 4301 are published, and the list is expected to move to 1.0.1.
        Cloud.get().publishPlugin("4301", 107, 48, "1.0.0", 1, ControlJobsTest.plugin("plugin_4301_107_48", "1.0.0"));
        Cloud.get().publishPlugin("4301", 107, 48, "1.0.1", 2, ControlJobsTest.plugin("plugin_4301_107_48", "1.0.1"));
        RecyclerView list = pluginManager();
        assertEquals(View.VISIBLE, Run.row(list, "插座_1.0.0").findViewById(R.id.update_img).getVisibility());
        assertEquals(View.GONE, Run.row(list, "插座_2.0.0").findViewById(R.id.update_img).getVisibility());

        // Tapping a row that has an update asks for a confirm, and the confirm starts the update.
        Run.click(list, "插座_1.0.0");
        ManagerJobsTest.answer(null);
        Run.waitFor(() -> Run.texts(list).contains("插座_1.0.1"));
        assertEquals(View.GONE, Run.row(list, "插座_1.0.1").findViewById(R.id.update_img).getVisibility());
        File info = new File(Common.getPluginDir(), "plugin_4301_107_48/Info.cfg");
        // Info.cfg on disk now carries the new version.
        assertEquals(Arrays.asList("[system]", "name=插座", "ver=1.0.1"), Files.readAllLines(info.toPath(), StandardCharsets.UTF_8));

        // Deleting through the swipe menu removes both the row and the plugin's folder.
        ManagerJobsTest.swipe(list, "插座_2.0.0");
        Run.click(Run.row(list, "插座_2.0.0"), "删除");
        ManagerJobsTest.answer(null);
        assertFalse(Run.texts(list).contains("插座_2.0.0"));
        assertFalse(new File(Common.getPluginDir(), "plugin_4302_107_48").exists());
    }

    @Test
    public void anUpdateThatFailsToDownloadKeepsThePlugin() throws Exception {
        install(ControlJobsTest.plugin("plugin_4303_107_48", "1.0.0"));
        // Serves an empty file only to learn the cloud's URL. Swapping the file name for gone.zip
        // points the update at a path this test does not serve.
        String served = Cloud.get().serve("/plugin/4303.txt", new byte[0]);
        // Publishes the update record by hand, with the keys that getAppVer items carry here.
        Map<String, String> item = new HashMap<>();
        item.put("companyid", "4303");
        item.put("typecode", "107");
        item.put("subtype", "48");
        item.put("vurVer", "1.0.1");
        item.put("downURL", served.replace("4303.txt", "gone.zip"));
        Cloud.get().publish("getAppVer", item);
        RecyclerView list = pluginManager();
        Run.click(list, "插座_1.0.0");
        ManagerJobsTest.answer(null);
        Run.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the files on disk still say 1.0.0, and the update is still offered.
        assertEquals(Arrays.asList("[system]", "name=插座", "ver=1.0.0"), Files.readAllLines(
                new File(Common.getPluginDir(), "plugin_4303_107_48/Info.cfg").toPath(), StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, Run.row(list, "插座_1.0.0").findViewById(R.id.update_img).getVisibility());
    }

    @Test
    public void anUpdateThatFailsToUnpackIsStillOffered() throws Exception {
        install(ControlJobsTest.plugin("plugin_4304_107_48", "1.0.0"));
        // These bytes are not a zip, so unpacking the download fails.
        Cloud.get().publishPlugin("4304", 107, 48, "1.0.1", 2, "no zip".getBytes(StandardCharsets.UTF_8));
        RecyclerView list = pluginManager();
        Run.click(list, "插座_1.0.0");
        ManagerJobsTest.answer(null);
        Run.waitFor(() -> "解压失败".equals(ShadowToast.getTextOfLatestToast()));
        // One more idle after the toast lets the list settle before its marker is read.
        Run.idle();
        assertEquals(View.VISIBLE, Run.row(list, "插座_1.0.0").findViewById(R.id.update_img).getVisibility());
    }

    /**
     * The plugin manager's list, opened from the personal tab after a saved login's start, once the tab
     * counts the one update that the cloud offers.
     */
    private static RecyclerView pluginManager() throws Exception {
        // No devices are needed. The account only lets the app sign in.
        HomeDevicesTest.savedLoginWith(new String[0]);
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        main.findViewById(R.id.tab_personal).performClick();
        // Each test here offers exactly one update, so the plugin entry shows 1 once the count
        // arrives.
        Run.waitFor(() -> Run.texts(main.findViewById(R.id.layout_my_plugin)).contains("1"));
        main.findViewById(R.id.layout_my_plugin).performClick();
        return Run.follow(main, PluginManagerListActivity.class).findViewById(R.id.recycle_view);
    }

    /** Unzips a plugin into the phone's plugin folder, as a download did before. */
    static void install(byte[] zip) throws Exception {
        // Entry names start with the plugin's folder, as in plugin_4301_107_48/Info.cfg, so the
        // files land in that subfolder.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(Common.getPluginDir(), entry.getName());
                file.getParentFile().mkdirs();
                // Copies only up to the end of the current entry. Files.copy throws if the file
                // already exists, so the folder must not hold that plugin yet.
                Files.copy(in, file.toPath());
            }
        }
    }
}
