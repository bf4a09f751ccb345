/*
 * Holds the gateway's identity, production details and current scene, decoded from a received int
 * array.
 */
package com.ixralin.ProtocolSDK.siterwell;

import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;

import java.io.Serializable;

public class Gateway implements Serializable {

	private static final long serialVersionUID = -1478454612842947347L;

	public int devCount;  //设备数量
	public byte[] sn = new byte[4];  //网关序列号
	public int year;   //生产年份
	public int month;  //生产月份
	public int batch;  //生产批次
	public int softwareVer; //软件版本
	public int hardwareVer; //硬件版本
	public int sceneNo; //情景模式
	public byte[] sceneName = new byte[32];  //情景自定义名称
	public byte[] reserved2 = new byte[2];
	
	public int toObject(int[] dat,int posi) {
		int begin = posi;
		int returnVal = 0;
		// Needs 47 elements from posi: 2 for the count, 4 for the serial, 2 for the year, five
		// single bytes, 32 for the name and 2 reserved. With fewer, an error code is returned and
		// no field changes.
		if (dat.length < (begin + 47)) {
			returnVal = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
		} else {
			devCount = Utilities.bytes2short(dat, begin);
			begin+=2;
			Utilities.arrayCopyInt2Byte(dat, begin, sn, 0, 4);
			begin+=4;
			year = Utilities.bytes2short(dat, begin);
			begin+=2;
			month = dat[begin++];
			batch = dat[begin++];
			softwareVer = dat[begin++];
			hardwareVer = dat[begin++];
			sceneNo = dat[begin++];
			Utilities.arrayCopyInt2Byte(dat, begin, sceneName, 0, 32);
			begin+=32;
			Utilities.arrayCopyInt2Byte(dat, begin, reserved2, 0, 2);
			begin+=2;
		}
		return returnVal;
	}
}
