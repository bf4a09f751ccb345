/*
 * Abstract base for the app's activities. onCreate hides the title bar, registers the activity
 * with AppManager, and loads cache, resources, package info, SDK and login state from
 * LibApplication. It then runs the subclass hooks in a fixed order: the layout id, a loadScope
 * check that decides whether to build the screen or return to login, then initView and addEvent.
 * The class also offers two dialogs built from layout files, prompt helpers, and goActicity
 * overloads whose extras keys match getInActivityStrValue and getInActivitySerValue. onDestroy
 * hands the activity back to AppManager.
 */
package com.ixralin.app.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixralin.base.FentaLiaSDK;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.tools.ACache;
import com.ixralin.app.activity.LoginActivity;
import com.ixralin.app.listener.DialogListener;
import com.ixralin.app.utility.AppManager;
import com.ixralin.app.utility.DataDefine;
import com.ixralin.app.utility.GlobalStatic;

import java.io.Serializable;

import net.tsz.afinal.FinalFragmentActivity;

public abstract class BaseFragmentActivity extends FinalFragmentActivity implements View.OnClickListener {

	/**
	 * Holds the concrete subclass's fully qualified class name, set at the start of onCreate.
	 */
	protected String TAG;

	/**
	 * These views and exitDialogs are shared by both dialog builders and overwritten on each call,
	 * so they refer only to the most recently built dialog.
	 */
	private TextView btn_cancel;
	private TextView btn_ok;
	private TextView dialogtitle;
	private TextView prompt_message;
	public Dialog exitDialogs;
	public ProgressDialog progressDialog;
	protected Context context;
	protected ACache aCache;
	protected PackageInfo packageInfo;
	protected Resources resources;
    protected FentaLiaSDK sdk;
    /**
     * Captured once in onCreate from LibApplication and not refreshed afterwards.
     */
    protected boolean isLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		this.TAG = this.getClass().getName();
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题栏，必须在setContentView方法之前使用
        //通过AppManager管理Activity
		super.onCreate(savedInstanceState);
		// Paired with the AppManager.finishActivity call in onDestroy.
		AppManager.getAppManager().addActivity(this);
		aCache = ACache.get(this);
		resources=getResources();
		packageInfo = getLibApplication().getPackageInfo();
        isLogin=getLibApplication().isLogin();

