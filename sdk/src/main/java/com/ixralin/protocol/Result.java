/*
 * Holds a return code, zero by default, and an optional int payload.
 */
package com.ixralin.protocol;

public class Result 
{
	public int ret;
	public int[] content;
	
	public Result()
	{
		ret = 0;
		content = null;
	}
}
