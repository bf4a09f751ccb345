/*
 * Builds and parses the byte frames for a water purifier device. packageQueryData and
 * packageControlData each take the shared frame head, set the message type on it, copy it into a
 * scratch buffer, append the content and a checksum, and return only the used bytes. The control
 * frame is built from the public fields. parseData checks an incoming frame step by step and, only
 * when every check passes, copies the status content back into the public fields. The control
 * writer and the status reader share the first content slot at MidstFrameLen - 1.
 */
package com.ixralin.ProtocolSDK.sunrain;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.CommonCode;
import com.ixralin.ProtocolSDK.ConvertInfo;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/**
 * 
 * 净水器
 *
 */
public class SRWaterPurifying extends SmartAppliance implements
		BaseDeviceInterface {
	private static final long serialVersionUID = 953884722090722533L;

	/**
	 * reserve is sent as the first control content byte. reserve1 receives that same slot when a
	 * status frame is parsed, and reserve2 receives the byte after timeOffSecond.
	 */
	public int reserve;
	public int reserve1;
	public int reserve2;

	public int power;// 电源状态
	public int chongXi;// 冲洗状态
	public int zhiShui;// 制水状态
	public int timeOnEnable;// 定时开启
	public int timeOnHour;// 定时开启
	public int timeOnMinute;// 定时开启
	public int timeOnSecond;// 定时开启
	public int timeOffEnable; // 定时关闭
	public int timeOffHour; // 定时关闭
	public int timeOffMinute; // 定时关闭
	public int timeOffSecond;// 定时关闭

	/**
	 * Any positive value sets that filter's bit in the control mask byte. Zero or a negative value
	 * leaves the bit clear. parseData never writes these fields.
	 */
	public int resetLvXin1; // 重置滤芯1
	public int resetLvXin2; // 重置滤芯2
	public int resetLvXin3; // 重置滤芯3
	public int resetLvXin4; // 重置滤芯4
	public int resetLvXin5; // 重置滤芯5
	public int firstlvXinLife; // 第一级滤芯寿命
	public int secondlvXinLife; // 第二级滤芯寿命
	public int thirdlvXinLife; // 第三级滤芯寿命
	public int fourthlvXinLife; // 第四级滤芯寿命
	public int fifthlvXinLife; // 第五级滤芯寿命
	public int rawWaterTDS; // 原水TDS
	public int pureWaterTDS; // 纯水TDS
	public int pureWaterFlow; // 纯水流量
	public int todayPureWaterUsed; // 今日取制水量
	public int rawWaterPressure; // 原（自来）水水压
	public int tDSException; // TDS异常
	public int shuiBengException; // 水泵异常
	public int liuLiangJiException; // 流量计异常
	public int gaoYaFaException; // 高压阀异常
	public int diYaException; // 低压异常
	public int louShuiException; // 漏水异常
	public int manShuiException; // 满水异常
	public int jinShuiFaException; // 进水阀异常
	public int chongXiFaException; // 冲洗阀异常
	public int zhiLengException; // 制冷异常
	public int zhiReException; // 制热异常
	public int heatEnable; // 制热使能
	public int coolEnable; // 制冷使能
	public int yiLiuException; // 溢流异常
	public int lianXuZhiShuiException;// 连续制水异常
	public int queShui; // 缺水
	/**
	 * 0x31 is 49, the number of status content bytes parseData reads: 15 single bytes, then ten
	 * two-byte values (20 bytes), then 14 single bytes.
	 */
	final byte msgContentOfQueryLen = 0x31;

	/**
	 * One head instance serves both packagers. Each one sets the message type before copying the
	 * head, so the type left on it is whichever packager ran last. Only the query path sets the
	 * frame length on it.
	 */
	DeviceFrameHead head = new DeviceFrameHead(
			PubEnumDefine.emBrandID.BRANDID_SunRain.getIntVlue(),
			PubEnumDefine.emDeviceType.DEVICETYPE_WaterPurifier.getIntVlue());

	@Override
	public byte[] packageQueryData() {
		// This is a scratch buffer. Only the prefix up to and including the checksum is copied out
		// and returned.
		byte[] tempBuffer = new byte[250];
		byte checkSum = (byte) 0;

		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery
				.getIntVlue());
		head.setFrameLen(head.MidstFrameLen);
		CommonCode.copyFrameHead(tempBuffer, head);
		// The query carries a single zero content byte in the first content slot. The checksum
		// then goes right after it, at index MidstFrameLen.
		tempBuffer[head.MidstFrameLen - 1] = 0x00;

		// 计算校验和
		checkSum = (byte) Utilities.makeSum(
				CommonCode.byteArray2IntArray(tempBuffer), 1,
				(tempBuffer[1] - 1));
		// 添加校验码
		tempBuffer[head.MidstFrameLen] = checkSum;

		// The returned length is MidstFrameLen + 1, so the array ends at the checksum byte.
		byte[] retbuf = new byte[head.MidstFrameLen + 1];
		System.arraycopy(tempBuffer, 0, retbuf, 0, retbuf.length);
		return retbuf;
	}

	@Override
	public byte[] packageControlData() {
		byte[] tempBuffer = new byte[250];
		byte checkSum = (byte) 0;

		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl
				.getIntVlue());
		CommonCode.copyFrameHead(tempBuffer, head);

		// Content starts in the same slot that parseData reads into reserve1.
		int i = head.MidstFrameLen - 1;
		// The (byte) casts keep only the low 8 bits, so a value of 300 would be sent as 0x2C.
		tempBuffer[i++] = (byte) reserve;
		tempBuffer[i++] = (byte) power;
		tempBuffer[i++] = (byte) chongXi;
		tempBuffer[i++] = (byte) timeOnEnable;
		tempBuffer[i++] = (byte) timeOnHour;
		tempBuffer[i++] = (byte) timeOnMinute;
		tempBuffer[i++] = (byte) timeOnSecond;
		tempBuffer[i++] = (byte) timeOffEnable;
		tempBuffer[i++] = (byte) timeOffHour;
		tempBuffer[i++] = (byte) timeOffMinute;
		tempBuffer[i++] = (byte) timeOffSecond;
		// The five reset flags are packed into one byte, with bit 0 for filter 1 up to bit 4 for
		// filter 5. For example, resetLvXin1 = 1 and resetLvXin3 = 2 give 0x01 | 0x04 = 0x05. The
		// first branch assigns the byte, which also clears any leftover value.
		if (resetLvXin5 > 0)
			tempBuffer[i] = 0x10;
		else
			tempBuffer[i] = 0x00;
		if (resetLvXin4 > 0)
			tempBuffer[i] |= 0x08;
		if (resetLvXin3 > 0)
			tempBuffer[i] |= 0x04;
		if (resetLvXin2 > 0)
			tempBuffer[i] |= 0x02;
		if (resetLvXin1 > 0)
			tempBuffer[i] |= 0x01;
		// The mask byte is written through tempBuffer[i] without post-increment, so i is advanced
		// separately here.
		i++;
		tempBuffer[i++] = (byte) coolEnable;
		tempBuffer[i++] = (byte) heatEnable;

		// At this point i is MidstFrameLen + 13 (eleven single bytes, the mask, cool and heat).
		// The length byte holds the checksum's index, so the whole frame is i + 1 bytes. This
		// matches the intBuf[1] + 1 total that parseData expects.
		tempBuffer[1] = (byte) i;
		// 计算校验和
		checkSum = (byte) Utilities.makeSum(
				CommonCode.byteArray2IntArray(tempBuffer), 1,
				(tempBuffer[1] - 1));
		// 添加校验码
		tempBuffer[i] = checkSum;

		byte[] retbuf = new byte[i + 1];
		System.arraycopy(tempBuffer, 0, retbuf, 0, retbuf.length);
		return retbuf;
	}

	@Override
	public int parseData(byte[] data) {
		// Each failed check returns its nonzero code before any field is assigned, so a rejected
		// frame leaves the object's state unchanged.
		int ret = 0;

		int[] intBuf = CommonCode.byteArray2IntArray(data);
		ret = CommonCode.findSyncHead(intBuf);
		if (ret != 0)
			return ret;

		// The length byte must cover the fixed head before the brand and device type in the head
		// are checked.
		if (intBuf[1] < head.MidstFrameLen) {
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
		}

		ret = CommonCode.checkBrandIdAndDeviceType(intBuf,
				PubEnumDefine.emBrandID.BRANDID_SunRain.getIntVlue(),
				PubEnumDefine.emDeviceType.DEVICETYPE_WaterPurifier.getIntVlue());
		if (ret != 0)
			return ret;

		// 帧长度校验
		if ((intBuf[1] + 1) > intBuf.length) {
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
		}
		// 数据校验和校验
		ret = CommonCode.checkSum(intBuf);
		if (ret != 0)
			return ret;

		// 消息类型校验
		int MainMsgType = intBuf[9];
		ret = CommonCode.checkMsgType(MainMsgType);
		if (ret != 0)
			return ret;

		ConvertInfo cInfo = new ConvertInfo();

		CommonCode.fillDeviceInfo(cInfo, intBuf);

		// checkMsgType has already passed, but only control, query and reported-with-answer frames
		// carry this status layout. Any other type is rejected here.
		if (MainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl
				.getIntVlue()
				&& MainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery
						.getIntVlue()
				&& MainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceReportedWithAnswer
						.getIntVlue())
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();

		// The reads below use 49 bytes from MidstFrameLen - 1, so the last index is MidstFrameLen
		// + 47. This check and the frame length check keep every read inside intBuf.
		if ((intBuf[1] + 1) < (head.MidstFrameLen + msgContentOfQueryLen))
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();

		// The read order differs from the control layout: zhiShui follows chongXi, and cool then
		// heat come right after reserve2.
		int i = head.MidstFrameLen - 1;
		reserve1 = intBuf[i++];
		power = intBuf[i++];
		chongXi = intBuf[i++];
		zhiShui = intBuf[i++];
		timeOnEnable = intBuf[i++];
		timeOnHour = intBuf[i++];
		timeOnMinute = intBuf[i++];
		timeOnSecond = intBuf[i++];
		timeOffEnable = intBuf[i++];
		timeOffHour = intBuf[i++];
		timeOffMinute = intBuf[i++];
		timeOffSecond = intBuf[i++];
		reserve2 = intBuf[i++];
		coolEnable = intBuf[i++];
		heatEnable = intBuf[i++];

		// 双字节数值，低字节在前
		firstlvXinLife = ((intBuf[i + 1] & 0xff) << 8)
				+ ((intBuf[i]) & 0xff);
		// Each two-byte value takes two slots. For example, bytes 0x2C then 0x01 give (0x01 << 8)
		// + 0x2C = 300.
		i += 2;
		secondlvXinLife = ((intBuf[i + 1] & 0xff) << 8) + ((intBuf[i]) & 0xff);
		i += 2;
		thirdlvXinLife = ((intBuf[i + 1] & 0xff) << 8) + ((intBuf[i]) & 0xff);
		i += 2;
		fourthlvXinLife = ((intBuf[i + 1] & 0xff) << 8)
				+ ((intBuf[i]) & 0xff);
		i += 2;
		fifthlvXinLife = ((intBuf[i + 1] & 0xff) << 8) + ((intBuf[i]) & 0xff);
		i += 2;
		rawWaterTDS = ((intBuf[i + 1] & 0xff) << 8) + ((intBuf[i]) & 0xff);
		i += 2;
		pureWaterTDS = ((intBuf[i + 1] & 0xff) << 8) + ((intBuf[i]) & 0xff);
		i += 2;
		pureWaterFlow = ((intBuf[i + 1] & 0xff) << 8) + ((intBuf[i]) & 0xff);
		i += 2;
		todayPureWaterUsed = ((intBuf[i + 1] & 0xff) << 8)
				+ ((intBuf[i]) & 0xff);
		i += 2;
		rawWaterPressure = ((intBuf[i + 1] & 0xff) << 8)
				+ ((intBuf[i]) & 0xff);
		i += 2;
		// Eleven single-byte exception flags follow, then three alarm bytes end the status content.
		tDSException = intBuf[i++];
		shuiBengException = intBuf[i++];
		liuLiangJiException = intBuf[i++];
		gaoYaFaException = intBuf[i++];
		diYaException = intBuf[i++];
		louShuiException = intBuf[i++];
		manShuiException = intBuf[i++];
		jinShuiFaException = intBuf[i++];
		chongXiFaException = intBuf[i++];
		zhiLengException = intBuf[i++];
		zhiReException = intBuf[i++];
		yiLiuException = intBuf[i++];
		lianXuZhiShuiException = intBuf[i++];
		queShui = intBuf[i++];
		// 0 signals success. By now all 49 content bytes have been stored into the fields.
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject object) {
		// The superclass result is not passed on: this method returns 0 in every case.
		super.initWithObject(object);
		return 0;
	}
}
