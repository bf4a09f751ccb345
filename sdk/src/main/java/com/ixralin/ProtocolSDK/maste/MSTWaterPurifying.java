/*
 * Encodes and decodes frames for a water purifier under the Maste brand and GuanXianJi device
 * type. The DeviceFrameHead built in the constructor gets a message type and is copied to the
 * front of each outgoing frame. The payload starts at byte 10 and is followed by a one-byte sum.
 * packageQueryData sends an empty query and packageControlData sends the writable settings.
 * parseData validates a reply and copies its status bytes into the public fields, so callers read
 * those fields only after it returns 0.
 */
package com.ixralin.ProtocolSDK.maste;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.CommonCode;
import com.ixralin.ProtocolSDK.ConvertInfo;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/**
 * 咪仕特净水器控制协议
 *
 */
public class MSTWaterPurifying extends SmartAppliance implements BaseDeviceInterface {
	private static final long serialVersionUID = 8064495522719540925L;
	/** 保留 */
	public int reserve1;
	/** 电源开关 */
	public int power;
	/** 加热使能 */
	public int heatEnable;
	/** 进水TDS */
	public int inputWaterTDS;
	/** 出水阀状态 */
	public int outputWaterStatus;
	/** 出水流量 */
	public int outputWaterFlow;
	/** 冷水温度 */
	public int coldWaterTemp;
	/** 热水温度 */
	public int hotWaterTemp;
	/** 缺水报警 */
	public int waterShortageAlarm;
	/** 检漏板漏水 */
	public int leakDetectionPlateLeak;
	/** 出水键小漏水 */
	public int outflowKeyLittleLeak;
	/** 出水键波动漏水 */
	public int outflowKeyWaveLeak;
	/** 出水键大漏水 */
	public int outflowKeyLargeLeak;
	/** 太冷保护 */
	public int toocoldProtected;
	/** 太热保护 */
	public int tooHotprotected;
	/** 热水传感器短路 */
	public int hotSensorShortCircuit;
	/** 热水传感器断路 */
	public int hotSensorOpenCircuit;
	/** 冷水传感器短路 */
	public int coldSensorShortCircuit;
	/** 冷水传感器断路 */
	public int coldSensorOpenCircuit;
	/** TDS报警低值（两字节） */
	public int TDSAlarmLowValue;
	/** TDS报警高值（两字节） */
	public int TDSAlarmHighValue;
	/** 保留 （长度14） */
	public int[] reserve = new int[14];
	/** 保留 */
	public int reserve2;

	/**
	 * Number of status bytes in a reply (bytes 10 to 33). Added to offset 11, which covers the 10
	 * header bytes and the trailing sum, it gives the 35-byte minimum frame that parseData checks
	 * for.
	 */
	final byte msgContentOfQueryLen = (byte) 24;
	/**
	 * Shared by both packagers, and each call overwrites its message type, so the head keeps
	 * whatever the last call set.
	 */
	DeviceFrameHead head;

