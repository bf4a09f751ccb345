/*
 * Builds and parses byte frames for a water purifier appliance. packageQueryData and
 * packageControlData each stamp the shared header with a message type, append a body and a
 * trailing checksum, and return a fixed-size copy. parseData validates an incoming frame and
 * copies its body bytes into the public status fields. Control frames are built from the current
 * field values, so callers set power, timers, filter-reset flags and temperatures before
 * packaging. Byte 1 carries the frame length, which is also the index of the checksum byte, and
 * the message type sits at byte 9; bodies start at byte 10.
 */
package com.ixralin.ProtocolSDK.ixralin;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.CommonCode;
import com.ixralin.ProtocolSDK.ConvertInfo;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

public class WaterPurifier extends SmartAppliance implements BaseDeviceInterface {

	private static final long serialVersionUID = -8701061560204990402L;
	/**
	 * Body length of query, control-answer and report frames; parseData needs byte 1 to be at
	 * least 10 + 50 = 60 before reading indices 10 to 59.
	 */
	final byte msgContentOfQueryLen = 50;
	/**
	 * Body length of abnormal reports: one reserved byte plus 17 fault bytes at indices 10 to 27,
	 * so byte 1 must be at least 28.
	 */
	final byte msgContentOfAbnormalReportLen = 18;

	int warningLength;
	int[] warning = new int[200];

	/**
	 * Header shared by both package methods; brand and device type are fixed here, while each
	 * package call overwrites the message type before copying, so the head keeps the type of the
	 * last call.
	 */
	DeviceFrameHead head = new DeviceFrameHead(
			PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(),
			PubEnumDefine.emDeviceType.DEVICETYPE_WaterPurifier.getIntVlue());

	public WaterPurifier() {

	}

	/**
	 * query data
	 * 
	 * @return query frame bytes
	 */
	@Override
	public byte[] packageQueryData() {
		// Only the first 12 bytes are used: header at 0 to 9, one zero body byte at index 10 and
		// the checksum at index 11.
		byte[] tempBuffer = new byte[250];
		
		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery
				.getIntVlue());
		head.setFrameLen(11);
		CommonCode.copyFrameHead(tempBuffer, head);

