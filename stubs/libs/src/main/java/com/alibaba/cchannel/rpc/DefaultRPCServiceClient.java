package com.alibaba.cchannel.rpc;

/**
 * Stand-in for the vendor cloud channel's RPC client (no registry serves it). The channel to the
 * vendor's cloud is not rebuilt, so every call fails as "service unavailable" (synchronous) or as a
 * network exception (asynchronous).
 */
public class DefaultRPCServiceClient implements RPCServiceClient {

	@Override
	public ServiceResponse call(ServiceRequest request) throws ServiceInvokeException {
		throw new ServiceInvokeException(ServiceInvokeException.ServiceInvokeExceptionType.SERVICE_UNAVAILABLE,
				"no cloud channel");
	}

	@Override
	public void call(ServiceRequest request, ServiceRequestCallback callback) {
		callback.networkException();
	}
}
