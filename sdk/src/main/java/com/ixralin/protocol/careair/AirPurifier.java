/*
 * Converts between the public fields of an air purifier and protocol frames. A DeviceFrameHead
 * built for the Careair brand and purifier device type wraps each outgoing payload through
 * addFrame. parseData sends incoming frames back through that same head with parseHead. It then
 * copies the content bytes into the fields, but only for control or query replies with at least 29
 * content bytes. The same fields serve as control input and as reported state, so a parse
 * overwrites values that a later packageControlData call would send.
 */
package com.ixralin.protocol.careair;

import android.util.Log;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.ConvertInfo;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

public class AirPurifier extends SmartAppliance implements BaseDeviceInterface {
	private static final long serialVersionUID = 467813278378940774L;
	
	public ConvertInfo cInfo;
	private DeviceFrameHead head;
	/**
	 * Minimum content length that parseData accepts; shorter content returns
	 * CONTROLLER_BytesBufDatLost3.
	 */
	final byte msgContentOfQueryLen = 29; // 查询信息长度，用于上报数据时的判断，目前是29（包括命令自带的内容）
	
	public int		reserve0;
	public int		power;
	public int		anion;
	public int		reserved2;
	public int		reserved3;
	public int		preheatStart;
	public int		uvLamp;
	public int		timeOnEnable;
	public int		timeOnHour;
	public int		timeOnMinute;
	public int		reserved8;
	public int		timeOffEnable;
	public int		timeOffHour;
	public int		timeOffMinute;
	public int		reserved12;
	public int		sleepMode;
	public int		smartMode;
	public int		childLock;
	public int		filterTimeReset;
	public int		windLevel;
	public int		reserved17;			//保留
	public int		reserved18;			//保留
	public int 		pm2_5;
	public int		pm10;	
	public int		reserved19;			//保留
	public int		filterNetRunHours;
	public int		dustSensorData;
	public int		temperature;
	public int		smellSensorData;
	
	public int		reserved26;			//0-127
	public int		smellSensorError;	//0-1
	
	public int		reserved27;			//保留
	public int		reserved28;			//保留
	
	public AirPurifier() {
		
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Careair.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_Purifier.getIntVlue());

		cInfo = new ConvertInfo();
	}

	@Override
	public byte[] packageQueryData() {
		// The query frame carries a single zero byte as its content.
		byte bArray[] = {0};// 查询暂无消息帧内容
		return head.addFrame(bArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// Each field is cut to its low byte. This 19-byte order is the control payload layout, and
		// it is not the report layout read in parseData: index 8 holds reserved8 here but
		// smartMode there.
		byte bArray[] = { (byte)(reserve0), (byte)power, (byte)anion, (byte)reserved3, (byte)uvLamp, 
							(byte)timeOnEnable, (byte)timeOnHour, (byte)timeOnMinute, (byte)reserved8, (byte)timeOffEnable,
							(byte)timeOffHour, (byte)timeOffMinute, (byte)sleepMode, (byte)smartMode, (byte)childLock,
							(byte)filterTimeReset, (byte)windLevel, (byte)reserved17, (byte)reserved18};
	
		return head.addFrame(bArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] cmdData) {
		Result result = this.head.parseHead(cmdData);
		if (result.ret != PubEnumDefine.emRetCode.CONTROLLER_OK.getIntVlue())
			return result.ret;
		// A success code with no content is returned as is, and every field keeps its earlier
		// value.
		if (result.content == null)
			return result.ret;
		int[] data = result.content; 
		// Only replies to control or query messages are decoded; any other message type returns
		// CONTROLLER_MsgTypErr.
		if ((head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) && //执行控制命令后的上报数据
			(head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) //查询命令后的上报数据
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();

		if (data.length < msgContentOfQueryLen) {// 上报数据结构体的最小字节
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
		}

		reserve0 = (int) data[0];		
		power = (int) data[1];
		anion = (int) data[2];
		preheatStart = (int) data[3];		
		uvLamp = (int) data[4];
		timeOnEnable = (int) data[5];		
		timeOnHour = (int) data[6];
		timeOnMinute = (int) data[7];
		smartMode = (int) data[8];
		timeOffEnable = (int) data[9];
		timeOffHour = (int) data[10];
		timeOffMinute = (int) data[11];
		sleepMode = (int) data[12];
		// A zero wind level in a report keeps the previous windLevel.
		if(data[13] != 0)
		{
			windLevel = (int) data[13];
		}
		childLock = (int) data[14];
		// Two-byte values are little-endian, low byte first: bytes 0x23 then 0x01 give 0x0123,
		// which is 291.
		pm2_5 = (int) (data[15] + (data[16]<<8));
		pm10 = (int) (data[17] + (data[18]<<8));
		reserved19 = (int) data[19];
		filterNetRunHours = (int) (data[20] + (data[21]<<8));
		dustSensorData = (int) (((data[23] & 0xff)<<8) + (data[22] & 0xff));
		temperature = (int) data[24];
		// The temperature byte is read as signed only above 150: 0xF6 (246) becomes -10, while
		// values up to 150 stay positive.
		if(temperature > 150) {
			temperature -= 256;
		}
		smellSensorData = (int) data[25];
		// Byte 26 packs a flag in bit 0 and a 7-bit value in bits 1-7: 0x05 gives reserved26 = 2
		// and smellSensorError = 1.
		reserved26 = (data[26] >> 1) & 0x7f;
		smellSensorError = data[26] & 0x01;
		reserved27 = (int) data[27];
		reserved28 = (int) data[28];
		
		// Zero matches CONTROLLER_OK.
		return 0;
	}

	
	@Override
	public int initWithObject(BaseDeviceObject DevObject) {
		super.initWithObject(DevObject);
		
		return 0;
	}


	@Override
	public AirPurifier clone(){
		AirPurifier stDevice;
		// On CloneNotSupportedException the error is logged and null is returned, so callers must
		// handle a null copy.
		try {
			stDevice = (AirPurifier)super.clone();
		} catch (CloneNotSupportedException e) {
            Log.e("lj", "AirPurifier clone exception");
	        System.out.println(e.toString());
	        stDevice = null;
	    }
		return stDevice;
	}
}