		int temp = 11 - 1;
		tempBuffer[temp++] = 0;
		// The sum starts at index 1, so byte 0 is excluded, and it is bounded by the length byte
		// at index 1.
		tempBuffer[temp] = (byte) Utilities.makeSum(
				CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1] - 1);
		byte[] retbuf = new byte[12];
		System.arraycopy(tempBuffer, 0, retbuf, 0, 12);

		return retbuf;
	}

	/**
	 * 
	 * @return control frame bytes
	 */
	@Override
	public byte[] packageControlData() {
		byte[] tempBuffer = new byte[250];

		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl
				.getIntVlue());

		CommonCode.copyFrameHead(tempBuffer, head);
		// This body has no toWater byte, unlike the layout parseData reads, so timeOnEnable lands
		// at index 13 and the flag byte at index 21; each (byte) cast keeps only the low 8 bits.
		int temp = 11 - 1;
		tempBuffer[temp++] = (byte) reserve0;
		tempBuffer[temp++] = (byte) power;
		tempBuffer[temp++] = (byte) wash;
		tempBuffer[temp++] = (byte) timeOnEnable;
		tempBuffer[temp++] = (byte) timeOnHour;
		tempBuffer[temp++] = (byte) timeOnMinute;
		tempBuffer[temp++] = (byte) timeOnSecond;
		tempBuffer[temp++] = (byte) timeOffEnable;
		tempBuffer[temp++] = (byte) timeOffHour;
		tempBuffer[temp++] = (byte) timeOffMinute;
		tempBuffer[temp++] = (byte) timeOffSecond;
		// Packs the eight reset flags into one byte, filterReset1 as bit 0 through filterReset8 as
		// bit 7; with resets 1 and 3 set, the byte is 0x05.
		int flag = 0;
		flag |= filterReset1?1:0;
		flag |= filterReset2?2:0;
		flag |= filterReset3?4:0;
		flag |= filterReset4?8:0;
		flag |= filterReset5?0x10:0;
		flag |= filterReset6?0x20:0;
		flag |= filterReset7?0x40:0;
		flag |= filterReset8?0x80:0;
		tempBuffer[temp++] = (byte) flag;
		tempBuffer[temp++] = (byte) toCool;
		tempBuffer[temp++] = (byte) toHot;
		tempBuffer[temp++] = (byte) reserve14;
		tempBuffer[temp++] = (byte) reserve15;
	
		// temp is 26 after the 16 body bytes at indices 10 to 25, so the length byte becomes 26
		// and the checksum lands at index 26; this write must follow copyFrameHead, which would
		// otherwise overwrite byte 1.
		tempBuffer[1] = (byte) (temp);

		tempBuffer[temp] = (byte) Utilities.makeSum(
				CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1] - 1);
		// 27 bytes cover indices 0 through the checksum at 26.
		byte [] retbuf=new byte[27];
		System.arraycopy(tempBuffer, 0, retbuf, 0, 27);
		return retbuf;
	}

	/**
	 * support MESSAGETYPE_DeviceControl MESSAGETYPE_DeviceQuery,
	 * MESSAGETYPE_DeviceReportedWithAnswer and MESSAGETYPE_DeviceAbnormalReported
	 */
	@Override
	public int parseData(byte[] data) {

		int[] intBuf = CommonCode.byteArray2IntArray(data);
		int ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();

		// The loop runs once: each failed check breaks out with its error code in ret, and fields
		// are assigned only after every check and the branch's length test pass, so a rejected
		// frame leaves all fields unchanged.
		while (true) {

			// find sync head
			ret = CommonCode.findSyncHead(intBuf);
			if (ret != 0)
				break;
			// check min request
			if (intBuf[1] < 11) {
				// A length under 11 leaves no room for the 10-byte header, one body byte and the
				// checksum.
				ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr
						.getIntVlue();
				break;
			}

			// check brand id and device type
			ret = CommonCode
					.checkBrandIdAndDeviceType(
							intBuf,
							PubEnumDefine.emBrandID.BRANDID_IxraLin
									.getIntVlue(),
							PubEnumDefine.emDeviceType.DEVICETYPE_WaterPurifier
									.getIntVlue());
			if (ret != 0)
				break;

			// A length byte L implies L + 1 bytes including the checksum, so a 40-byte buffer
			// whose byte 1 is 60 is rejected as lost data.
			if (intBuf[1] + 1 > intBuf.length) {
				ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost
						.getIntVlue();
				break;
			}
			// check sum
			ret = CommonCode.checkSum(intBuf);
			if (ret != 0)
				break;

			// The message type is taken from header byte 9.
			int MainMsgType = intBuf[9];
			// check message type
			ret = CommonCode.checkMsgType(MainMsgType);
			if (ret != 0)
				break;

			// fill public info
			ConvertInfo cInfo = new ConvertInfo();
			CommonCode.fillDeviceInfo(cInfo, intBuf);

			int temp = 11 - 1;
			if (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl
					.getIntVlue()
					|| MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery
							.getIntVlue()
					|| MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceReportedWithAnswer
							.getIntVlue()) {

				// make sure text length
				if (intBuf[1] + 1 < 11
						+ msgContentOfQueryLen) {
					ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost
							.getIntVlue();
					break;
				}

				// Query-type bodies hold 23 single bytes at indices 10 to 32, five two-byte values
				// at 33 to 42, then 17 fault and reserve bytes at 43 to 59, 50 bytes in all.
				reserve0 = (intBuf[temp++]);
				power = (intBuf[temp ++]);
				wash = (intBuf[temp ++]);
				toWater = (intBuf[temp ++]);
				timeOnEnable = (intBuf[temp ++]);
				timeOnHour = (intBuf[temp ++]);
				timeOnMinute = (intBuf[temp ++]);
				timeOnSecond = (intBuf[temp ++]);
				timeOffEnable = (intBuf[temp ++]);
				timeOffHour = (intBuf[temp ++]);
				timeOffMinute = (intBuf[temp ++]);
				timeOffSecond = (intBuf[temp ++]);
				reserve12 = (intBuf[temp ++]);
				toCool = (intBuf[temp ++]);
				toHot = (intBuf[temp ++]);
				filterLifetime1 = (intBuf[temp ++]);
				filterLifetime2 = (intBuf[temp ++]);
				filterLifetime3 = (intBuf[temp ++]);
				filterLifetime4 = (intBuf[temp ++]);
				filterLifetime5 = (intBuf[temp ++]);
				filterLifetime6 = (intBuf[temp ++]);
				filterLifetime7 = (intBuf[temp ++]);
				filterLifetime8 = (intBuf[temp ++]);
				// two-byte values: low byte first, high byte second
				rawWaterTDS = ((intBuf[temp + 1] & 0xff) << 8) | intBuf[temp];
				temp += 2;
				// With bytes 0x34 then 0x12, the value is 0x1234, which is 4660; each pair
				// advances temp by 2.
				pureWaterTDS = ((intBuf[temp + 1] & 0xff) << 8) | intBuf[temp];
				temp += 2;
				pureWaterFlow = ((intBuf[temp + 1] & 0xff) << 8) | intBuf[temp];
				temp += 2;
				todayPureWaterUsed = ((intBuf[temp + 1] & 0xff) << 8) | intBuf[temp];
				temp += 2;
				rawWaterPress = ((intBuf[temp + 1] & 0xff) << 8) | intBuf[temp];
				temp += 2;
				// These fault fields are also written by abnormal reports, so whichever frame
				// arrived last sets them.
				tdsException = (intBuf[temp++]);
				waterPumpException = (intBuf[temp++]);
				flowmeterException = (intBuf[temp++]);
				highPressureValveException = (intBuf[temp++]);
				lowPressureValveException = (intBuf[temp++]);
				leakWaterException = (intBuf[temp++]);
				fullWaterException = (intBuf[temp++]);
				inWaterValveException = (intBuf[temp++]);
				washValveException = (intBuf[temp++]);
				coolException = (intBuf[temp++]);
				hotException = (intBuf[temp++]);
				outException = (intBuf[temp++]);
				makeWaterException = (intBuf[temp++]);
				leakWater = (intBuf[temp++]);
				reserve47 = (intBuf[temp++]);
				reserve48 = (intBuf[temp++]);
				reserve49 = (intBuf[temp++]);
			} else if (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceAbnormalReported
					.getIntVlue()) {

				// make sure text length
				if (intBuf[1] + 1 < 11
						+ msgContentOfAbnormalReportLen) {
					ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost
							.getIntVlue();
					break;
				}
				// Abnormal reports fill only reserve0 and the 17 fault fields, starting at index
				// 10; status, timer, filter and sensor fields keep their earlier values.
				reserve0 = (intBuf[temp++]);
				tdsException = (intBuf[temp++]);
				waterPumpException = (intBuf[temp++]);
				flowmeterException = (intBuf[temp++]);
				highPressureValveException = (intBuf[temp++]);
				lowPressureValveException = (intBuf[temp++]);
				leakWaterException = (intBuf[temp++]);
				fullWaterException = (intBuf[temp++]);
				inWaterValveException = (intBuf[temp++]);
				washValveException = (intBuf[temp++]);
				coolException = (intBuf[temp++]);
				hotException = (intBuf[temp++]);
				outException = (intBuf[temp++]);
				makeWaterException = (intBuf[temp++]);
				leakWater = (intBuf[temp++]);
				reserve47 = (intBuf[temp++]);
				reserve48 = (intBuf[temp++]);
				reserve49 = (intBuf[temp++]);

			} else {
				// A type that passed checkMsgType but has no branch here is rejected.
				ret = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr
						.getIntVlue();
				break;
			}
			// Zero signals that the frame was parsed and applied.
			ret = 0;
			break;
		}
		return ret;
	}
	

	@Override
	public int initWithObject(BaseDeviceObject object) {
		// Returns 0 after the superclass call, without passing on any result from it.
		super.initWithObject(object);
		return 0;
	}
	/** 水净化机 **/
	public int reserve0;// 预留字节
	public int power;// 电源状态 1 开机 0 关机
	public int wash;// 冲洗 1 开 0 关
	/**
	 * Read from index 13 of query-type frames; the control frame carries no byte for it.
	 */
	public int toWater;// 出水状态 0 关；
						// 1 原水；
						// 2 净水；
						// 3 常温直饮；
						// 4 常温热饮；
						// 5 常温温饮；
						// 6 加温直饮；
						// 7 加温热饮；
						// 8 加温温饮；
						// 9 制冰；
						// 10 冰饮；
	public int timeOnEnable;// 开机定时状态 1 开 0 关
	public int timeOnHour;// 开机时
	public int timeOnMinute;// 开机分
	public int timeOnSecond;// 开机秒
	public int timeOffEnable;// 关机定时状态 1 开 0 关
	public int timeOffHour;// 关机时
	public int timeOffMinute;// 关机分
	public int timeOffSecond;// 关机秒
	/**
	 * The reset flags are only sent, as bits of control byte 21; parseData never sets them.
	 */
	public boolean filterReset1;//闭位
	public boolean filterReset2; //闭位
	public boolean filterReset3; //闭位
	public boolean filterReset4;//闭位
	public boolean filterReset5; //闭位
	public boolean filterReset6; //闭位
	public boolean filterReset7; // 闭位
	public boolean filterReset8;// 闭位
	public int reserve12;// 预留字节
	/**
	 * toCool and toHot are sent at control indices 22 and 23 and read back from query-type indices
	 * 23 and 24.
	 */
	public int toCool;// 制冷温度 5~40 ℃
	public int toHot;// 加热温度 20~95 ℃
	public int reserve14;// 预留字节
	public int reserve15;// 预留字节
	/**
	 * Filter lifetimes come from indices 25 to 32 of query-type frames.
	 */
	public int filterLifetime1;// 滤芯1寿命
	public int filterLifetime2;// 滤芯2寿命
	public int filterLifetime3;// 滤芯3寿命
	public int filterLifetime4;// 滤芯4寿命
	public int filterLifetime5;// 滤芯5寿命
	public int filterLifetime6;// 滤芯6寿命
	public int filterLifetime7;// 滤芯7寿命
	public int filterLifetime8;// 滤芯8寿命
	/**
	 * The five values through rawWaterPress are decoded low byte first from index pairs 33-34,
	 * 35-36, 37-38, 39-40 and 41-42.
	 */
	public int rawWaterTDS;// 源水TDS值 0~9999 PPM
	public int pureWaterTDS;// 净水TDS值 0~9999 PPM
	public int pureWaterFlow;// 净水流速 0~9999 L/min
	public int todayPureWaterUsed;// 今日净水用量 0~9999 L
	public int rawWaterPress;// 源水水压 0~999 KPA
	/**
	 * Fault fields sit at indices 43 to 59 in query-type frames and at 11 to 27 in abnormal
	 * reports.
	 */
	public int tdsException;// TDS探头故障
	public int waterPumpException;// 增压水泵故障
	public int flowmeterException;// 流量计故障
	public int highPressureValveException;// 高压导向阀故障
	public int lowPressureValveException;// 低压导向阀故障
	public int leakWaterException;// 漏水检测故障
	public int fullWaterException;// 满水检测故障
	
	public int inWaterValveException;// 进水阀故障
	public int washValveException;// 冲洗阀故障
	public int coolException;// 制冷管故障
	public int hotException;// 加热管故障
	public int outException;// 电磁阀故障
	public int makeWaterException;// 制冰水阀故障
	public int leakWater;// 漏水
	public int reserve47;// 预留字节
	public int reserve48;// 预留字节
	public int reserve49;// 预留字节
	

}
