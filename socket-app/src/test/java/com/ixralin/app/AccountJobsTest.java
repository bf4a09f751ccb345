/*
 * Drives the real activities under Robolectric against Cloud.get(). Each test creates its own
 * account, acts by typing and clicking, then checks toasts, started activities, saved preferences
 * and sdkLogin results. Every test uses a different phone number, so accounts left in Cloud by one
 * test cannot clash with another's. Checks that depend on a cloud reply are polled with waitFor
 * rather than asserted straight after the click.
 */
package com.ixralin.app;

import static com.ixralin.app.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.ForgetPasswordActivity;
import com.ixralin.app.activity.HomeActivity;
import com.ixralin.app.activity.LoginActivity;
import com.ixralin.app.activity.MineInfoActivity;
import com.ixralin.app.activity.RegisterActivity;
import com.ixralin.app.activity.UpdatePasswordActivity;
import com.ixralin.app.utility.IConstants;
import com.ixralin.hosts.Cloud;
import com.ixralin.tools.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The start and account jobs of the app against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	private Application app;

	/**
	 * IConstants.isBtnOk is static, so a value left by one test would carry into the next unless
	 * it is reset here.
	 */
	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// a new process: no SMS code request pending from an earlier screen
		IConstants.isBtnOk = true;
	}

	@Test
	public void startLogsInWithTheRememberedAccountOpensTheTabsAndOffersTheUpdate() throws Exception {
		newAccount("13800000001", "abc123");
		// Saving the credentials before launch lets LoginActivity prefill the name field, which
		// the assertion after the build checks.
		SharePreferenceUtil.put(app, "login_username", "13800000001");
		SharePreferenceUtil.put(app, "login_password", "abc123");
		// Publishes version 2 for this package, which is what the update offer awaited at the end
		// of the test relies on.
		Cloud.get().publishAppVersion(app.getPackageName(), 2, "2.0", "new", "APK".getBytes("UTF-8"));

		// Building from the launch intent starts LoginActivity as the launcher would.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		assertEquals("13800000001", text(login, R.id.login_user_name_edit));
		login.findViewById(R.id.btn_login).performClick();
		HomeActivity home = follow(login, HomeActivity.class);

		TabWidget tabs = home.mTabHost.getTabWidget();
		assertEquals(3, tabs.getTabCount());
		assertEquals("我的设备", ((TextView) tabs.getChildTabViewAt(0).findViewById(R.id.textview)).getText().toString());
		// The update dialog can appear only after the version check replies, so it is polled.
		waitFor(() -> updateOffered());
	}

	@Test
	public void logInRemembersTheAccount() throws Exception {
		newAccount("13800000002", "abc123");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_user_name_edit, "13800000002");
		type(login, R.id.login_password_edit, "abc123");
		login.findViewById(R.id.btn_login).performClick();
		follow(login, HomeActivity.class);
		assertTrue(login.isFinishing());
		assertEquals("13800000002", SharePreferenceUtil.get(app, "login_username", ""));
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		newAccount("13800000003", "abc123");
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.login_user_name_edit, "13800000003");
		type(login, R.id.login_password_edit, "wrong1");
		login.findViewById(R.id.btn_login).performClick();
		// This text is errorMessage's entry for BSDK_ERROR_USERID_OR_PASWD_ERROR in DataDefine.
		waitFor(() -> "用户名或者密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		// With no successful login nothing is saved, so the default "" comes back.
		assertEquals("", SharePreferenceUtil.get(app, "login_username", ""));
	}

	@Test
	public void registerWithAnSmsCode() throws Exception {
		Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		askCode(register, "13800000004");
		fillPasswords(register, "13800000004", "pwd456");
		waitFor(register::isFinishing);
		assertEquals("注册账号成功！", ShadowToast.getTextOfLatestToast());
		// sdkLogin returning 0 proves that the account now exists in Cloud.
		assertEquals(0, sdkLogin("13800000004", "pwd456"));
	}

	@Test
	public void registerRefusesAWrongSmsCode() throws Exception {
		Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		askCode(register, "13800000010");
		// Overwrites the correct code that askCode typed.
		type(register, R.id.register_regCode_edit, "wrong");
		fillPasswords(register, "13800000010", "pwd456");
		// Any toast counts here, since only the refusal matters. Cloud.NO_USER below confirms that
		// no account was made.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(!register.isFinishing());
		assertEquals(Cloud.NO_USER, sdkLogin("13800000010", "pwd456"));
	}

	@Test
	public void resetAForgottenPassword() throws Exception {
		newAccount("13800000005", "abc123");
		Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		askCode(forget, "13800000005");
		fillPasswords(forget, "13800000005", "new789");
		waitFor(forget::isFinishing);
		assertEquals(0, sdkLogin("13800000005", "new789"));
		// The old password is now refused with WRONG_PASSWORD.
		assertEquals(Cloud.WRONG_PASSWORD, sdkLogin("13800000005", "abc123"));
	}

	@Test
	public void theCodeButtonWorksAgainAfterAnEmptyNumber() throws Exception {
		newAccount("13800000011", "abc123");
		Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
		click(forget, R.id.btn_ok);
		assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
		// askCode would time out in waitFor if the empty-number path had left the code button
		// disabled.
		askCode(forget, "13800000011");
	}

	@Test
	public void changePassword() throws Exception {
		newAccount("13800000006", "abc123");
		assertEquals(0, sdkLogin("13800000006", "abc123"));
		SharePreferenceUtil.put(app, "login_username", "13800000006");
		SharePreferenceUtil.put(app, "login_password", "abc123");
		Activity update = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
		type(update, R.id.update_password_edit, "xyz7890");
		type(update, R.id.update_confirm_password_edit, "xyz7890");
		update.findViewById(R.id.btn_save).performClick();
		waitFor(update::isFinishing);
		// The default "x" tells a stored "" apart from a missing key, so this proves the saved
		// password was cleared.
		assertEquals("", SharePreferenceUtil.get(app, "login_password", "x"));
		assertEquals(0, sdkLogin("13800000006", "xyz7890"));
	}

	@Test
	public void personalTabOpensMineInfo() throws Exception {
		HomeActivity home = loggedInHome("13800000007", 2);
		home.findViewById(R.id.personal_info_layout).performClick();
		// getNextStartedActivity returns the intent the click started. Robolectric does not launch
		// it, so the next line builds MineInfoActivity from it by hand.
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(MineInfoActivity.class.getName(), next.getComponent().getClassName());
		Activity mine = Robolectric.buildActivity(MineInfoActivity.class, next).setup().get();
		assertEquals(app.getString(R.string.device_title), text(mine, R.id.title_text));
	}

	@Test
	public void logOutReturnsToLogin() throws Exception {
		HomeActivity home = loggedInHome("13800000008", 2);
		home.findViewById(R.id.personal_head_img).performClick();
		// The latest dialog is the confirmation opened by the head-image click.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btn_ok).performClick();
		follow(home, LoginActivity.class);
		assertTrue(home.isFinishing());
		assertEquals("退出登录成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeTabLoadsTheStorePage() throws Exception {
		HomeActivity home = loggedInHome("13800000009", 1);
		WebView page = home.findViewById(R.id.webView1);
		// The store tab's WebView must have loaded exactly the store_url resource.
		assertEquals(app.getString(R.string.store_url), shadowOf(page).getLastLoadedUrl());
	}

	// ---- helpers --------------------------------------------------------------------------

	private static boolean updateOffered() {
		// getShownDialogs also keeps dismissed dialogs, so isShowing filters them out.
		// String.valueOf copes with a CharSequence or null title.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && "发现新版本".equals(String.valueOf(shadowOf(dialog).getTitle()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Logs in through the SDK directly, skipping LoginActivity. idle then lets the selected tab
	 * build its content before the caller inspects it.
	 */
	private HomeActivity loggedInHome(String phone, int tab) throws Exception {
		newAccount(phone, "abc123");
		assertEquals(0, sdkLogin(phone, "abc123"));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.mTabHost.setCurrentTab(tab);
		idle();
		return home;
	}

	/**
	 * Register and ForgetPassword share these view ids, so this helper serves both screens. It
	 * waits until Cloud holds a code for the number, then types that code.
	 */
	private void askCode(Activity screen, String phone) throws Exception {
		type(screen, R.id.register_user_name_edit, phone);
		screen.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> Cloud.get().smsCode(phone) != null);
		type(screen, R.id.register_regCode_edit, Cloud.get().smsCode(phone));
	}

	/**
	 * Both password fields must match before btn_register is clicked. The forget screen uses the
	 * same ids.
	 */
	private void fillPasswords(Activity screen, String phone, String password) {
		type(screen, R.id.register_password_edit, password);
		type(screen, R.id.register_confirm_password_edit, password);
		screen.findViewById(R.id.btn_register).performClick();
	}
}
