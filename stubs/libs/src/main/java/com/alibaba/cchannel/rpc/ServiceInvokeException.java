package com.alibaba.cchannel.rpc;

/** Stand-in for the vendor cloud channel's RPC failure (no registry serves it). */
public class ServiceInvokeException extends Exception {

	public enum ServiceInvokeExceptionType {
		SERVICE_NOT_FOUND, SERVICE_UNAVAILABLE
	}

	private final ServiceInvokeExceptionType type;

	public ServiceInvokeException(ServiceInvokeExceptionType type, String message) {
		super(message);
		this.type = type;
	}

	public ServiceInvokeExceptionType getExceptionType() {
		return type;
	}

	public String getErrorMessage() {
		return getMessage();
	}
}
