/*
 * Base for the SDK facades. A subclass calls init to bind a context and fetch the underlying SDK,
 * then turns each asynchronous result into a sendMessage call. Messages go to a main-looper
 * handler, so listener callbacks run on the main thread. Each message carries the class name of
 * the activity that started the request, and it reaches the registered listeners only if that
 * activity is still on top.
 */
package com.ixralin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixralin.BasicSDK.FentaLiaSDKManager;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.tools.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DLBaseSDK {
	
	private Boolean				isExecing	= false;
	private ArrayList<DLCallback>	listeners	= new ArrayList<>();
	protected Context			context;
	protected FentaLiaSDK			sdk;
	
	private Handler				handler		= new Handler(Looper.getMainLooper())
												{
													@Override
													public void handleMessage (Message msg)
													{
														super.handleMessage(msg);
														
														//执行回调监听
														DLBaseSDK.this.callbackHandler(msg);
														
														//唤醒请求延迟
														isExecing = false;
													}
												};
	
	protected void init(Context context,FentaLiaSDKManager.SDK_TYPE sdkType)
	{
		this.context = context;
		// Only the first init fetches the SDK; later calls just replace the context.
		if (sdk == null)
		{
			sdk = FentaLiaSDKManager.getFentaLiaSDK(context, sdkType);
		}
	}
	
	protected void sendMessage(String tag, DLFunId funId, int result, Object data)
	{
		HashMap<String, Object> messageObject = new HashMap<>();
		messageObject.put("tag", tag);
		messageObject.put("data", data);
		
		Message msg = handler.obtainMessage();
		// The enum ordinal travels as what, so listeners get the int position of the DLFunId; for
		// example, Login arrives as 2.
		msg.what = funId.ordinal();
		msg.arg1 = result;
		msg.obj = messageObject;
		handler.sendMessage(msg);
		
		synchronized (isExecing)
		{
			if (!isExecing)
			{
				isExecing = true;
			}
		}
	}
	
	/**
	 *
	 * 回调执行
	 */
	private void callbackHandler(Message msg)
	{
		synchronized (isExecing)
		{
			HashMap<String, Object> messageObject = (HashMap<String, Object>) msg.obj;
			int funId = msg.what;
			int result = msg.arg1;
			Object data = messageObject.get("data");
			String currentTopActivity = AppUtil.getTopActivityClassName(context);
			//如果当前Activity不匹配，则不响应
			if (messageObject.get("tag").equals(currentTopActivity) || currentTopActivity.equals("com.android.packageinstaller.permission.ui.GrantPermissionsActivity"))
			{
				// Iterates over a copy, so a listener may add or remove listeners inside its
				// callback. A result of 0 goes to success with the data, and any other value goes
				// to failure as the error code.
				for (DLCallback listener : new ArrayList<>(listeners))
				{
					if (result == 0)
					{
						listener.success(funId, data);
					} else
					{
						listener.failure(funId, result);
					}
				}
			}
		}
	}
	
	/**
	 * 添加回调
	 */
	public void addListener(DLCallback listener)
	{
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}
	/**
	 * 移除回调
	 */
	public void removeListener(DLCallback listener)
	{
		listeners.remove(listener);
	}
}
