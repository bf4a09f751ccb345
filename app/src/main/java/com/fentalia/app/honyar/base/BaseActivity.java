package com.fentalia.app.honyar.base;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentalia.app.honyar.api.base.BaseApi;
import com.fentalia.app.honyar.bean.ActionBarBinding;
import com.fentalia.app.honyar.ui.login.LoginActivity;
import com.fentalia.app.honyar.ui.main.RestoreDataActivity;
import com.ixralin.BasicSDK.FentaLiaServiceSDK;
import com.ixralin.tools.ACache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import java.io.Serializable;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the content (data binding when isUseDataBinding()),
 * binds the Butter Knife views, prepares bar and aCache, registers the screen on EventBus and
 * calls initView(). A screen that calls setShouldLogin(true) in initView is sent to LoginActivity
 * when nobody is logged in, and doWhenLogin() runs once a user is logged in (the screen closes
 * if the login is abandoned). A screen restored after its process was gone starts
 * RestoreDataActivity, which logs in again with the saved account; one that needs an account then
 * goes on, or opens LoginActivity when there was no saved login or it failed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final int REQUEST_LOGIN = 0x7f00;
    private static final int REQUEST_RESTORE = 0x7f01;
    private static final String EXTRA_DATA = "data";
    private static final String EXTRA_STRING = "string";

    protected String TAG = getClass().getSimpleName();
    protected ACache aCache;
    protected ActionBarBinding bar;
    protected ViewDataBinding viewDataBinding;
    public FentaLiaServiceSDK sdk;

    private boolean shouldLogin;
    private MaterialDialog progressDialog;
    private String permissionRationale;

    protected abstract int setView();

    protected void initView() {
    }

    protected boolean isUseDataBinding() {
        return false;
    }

    /** 0 keeps the screen off EventBus; any other value registers it from onCreate to onDestroy. */
    protected int registerEventBus() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUseDataBinding()) {
            viewDataBinding = DataBindingUtil.setContentView(this, setView());
        } else {
            setContentView(setView());
        }
        ButterKnife.bind(this);
        aCache = ACache.get(this);
        bar = new ActionBarBinding(this);
        sdk = getSdk();
        if (registerEventBus() != 0) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethods) {
                // a screen without @Subscribe methods receives no events
            }
        }
        initView();
        if (savedInstanceState != null && !Common.getUserInfo().isLogin() && !(this instanceof RestoreDataActivity)) {
            // restored after the process was gone: log in again with the saved account
            startActivityForResult(new Intent(this, RestoreDataActivity.class), REQUEST_RESTORE);
        } else if (shouldLogin) {
            if (Common.getUserInfo().isLogin()) {
                doWhenLogin();
            } else {
                gotoActivityForResult(LoginActivity.class, REQUEST_LOGIN);
            }
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void setShouldLogin(boolean shouldLogin) {
        this.shouldLogin = shouldLogin;
    }

    /** Runs when the screen needs a login and a user is logged in. */
    protected void doWhenLogin() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                doWhenLogin();
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_RESTORE && shouldLogin) {
            if (Common.getUserInfo().isLogin()) {
                doWhenLogin();
            } else {
                gotoActivityForResult(LoginActivity.class, REQUEST_LOGIN);
            }
        }
    }

    public FentaLiaServiceSDK getSdk() {
        return BaseApi.getSdk();
    }

    /** Runs doPermissionOperation(requestCode) once all perms are granted, asking for them first. */
    public void requiresPermission(String[] perms, String rationale, int requestCode) {
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, perms)) {
            doPermissionOperation(requestCode);
        } else {
            permissionRationale = rationale;
            ActivityCompat.requestPermissions(this, perms, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, permissions)) {
            doPermissionOperation(requestCode);
        } else if (permissionRationale != null) {
            showMsg(permissionRationale);
        }
    }

    /** Runs what needed the permissions asked for with this request code. */
    protected void doPermissionOperation(int requestCode) {
    }

    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMsg(int resId) {
        showMsg(getString(resId));
    }

    public void showProgressDialog() {
        showProgressDialog("请稍候...");
    }

    public void showProgressDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setContent(msg);
            return;
        }
        progressDialog = new MaterialDialog.Builder(this)
                .content(msg)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void gotoActivity(Class<?> cls, Serializable data) {
        startActivity(new Intent(this, cls).putExtra(EXTRA_DATA, data));
    }

    public void gotoActivity(Class<?> cls, String data) {
        startActivity(new Intent(this, cls).putExtra(EXTRA_STRING, data));
    }

    public void gotoActivity(Class<?> cls, Serializable data, String string) {
        startActivity(new Intent(this, cls).putExtra(EXTRA_DATA, data).putExtra(EXTRA_STRING, string));
    }

    public void gotoActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void gotoActivityForResult(Class<?> cls, int requestCode, Serializable data) {
        startActivityForResult(new Intent(this, cls).putExtra(EXTRA_DATA, data), requestCode);
    }

    /** Returns to the cls screen already in the task, closing the screens above it. */
    public void goBackToActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public Serializable getSerializableData() {
        return getIntent().getSerializableExtra(EXTRA_DATA);
    }

    public String getStringData() {
        return getIntent().getStringExtra(EXTRA_STRING);
    }
}
