/*
 * Robolectric tests that drive the camera's screens against a camera registered on Cloud.get() and
 * bound in setUp to a fresh account under the name 门口. Each test reaches the live view, either
 * through live() with a SmartAppliance extra or through the home tab's row, and then taps views.
 * It checks the results in toasts, in album files, or in the camera's own state on the cloud.
 * about() goes through the live view and takes one snapshot first, so every about-screen test
 * starts with exactly one photo in the album. Cloud replies arrive asynchronously, so checks wait
 * with Run.waitFor, and tearDown lets late replies land before Run.destroyAll.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.media.activity.MediaAboutActivity;
import com.fentalia.app.honyar.media.activity.MediaMainActivity;
import com.fentalia.app.honyar.media.activity.MediaPlayAlarmMessageActivity;
import com.fentalia.app.honyar.media.activity.MediaPlayBackActivity;
import com.fentalia.app.honyar.media.activity.MediaPlayPushActivity;
import com.fentalia.app.honyar.media.activity.about.CalendarActivity;
import com.fentalia.app.honyar.media.activity.about.MediaAlarmMessageActivity;
import com.fentalia.app.honyar.media.activity.about.MediaCloudStorageActivity;
import com.fentalia.app.honyar.media.activity.about.MediaPhotoDetailActivity;
import com.fentalia.app.honyar.media.activity.about.MediaPhotoWallActivity;
import com.fentalia.app.honyar.media.activity.about.MediaRecordDetailActivity;
import com.fentalia.app.honyar.media.activity.about.MediaRecordWallActivity;
import com.fentalia.app.honyar.media.activity.about.MediaWarningActivity;
import com.fentalia.app.honyar.media.activity.about.MediaWifiActivity;
import com.fentalia.app.honyar.media.activity.about.MediaWifiChangeActivity;
import com.fentalia.app.honyar.media.fragment.FragmentPlayer;
import com.fentalia.app.honyar.media.push.MediaServerPushService;
import com.fentalia.app.honyar.media.utils.MediaPlayHelper;
import com.fentalia.app.honyar.media.utils.TimeHelper;
import com.fentalia.app.honyar.ui.main.DeviceFragment;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.ixralin.device.SmartAppliance;
import com.ixralin.hosts.CameraDevice;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.PushServer;
import com.ixralin.push.PushIConstants;
import com.ixralin.push.ServerPushServiceBase;
import com.ixralin.tools.ACache;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;

/** The camera's jobs, from its row on the home tab or its live view, against a camera bound on the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    private Application app;
    /**
     * Account name from Run.newAccount; it is the login name, and it also makes the camera's
     * serial unique per test as "CAM" + phone.
     */
    private String phone;
    /**
     * Camera bound in setUp; tests read its state and change its online flag, alarms, firmware,
     * storage plan and networks on it directly.
     */
    private CameraDevice camera;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        phone = Run.newAccount("abc123");
        // Login must return 0 before the bind below, which is sent in this account's session.
        assertEquals(0, Run.call(r -> Run.sdk().login(phone, "abc123", "", r)));
        camera = Cloud.get().add(new CameraDevice("CAM" + phone));
        // Set online before binding; one test later switches it off to check the offline reply.
        camera.setOnline(true);
        HashMap<String, Object> bind = new HashMap<>();
        bind.put("deviceId", camera.serial);
        // This name is the text the tests look for in the device list.
        bind.put("name", "门口");
        // Binds the camera under that name through the video option endpoint; any code other than
        // 0 fails the setup.
        assertEquals(0, Run.send("/video/option", "BindDev", bind));
    }

    /** Lets the cloud's last replies reach EventBus while this test's main looper still runs them. */
    @After
    public void tearDown() throws Exception {
        // Deadline 300 ms from now; the wait only ends once that time has passed.
        long end = System.currentTimeMillis() + 300;
        Run.waitFor(() -> System.currentTimeMillis() > end);
        // Runs only after the wait, so the last replies are handled before the screens go.
        Run.destroyAll();
    }

    @Test
    public void theCameraRowOpensTheLiveViewAndASnapshotGoesToTheAlbum() throws Exception {
        // Logs out of setUp's session so the app starts from saved credentials instead.
        assertEquals(0, Run.call(r -> Run.sdk().logout(r)));
        // Clears the user info held in Common, so nothing from setUp's session remains in memory.
        Common.getUserInfo().clear();
        // With this name and the password in ACache, the launch screen can log in by itself and
        // lead on to MainActivity.
        ACache.get(app).put("username", phone);
        ACache.get(app).put("password", "abc123");
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        // The device tab is the first fragment; its group list sits in the child fragment tagged
        // "list view".
        DeviceFragment devices = (DeviceFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView groups = (RecyclerView) devices.getChildFragmentManager().findFragmentByTag("list view")
                .getView().findViewById(R.id.recycler_view);
        // The list fills from an asynchronous cloud reply, so the test waits for the bound name
        // before tapping.
        Run.waitFor(() -> Run.texts(groups).contains("门口"));
        Run.tap(groups, row(groups, "门口"));
        // playing() blocks until the live view holds this camera and its loading text is gone, so
        // the snapshot has a frame to take.
        MediaMainActivity media = playing(Run.follow(main, MediaMainActivity.class));

        // click() also idles the main looper, so the snapshot is written before the album is read.
        click(media, R.id.btn_screen_shot);
        // Exactly one image file, so the tap wrote a single snapshot.
        assertEquals(1, album(MediaPlayHelper.DHFilesType.DHImage).length);
        assertEquals(media.getString(R.string.media_toast_screen_shot_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theLiveViewRecordsToTheAlbumAndOpensATalk() throws Exception {
        MediaMainActivity media = live();
        // The first tap starts recording and the second stops it and writes the file; each step is
        // checked by its toast.
        click(media, R.id.btn_record);
        assertEquals(media.getString(R.string.media_toast_start_record), ShadowToast.getTextOfLatestToast());
        click(media, R.id.btn_record);
        assertEquals(media.getString(R.string.media_toast_record_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, album(MediaPlayHelper.DHFilesType.DHVideo).length);

        // Granting RECORD_AUDIO beforehand lets the talk tap go straight on to opening the talk.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(media, R.id.btn_talk);
        // Talk opens asynchronously, so the test waits for the success toast instead of asserting
        // at once.
        Run.waitFor(() -> media.getString(R.string.media_toast_open_talk_success).equals(ShadowToast.getTextOfLatestToast()));
        // The talk button stays selected while the talk is open.
        assertTrue(media.findViewById(R.id.btn_talk).isSelected());
    }

    @Test
    public void theDefinitionTurnAndFullScreenButtonsSwitchTheLiveView() throws Exception {
        MediaMainActivity media = live();
        View player = player(media);
        // These buttons sit in the player fragment's view, not the activity's; after one tap the
        // definition label reads high.
        player.findViewById(R.id.btn_screen_definition).performClick();
        Run.idle();
        assertEquals(media.getString(R.string.media_screen_definition_high),
                ((TextView) player.findViewById(R.id.btn_screen_definition)).getText().toString());
        // The stream reloads after the definition change; the drags wait until the loading text is
        // gone.
        Run.waitFor(() -> player.findViewById(R.id.text_loading).getVisibility() == View.GONE);
        player.findViewById(R.id.btn_screen_rotate).performClick();
        // A rightward drag on the play window becomes a pan command; the camera's ptz state then
        // shows h equal to 5.
        swipeRight(player);
        Run.waitFor(() -> camera.state().getJSONObject("ptz").getInt("h") == 5);
        // Offline from here on, so the next drag must fail.
        camera.setOnline(false);
        swipeRight(player);
        // The failure toast carries the cloud's OFFLINE code, and h stays at 5 because no pan
        // reached the camera.
        Run.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("" + Cloud.OFFLINE));
        assertEquals(5, camera.state().getJSONObject("ptz").getInt("h"));
        player.findViewById(R.id.btn_screen_full).performClick();
        // Full screen asks for landscape orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, media.getRequestedOrientation());
    }

    @Test
    public void fullScreenChosenWithThePhoneUprightStaysLandscape() throws Exception {
        // Registers an accelerometer, so the live view's orientation listener has a sensor that
        // these events reach.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        MediaMainActivity media = live();
        player(media).findViewById(R.id.btn_screen_full).performClick();
        // two readings of a phone held upright: 0 and 357 degrees
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0f, 9.8f, 0f}).build());
        // The second reading, slightly tilted, is still upright; neither reading may undo the
        // landscape that the full-screen tap chose.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0.5f, 9.8f, 0f}).build());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, media.getRequestedOrientation());
    }

    @Test
    public void recordTappedTwiceWithoutAStreamSavesNothing() throws Exception {
        MediaMainActivity media = live();
        ((FragmentPlayer) media.getSupportFragmentManager().findFragmentById(R.id.layout_player)).stop();
        // With the player stopped, the second tap ends a recording that had no stream and reports
        // failure, not success.
        click(media, R.id.btn_record);
        click(media, R.id.btn_record);
        assertEquals(media.getString(R.string.media_toast_record_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingTheLiveViewWhileRecordingPutsTheRecordingInTheGallery() throws Exception {
        MediaMainActivity media = live();
        click(media, R.id.btn_record);
        // Leaves through the bar's back button while the recording is still running.
        click(media, R.id.img_bar_left);
        // Lets the finishing live view go through its teardown before the album is read.
        Run.closeFinished();
        // The recording exists in the album even though record was never tapped a second time.
        File recording = album(MediaPlayHelper.DHFilesType.DHVideo)[0];
        // The file must have been handed to the media scanner, which is how it reaches the
        // gallery.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(recording.getAbsolutePath()));
    }

    @Test
    public void theLiveViewSwitchesTurnTheCamerasCloudStorageAndAlarmsOn() throws Exception {
        MediaMainActivity media = live();
        // The toggles act through the cloud; the test waits on the camera's state, not on the UI.
        media.findViewById(R.id.toggle_cloud_storage).performClick();
        Run.waitFor(() -> "on".equals(camera.state().getString("storage")));
        media.findViewById(R.id.toggle_device_alarm_plan).performClick();
        Run.waitFor(() -> "true".equals(camera.state().getString("alarm")));
        // The live view's static device bean must also show the channel's cloud storage status as
        // "1" afterwards.
        Run.waitFor(() -> "1".equals(MediaMainActivity.mediaDeviceBean.getChannels().get(0).getCsStatus()));
    }

    @Test
    public void theAboutScreenRenamesTheCameraAndRefusesAnEmptyName() throws Exception {
        MediaAboutActivity about = about();
        // Opens the rename dialog; a single space counts as an empty name and is refused with a
        // toast.
        about.findViewById(R.id.more_update).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText(" ");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入设备名称！", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.more_update).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText("前门 & 后门");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Success shows as the about screen starting another activity; the name is then read from
        // the camera itself.
        Run.waitFor(() -> shadowOf(about).getNextStartedActivity() != null);
        assertEquals("前门 & 后门", camera.name);
    }

    @Test
    public void theAboutScreenFormatsTheSdCardAndUpgradesTheCameraOnlyToNewFirmware() throws Exception {
        MediaAboutActivity about = about();
        // Formatting the card: confirm the dialog, then wait for the start toast.
        about.findViewById(R.id.more_sdcard).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Run.waitFor(() -> "开始初始化!".equals(ShadowToast.getTextOfLatestToast()));

        about.findViewById(R.id.more_version).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // With no newer firmware published, the upgrade fails with the cloud's NO_UPDATE code in
        // the toast.
        Run.waitFor(() -> ("操作失败(" + Cloud.NO_UPDATE + ")").equals(ShadowToast.getTextOfLatestToast()));
        // Lowering the camera to 0.9 and publishing 1.0 for its device type makes a newer firmware
        // available.
        camera.sftVersion = "0.9";
        HashMap<String, String> firmware = new HashMap<>();
        firmware.put("devType", String.valueOf(CameraDevice.TYPE));
        firmware.put("sftVersion", "1.0");
        Cloud.get().publish("firmware", firmware);
        about.findViewById(R.id.more_version).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Run.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful upgrade leaves the camera at the published version.
        assertEquals("1.0", camera.sftVersion);
    }

    @Test
    public void theCloudStorageScreenShowsThePlanAndSwitchesStorage() throws Exception {
        // Gives the camera a plan named 七天循环 with the number 7; the storage screen must show that
        // name.
        camera.storagePlan("七天循环", 7);
        MediaAboutActivity about = about();
        about.findViewById(R.id.more_storage).performClick();
        MediaCloudStorageActivity storage = Run.follow(about, MediaCloudStorageActivity.class);
        TextView type = storage.findViewById(R.id.text_type);
        // The plan is fetched asynchronously, so the test waits for the type text.
        Run.waitFor(() -> "七天循环".equals(type.getText().toString()));
        storage.findViewById(R.id.toggle).performClick();
        // The storage screen's toggle turns storage on for the camera, the same change as the live
        // view's switch.
        Run.waitFor(() -> "on".equals(camera.state().getString("storage")));
    }

    @Test
    public void theAlarmRecordingsOfADayListAndPlay() throws Exception {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        first.set(Calendar.HOUR_OF_DAY, 10);
        // alarm() takes seconds, hence the division; the alarm is at 10 o'clock on the first of
        // this month.
        camera.alarm(first.getTimeInMillis() / 1000);
        MediaAboutActivity about = about();
        about.findViewById(R.id.more_warning_plan).performClick();
        MediaWarningActivity warnings = Run.follow(about, MediaWarningActivity.class);
        ((View) warnings.findViewById(R.id.text_calendar).getParent()).performClick();
        // The picker was started for a result; it is run by hand with that same intent, so its
        // result can be fed back below.
        Intent pick = shadowOf(warnings).getNextStartedActivity();
        CalendarActivity calendar = Run.start(CalendarActivity.class, pick);
        View days = calendar.findViewById(R.id.calendar);
        // The calendar view is split into a 7 by 7 grid: each cell is one seventh of its width and
        // height.
        float width = days.getWidth() / 7f;
        float height = days.getHeight() / 7f;
        long now = SystemClock.uptimeMillis();
        // The column is the first's weekday minus one, counting Sunday as 0, and the touch lands
        // mid-cell; a first on a Wednesday (DAY_OF_WEEK 4) gives x = 3.5 cell widths.
        float x = width * (first.get(Calendar.DAY_OF_WEEK) - 1) + width / 2;
        // y at 1.5 cell heights is the middle of the second row, where the first of the month
        // lies.
        days.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, height * 1.5f, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, height * 1.5f, 0));
        // Picking a day must finish the picker at once.
        assertTrue(calendar.isFinishing());
        // Hands the picker's result intent back to the warnings screen, as the framework would on
        // return.
        shadowOf(warnings).receiveResult(pick, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());

        // The 10 o'clock alarm's row contains " 10:", which picks it and starts its playback.
        playBack(warnings, " 10:");
    }

    @Test
    public void aSeekDraggedWhileTheRecordingPlaysGoesToTheDraggedSpot() throws Exception {
        long time = System.currentTimeMillis() / 1000;
        camera.alarm(time);
        MediaAboutActivity about = about();
        about.findViewById(R.id.more_warning_plan).performClick();
        MediaWarningActivity warnings = Run.follow(about, MediaWarningActivity.class);
        // The row shows the alarm's time as TimeHelper.getDateEN prints it from milliseconds.
        MediaPlayBackActivity playBack = playBack(warnings, TimeHelper.getDateEN(time * 1000));

        SeekBar bar = playBack.findViewById(R.id.seek_bar);
        long now = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Press near the left end, then drag to the middle; the thumb follows the drag, so
        // progress ends above 2.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        int dragged = bar.getProgress();
        assertTrue(dragged > 2);
        // the player's time reaches the screen while the thumb is held
        LCOpenSDK_EventListener player = ReflectionHelpers.getField(ReflectionHelpers.getField(playBack, "mPlayWin"), "listener");
        // A player time report arrives while the thumb is still held; it must not move the thumb.
        player.onPlayerTime(0, time + 1);
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // After release and an idle, progress stays where it was dragged, so the seek goes to that
        // spot.
        Run.idle();
        assertEquals(dragged, bar.getProgress());
    }

    @Test
    public void theAlarmMessagesListAndPlayTheirRecording() throws Exception {
        long time = System.currentTimeMillis() / 1000;
        camera.alarm(time);
        MediaAboutActivity about = about();
        about.findViewById(R.id.more_warning_info).performClick();
        MediaAlarmMessageActivity messages = Run.follow(about, MediaAlarmMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // The message list prints the alarm's time in the same format; that text finds the row.
        String shown = TimeHelper.getDateEN(time * 1000);
        Run.waitFor(() -> Run.texts(list).contains(shown));
        row(list, shown).performClick();
        MediaPlayAlarmMessageActivity play = Run.follow(messages, MediaPlayAlarmMessageActivity.class);
        TextView button = play.findViewById(R.id.btn_play);
        // Playback has begun once the play button reads 暂停.
        Run.waitFor(() -> "暂停".equals(button.getText().toString()));
    }

    @Test
    public void aRecordingDeletedFromTheAlarmRecordingsLeavesItsAlarmMessageWithNothingToPlay() throws Exception {
        long time = System.currentTimeMillis() / 1000;
        camera.alarm(time);
        MediaAboutActivity about = about();
        about.findViewById(R.id.more_warning_plan).performClick();
        MediaWarningActivity warnings = Run.follow(about, MediaWarningActivity.class);
        RecyclerView records = warnings.findViewById(R.id.recycler_view);
        String begin = TimeHelper.getDateEN(time * 1000);
        Run.waitFor(() -> Run.texts(records).toString().contains(begin));
        // A long click opens the delete dialog; confirming it deletes the recording.
        row(records, begin).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Waits until the camera has no alarm recordings left and the row has gone from the list.
        Run.waitFor(() -> camera.alarms(true).isEmpty() && !Run.texts(records).toString().contains(begin));

        about.findViewById(R.id.more_warning_info).performClick();
        MediaAlarmMessageActivity messages = Run.follow(about, MediaAlarmMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // The alarm message is still listed after its recording is deleted.
        Run.waitFor(() -> Run.texts(list).contains(begin));
        row(list, begin).performClick();
        MediaPlayAlarmMessageActivity play = Run.follow(messages, MediaPlayAlarmMessageActivity.class);
        // The player screen finishes by itself and shows a toast that there is no recording.
        Run.waitFor(play::isFinishing);
        assertEquals("暂无录像，稍后再试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void steppingTwoDaysBackAtOnceListsOnlyTheDayShown() throws Exception {
        long now = System.currentTimeMillis();
        // Dates of one and two days ago as the list prints them; 86400000 ms is one day.
        String yesterday = TimeHelper.getDateEN(now - 86400000L);
        String dayBefore = TimeHelper.getDateEN(now - 2 * 86400000L);
        camera.alarm((now - 86400000L) / 1000);
        camera.alarm((now - 2 * 86400000L) / 1000);
        MediaAboutActivity about = about();
        about.findViewById(R.id.more_warning_plan).performClick();
        MediaWarningActivity warnings = Run.follow(about, MediaWarningActivity.class);
        RecyclerView records = warnings.findViewById(R.id.recycler_view);
        // Two quick steps back: only the day two back may be listed, and yesterday's record, asked
        // for by the first step, must not mix in.
        warnings.findViewById(R.id.calendar_left).performClick();
        warnings.findViewById(R.id.calendar_left).performClick();
        Run.waitFor(() -> Run.texts(records).toString().contains(dayBefore));
        assertFalse(Run.texts(records).toString().contains(yesterday));
    }

    @Test
    public void aPushedAlarmShowsAsANotificationThatPlaysItsRecording() throws Exception {
        long time = System.currentTimeMillis() / 1000;
        camera.alarm(time);
        // Push server with the app's own push constants; its port goes into PushPort, so the
        // service connects to this server.
        PushServer server = new PushServer(PushIConstants.PushCorpId, PushIConstants.PushAppId, PushIConstants.PushKey);
        PushIConstants.PushPort = server.port();
        // The push service must already have been asked to start; the test reuses that intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MediaServerPushService.class.getName(), start.getComponent().getClassName());
        // Message body: type 1 and a query string with the alarm id, the camera serial and the
        // time in seconds.
        String content = "{\"t\":1,\"c\":\"id=" + camera.alarms(true).get(0) + "&did=" + camera.serial + "&time=" + time + "\"}";
        // Pushed to this install's token, with a title and text, before the service runs.
        String msgId = server.push(ServerPushServiceBase.getPushTokenId(app), "门口", "移动侦测报警", content);
        ServiceController<MediaServerPushService> service = Robolectric.buildService(MediaServerPushService.class, start).create()
                .startCommand(0, 1);
        try {
            // The service must acknowledge the message within 20 seconds.
            assertTrue(server.awaitAck(msgId, 20000));
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = shadowOf(notifications).getAllNotifications().get(0);
            // The notification's tap intent carries the whole message body as "extra".
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(content, open.getStringExtra("extra"));
            MediaPlayPushActivity play = Run.start(MediaPlayPushActivity.class, open);
            TextView button = play.findViewById(R.id.btn_play);
            Run.waitFor(() -> "暂停".equals(button.getText().toString()));
        } finally {
            // Runs even when a check fails, so the service and the server's port are not left
            // open.
            service.destroy();
            server.close();
        }
    }

    @Test
    public void theCameraMovesToAnotherWifiOnlyWithItsPassword() throws Exception {
        // Two networks with their passwords and a number each; the list must show office.
        camera.network("home", "home-pw", 4).network("office", "office-pw", 2);
        MediaAboutActivity about = about();
        about.findViewById(R.id.more_wifi_config).performClick();
        MediaWifiActivity wifi = Run.follow(about, MediaWifiActivity.class);
        RecyclerView list = wifi.findViewById(R.id.recycler_view);
        Run.waitFor(() -> Run.texts(list).contains("office"));
        Run.tap(list, row(list, "office"));
        MediaWifiChangeActivity change = Run.follow(wifi, MediaWifiChangeActivity.class);
        ((EditText) change.findViewById(R.id.edit_text)).setText("home-pw");
        // The home password on office must fail: an error toast, and the screen stays open.
        change.findViewById(R.id.btn_confirm).performClick();
        Run.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        ((EditText) change.findViewById(R.id.edit_text)).setText("office-pw");
        change.findViewById(R.id.btn_confirm).performClick();
        // With the right password the screen closes and the camera moves to office.
        Run.waitFor(change::isFinishing);
        assertEquals("office", camera.ssid());
    }

    @Test
    public void aSnapshotOnThePhotoWallIsSavedToTheGalleryAndSharedToWeChat() throws Exception {
        MediaAboutActivity about = about();
        about.findViewById(R.id.more_myfile).performClick();
        MediaPhotoWallActivity wall = Run.follow(about, MediaPhotoWallActivity.class);
        RecyclerView list = wall.findViewById(R.id.recycler_view);
        // The one photo is the snapshot that about() took.
        Run.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        MediaPhotoDetailActivity detail = Run.follow(wall, MediaPhotoDetailActivity.class);
        // Buttons without ids are found by their text through view().
        view(detail, "保存").performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已保存到"));

        view(detail, "分享").performClick();
        view(detail, "微信好友").performClick();
        // Before the WeChat package is installed, sharing only shows the not-installed toast.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // With a package of that name installed, the share goes ahead.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        view(detail, "朋友圈").performClick();
        // The SDK's last request holds what was sent: the timeline scene and the album image's
        // path.
        SendMessageToWX.Req sent = WXAPIFactory.lastRequest;
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals(album(MediaPlayHelper.DHFilesType.DHImage)[0].getAbsolutePath(), ((WXImageObject) sent.message.mediaObject).imagePath);
    }

    @Test
    public void aRecordingOnTheRecordWallPlays() throws Exception {
        MediaMainActivity media = live();
        click(media, R.id.btn_record);
        click(media, R.id.btn_record);
        File recording = album(MediaPlayHelper.DHFilesType.DHVideo)[0];
        // Registers a 2000 ms duration for the file with the metadata reader's shadow; the detail
        // screen shows it as 00:00:02.
        ShadowMediaMetadataRetriever.addMetadata(recording.getAbsolutePath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The bar's right text leads to the about screen.
        click(media, R.id.text_bar_right);
        MediaAboutActivity about = Run.follow(media, MediaAboutActivity.class);
        about.findViewById(R.id.more_myvedio).performClick();
        MediaRecordWallActivity wall = Run.follow(about, MediaRecordWallActivity.class);
        RecyclerView list = wall.findViewById(R.id.recycler_view);
        // Only the one recording made above is listed.
        Run.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        MediaRecordDetailActivity detail = Run.follow(wall, MediaRecordDetailActivity.class);
        assertEquals("暂停", ((TextView) detail.findViewById(R.id.btn_play)).getText().toString());
        assertEquals("00:00:02", ((TextView) detail.findViewById(R.id.text_end_time)).getText().toString());
    }

    /** The live view of the camera, opened as its row opens it, once the camera plays. */
    private MediaMainActivity live() throws Exception {
        // The intent carries a SmartAppliance under "data" with the camera's serial, name and
        // type.
        SmartAppliance appliance = new SmartAppliance();
        appliance.devSerial = camera.serial;
        appliance.devName = "门口";
        appliance.devType = CameraDevice.TYPE;
        return playing(Run.start(MediaMainActivity.class, new Intent(app, MediaMainActivity.class).putExtra("data", appliance)));
    }

    private MediaMainActivity playing(MediaMainActivity media) throws Exception {
        // Ready means the static device bean holds this camera's id and the player's loading text
        // is gone.
        Run.waitFor(() -> camera.serial.equals(MediaMainActivity.mediaDeviceBean.getDeviceId())
                && player(media).findViewById(R.id.text_loading).getVisibility() == View.GONE);
        return media;
    }

    /** The about screen of the camera, through the live view's "更多" (after a snapshot, for the album). */
    private MediaAboutActivity about() throws Exception {
        MediaMainActivity media = live();
        // The snapshot comes first, so the photo wall has a photo to show.
        click(media, R.id.btn_screen_shot);
        click(media, R.id.text_bar_right);
        return Run.follow(media, MediaAboutActivity.class);
    }

    /** Taps the alarm recording whose row shows part, once listed, and waits until its playback plays. */
    private static MediaPlayBackActivity playBack(MediaWarningActivity warnings, String part) throws Exception {
        RecyclerView list = warnings.findViewById(R.id.recycler_view);
        // The row is listed only after the cloud's reply, so the test waits for the text.
        Run.waitFor(() -> Run.texts(list).toString().contains(part));
        row(list, part).performClick();
        MediaPlayBackActivity playBack = Run.follow(warnings, MediaPlayBackActivity.class);
        // Advances the main looper by 50 ms, so work the playback screen delays at start runs
        // before the wait on its button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        TextView play = playBack.findViewById(R.id.btn_play);
        Run.waitFor(() -> "暂停".equals(play.getText().toString()));
        return playBack;
    }

    /** Taps the view id; Butter Knife takes the next tap once the main looper has run. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Run.idle();
    }

    /** A drag to the right across the play window. */
    private static void swipeRight(View player) {
        // Touches go to the first child of the window container, where the play surface sits.
        View window = ((ViewGroup) player.findViewById(R.id.player_window_content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Down at (10, 10), a move 100 px right at the same height, then up at (110, 10).
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 110, 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 110, 10, 0));
    }

    private static View player(MediaMainActivity media) {
        // The player fragment's view holds the loading text and the definition, rotate and
        // full-screen buttons.
        return media.getSupportFragmentManager().findFragmentById(R.id.layout_player).getView();
    }

    private static File[] album(MediaPlayHelper.DHFilesType type) {
        File[] files = MediaPlayHelper.getAlbumDir(type).listFiles();
        // listFiles returns null when the folder does not exist yet; the empty array lets length
        // read 0.
        return files == null ? new File[0] : files;
    }

    /** The shown view under activity's window with the text. */
    private static View view(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            // Fails with the sought text, so a missing button names itself.
            throw new AssertionError("no view " + text);
        }
        return found;
    }

    private static View find(View view, String text) {
        // Depth-first, in child order: the first TextView whose whole text equals text; Buttons
        // count as TextViews, and partial matches do not count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list whose texts include part. */
    private static View row(RecyclerView list, String part) {
        // Only the rows now laid out are searched, so the row must be on screen; the failure lists
        // all texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Run.texts(list.getChildAt(i)).toString().contains(part)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + part + " in " + Run.texts(list));
    }
}
