/*
 * Tests sharing a device between two accounts through the personal tab's share screens. setUp
 * creates a friend and an owner account, then logs the owner in through the SDK. It adds an online
 * socket to the cloud, binds it under the name 插座, and logs out, so each test starts with a bound
 * device and no SDK session. Tests reach the screens with login, openShares and openDetail, and
 * check the share list, toasts and cloud state. Tests that need an existing share make it first
 * with shareWithFriend. The nested Contacts provider answers the phone-book queries of the
 * contact-pick test.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.device.control.ControlActivity;
import com.fentalia.app.honyar.ui.main.DeviceFragment;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.ui.personal.share.DeviceShareDetailActivity;
import com.fentalia.app.honyar.ui.personal.share.DeviceShareManagerActivity;
import com.fentalia.app.honyar.ui.personal.share.DeviceShareSelectDateActivity;
import com.fentalia.app.widget.wheel.adapters.WheelView;
import com.ixralin.hosts.Cloud;
import com.ixralin.hosts.SocketDevice;
import com.ixralin.device.SmartAppliance;
import com.ixralin.tools.ACache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.LocalDate;

/** Sharing a device with another account, from the personal tab: share, see, cancel, and the checks. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
    /**
     * Kept static because Robolectric creates the Contacts provider itself, and the provider reads
     * the number from here.
     */
    private static String contactPhone;
    /**
     * The two accounts' user names and the socket's serial, set afresh in setUp before every test.
     */
    private String owner, friend, serial;

    @Before
    public void setUp() throws Exception {
        friend = Run.newAccount("abc123");
        owner = Run.newAccount("abc123");
        // Each SDK step is expected to report 0 through Run.call, and any other code fails setUp.
        assertEquals(0, Run.call(r -> Run.sdk().login(owner, "abc123", "", r)));
        // The serial is built from the owner's new user name, so each test gets its own socket in
        // the cloud.
        SocketDevice socket = Cloud.get().add(new SocketDevice("SKS" + owner));
        socket.setOnline(true);
        serial = socket.serial;
        assertEquals(0, Run.call(r -> Run.sdk().bindDevice("插座", serial, r)));
        assertEquals(0, Run.call(r -> Run.sdk().logout(r)));
    }

    @After
    public void tearDown() {
        // Called after every test, whatever screens that test left open.
        Run.destroyAll();
    }

    @Test
    public void theOwnerSharesADeviceWithItsRightsFromNextMonthAndTheFriendHasItNotYet() throws Exception {
        DeviceShareManagerActivity manager = openShares(owner);
        DeviceShareDetailActivity detail = openDetail(manager);
        ((EditText) detail.findViewById(R.id.edit_text)).setText(friend);
        detail.findViewById(R.id.img_share_date).performClick();
        detail.findViewById(R.id.text_time).performClick();
        DeviceShareSelectDateActivity dates = Run.follow(detail, DeviceShareSelectDateActivity.class);
        ((WheelView) dates.findViewById(R.id.wheel_year_end)).setCurrentItem(1);
        dates.findViewById(R.id.text_bar_right).performClick();
        assertTrue(dates.isFinishing());
        shadowOf(detail).receiveResult(dates.getIntent(), shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        String range = Run.texts(detail.findViewById(R.id.text_time)).get(0);
        // The range text must be two yyyy-MM-dd dates joined by a long dash.
        assertTrue(range, range.matches("\\d{4}-\\d\\d-\\d\\d—\\d{4}-\\d\\d-\\d\\d"));
        // The share-type option is tapped once before committing. The cloud then records role 5
        // for the owner on this serial.
        detail.findViewById(R.id.img_share_type).performClick();
        detail.findViewById(R.id.btn_commit).performClick();
        RecyclerView shares = detail.findViewById(R.id.recycle_view);
        Run.waitFor(() -> Run.texts(shares).contains(friend));
        assertEquals(5, Cloud.get().shareRole(owner, serial));

        // The owner's screens are closed before the friend logs in with a fresh launch.
        Run.destroyAll();
        login(friend); // the picked range starts a month from today
        assertTrue(Common.getUserInfo().getApplianceList().isEmpty());
    }

    @Test
    public void theOwnerPicksTheFriendFromTheContactsAndSharesForGood() throws Exception {
        // Registers Contacts for the contacts authority, so the app's contact queries reach it.
        // The friend's name is stored with a space after its third character, and the app must
        // turn it back into the exact user name.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        contactPhone = friend.substring(0, 3) + " " + friend.substring(3);
        DeviceShareDetailActivity detail = openDetail(openShares(owner));
        detail.findViewById(R.id.btn_get_code).performClick();
        // Choosing a contact first asks for a permission. The test grants whatever was asked and
        // answers with 0, which is PERMISSION_GRANTED, after which the app must start an
        // ACTION_PICK.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked contact is 7, the only id whose phone query the provider answers with
        // contactPhone.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals(friend, ((EditText) detail.findViewById(R.id.edit_text)).getText().toString());
        // The date option was never touched, so the time keeps its permanent default.
        assertEquals("永久有效", Run.texts(detail.findViewById(R.id.text_time)).get(0));
        detail.findViewById(R.id.btn_commit).performClick();
        RecyclerView shares = detail.findViewById(R.id.recycle_view);
        Run.waitFor(() -> Run.texts(shares).contains(friend));
    }

    @Test
    public void theOwnerCancelsAShare() throws Exception {
        shareWithFriend();
        DeviceShareDetailActivity detail = openDetail(openShares(owner));
        RecyclerView shares = detail.findViewById(R.id.recycle_view);
        Run.waitFor(() -> Run.texts(shares).contains(friend));
        // The first row's delete area and then the dialog's confirm remove the share. The list is
        // waited on until it has no items.
        shares.getChildAt(0).findViewById(R.id.delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Run.waitFor(() -> shares.getAdapter().getItemCount() == 0);
    }

    @Test
    public void theFriendGivesAReceivedDeviceBack() throws Exception {
        shareWithFriend();
        DeviceShareManagerActivity manager = openShares(friend);
        manager.findViewById(R.id.tab_received_device).performClick();
        // On the received tab, the list lives in the second child of layout_fragment.
        RecyclerView received = (RecyclerView) ((ViewGroup) manager.findViewById(R.id.layout_fragment)).getChildAt(1)
                .findViewById(R.id.recycle_view);
        Run.waitFor(() -> Run.texts(received).contains("插座"));
        assertEquals("你收到以下分享设备", Run.texts(manager.findViewById(R.id.layout_fragment)).get(0));
        received.getChildAt(0).findViewById(R.id.delete_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Run.waitFor(() -> received.getAdapter().getItemCount() == 0);
        // After handing the socket back, the friend's device list is empty.
        assertTrue(Common.getUserInfo().getApplianceList().isEmpty());
    }

    @Test
    public void theDetailRefusesTheOwnAccountAShareTwiceNoOrAnUnknownAccountAndAStartAfterTheEnd() throws Exception {
        shareWithFriend();
        DeviceShareDetailActivity detail = openDetail(openShares(owner));
        RecyclerView shares = detail.findViewById(R.id.recycle_view);
        Run.waitFor(() -> Run.texts(shares).contains(friend));
        EditText to = detail.findViewById(R.id.edit_text);
        // A trailing space must still be taken as the owner's own account.
        to.setText(owner + " ");
        detail.findViewById(R.id.btn_commit).performClick();
        assertEquals("设备不能分享给当前登录用户！", ShadowToast.getTextOfLatestToast());
        to.setText(friend);
        detail.findViewById(R.id.btn_commit).performClick();
        // shareWithFriend already shared the socket with the friend, so a second share is refused.
        assertEquals("设备已经分享过该用户！", ShadowToast.getTextOfLatestToast());
        to.setText("");
        detail.findViewById(R.id.btn_commit).performClick();
        // These two refusals are waited for, because their toasts can come after the click
        // returns.
        Run.waitFor(() -> "请输入分享用户名".equals(ShadowToast.getTextOfLatestToast()));
        to.setText("13999999999");
        detail.findViewById(R.id.btn_commit).performClick();
        Run.waitFor(() -> "用户名不存在".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.img_share_date).performClick();
        detail.findViewById(R.id.text_time).performClick();
        DeviceShareSelectDateActivity dates = Run.follow(detail, DeviceShareSelectDateActivity.class);
        ((WheelView) dates.findViewById(R.id.wheel_year_start)).setCurrentItem(1);
        dates.findViewById(R.id.text_bar_right).performClick();
        Run.idle(); // lets Butter Knife take clicks again
        assertEquals("起始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertFalse(dates.isFinishing());
    }

    @Test
    public void theControlPanelsShareCallOpensTheDevicesShares() throws Exception {
        Common.getUserInfo().clear();
        MainActivity main = login(owner);
        // The device list is the main screen's first fragment, and its child fragment tagged "list
        // view" holds the group rows.
        DeviceFragment devices = (DeviceFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView groups = devices.getChildFragmentManager().findFragmentByTag("list view").getView()
                .findViewById(R.id.recycler_view);
        Run.waitFor(() -> Run.texts(groups).contains("未命名"));
        // At most three taps on the unnamed group, stopping as soon as the socket row shows.
        for (int i = 0; i < 3 && !Run.texts(groups).contains("插座"); i++) {
            Run.tap(groups, "未命名"); // the first tap may come while the rows still move in
        }
        // Every row showing the socket gets its container clicked, which must start the control
        // screen.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (Run.texts(groups.getChildAt(i)).contains("插座")) {
                groups.getChildAt(i).findViewById(R.id.container).performClick();
            }
        }
        ControlActivity control = Run.follow(main, ControlActivity.class);
        // The control page's WebView exposes an object named __bridge. Its call method is invoked
        // by reflection with "shareDevice", as the page script would call it, and must open the
        // share detail for this socket.
        Object page = shadowOf((WebView) control.findViewById(R.id.web_view)).getJavascriptInterface("__bridge");
        Method call = page.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(page, "shareDevice", "", "");
        Run.idle();
        DeviceShareDetailActivity detail = Run.follow(control, DeviceShareDetailActivity.class);
        assertEquals(serial, ((SmartAppliance) detail.getSerializableData()).devSerial);
        Run.waitFor(() -> ((RecyclerView) detail.findViewById(R.id.recycle_view)).getAdapter() != null);
    }

    /** The owner shares the socket with the friend from today for a year, through the SDK. */
    private void shareWithFriend() throws Exception {
        // The owner logs out again afterwards, so the app tests that follow start without an SDK
        // session.
        assertEquals(0, Run.call(r -> Run.sdk().login(owner, "abc123", "", r)));
        assertEquals(0, Run.call(r -> Run.sdk().addShareEx(friend, serial, serial, 1, LocalDate.now().toString(),
                LocalDate.now().plusYears(1).toString(), 15, r)));
        assertEquals(0, Run.call(r -> Run.sdk().logout(r)));
    }

    /** Logs in as user from the app's start and opens the personal tab's device share screen. */
    private DeviceShareManagerActivity openShares(String user) throws Exception {
        MainActivity main = login(user);
        main.findViewById(R.id.tab_personal).performClick();
        // Idling lets the switch to the personal tab finish before its share entry is clicked.
        Run.idle();
        main.findViewById(R.id.layout_device_share).performClick();
        DeviceShareManagerActivity manager = Run.follow(main, DeviceShareManagerActivity.class);
        return manager;
    }

    /** Taps the socket in the list of my devices and waits for its shares. */
    private DeviceShareDetailActivity openDetail(DeviceShareManagerActivity manager) throws Exception {
        // The first list inside layout_fragment holds the owner's devices. The parent of the name
        // text in its first row is the view that takes the tap.
        RecyclerView mine = manager.findViewById(R.id.layout_fragment).findViewById(R.id.recycle_view);
        Run.waitFor(() -> Run.texts(mine).contains("插座"));
        ((View) mine.getChildAt(0).findViewById(R.id.text_name).getParent()).performClick();
        DeviceShareDetailActivity detail = Run.follow(manager, DeviceShareDetailActivity.class);
        RecyclerView shares = detail.findViewById(R.id.recycle_view);
        // The share list's adapter is set only after its data arrives, so callers get a detail
        // screen whose list can be read.
        Run.waitFor(() -> shares.getAdapter() != null);
        return detail;
    }

    /** Saves user's login and starts the app, which logs in and shows the main screen. */
    private static MainActivity login(String user) throws Exception {
        // The user info is cleared first, so the app logs in from the cache and drops any earlier
        // session. Every account in these tests uses the password abc123.
        Common.getUserInfo().clear();
        ACache.get(RuntimeEnvironment.getApplication()).put("username", user);
        ACache.get(RuntimeEnvironment.getApplication()).put("password", "abc123");
        MainActivity main = Run.follow(Run.launch(), MainActivity.class);
        Run.waitFor(() -> Common.getUserInfo().isLogin());
        return main;
    }

    /** The phone book: one contact, 7, with contactPhone as its number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A query on a "contacts" path returns one row whose _ID is the last path segment, 7
            // here. Any other query is taken as a phone lookup, and only the selection "contact_id
            // = 7" gets contactPhone; all other selections get an empty cursor.
            if (uri.getPathSegments().get(0).equals("contacts")) {
                MatrixCursor contact = new MatrixCursor(new String[] {ContactsContract.Contacts._ID});
                contact.addRow(new Object[] {uri.getLastPathSegment()});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (selection.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = 7")) {
                phones.addRow(new Object[] {contactPhone});
            }
            return phones;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded; the write operations below change
            // nothing and return null or 0.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
