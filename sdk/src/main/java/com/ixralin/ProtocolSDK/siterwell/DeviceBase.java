/*
 * Identity and manufacturing fields common to every sub-device, with no-op hooks for the per-type
 * status bytes.
 */
package com.ixralin.ProtocolSDK.siterwell;

import java.io.Serializable;

public class DeviceBase implements Serializable {

	private static final long serialVersionUID = -7455511158852567836L;

	public int devID;  //设备唯一标识
	public DevType devType = DevType.def; //设备类别
	public int devModel; //设备型号
	public byte[] devSN = new byte[4]; //生产序列号
	public int year; //生产年份
	public int month; //生产月份
	public int batch; //生产批次
	public int softwareVer; //软件版本
	public int hardwareVer;  //硬件版本
	public byte[] devName = new byte[32]; //设备自定义名称
	public byte[] reserved_fixParameters = new byte[2];

	/**
	 * Overrides return the offset after their last written byte, or -1 when the buffer is too
	 * short.
	 */
	protected int toBytes(byte[] data,int offset) {
		return 0;
	}
	
	protected void toObject(int[] data,int posi) {}
	
}
