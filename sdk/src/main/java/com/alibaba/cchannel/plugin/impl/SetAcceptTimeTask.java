/*
 * Sends a start and end time, each as an hour and a minute, to the channel service on a worker
 * thread, and reports the result to the callback.
 */
package com.alibaba.cchannel.plugin.impl;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class SetAcceptTimeTask implements Runnable {
	final CloudPushServiceImpl pushService;
	final int startHour;
	final int startMinute;
	final int endHour;
	final int endMinute;
	final RunnableCallback callback;
	
	SetAcceptTimeTask(CloudPushServiceImpl pushService, int startHour, int startMinute,
			int endHour, int endMinute, RunnableCallback callback){
		this.pushService = pushService;
		this.startHour = startHour;
		this.startMinute = startMinute;
		this.endHour = endHour;
		this.endMinute = endMinute;
		this.callback = callback;
	}
	
	  @Override
	  public final void run() {
		    try {
		        // The four values are passed as given; nothing here checks their ranges or that
		        // the start comes before the end.
		        this.pushService.remoteService.setAcceptTime(startHour, startMinute, endHour, endMinute);
		        this.pushService.cloudChannelHelper.notifySuccess(this.callback);
		    } catch (Throwable t) {
		        this.pushService.cloudChannelHelper.notifyFailure(this.callback, new Exception(t));
		        Log.e("CCP", "setAcceptTime : ", t);
		    }
	  }
}
