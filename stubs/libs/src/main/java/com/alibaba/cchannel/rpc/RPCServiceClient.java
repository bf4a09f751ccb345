package com.alibaba.cchannel.rpc;

/** Stand-in for the vendor cloud channel's RPC client type (no registry serves it). */
public interface RPCServiceClient {
	ServiceResponse call(ServiceRequest request) throws ServiceInvokeException;

	void call(ServiceRequest request, ServiceRequestCallback callback);
}
