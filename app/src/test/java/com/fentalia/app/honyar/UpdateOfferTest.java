package com.fentalia.app.honyar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.ixralin.hosts.Cloud;
import com.ixralin.tools.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

/**
 * The start's update offer when the cloud has a newer version of the app. The class runs in its
 * own Robolectric sandbox (its graphics mode differs from the other tests'), so the version it
 * publishes stays out of the cloud the other tests start against.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateOfferTest {
    /** The app's own package (the resources apk the build makes), served as the new version. */
    private static final File APK = new File("target/resources.ap_");
    private static boolean published;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Common.getUserInfo().clear();
        if (!published) {
            Cloud.get().publishAppVersion(app.getPackageName(), 2, "2.0", "新版本", Files.readAllBytes(APK.toPath()));
            published = true;
        }
        String phone = Run.newAccount("abc123");
        ACache.get(app).put("username", phone);
        ACache.get(app).put("password", "abc123");
    }

    @After
    public void tearDown() {
        Run.destroyAll();
    }

    @Test
    public void confirmingDownloadsTheNewVersionAndHandsItToTheInstaller() throws Exception {
        Activity welcome = Run.launch();
        offer().getActionButton(DialogAction.POSITIVE).performClick();
        Intent[] install = new Intent[1];
        Run.waitFor(() -> (install[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File file = new File(install[0].getData().getPath());
        assertArrayEquals(Files.readAllBytes(APK.toPath()), Files.readAllBytes(file.toPath()));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void cancelGoesOnToTheMainScreenLoggedIn() throws Exception {
        Activity welcome = Run.launch();
        offer().getActionButton(DialogAction.NEGATIVE).performClick();
        Run.follow(welcome, MainActivity.class);
        assertTrue(Common.getUserInfo().isLogin());
    }

    /** Waits for the welcome screen's offer of the new version. */
    private static MaterialDialog offer() throws Exception {
        Run.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，是否更新？", dialog.getContentView().getText().toString());
        return dialog;
    }
}
