/*
 * Base for fragments hosted in BrowserActivity, giving them prompt helpers and a family of
 * goActicity overloads that open other activities. Every overload ends in the four-argument
 * version. That version builds the Intent from the cached host activity, attaches optional string
 * and Serializable extras, and either starts the activity or starts it for a result. The host
 * reference is set only in onCreate, so these helpers need the fragment to have been created
 * first.
 */
package com.ixralin.app.bluetooth.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixralin.base.FentaLiaSDK;
import com.ixralin.tools.ACache;
import com.ixralin.app.activity.LoginActivity;
import com.ixralin.app.bluetooth.activity.BrowserActivity;
import com.ixralin.app.utility.DataDefine;

import java.io.Serializable;

public class BaseBlueToothFragment extends Fragment {
	protected FentaLiaSDK sdk;
	protected ACache aCache;
	protected BrowserActivity activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws ClassCastException if the fragment is attached to any other activity type.
		activity = (BrowserActivity) getActivity();
	}
	
	/**
	 * 判断是否登录
	 * 
	 * @return
	 */
	public boolean isLogin() {
		// Always reports logged in, so callers that pass isLogin() to the overloads below never
		// reach the LoginActivity branch.
		return true;
	}

	/**
	 * 提示信息
	 * 
	 * @param msg
	 */
	protected void showMsg(String msg) {
		DataDefine.showErrorPrompt(activity, msg);
	}

	/**
	 * 提示信息
	 * 
	 * @param code
	 */
	protected void showMsgByErrCode(int code) {
		DataDefine.showErrorPrompt(activity, code);
	}

	public void goActicity(Class<?> cls) {
		goActicity(cls, (String) null, (Serializable) null);
	}

	public void goActicity(Class<?> cls, boolean isLogin) {
		// When not logged in, the login screen opens instead, and the requested target and any
		// payload are dropped.
		if (isLogin) {
			goActicity(cls);
		} else {
			goActicity(LoginActivity.class);
		}
	}

	public void goActicity(Class<?> cls, String content, boolean isLogin) {
		if (isLogin) {
			goActicity(cls, content);
		} else {
			goActicity(LoginActivity.class);
		}
	}

	public void goActicity(Class<?> cls, Serializable content, boolean isLogin) {
		if (isLogin) {
			goActicity(cls, content);
		} else {
			goActicity(LoginActivity.class);
		}
	}

	public void goActicity(Class<?> cls, Serializable content) {
		goActicity(cls, null, content, 0);
	}

	public void goActicity(Class<?> cls, Serializable content, int requestCode) {
		goActicity(cls, null, content, requestCode);
	}

	public void goActicity(Class<?> cls, String content) {
		goActicity(cls, content, (Serializable) null, 0);
	}

	public void goActicity(Class<?> cls, String content, int requestCode) {
		goActicity(cls, content, null, requestCode);
	}

	// 可扩展String和Serializable传值
	public void goActicity(Class<?> cls, String str_content,
						   Serializable ser_content) {
		goActicity(cls, str_content, ser_content, 0);
	}

	/**
	 * 跳转到Activity
	 *
	 * @param cls
	 * @param str_content
	 *            字符串的传参
	 * @param ser_content
	 *            对象的传参
	 */
	public void goActicity(Class<?> cls, String str_content,
						   Serializable ser_content, int requestCode) {
		Intent intent = new Intent(activity, cls);
		if (str_content != null) {
			// Receiving activities must read the text back under this exact key string, and the
			// object under the key below.
			intent.putExtra("extar_string", str_content);
		}
		if (ser_content != null) {
			intent.putExtra("extar_data", ser_content);
		}
		// A requestCode of 0 means no result is expected; any other value, e.g. 5, comes back to
		// this fragment's onActivityResult with that same code.
		if (requestCode == 0) {
			startActivity(intent);
		} else {
			startActivityForResult(intent, requestCode);
		}
	}


}
