/*
 * Encodes and decodes frames for a greening controller under the FengYunJing brand and
 * GreenControl device type. A DeviceFrameHead prefixes each outgoing frame, the payload begins at
 * byte 10, and a one-byte sum closes the frame. parseData tells two reply layouts apart by frame
 * length, records which one it saw in devSubType, and fills the status fields. Abnormal reports
 * are instead copied raw into the warning buffer. packageControlData always emits the longer
 * layout, including the new-wind run time.
 */
package com.ixralin.ProtocolSDK.naturehome;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.CommonCode;
import com.ixralin.ProtocolSDK.ConvertInfo;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/**
 * 自然之家的绿化设备
 *
 */
public class NHGreening extends SmartAppliance implements BaseDeviceInterface {
	private static final long serialVersionUID = -4558929662168142262L;

	/**
	 * Fields from reserve0 to reserve19 are the settings packageControlData sends, one byte each,
	 * in declaration order. resetEBoard and lvXinTiShiReset are only sent and never parsed.
	 */
	public int reserve0, power;
	public int onHours, onMinutes;
	public int waterHours, waterMinutes, waterIntervalDays;
	public int shaJunHours, shaJunMinutes, shaJunIntervalDays;
	public int buGuangHours, buGuangMinutes;
	public int tempRun;
	public int shouDongBuGuang;
	/**
	 * parseData stores -1 when the device reports 0, and packageControlData sends a -1 back as 0,
	 * so the value round-trips.
	 */
	public int fengSuTiaoJie;
	public int resetEBoard;
	public int lvXinTiShiReset;
	// 仅新版设备（devSubType == 1）上报
	public int newWindRunHours, newWindRunMintues;
	public int reserve19;

	/**
	 * Readings and states that only parseData fills; packageControlData never sends them.
	 */
	public int nowEnvTemperature, nowEnvWetness, pm2_5, airQuality;
	public int lvStatusAlert;
	public int waterStatus, shaJunStatus, buGuangStatus, jiaShiStatus;
	public int newWindStatus, fengSuStatus, anionStatus;

	/**
	 * Number of entries in warning that the last abnormal report copied.
	 */
	int warningLength;
	int warning[] = new int[200];
	/**
	 * Status byte counts of the two reply layouts: 29 and 31 added to offset 11 give frames of 40
	 * and 42 bytes. The new count also sizes the 31-byte control frame, which ends with the sum at
	 * byte 30.
	 */
	final byte msgContentOfQueryLenOld = (byte) 29, msgContentOfQueryLenNew = (byte) 31;
	DeviceFrameHead head;

