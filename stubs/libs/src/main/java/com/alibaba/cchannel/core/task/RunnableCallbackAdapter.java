package com.alibaba.cchannel.core.task;

/** Stand-in for the vendor cloud channel's callback adapter (no registry serves it): both hooks do nothing. */
public class RunnableCallbackAdapter<T> implements RunnableCallback<T> {
	@Override
	public void onSuccess(T result) {
	}

	@Override
	public void onFailed(Exception e) {
	}
}
