package com.alibaba.cchannel.rpc;

/** Stand-in for the vendor cloud channel's RPC callback (no registry serves it). */
public interface ServiceRequestCallback {
	void networkException();

	void onFailed(ServiceInvokeException e);

	void onSuccess(ServiceResponse response);
}