	public NHGreening() {
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_FengYunJing.getIntVlue(),
				PubEnumDefine.emDeviceType.DEVICETYPE_GreenControl.getIntVlue());
		// parseData replaces this -1 with 0 or 1 once it accepts a status frame.
		this.devSubType = -1;
	}

	@Override
	public byte[] packageQueryData() {
		final byte offset = 0xB;
		int index;

		byte[] tempBuffer = new byte[250];
		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
		// The query carries one zero payload byte at 10 and the sum at 11, 12 bytes in all.
		// makeSum reads its bound from byte 1, so the head must be copied first.
		head.setFrameLen(offset);
		CommonCode.copyFrameHead(tempBuffer, head);

		index = offset - 1;
		tempBuffer[index++] = 0x00;

		tempBuffer[index] = (byte) Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1] - 1);

		byte[] retbuf = new byte[offset + 1];
		System.arraycopy(tempBuffer, 0, retbuf, 0, offset + 1);
		return retbuf;
	}

	@Override
	public byte[] packageControlData() {
		int index;
		byte[] tempBuffer = new byte[250];
		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
		CommonCode.copyFrameHead(tempBuffer, head);

		final byte offset = 0xB;

		// Settings occupy bytes 10 to 29 in declaration order, which leaves index at 30.
		index = offset - 1;
		tempBuffer[index++] = (byte) this.reserve0;
		tempBuffer[index++] = (byte) this.power;
		tempBuffer[index++] = (byte) this.onHours;
		tempBuffer[index++] = (byte) this.onMinutes;
		tempBuffer[index++] = (byte) this.waterHours;
		tempBuffer[index++] = (byte) this.waterMinutes;
		tempBuffer[index++] = (byte) this.waterIntervalDays;
		tempBuffer[index++] = (byte) this.shaJunHours;
		tempBuffer[index++] = (byte) this.shaJunMinutes;
		tempBuffer[index++] = (byte) this.shaJunIntervalDays;
		tempBuffer[index++] = (byte) this.buGuangHours;
		tempBuffer[index++] = (byte) this.buGuangMinutes;
		tempBuffer[index++] = (byte) this.tempRun;
		tempBuffer[index++] = (byte) this.shouDongBuGuang;
		if (this.fengSuTiaoJie == -1)
			tempBuffer[index++] = 0x00;
		else
			tempBuffer[index++] = (byte) this.fengSuTiaoJie;
		tempBuffer[index++] = (byte) this.resetEBoard;
		tempBuffer[index++] = (byte) this.lvXinTiShiReset;
		// The new-wind run time is written even when devSubType is 0, so the frame always has the
		// longer layout.
		tempBuffer[index++] = (byte) this.newWindRunHours;
		tempBuffer[index++] = (byte) this.newWindRunMintues;
		tempBuffer[index++] = (byte) this.reserve19;

		// Byte 1 gets 30, the index of the sum byte.
		tempBuffer[1] = (byte) index;// 消息长度
		tempBuffer[index] = (byte) Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1] - 1);

		// The constant 31 equals index + 1 here. If a setting byte were added without changing it,
		// the returned frame would lose the sum.
		byte[] retbuf = new byte[msgContentOfQueryLenNew];
		System.arraycopy(tempBuffer, 0, retbuf, 0, msgContentOfQueryLenNew);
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

		if (intBuf[1] < offset)
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();

		ret = CommonCode.checkBrandIdAndDeviceType(intBuf, PubEnumDefine.emBrandID.BRANDID_FengYunJing.getIntVlue(),
				PubEnumDefine.emDeviceType.DEVICETYPE_GreenControl.getIntVlue());
		if (ret != 0)
			return ret;

		// Byte 1 is the index of the checksum byte, so the buffer must hold intBuf[1] + 1 bytes.
		if (intBuf[1] + 1 > intBuf.length)
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();

		ret = CommonCode.checkSum(intBuf);
		if (ret != 0)
			return ret;

		MainMsgType = intBuf[9];
		ret = CommonCode.checkMsgType(MainMsgType);
		if (ret != 0)
			return ret;

		ConvertInfo cInfo = new ConvertInfo();
		// The device info goes into a local object that is dropped when this method returns.
		CommonCode.fillDeviceInfo(cInfo, intBuf);

		int index;
		if (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()
				|| MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()
				|| MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceReportedWithAnswer.getIntVlue()) {
			// 检查消息长度
			if (intBuf[1] + 1 == offset + msgContentOfQueryLenOld)
				this.devSubType = 0;
			else if (intBuf[1] + 1 == offset + msgContentOfQueryLenNew)
				this.devSubType = 1;
			else
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();

			// 以下开始进入具体的用户数据信息
			index = offset - 1;

			this.reserve0 = intBuf[index++];
			this.power = intBuf[index++];
			this.onHours = intBuf[index++];
			this.onMinutes = intBuf[index++];
			this.waterHours = intBuf[index++];
			this.waterMinutes = intBuf[index++];
			this.waterIntervalDays = intBuf[index++];
			this.shaJunHours = intBuf[index++];
			this.shaJunMinutes = intBuf[index++];
			this.shaJunIntervalDays = intBuf[index++];
			this.buGuangHours = intBuf[index++];
			this.buGuangMinutes = intBuf[index++];
			this.tempRun = intBuf[index++];
			this.shouDongBuGuang = intBuf[index++];
			if (intBuf[index] == 0)
				this.fengSuTiaoJie = intBuf[index++] - 1;// 0不体现,记为-1
			else
				this.fengSuTiaoJie = intBuf[index++];
			// From byte 25 the reply carries readings where the control frame has resetEBoard and
			// later bytes, so the send and receive layouts diverge here.
			this.nowEnvTemperature = intBuf[index++];
			this.nowEnvWetness = intBuf[index++];
			// PM2.5 is big-endian, high byte first: 0x01 then 0x2C gives 300.
			this.pm2_5 = (intBuf[index++] & 0xff) << 8;
			this.pm2_5 += intBuf[index++] & 0xff;
			this.airQuality = intBuf[index++];
			this.lvStatusAlert = intBuf[index++];
			this.waterStatus = intBuf[index++];
			this.shaJunStatus = intBuf[index++];
			this.buGuangStatus = intBuf[index++];
			this.jiaShiStatus = intBuf[index++];
			this.newWindStatus = intBuf[index++];
			this.fengSuStatus = intBuf[index++];
			this.anionStatus = intBuf[index++];
			// On old-layout frames these two fields keep the values they held before.
			if (this.devSubType == 1) {
				this.newWindRunHours = intBuf[index++];
				this.newWindRunMintues = intBuf[index++];
			}
			// reserve19 is byte 38 in the old layout and byte 40 in the new one, and the sum
			// follows it.
			this.reserve19 = intBuf[index++];

		} else if (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceAbnormalReported.getIntVlue()) {
			// Warning bytes start at 11, not 10, and run up to the byte before the sum: with
			// intBuf[1] = 15, bytes 11 to 14 are copied and warningLength is 4. The earlier
			// intBuf[1] >= 11 check keeps the length from going negative, and devSubType is left
			// unchanged.
			index = offset;
			this.warningLength = intBuf[1] - index;
			System.arraycopy(intBuf, index, warning, 0, this.warningLength);
		} else
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();

		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject object) {
		// Returns 0 whatever the superclass call does.
		super.initWithObject(object);

		return 0;
	}
}
