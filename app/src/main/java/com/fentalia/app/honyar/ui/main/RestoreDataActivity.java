/*
 * Logs in again with stored credentials while showing the welcome layout, then chains server
 * requests by starting the next call from each result handler: login, then user info, then the
 * device list. Group-list success starts the default scene list, and scene-list success marks the
 * user as logged in. Any failure in a handled step shows the error, clears the shared user info
 * and leaves. Every exit goes through goMainActivity.
 */
package com.fentalia.app.honyar.ui.main;

import android.text.TextUtils;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.api.device.ApiGetDeviceList;
import com.fentalia.app.honyar.api.group.ApiGetGroupList;
import com.fentalia.app.honyar.api.plugin.ApiGetLocalPlugin;
import com.fentalia.app.honyar.api.scene.ApiGetDefaultSceneList;
import com.fentalia.app.honyar.api.scene.ApiGetSceneList;
import com.fentalia.app.honyar.api.user.ApiGetUserInfo;
import com.fentalia.app.honyar.api.user.ApiLogin;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.base.Common;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RestoreDataActivity extends BaseActivity {

  @Override
  protected int setView() {
    return R.layout.activity_welcome;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // 如果保存了账号和密码,向服务器登录,否则直接结束
    String saveName = aCache.getAsString("username");
    String savePassword = aCache.getAsString("password");
    // Both values must be non-empty; if either is empty or missing, the login chain is skipped and
    // the user info is left untouched.
    if (!TextUtils.isEmpty(saveName) && !TextUtils.isEmpty(savePassword)) {
      ApiLogin.call(saveName, savePassword);
    } else {
      goMainActivity();
    }
  }

  /**
   * Handlers are delivered on the main thread, where showMsg and finish can touch the UI.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ApiLogin.LoginEvent event) {
    if (event.isEventSuccess()) {
      ApiGetUserInfo.call();
    } else {
      showMsg(event.getErrorDescribe());
      Common.getUserInfo().clear();
      goMainActivity();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ApiGetUserInfo.GetUserInfoEvent event) {
    if (event.isEventSuccess()) {
      ApiGetDeviceList.call();
    } else {
      showMsg(event.getErrorDescribe());
      Common.getUserInfo().clear();
      goMainActivity();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ApiGetGroupList.GetGroupListEvent event) {
    if (event.isEventSuccess()) {
      ApiGetDefaultSceneList.call();
    } else {
      showMsg(event.getErrorDescribe());
      Common.getUserInfo().clear();
      goMainActivity();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(ApiGetSceneList.GetSceneListEvent event) {
    if (event.isEventSuccess()) {
      // Only this branch sets the logged-in flag; every failure branch clears the user info
      // instead.
      Common.getUserInfo().setIsLogin(true);
      goMainActivity();
    } else {
      showMsg(event.getErrorDescribe());
      Common.getUserInfo().clear();
      goMainActivity();
    }
  }

  /**
   * Requests the local plugin list and then closes this screen; it is called the same way after
   * success and after each failure.
   */
  public void goMainActivity() {
    ApiGetLocalPlugin.call();
    finish();
  }
}
