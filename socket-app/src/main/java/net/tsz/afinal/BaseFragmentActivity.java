/*
 * Template base activity. onCreate hides the title bar, registers the activity with AppManager,
 * and caches resources, package info and context. It then calls setViewBefore, sets the layout
 * from getContentViewId, and asks loadScope whether to continue. Only a true result leads to
 * initView and addEvent; false shows the login-expired prompt and finishes. The navigation
 * overloads all reach the four-argument goActicity, which writes extras under the keys that
 * getInActivitySerValue and getInActivityStrValue read back.
 */
package net.tsz.afinal;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.utility.AppManager;
import com.ixralin.app.base.LibApplication;
import com.ixralin.app.utility.DataDefine;

import java.io.Serializable;

public abstract class BaseFragmentActivity extends FinalFragmentActivity implements
		View.OnClickListener {
	protected Context context;
	protected Resources resources;
	protected String TAG;
	protected ProgressDialog progressDialog;
	protected PackageInfo packageInfo;

	public void setViewBefore() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// setContentView further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		resources = getResources();

		packageInfo = ((LibApplication) BaseFragmentActivity.this
				.getApplication()).getPackageInfo();
		context = BaseFragmentActivity.this;
		// Hook with an empty default, run before the layout is set, so subclasses can change the
		// window before the view exists.
		setViewBefore();
		setContentView(getContentViewId());
		// When this returns false, initView and addEvent are skipped, so subclasses must not rely
		// on their views existing after a failed scope check.
		if (loadScope(savedInstanceState)) {
			initView();
			addEvent();
		}else {
			goLogin();
		}
	}

	public LibApplication getLibApplication() {
		return (LibApplication) BaseFragmentActivity.this.getApplication();
	}

	protected void goLogin() {
		showMsg(getString(R.string.loginExpired));
		finish();
	}

	public abstract boolean loadScope(Bundle savedInstanceState);

	protected abstract void initView();

	public abstract void addEvent();

	public abstract int getContentViewId();

	public void showMsg(String msg) {
		DataDefine.showErrorPrompt(this, msg);
	}

	protected void showMsgByErrCode(int errCode) {
		DataDefine.showErrorPrompt(this, errCode);
	}

	public void goActicity(Class<?> cls) {
		goActicity(cls, null, null, 0);
	}

	public void goActicity(Class<?> cls, Serializable value) {
		goActicity(cls, null, value, 0);
	}

	public void goActicity(Class<?> cls, Serializable value, int requestCode) {
		goActicity(cls, null, value, requestCode);
	}

	public void goActicity(Class<?> cls, String value) {
		goActicity(cls, value, null, 0);
	}

	public void goActicity(Class<?> cls, String value, int requestCode) {
		goActicity(cls, value, null, requestCode);
	}

	public void goActicity(Class<?> cls, String tag_str_name,
			Serializable tag_obj_name) {
		goActicity(cls, tag_str_name, tag_obj_name, 0);
	}

	public void goActicity(Class<?> cls, String tag_str_name,
			Serializable tag_obj_name, int requestCode) {
		// A null string or object adds no extra, so the matching getter returns null in the
		// started activity.
		Intent i = new Intent(this, cls);
		if (tag_str_name != null) {
			// The keys "extar_string" and "extar_data" must stay identical to those read in the
			// two getters below, or values passed between activities are lost.
			i.putExtra("extar_string", tag_str_name);
		}
		if (tag_obj_name != null) {
			i.putExtra("extar_data", tag_obj_name);
		}
		// a request code of 0 means no result is expected
		if (requestCode == 0)
			startActivity(i);
		else
			startActivityForResult(i, requestCode);
	}

	public Serializable getInActivitySerValue() {
		return getIntent().getSerializableExtra("extar_data");
	}

	public String getInActivityStrValue() {
		return getIntent().getStringExtra("extar_string");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}

}
