/*
 * Robolectric tests that walk the app's account screens as a user would. Each test starts the app,
 * reaches the personal detail screen through openDetail, fills fields and taps buttons found by
 * their text, then checks the toasts, which screens finish and the login state. The code that
 * Cloud.get().smsCode returns for a phone is the one the register and reset forms accept, and
 * shows checks each toast in turn. setUp clears the login and the saved credentials, so a test
 * begins logged out unless it saves them again. main and tab are set only once openDetail has run.
 */
package com.fentalia.app.honyar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.fentalia.app.honyar.base.Common;
import com.fentalia.app.honyar.ui.login.ForgetPasswordActivity;
import com.fentalia.app.honyar.ui.login.LoginActivity;
import com.fentalia.app.honyar.ui.login.RegisterActivity;
import com.fentalia.app.honyar.ui.main.MainActivity;
import com.fentalia.app.honyar.ui.personal.AboutActivity;
import com.fentalia.app.honyar.ui.personal.detail.ModifyNicknameActivity;
import com.fentalia.app.honyar.ui.personal.detail.ModifyPasswordActivity;
import com.fentalia.app.honyar.ui.personal.detail.PersonalDetailActivity;
import com.fentalia.app.honyar.ui.personal.detail.ShowHeadImgActivity;
import com.ixralin.hosts.Cloud;
import com.ixralin.tools.ACache;
import com.ixralin.tools.AppUtil;
import com.ixralin.tools.SharePreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The account jobs from the personal tab: log in, register, reset and change the password, profile, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The counter is shared by all tests, so each registration in a run gets its own phone number.
     */
    private static int phones;
    private Application app;
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the in-memory user and the saved username and password, so the app starts logged
        // out unless openDetail(user, password) saves them again.
        Common.getUserInfo().clear();
        ACache.get(app).remove("username");
        ACache.get(app).remove("password");
        // Drops toasts left by an earlier test, so shows cannot match them.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        Run.destroyAll();
    }

    @Test
    public void aNewPhoneRegistersWithItsSmsCodeAndLogsInThroughTheLoginGate() throws Exception {
        PersonalDetailActivity detail = openDetail();
        LoginActivity login = Run.follow(detail, LoginActivity.class);
        Run.click(view(login), "登录");
        // An empty phone field is refused before any other check.
        shows("请输入手机号");
        Run.click(view(login), "注册");
        RegisterActivity register = Run.follow(login, RegisterActivity.class);
        View form = view(register);
        // The number has eleven digits; the first call in a run gives 13912340001.
        String phone = "1391234" + String.format("%04d", ++phones);
        Run.click(form, "获取验证码");
        shows("请输入手机号");
        Run.type(form, "手机号", phone);
        Run.click(form, "获取验证码");
        // Once the code is sent, the button text turns into a 60-second countdown.
        Run.waitFor(() -> Run.texts(form).contains("60秒后重新获取"));
        // Types a code sure to differ from the real one: 111111 when the real code is 000000, and
        // 000000 otherwise.
        Run.type(form, "验证码", "000000".equals(Cloud.get().smsCode(phone)) ? "111111" : "000000");
        // Five characters, one short of the six the form asks for.
        Run.type(form, "密码（6-16位）", "abc12");
        Run.click(form, "注册");
        shows("请输入6-16位密码");
        Run.type(form, "密码（6-16位）", "abc123");
        Run.click(form, "注册");
        // A wrong code comes back as a cloud error, and the toast takes ToastErrorCode's default
        // form with the number.
        shows("操作失败(" + Cloud.WRONG_CODE + ")");
        Run.type(form, "验证码", Cloud.get().smsCode(phone));
        Run.click(form, "注册");
        shows("注册成功");
        // Success closes the register screen.
        assertTrue(register.isFinishing());

        Run.resume(login);
        // Back on the login screen, its username field already holds the new phone.
        assertEquals(phone, login.username.get());
        Run.type(view(login), "密码", "abc999");
        Run.click(view(login), "登录");
        shows("用户名或密码错误");
        Run.type(view(login), "密码", "abc123");
        Run.click(view(login), "登录");
        Run.waitFor(login::isFinishing);
        // Hands the login screen's result back to the detail screen, which then shows the phone.
        Run.answer(detail, login);
        Run.waitFor(() -> Run.texts(view(detail)).contains(phone));
        assertTrue(Common.getUserInfo().isLogin());
        assertTrue(Run.texts(tab).contains(phone));
        assertFalse(Run.texts(tab).contains("点击登录"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        String phone = Run.newAccount("abc123");
        LoginActivity login = Run.follow(openDetail(), LoginActivity.class);
        Run.click(view(login), "忘记密码");
        ForgetPasswordActivity forget = Run.follow(login, ForgetPasswordActivity.class);
        View form = view(forget);
        // Keeps the last four digits but replaces the first seven, so 13912340002 becomes
        // 13999990002, a number the test expects the cloud not to know.
        Run.type(form, "手机号", "1399999" + phone.substring(7));
        Run.click(form, "获取验证码");
        shows("用户名不存在");
        Run.type(form, "手机号", phone);
        Run.click(form, "获取验证码");
        Run.waitFor(() -> Run.texts(form).contains("60秒后重新获取"));
        Run.type(form, "新密码（6-16位）", "xyz789");
        Run.click(form, "重置密码");
        // The code field is still empty here.
        shows("请输入验证码");
        Run.type(form, "验证码", "000000".equals(Cloud.get().smsCode(phone)) ? "111111" : "000000");
        Run.click(form, "重置密码");
        shows("操作失败(" + Cloud.WRONG_CODE + ")");
        Run.type(form, "验证码", Cloud.get().smsCode(phone));
        Run.click(form, "重置密码");
        shows("修改成功");
        assertTrue(forget.isFinishing());

        Run.resume(login);
        // The reset puts the new password into the login form, so 登录 works without typing it.
        assertEquals("xyz789", login.password.get());
        Run.click(view(login), "登录");
        Run.waitFor(login::isFinishing);
        assertTrue(Common.getUserInfo().isLogin());
    }

    @Test
    public void theNicknameChangesAndShowsInTheDetailAndThePersonalTab() throws Exception {
        PersonalDetailActivity detail = openDetail(Run.newAccount("abc123"), "abc123");
        Run.click(view(detail), "昵称");
        ModifyNicknameActivity nickname = Run.follow(detail, ModifyNicknameActivity.class);
        Run.click(view(nickname), "保存");
        shows("请输入昵称");
        // Spaces, & and angle brackets check that the name is stored and shown unchanged.
        Run.type(view(nickname), "昵称", "小明 & <小红>");
        Run.click(view(nickname), "保存");
        Run.waitFor(nickname::isFinishing);
        // Both the detail screen and the personal tab must show the new name.
        Run.waitFor(() -> Run.texts(view(detail)).contains("小明 & <小红>") && Run.texts(tab).contains("小明 & <小红>"));
    }

    @Test
    public void anAvatarFromTheCameraOrTheAlbumIsCroppedUploadedAndShownInThePersonalTab() throws Exception {
        PersonalDetailActivity detail = openDetail(Run.newAccount("abc123"), "abc123");
        ImageView shown = (ImageView) main.findViewById(R.id.img_head);
        // Before the upload, the avatar is not yet a rounded bitmap.
        assertFalse(shown.getDrawable() instanceof RoundedBitmapDrawable);
        Run.click(view(detail), "头像");
        ShowHeadImgActivity head = Run.follow(detail, ShowHeadImgActivity.class);
        // With the storage card marked as removed, 拍照 must fail with the storage toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Run.click(view(head), "更换头像");
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        shows("储存卡状态异常，请检查权限设置");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers MediaStoreProvider under the media store's authority, so calls to the media
        // store on the camera path reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Granted here so that the second 拍照 starts the camera intent checked next.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Run.click(view(head), "更换头像");
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照");
        Intent camera = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written before the result is delivered, so the screen finds a real 640 by
        // 480 JPEG at the output path.
        picture(shot, 640, 480);
        shadowOf(head).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropShot = shadowOf(head).getNextStartedActivityForResult().intent;
        // The crop request works on the camera's picture.
        assertEquals(shot.getPath(), cropShot.getData().getPath());
        // After the cancelled crop, the test tries the album path on the same screen.
        shadowOf(head).receiveResult(cropShot, Activity.RESULT_CANCELED, null);
        Run.click(view(head), "更换头像");
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册中选择");
        Intent album = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri photo = Uri.fromFile(new File(app.getExternalCacheDir(), "album.jpg"));
        picture(photo, 640, 480);
        // The album result carries the picked picture as its data, and the crop request must point
        // at it.
        shadowOf(head).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(photo, crop.getData());
        // Writes the 400 by 400 cropped picture where the crop request asked for it, before the
        // result is delivered.
        picture(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 400, 400);
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Run.waitFor(head::isFinishing);
        // The upload ends when the personal tab's avatar becomes a RoundedBitmapDrawable.
        Run.waitFor(() -> shown.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void thePasswordChangesAndOnlyTheNewOneLogsInAgain() throws Exception {
        PersonalDetailActivity detail = openDetail(Run.newAccount("abc123"), "abc123");
        Run.click(view(detail), "修改密码");
        ModifyPasswordActivity modify = Run.follow(detail, ModifyPasswordActivity.class);
        View form = view(modify);
        Run.type(form, "原密码", "abc999");
        Run.click(form, "确定");
        shows("旧密码错误");
        Run.type(form, "原密码", "abc123");
        Run.type(form, "新密码（6-16位）", "abc456");
        // Differs from the new password by one character, to hit the mismatch check.
        Run.type(form, "确认新密码", "abc457");
        Run.click(form, "确定");
        shows("两次密码输入不一致，请重新输入");
        Run.type(form, "确认新密码", "abc456");
        Run.click(form, "确定");
        shows("修改成功");
        assertTrue(modify.isFinishing());
        // Changing the password logs the user out.
        assertFalse(Common.getUserInfo().isLogin());

        // Reopens the detail screen from the personal tab's head, which now leads to the login
        // screen.
        detail.finish();
        main.findViewById(R.id.layout_head).performClick();
        LoginActivity login = Run.follow(Run.follow(main, PersonalDetailActivity.class), LoginActivity.class);
        // The old password must now be refused.
        Run.type(view(login), "密码", "abc123");
        Run.click(view(login), "登录");
        shows("用户名或密码错误");
        Run.type(view(login), "密码", "abc456");
        Run.click(view(login), "登录");
        Run.waitFor(login::isFinishing);
        assertTrue(Common.getUserInfo().isLogin());
    }

    @Test
    public void loggingOutFromThePersonalDetailGoesToTheLoginScreen() throws Exception {
        Run.shareSdkContext();
        String phone = Run.newAccount("abc123");
        PersonalDetailActivity detail = openDetail(phone, "abc123");
        Run.waitFor(() -> Run.texts(tab).contains(phone));
        Run.click(view(detail), "退出登录");
        Run.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Run.follow(detail, LoginActivity.class);
        assertTrue(detail.isFinishing());
        assertFalse(Common.getUserInfo().isLogin());
        // Logging out must clear the saved password both in ACache and in the shared preferences.
        assertEquals(null, ACache.get(app).getAsString("password"));
        assertEquals(null, SharePreferenceUtil.get(app, "PASS_WORD", null));
        // The personal tab falls back to its 点击登录 prompt.
        assertTrue(Run.texts(tab).contains("点击登录"));
    }

    @Test
    public void theAboutRowShowsTheVersionAndTheAboutScreenItsTitle() throws Exception {
        openDetail();
        Run.click(tab, "关于我们");
        // The dialog's first text is the version name followed by the version code in brackets,
        // after 版本信息:.
        assertEquals("版本信息:" + AppUtil.getVersionName(app) + "(" + AppUtil.getVersionCode(app) + ")",
                Run.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        // The about screen is started directly rather than from the dialog.
        AboutActivity about = Run.start(AboutActivity.class, new Intent(app, AboutActivity.class));
        assertTrue(Run.texts(view(about)).contains("关于我们"));
    }

    /** Starts the app with a saved login and opens the personal tab's head: the personal detail screen. */
    private PersonalDetailActivity openDetail(String user, String password) throws Exception {
        // With the credentials saved as a remembered login, the tests that use this start logged
        // in as user.
        ACache.get(app).put("username", user);
        ACache.get(app).put("password", password);
        return openDetail();
    }

    /** The picture that a camera or crop screen writes to the file of uri. */
    private static void picture(Uri uri, int width, int height) throws Exception {
        // The uri's path is opened as a plain file path.
        try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The phone's media store: it names a file given by path as content://media/path. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY)
                    .path(arg).build());
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The other operations do nothing: query returns no cursor, and changes report zero rows.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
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

    /** Starts the app, opens the personal tab and taps its head: the personal detail screen. */
    private PersonalDetailActivity openDetail() throws Exception {
        main = Run.follow(Run.launch(), MainActivity.class);
        main.findViewById(R.id.tab_personal).performClick();
        // Lets the tab switch finish before its views are read.
        Run.idle();
        // tab is the root of the personal tab's views, where tests look for the phone, the
        // nickname and 点击登录.
        tab = main.findViewById(R.id.layout_head).getRootView();
        main.findViewById(R.id.layout_head).performClick();
        return Run.follow(main, PersonalDetailActivity.class);
    }

    private static View view(Activity activity) {
        // Dialogs have their own windows, so tests reach them through ShadowDialog instead.
        return activity.getWindow().getDecorView();
    }

    /** Waits for the toast text, then forgets it. */
    private static void shows(String text) throws Exception {
        Run.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // The reset lets the same text be checked twice in a row, as 请输入手机号 is on the login screen
        // and then on the register screen.
        ShadowToast.reset();
    }
}