	public MSTWaterPurifying() {
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Maste.getIntVlue(),
				PubEnumDefine.emDeviceType.DEVICETYPE_GuanXianJi.getIntVlue());
	}

	@Override
	public byte[] packageQueryData() {
		// Byte 10 is the only payload byte and byte 11 is the sum, so a query frame is offset + 1
		// = 12 bytes long.
		final byte offset = 0xB;

		int index = 0;
		byte[] tempBuffer = new byte[250];
		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
		head.setFrameLen(offset);
		CommonCode.copyFrameHead(tempBuffer, head);

		index = offset - 1;
		tempBuffer[index++] = 0x00;

		// makeSum takes its end bound from byte 1, so the frame length that copyFrameHead writes
		// must already be in place before the sum is computed.
		tempBuffer[index] = (byte) Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1] - 1);

		byte[] retbuf = new byte[offset + 1];
		System.arraycopy(tempBuffer, 0, retbuf, 0, offset + 1);
		return retbuf;
	}

	@Override
	public byte[] packageControlData() {
		int index = 0;
		byte[] tempBuffer = new byte[250];
		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
		// Unlike the query, this method sets no frame length on the head; byte 1 is overwritten
		// below once the payload size is known.
		CommonCode.copyFrameHead(tempBuffer, head);

		final byte offset = 0xB;
		index = offset - 1;
		tempBuffer[index++] = (byte) this.reserve1;
		tempBuffer[index++] = (byte) this.power;
		tempBuffer[index++] = (byte) this.heatEnable;
		// Thresholds are written low byte first: 300 (0x012C) becomes 0x2C then 0x01, and bits
		// above 16 are dropped.
		tempBuffer[index++] = (byte) this.TDSAlarmLowValue;
		tempBuffer[index++] = (byte) (this.TDSAlarmLowValue >> 8);
		tempBuffer[index++] = (byte) this.TDSAlarmHighValue;
		tempBuffer[index++] = (byte) (this.TDSAlarmHighValue >> 8);

		// The 14 reserve entries fill bytes 17 to 30, which leaves index at 31.
		for (int i = 0; i < this.reserve.length; ++i)
			tempBuffer[index++] = (byte) this.reserve[i];
		// Byte 1 holds the index of the checksum byte, here 31, which is the frame length minus
		// one. parseData relies on the same meaning when it compares intBuf[1] + 1 with the buffer
		// length.
		tempBuffer[1] = (byte) index;

		tempBuffer[index] = (byte) Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1] - 1);

		// Returns header, payload and sum, which is 32 bytes with the current reserve size.
		byte[] retbuf = new byte[index + 1];
		System.arraycopy(tempBuffer, 0, retbuf, 0, index + 1);
		return retbuf;
	}

	@Override
	public int parseData(byte[] data) {
		final byte offset = 0xB;

		int[] intBuf = CommonCode.byteArray2IntArray(data);
		int ret = CommonCode.findSyncHead(intBuf);
		if (ret != 0)
			return ret;

		int MainMsgType = 0;

		// A value below 11 in byte 1 leaves no room for even one payload byte plus the sum.
		if (intBuf[1] < offset)
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();

		ret = CommonCode.checkBrandIdAndDeviceType(intBuf, PubEnumDefine.emBrandID.BRANDID_Maste.getIntVlue(),
				PubEnumDefine.emDeviceType.DEVICETYPE_GuanXianJi.getIntVlue());
		if (ret != 0)
			return ret;

		// Byte 1 is the index of the last (checksum) byte, so the buffer must hold intBuf[1] + 1
		// bytes. A truncated read fails here, before the checksum is verified.
		if (intBuf[1] + 1 > intBuf.length)
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();

		ret = CommonCode.checkSum(intBuf);
		if (ret != 0)
			return ret;

		MainMsgType = intBuf[9];
		ret = CommonCode.checkMsgType(MainMsgType);
		if (ret != 0)
			return ret;

		// The device info goes into a local object that is dropped when this method returns.
		ConvertInfo cInfo = new ConvertInfo();
		CommonCode.fillDeviceInfo(cInfo, intBuf);

		// 检查消息类型
		if (MainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()
				&& MainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()
				&& MainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceReportedWithAnswer.getIntVlue())
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();

		// 检查消息长度
		if (intBuf[1] + 1 < offset + msgContentOfQueryLen)
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();

		// 以下开始进入具体的用户数据信息
		int index = offset - 1;

		// Only reserve1, power and heatEnable share positions with packageControlData. The TDS
		// thresholds come back at bytes 29 to 32 instead of 13 to 16, and the reserve array is not
		// read.
		this.reserve1 = intBuf[index++];
		this.power = intBuf[index++];
		this.heatEnable = intBuf[index++];
		// Two-byte readings are little-endian, the same encoding packageControlData uses, and the
		// mask keeps each byte in 0..255 before shifting.
		this.inputWaterTDS = intBuf[index++] & 0xff;
		this.inputWaterTDS += (intBuf[index++] & 0xff) << 8;
		this.outputWaterStatus = intBuf[index++];
		this.outputWaterFlow = intBuf[index++] & 0xff;
		this.outputWaterFlow += (intBuf[index++] & 0xff) << 8;
		this.coldWaterTemp = intBuf[index++];
		this.hotWaterTemp = intBuf[index++];
		this.waterShortageAlarm = intBuf[index++];
		this.leakDetectionPlateLeak = intBuf[index++];
		// Byte 22 packs three leak flags: bit 0 is small, bit 1 is wave and bit 2 is large, so
		// 0x05 gives 1, 0, 1. Only the third test advances index.
		this.outflowKeyLittleLeak = ((intBuf[index] & 0x01) == 0) ? 0 : 1;
		this.outflowKeyWaveLeak = ((intBuf[index] & 0x02) == 0) ? 0 : 1;
		this.outflowKeyLargeLeak = ((intBuf[index++] & 0x04) == 0) ? 0 : 1;
		this.toocoldProtected = intBuf[index++];
		this.tooHotprotected = intBuf[index++];
		this.hotSensorShortCircuit = intBuf[index++];
		this.hotSensorOpenCircuit = intBuf[index++];
		this.coldSensorShortCircuit = intBuf[index++];
		this.coldSensorOpenCircuit = intBuf[index++];
		this.TDSAlarmLowValue = intBuf[index++] & 0xff;
		this.TDSAlarmLowValue += (intBuf[index++] & 0xff) << 8;
		this.TDSAlarmHighValue = intBuf[index++] & 0xff;
		this.TDSAlarmHighValue += (intBuf[index++] & 0xff) << 8;
		// Byte 33 is the last status byte; the sum at byte 34 was already checked by checkSum.
		this.reserve2 = intBuf[index++];

		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject object) {
		// Returns 0 whatever the superclass call does, and copies no protocol state from the
		// object.
		super.initWithObject(object);

		return 0;
	}

}
