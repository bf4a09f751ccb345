package com.alibaba.cchannel.core.task;

/** Stand-in for the vendor cloud channel's result callback (no registry serves it). */
public interface RunnableCallback<T> {
	void onSuccess(T result);

	void onFailed(Exception e);
}
