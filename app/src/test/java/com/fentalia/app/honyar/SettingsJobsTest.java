/*
 * Covers two settings paths of the personal tab. The first opens the system settings screen,
 * follows its notification row, and clears the external cache, which happens only through one of
 * the two dialog choices. The second brings back the personal detail screen with no user logged
 * in. That screen hands over to RestoreDataActivity, which logs in from the cached account; with a
 * wrong cached password the user ends on the login screen. Rows are located by the text they show,
 * through row.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.login.LoginActivity;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.ui.main.RestoreDataActivity;
import com.fentalia.app.honyar.ui.personal.detail.PersonalDetailActivity;
import com.fentalia.app.honyar.ui.personal.setting.NotificationSettingActivity;
import com.fentalia.app.honyar.ui.personal.setting.SystemSettingActivity;
import com.ixralin.tools.ACache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The system settings of the personal tab (notification page, clearing the cache) and the silent re-login. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @After
    public void tearDown() {
        // Called after every test, whatever screens that test left open.
        Run.destroyAll();
    }

    @Test
    public void theSettingsOpenAndClearingTheCacheEmptiesTheCacheFolder() throws Exception {
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        // A file and a folder holding a file are put in the external cache, giving two top-level
        // entries to count.
        File cache = main.getExternalCacheDir();
        Files.write(new File(cache, "plugin_1.0.zip").toPath(), new byte[] {1, 2, 3});
        new File(cache, "photos").mkdirs();
        Files.write(new File(cache, "photos/photo_1.jpg").toPath(), new byte[] {4, 5});
        SystemSettingActivity settings = Run.start(SystemSettingActivity.class, new Intent());
        assertTrue(Run.texts(settings.getWindow().getDecorView()).contains("系统设置"));

        row(settings, "通知设置").performClick();
        Activity notification = Run.follow(settings, NotificationSettingActivity.class);
        assertTrue(Run.texts(notification.getWindow().getDecorView()).contains("通知设置"));

        row(settings, "清除缓存").performClick();
        // After the text2 choice both entries are still there, and after the text1 choice none are
        // left, including the folder with its file.
        ShadowDialog.getLatestDialog().findViewById(R.id.text2).performClick();
        assertEquals(2, settings.getExternalCacheDir().list().length);
        row(settings, "清除缓存").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text1).performClick();
        assertEquals(0, settings.getExternalCacheDir().list().length);
    }

    @Test
    public void aScreenBroughtBackAfterItsProcessWasGoneLogsInAgainWithTheSavedAccount() throws Exception {
        String user = Run.newAccount("abc123");
        ACache.get(RuntimeEnvironment.getApplication()).put("username", user);
        ACache.get(RuntimeEnvironment.getApplication()).put("password", "abc123");
        // Clearing the user info after caching the account leaves the app logged out, the state a
        // screen brought back after its process was gone would find.
        Common.getUserInfo().clear();
        PersonalDetailActivity detail = Run.restore(PersonalDetailActivity.class);
        // Instead of showing itself, the restored detail screen starts RestoreDataActivity.
        RestoreDataActivity restore = Run.follow(detail, RestoreDataActivity.class);
        assertNull(shadowOf(detail).getNextStartedActivity()); // only the silent re-login, no login screen
        // The restore screen finishes once its login attempt is over.
        Run.waitFor(restore::isFinishing);
        assertTrue(Common.getUserInfo().isLogin());
        // Once the restore screen's outcome is answered to the detail screen, the detail screen
        // starts nothing further.
        Run.answer(detail, restore);
        assertNull(shadowOf(detail).getNextStartedActivity());

        // The same flow with a wrong cached password: the silent login fails, and once answered
        // the detail screen goes on to LoginActivity.
        ACache.get(RuntimeEnvironment.getApplication()).put("password", "wrong1");
        Common.getUserInfo().clear();
        PersonalDetailActivity again = Run.restore(PersonalDetailActivity.class);
        RestoreDataActivity failed = Run.follow(again, RestoreDataActivity.class);
        Run.waitFor(failed::isFinishing);
        Run.answer(again, failed);
        Run.follow(again, LoginActivity.class);
    }

    /** The settings row that shows text. */
    private static View row(Activity activity, String text) {
        // getTouchables lists the views that can take touches. The first clickable one whose texts
        // include text is taken as the row; if none matches, the test fails with the text in its
        // message.
        for (View view : activity.getWindow().getDecorView().getTouchables()) {
            if (view.isClickable() && Run.texts(view).contains(text)) {
                return view;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
