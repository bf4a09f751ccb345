/*
 * Mutable holder with no logic; fields start as 0 and null.
 */
package com.ixralin.ProtocolSDK;

/*
 * 接收数据后，解析出得消息内容，及函数处理结果。
 */

public class Result{
	public int ret;
	public int[] content;	
}