        // setViewBefore and getContentViewId run before context and sdk are assigned, so overrides
        // of them see those fields as null. loadScope, initView and addEvent all run after both
        // are set.
        setViewBefore();
        setContentView(getContentViewId());
		context = this;
        sdk = this.getLibApplication().getSdk();
		// When loadScope returns false, initView and addEvent are skipped. goLogin then shows the
		// expiry message, returns to LoginActivity and finishes this activity.
		if(this.loadScope(savedInstanceState)) {
			this.initView();
			this.addEvent();
		}else{
			goLogin();
		}
	}

	/**
	 * Empty hook, called just before setContentView.
	 */
	public void setViewBefore(){

	}

	/***
	 * 取出intent里的数据
	 * @return
	 */
	public String getInActivityStrValue(){
		// The key must match the one goActicity writes; without that extra the result is null.
		return getIntent().getStringExtra("extar_string");
	}

	/***
	 * 取出intent里的数据
	 * @return
	 */
	public Serializable getInActivitySerValue(){
		return getIntent().getSerializableExtra("extar_data");
	}

	

	protected abstract void initView();
	public abstract int getContentViewId();
	public abstract boolean loadScope(Bundle savedInstanceState);
	public abstract void addEvent();

	

	/**登录过期，弹框确认后重定向到登录页面  */
	protected void goLogins() {
		// Cancel leaves the user on the current screen; only OK leads to gotoLogin.
		BaseFragmentActivity.this.showDeleteTimerDialog(getString(R.string.loginExpired),
				getString(R.string.hysocket_prompt),
				(getString(R.string.hysocket_ok)),
				(getString(R.string.hysocket_cancel)),
				new DialogListener() {
			@Override
			public void onClickOk() {
				BaseFragmentActivity.this.gotoLogin();
			}

			@Override
			public void onClickCancel() {
			}
		});
	}

	/**登录过期重定向到登录页面  */
	protected void gotoLogin() {
		// Same as goLogin but without the message, as it is reached only after the user has
		// confirmed the dialog.
		GlobalStatic.gobackToActivity(this, LoginActivity.class);
		finish();
	}

    public LibApplication getLibApplication(){
        return (LibApplication)getApplication();
    }

	/**登录过期重定向到登录页面  */
	protected void goLogin() {
		this.showMsg(getString(R.string.loginExpired));
		GlobalStatic.gobackToActivity(this, LoginActivity.class);
		finish();
	}

	public void showDeleteTimerDialog(String title,String desc,
                                String ok,String cancel,
                                final DialogListener listener)
	{
		// Both buttons dismiss the dialog before notifying the listener. The listener is only used
		// when a button is tapped, so a null listener fails at that moment, not here.
		View exitView = getLayoutInflater().inflate(R.layout.showdialog,
				null);
		btn_cancel = (TextView) exitView.findViewById(R.id.btn_cancel);
		btn_cancel.setText(cancel);
		btn_ok = (TextView) exitView.findViewById(R.id.btn_ok);
		btn_ok.setText(ok);
		dialogtitle = (TextView) exitView.findViewById(R.id.dialogtitle);
		dialogtitle.setText(title);
		prompt_message = (TextView) exitView
				.findViewById(R.id.prompt_message);
		prompt_message.setText(desc);
		exitDialogs = new Dialog(this, R.style.myBottomdialog);
		exitDialogs.setContentView(exitView);
		btn_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				exitDialogs.dismiss(); // 关闭dialog
				listener.onClickCancel();
			}
		});
		btn_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				exitDialogs.dismiss(); // 关闭dialog
				listener.onClickOk();
			}
		});
		exitDialogs.show();
	}


	@SuppressLint("InflateParams")
	public void showUpdateDialog(String title,String desc,
								 final DialogListener listener)
	{
		// Single-button variant: its only button dismisses the dialog and calls onClickCancel, so
		// this dialog never calls the listener's onClickOk.
		View exitView = getLayoutInflater().inflate(R.layout.showdialogpromt,
				null);
		btn_ok = (TextView) exitView.findViewById(R.id.btn_ok);
		prompt_message = (TextView) exitView
				.findViewById(R.id.prompt_message);
		prompt_message.setText(title);
		dialogtitle = (TextView) exitView.findViewById(R.id.dialogtitle);
		dialogtitle.setText(desc);
		exitDialogs = new Dialog(this, R.style.myBottomdialog);
		exitDialogs.setContentView(exitView);
		btn_ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				exitDialogs.dismiss(); // 关闭dialog
				listener.onClickCancel();
			}
		});
		exitDialogs.show();
	}



    /**
     * Both prompt helpers leave the wording and display to DataDefine.showErrorPrompt; the int
     * overload takes an error code instead of text.
     */
    public void showMsg(String msg){
        DataDefine.showErrorPrompt(this, msg);
    }
    protected void showMsgByErrCode(int errCode){
        DataDefine.showErrorPrompt(this, errCode);
    }

    /**
     * 跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass){
       goActicity(pClass, null, null, 0);
    }

    /**
     * 跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,Serializable serValue){
        goActicity(pClass, null, serValue, 0);
    }

    /**
     * 跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,Serializable serValue,int requestCode){
        goActicity(pClass, null, serValue, requestCode);
    }

    /**
     * 携带字符串跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,String value){
        goActicity(pClass, value, null, 0);
    }

    /**
     * 携带字符串跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,String value,int requestCode){
        goActicity(pClass, value, null, requestCode);
    }

    /**
     * 跳转到activity
     * @param pClass
     *
     */
    public void goActicity(Class<?> pClass,String strValue,Serializable serValue){
        goActicity(pClass, strValue, serValue, 0);
    }
    /**
     * 跳转到activity
     * @param pClass
     */
    public void goActicity(Class<?> pClass,String strValue,Serializable serValue,int requestCode){
        // Same rules as in BaseFragment: null extras are left out, requestCode 0 means
        // startActivity, and any other value means startActivityForResult, with the result
        // arriving in this activity's onActivityResult.
        Intent intent = new Intent(this, pClass);
        if(strValue!=null){
            intent.putExtra("extar_string", strValue);
        }
        if(serValue!=null){
            intent.putExtra("extar_data", serValue);
        }
        if(requestCode==0) {
            startActivity(intent);
        }else{
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Counterpart of the addActivity call in onCreate.
		AppManager.getAppManager().finishActivity(this);
	}


}
