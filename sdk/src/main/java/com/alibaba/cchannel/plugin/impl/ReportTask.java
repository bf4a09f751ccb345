/*
 * Reports a message's ID, type and ack flag to the channel service on a worker thread, and passes
 * the outcome to the callback through CloudChannelHelper.
 */
package com.alibaba.cchannel.plugin.impl;

import android.util.Log;

import com.alibaba.cchannel.core.task.RunnableCallback;

final class ReportTask implements  Runnable {
	final CloudPushServiceImpl pushService;
	final long messageId;
	final byte messageType;
	final boolean ack;
	final RunnableCallback callback;
	
	ReportTask(CloudPushServiceImpl pushService, long messageId, byte messageType, boolean ack, RunnableCallback callback){
		this.pushService = pushService;
		this.messageId = messageId;
		this.messageType = messageType;
		this.ack = ack;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		try {
			this.pushService.remoteService.reportMessage(messageId, messageType, ack);
			this.pushService.cloudChannelHelper.notifySuccess(callback);
		} catch (Exception ex) {
			// With a null callback, as from report(msgID, ack, type), notifyFailure throws, so the
			// log line below is not reached.
			this.pushService.cloudChannelHelper.notifyFailure(callback, ex);
			Log.e("CCP", "report : ", ex);
		}
	}
}
