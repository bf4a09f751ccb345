/*
 * Converts this water purifier's settings and readings to and from device frames through one
 * shared DeviceFrameHead. packageControlData lays out a 21-byte payload and frames it. parseData
 * strips the frame, accepts only control or query replies of at least 24 entries, and decodes
 * little-endian 16-bit values, signed temperatures and leak bits into the public fields.
 */
package com.ixralin.protocol.maste;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

/**
* 净水机
*/
public class MSTWaterPurifying extends SmartAppliance implements BaseDeviceInterface{
	private static final long serialVersionUID = 8064495522719540925L;	
	//用户控制信息
	final byte msgContentOfQueryLen = 24;// 消息部分

	public int reserve1;
	public int power;//开0x66/关0x55
	public int heatEnable;//默认0x00。关0x00/开0x01.没用的字段，温度档位代表制热 
	public int TDSAlarmLowValue;//TDS报警 值 小于该值报警
	public int TDSAlarmHighValue;//TDS报警 值 大于该值报警
	public int reserve2;
	/**
	 * Sent as control bytes 7 to 20 and never filled by parseData.
	 */
	public int[] reserve = new int[14];
	//状态和故障信息
	public int inputWaterTDS;//进水TDS值
	public int outputWaterStatus;// 纯水：0x01制水正常/0x02缺水报警/ 0x04 低压/0x08补液状态/0x10关机状态/0x20泄压中
	public int outputWaterFlow;//出水流量
	/**
	 * Raw values above 150 are treated as negative; see parseData.
	 */
	public int coldWaterTemp;//冷水温度，原始值大于150时减256，为负数
	public int hotWaterTemp;//热水温度，原始值大于150时减256，为负数
	public int waterShortageAlarm;//缺水报警提示
	public int leakDetectionPlateLeak;//探漏板漏水
	public int outflowKeyLittleLeak;//出水按键小漏
	public int outflowKeyWaveLeak;//出水按键波动漏
	public int outflowKeyLargeLeak;//出水按键大漏
	public int toocoldProtected;//过冷保护
	public int tooHotprotected;//过热保护
	public int hotSensorShortCircuit;//热水传感器短路
	public int hotSensorOpenCircuit;//热水传感器断路
	public int coldSensorShortCircuit;//冷水传感器短路
	public int coldSensorOpenCircuit;//冷水传感器断路

	DeviceFrameHead head;
	public MSTWaterPurifying() {
		super();
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Maste.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_GuanXianJi.getIntVlue());
	}
	@Override
	public byte[] packageQueryData() {
		byte[] queryContent = {0};
		return head.addFrame(queryContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// The payload is 7 + 14 = 21 bytes.
		byte[] msgContent = new byte[7+reserve.length];
		msgContent[0] = (byte) reserve1;//参考回路不动,该字节含义只在从从发起时有效，对发向从从时全部为0
		msgContent[1] = (byte) power;
		msgContent[2] = (byte) heatEnable;
		// Each threshold is sent low byte first. For example, 300 = 0x012C becomes 0x2C then 0x01;
		// bits above 16 are dropped by the casts.
		msgContent[3] = (byte) TDSAlarmLowValue;
		msgContent[4] = (byte) (TDSAlarmLowValue >> 8);
		msgContent[5] = (byte) TDSAlarmHighValue;
		msgContent[6] = (byte) (TDSAlarmHighValue >> 8);
		int i = 7;
		for (int j=0; j < reserve.length;j++) {
			msgContent[i++] = (byte) reserve[j];
		}
		return head.addFrame(msgContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] recvbuf) {
		Result result = head.parseHead(recvbuf);
		if (result.ret != 0) {
			return result.ret;
		}
		if (result.content == null) {
			return result.ret;
		}
		int[] content = result.content;
		if ((head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
				&& (head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) {
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		if(content.length < msgContentOfQueryLen)
		{
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
		}
		
		reserve1 = content[0];
		power = content[1] ;
		heatEnable = content[2] ;
		inputWaterTDS = (content[4]&0xff)<<8 | (content[3]&0xff);
		outputWaterStatus = content[5] ;
		outputWaterFlow = (content[7]&0xff)<<8 | (content[6]&0xff);
		// Raw 151 to 255 map to -105 to -1. For example, 200 gives -56, while 150 stays 150.
		coldWaterTemp = (content[8]) > 150 ? (content[8]-256) : (content[8]);
		hotWaterTemp = (content[9]) > 150 ? (content[9]-256) : (content[9]);

		waterShortageAlarm = content[10];
		leakDetectionPlateLeak = content[11];	
		// Byte 12 holds three leak bits. For example, 0x05 sets the little and large leaks and
		// clears the wave leak.
		outflowKeyLittleLeak = (content[12]&0x01)!=0 ? 1 : 0;
		outflowKeyWaveLeak = (content[12]&0x02)!=0 ? 1 : 0;
		outflowKeyLargeLeak = (content[12]&0x04)!=0 ? 1 : 0;
		toocoldProtected = content[13];
		tooHotprotected = content[14] ;
		hotSensorShortCircuit = content[15];
		hotSensorOpenCircuit = content[16];
		coldSensorShortCircuit = content[17];
		coldSensorOpenCircuit = content[18];
		// Reading the thresholds back overwrites whatever was set for the next control frame.
		TDSAlarmLowValue = (content[20]&0xff)<<8 | (content[19]&0xff);
		TDSAlarmHighValue = (content[22]&0xff)<<8 | (content[21]&0xff);
		reserve2 = content[23];
		
		return 0;
	}
	
	@Override
	public int initWithObject(BaseDeviceObject object) {
		super.initWithObject(object);
		// Delegates to SmartAppliance and always reports 0.
		return 0;
	}
}
