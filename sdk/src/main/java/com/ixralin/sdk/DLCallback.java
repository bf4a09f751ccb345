package com.ixralin.sdk;

/**
 * 回调
 */
public interface DLCallback
{
	/**
	 * 接口调用成功
	 * @param funid 接口ID
	 * @param data 数据
	 */
	public void success(int funid, Object data);
	
	/**
	 * 接口调用失败
	 * @param funid 接口ID
	 * @param result 错误码
	 */
	public void failure(int funid, int result);
}
