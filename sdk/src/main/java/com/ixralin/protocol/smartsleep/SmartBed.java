/*
 * Models a sleep device with socket, USB, LED and plugin functions: it builds query and control
 * frames from its public fields and parses reply frames back into them. The sub-command held in
 * subMsgType picks the payload layout in both directions, so callers set it and its related fields
 * before packing. parseData overwrites subMsgType with the reply's sub-command. A single
 * DeviceFrameHead wraps and unwraps every frame, and its device type is switched between plugin
 * and socket on each pack. Timers live in the timers list: packing matches an entry by id, and
 * parsing refreshes the list in place.
 */
package com.ixralin.protocol.smartsleep;

import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;
import com.ixralin.protocol.Utilities;
import com.ixralin.protocol.honyar.HYTimer;

import java.util.ArrayList;

public class SmartBed extends SmartAppliance implements BaseDeviceInterface {

	/**
	 * Sub-command codes written as the first payload byte. The switch in packageControlData
	 * matches on these same numbers as literals, so renumbering an entry means changing both
	 * places.
	 */
	public enum emSubCmd {
		SubCmd_ControlSet(1), SubCmd_TimerSet(2), SubCmd_Transmit(3), 
		SubCmd_PowerOffProtect(4),SubCmd_MasterUpdate(5),SubCmd_PluginUpdate(6),
		SubCmd_DevAddDeleteModify(7),SubCmd_PluginStartUpdate(8),
		SubCmd_ControlLed(9);
		private int intVlue;

		private emSubCmd(int value1) {
			this.intVlue = value1;
		}

		public int getIntVlue() {
			return intVlue;
		}
	}

	/**
	 * Second payload byte of a Transmit control frame, which selects whether the third byte is the
	 * breathe switch or the framework status.
	 */
	public enum emPluginSpecailCtrlCmd {
		PluginCmd_ControlBreathe(0), PluginCmd_ControlFramework(1);
		private int intVlue;

		private emPluginSpecailCtrlCmd(int value1) {
			this.intVlue = value1;
		}

		public int getIntVlue() {
			return intVlue;
		}
	}

	/**
	 * Second payload byte of a Transmit query frame; parseData uses it to choose between the
	 * status layout and the version/serial layout of the reply.
	 */
	public enum emPluginSpecailQueryCmd {
		PluginCmd_QueryDevStatus(0), PluginCmd_QueryVersionSn(1);
		private int intVlue;

		private emPluginSpecailQueryCmd(int value1) {
			this.intVlue = value1;
		}

		public int getIntVlue() {
			return intVlue;
		}
	}

	/** 消息号 */
	public int subMsgType;
	/** 插座状态 */
	public int socketAction;
	/** 插座保持时间(秒) */
	public int socketKeepSeconds;
	/** 插座重启延迟时间(秒) */
	public int socketPowerOffProtect;
	/** 插座类型 */
	public int socketTypeId;
	/** USB状态 */
	public int usbAction;
	/** USB保持时间(秒) */
	public int usbKeepSeconds;
	/** USB重启延迟时间(秒) */
	public int usbPowerOffProtect;

	private static final long serialVersionUID = 2848104822505535086L;
	/** 当前可设的定时器号 */
	public int timerIndex;
	/**
	 * Filled by parseData in reply order and searched by id in packageControlData.
	 */
	public ArrayList<HYTimer> timers;

	/** 温度 */
	public double temprature;
	/** 功率 */
	public double power;
	/** 温度报警标志 */
	public boolean tempratureAlarm;
	/** USB过载保护标志 */
	public boolean usbProtected;

	/** 遥控器是否已成功添加 */
	public int devAddDeleteModifyResult;
	/** 插件升级结果 */
	public int pluginUpdateResult;

	/** 按键1状态 */
	public boolean key1;
	/** 按键2状态 */
	public boolean key2;
	/** 按键3状态 */
	public boolean key3;
	/** 按键4状态 */
	public boolean key4;
	/** LED灯1状态 */
	public boolean led1;
	/** LED灯2状态 */
	public boolean led2;
	/** LED灯3状态 */
	public boolean led3;
	/** LED灯4状态 */
	public boolean led4;
	
	/** LED灯状态(新的) */
	public int ledSwitch;
	
	/**
	 * Valid timer ids are 0 to 31; the value 0xFF is handled separately when packing a timer.
	 */
	private final int MAX_TIMER_COUNT = 32;

	/** 特定插件查询指令 */
	public int mSpecialPluginQueryCmd;
	/** 控制特定插件指令 */
	public int specialPluginCtrlCmd;

	/**
	 * Fixed sizes that parseData fills byte by byte from a version/serial reply; the constructor
	 * reallocates them at the same sizes.
	 */
	public byte mHardwareVer[] = new byte[4];
	public byte mSoftwareVer[] = new byte[4];
	public byte mSN[] = new byte[8];
	/** 互联网地址长度 */
	public int mUrlLength;
	/** 互联网地址 */
	public byte[] mUrl = null;
	/** 操作模式 */
	public int operationMode;
	/** 应用设备记录号 */
	public int applianceSeqNum;
	/** 应用设备品牌 */
	public int applianceBrand;
	/** 应用设备类型 */
	public int applianceType;
	/** 设备识别码 */
	public byte[] applianceIdentify = new byte[6];
	/** 遥控器品牌 */
	public byte[] pluginName;
	/** 插件互联网地址长度 */
	public int mPluginUrlLength;
	/** 插件互联网地址 */
	public byte[] mPluginUrl = null;

	public boolean mIsInBed;
	public int mBreathingFreq;
	public int mHeartbeatFreq;
	public int mBodyMoveFreq;
	public int mTemprature;
	public int mHumidity;
	public int mPressure;

	public boolean mControlBreatheOn;
	public int mFrameworkStatus;
	public int mSnoreStrength;

	private DeviceFrameHead head;

	public SmartBed() {
		timers = new ArrayList<HYTimer>();

		mHardwareVer = new byte[4];
		mSoftwareVer = new byte[4];
		mSN = new byte[8];
		mUrl = null;
		mPluginUrl = null;
		applianceIdentify = new byte[6];

		// The head starts as a socket frame, and each pack call sets the device type again before
		// framing.
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_SmartSleep.getIntVlue(),
				PubEnumDefine.emDeviceType.DEVICETYPE_HonyarSmartSocket.getIntVlue());
		head.deviceProVer = 0xFF;
	}

	@Override
	public byte[] packageQueryData() {
        // Only sub-commands 1, 2, 3, 4 and 9 can be queried; any other value returns null and
        // builds no frame.
        if(subMsgType != emSubCmd.SubCmd_ControlSet.getIntVlue()
            && subMsgType != emSubCmd.SubCmd_TimerSet.getIntVlue()
            && subMsgType != emSubCmd.SubCmd_Transmit.getIntVlue()
            && subMsgType != emSubCmd.SubCmd_PowerOffProtect.getIntVlue()
            && subMsgType != emSubCmd.SubCmd_ControlLed.getIntVlue()){
            return null;
        }
        if(subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue())
            head.deviceType = PubEnumDefine.emDeviceType.DEVICETYPE_Plugin.getIntVlue();
        else
            head.deviceType = PubEnumDefine.emDeviceType.DEVICETYPE_HonyarSmartSocket.getIntVlue();
        head.deviceProVer=0xFF;
        byte[] ins;
        if(subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue()){
            // A Transmit query carries a second byte that says which plugin data to return, taken
            // from mSpecialPluginQueryCmd.
            ins = new byte[]{(byte) subMsgType, (byte) mSpecialPluginQueryCmd};
        }else{
            ins = new byte[]{(byte) subMsgType};

        }
        return head.addFrame(ins, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		if (subMsgType == SmartBed.emSubCmd.SubCmd_Transmit.getIntVlue())
			head.deviceType = PubEnumDefine.emDeviceType.DEVICETYPE_Plugin.getIntVlue();
		else
			head.deviceType = PubEnumDefine.emDeviceType.DEVICETYPE_HonyarSmartSocket.getIntVlue();
		head.deviceProVer = 0xFF;
		// Payload is assembled in a 4096-byte scratch buffer, and j counts the bytes used; only
		// the first j bytes are passed to addFrame.
		byte[] ins = new byte[4096];
		int j = 0;
		switch (subMsgType) {
		case 1:
			ins[j++] = (byte) subMsgType;
			ins[j++] = (byte) socketAction;
			// int2ByteArray writes the value at j and returns the next free index, which becomes
			// the new j.
			j = Utilities.int2ByteArray(socketKeepSeconds, ins, j);
			ins[j++] = (byte) usbAction;
			j = Utilities.int2ByteArray(usbKeepSeconds, ins, j);
			break;
		case 2:
			ins[j++] = (byte) subMsgType;
			// An index of 0 to 31 selects the timer with that id. 0xFF selects the last timer in
			// the list. Any other index, or no matching timer, returns null.
			if ((timerIndex >= 0 && timerIndex < MAX_TIMER_COUNT) || timerIndex == 0xFF) {
				ins[j++] = (byte) timerIndex;
				HYTimer timer = null;
				if (timerIndex != 0xFF) {
					for (HYTimer t : timers) {
						// The loop does not stop at the first hit, so if two timers share an id,
						// the later one is sent.
						if (t.id == timerIndex) {
							timer = t;
						}
					}
				} else if (!timers.isEmpty()) {
					timer = timers.get(timers.size() - 1);
				}
				if (timer == null) {
					return null;
				}
				j = timer.toBytes(ins, j);
			} else {
				return null;
			}
			break;
		case 3:
			ins[j++] = (byte) subMsgType;
			// Only the two plugin control commands are packable. Breathe sends 1 or 0; framework
			// sends mFrameworkStatus as one byte. Any other value returns null.
			if (specialPluginCtrlCmd == emPluginSpecailCtrlCmd.PluginCmd_ControlBreathe.getIntVlue()) {
				ins[j++] = (byte) specialPluginCtrlCmd;
				ins[j++] = (byte) (mControlBreatheOn ? 1 : 0);
			} else if (specialPluginCtrlCmd == emPluginSpecailCtrlCmd.PluginCmd_ControlFramework.getIntVlue()) {
				ins[j++] = (byte) specialPluginCtrlCmd;
				ins[j++] = (byte) mFrameworkStatus;
			} else {
				return null;
			}
			break;
		case 4:
			ins[j++] = (byte) subMsgType;
			ins[j++] = (byte) socketPowerOffProtect;
			ins[j++] = (byte) usbPowerOffProtect;
			break;
		case 5:
			// A negative length, or a nonzero length with no URL bytes or too few, returns null
			// before anything is written.
			if (mUrlLength < 0) {
				return null;
			}
			if (mUrlLength != 0 && (mUrl == null || mUrl.length < mUrlLength)) {
				return null;
			}
			ins[j++] = (byte) subMsgType;
			ins[j++] = (byte) mUrlLength;
			if (mUrlLength > 0) {
				System.arraycopy(mUrl, 0, ins, j, mUrlLength);
			}
			j += mUrlLength;
			// falls through: plugin address and operation mode follow
		case 6:
			if (mPluginUrlLength < 0) {
				return null;
			}
			if (mPluginUrlLength != 0 && (mPluginUrl == null || mPluginUrl.length < mPluginUrlLength)) {
				return null;
			}
			ins[j++] = (byte) subMsgType;
			ins[j++] = (byte) mPluginUrlLength;
			if (mPluginUrlLength > 0) {
				System.arraycopy(mPluginUrl, 0, ins, j, mPluginUrlLength);
			}
			j += mPluginUrlLength;
			// falls through: operation mode follows
		case 7:
			ins[j++] = (byte) subMsgType;
			ins[j++] = (byte) operationMode;
			// Every mode writes 43 bytes after the mode byte. Mode 0 writes 43 zeros, and mode 1
			// writes the record number plus 42 zeros. Other modes write record 1, brand 2, type 2,
			// identifier 6 and name 32, which also totals 43.
			switch (operationMode) {
			case 0:
				for (int k = 0; k < 43; k++) {
					ins[j++] = (byte) 0x00;
				}
				break;
			case 1:
				ins[j++] = (byte) applianceSeqNum;
				for (int k = 0; k < 42; k++) {
					ins[j++] = (byte) 0x00;
				}
				break;
			default:
				ins[j++] = (byte) applianceSeqNum;
				// Brand and type go low byte first; for example, brand 0x0123 is written as 0x23,
				// then 0x01.
				ins[j++] = (byte) (applianceBrand & 0xff);
				ins[j++] = (byte) ((applianceBrand >> 8) & 0xff);
				ins[j++] = (byte) (applianceType & 0xff);
				ins[j++] = (byte) ((applianceType >> 8) & 0xff);
				System.arraycopy(applianceIdentify, 0, ins, j, 6);
				j += 6;
				for (byte k : pluginName) {
					ins[j++] = k;
				}
				// pad the name to 32 bytes
				for (int k = 32 - pluginName.length; --k >= 0;) {
					ins[j++] = (byte) 0x00;
				}
				break;
			}
			break;
		case 8:
			ins[j++] = (byte) subMsgType;
			break;
			
		case 9:
			ins[j++] = (byte) subMsgType;
			ins[j++] = (byte) ledSwitch;
			break;
			
		// An unknown sub-command produces a frame with an empty payload rather than null.
		default:
			break;
		}
		return head.addFrame(ins, j, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	/**
	 * 解析接收数据
	 */
	@Override
	public int parseData(byte[] data) {
		// Both a clean header and an unknown-device-type header are accepted. Any other header
		// code, or a missing payload, is returned unchanged. On success, content holds the payload
		// as ints, with the sub-command first.
		Result result = head.parseHead(data);
		if (!(result.ret == 0 || result.ret == PubEnumDefine.emRetCode.CONTROLLER_DeviceTypeUnknow.getIntVlue())
				|| result.content == null) {
			return result.ret;
		}
		int[] content = result.content;
		subMsgType = content[0];
		if (subMsgType == emSubCmd.SubCmd_ControlSet.getIntVlue() && (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() || head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) {
			// The status layout needs 19 values: indices 1 and 2 for on/off, 3 to 10 for the two
			// keep times, and 11 to 18 for type, temperature, flags, keys/LEDs and power.
			if (content.length < 19) {
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			}
			// A raw 0 maps to action 0x03, and any nonzero value maps to 0x04.
			if (content[1] == 0) {
				socketAction = 0x03;
			} else {
				socketAction = 0x04;
			}
			if (content[2] == 0) {
				usbAction = 0x03;
			} else {
				usbAction = 0x04;
			}
			socketKeepSeconds = Utilities.intArray2Int(content, 3);
			usbKeepSeconds = Utilities.intArray2Int(content, 7);
			socketTypeId = content[11] | content[12] << 8;
			// Temperature arrives in hundredths, low byte first. A result above 150 is wrapped by
			// subtracting 256; for example, raw 25500 gives 255.0 and then -1.0.
			temprature = (content[13] | content[14] << 8) / 100.0d;
			if (temprature > 150) {
				temprature -= 256;
			}
			tempratureAlarm = (content[15] & 1) > 0 ? true : false;
			usbProtected = (content[15] & 2) > 0 ? true : false;
			// Byte 16 packs four key bits in its low nibble and four LED bits in its high nibble;
			// for example, 0x21 sets key1 and led2.
			key1 = (content[16] & 1) > 0 ? true : false;
			key2 = (content[16] & 2) > 0 ? true : false;
			key3 = (content[16] & 4) > 0 ? true : false;
			key4 = (content[16] & 8) > 0 ? true : false;
			led1 = (content[16] & 16) > 0 ? true : false;
			led2 = (content[16] & 32) > 0 ? true : false;
			led3 = (content[16] & 64) > 0 ? true : false;
			led4 = (content[16] & 128) > 0 ? true : false;
			// Power is in tenths of a unit, high byte at index 18. For example, 0x01 and 0x2C give
			// 256 + 44 = 300, which is 30.0.
			power = ((0xFF00 & (content[18] << 8)) + content[17]) / 10d;
		} else if (subMsgType == emSubCmd.SubCmd_TimerSet.getIntVlue() && (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue() || head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())) {
			int count = 0;
			int offset = 1;
			HYTimer timer = null;
			// Timer records are read while at least 39 values remain from offset. Existing HYTimer
			// objects are reused in order, and new ones are appended. An id outside 0 to 31 aborts
			// with a data error and leaves the list partly updated.
			while (offset + 39 <= content.length) {
				if (content[offset] >= 0 && content[offset] < MAX_TIMER_COUNT) {
					if (timers.size() > count) {
						timer = timers.get(count);
						offset = timer.toObject(content, offset);
					} else {
						timer = new HYTimer();
						offset = timer.toObject(content, offset);
						timers.add(timer);
					}
					count++;
				} else {
					return PubEnumDefine.emRetCode.CONTROLLER_DataErr.getIntVlue();
				}
			}
			// Removes the surplus entries left from an earlier, longer reply. Each removal at
			// index count shifts the next one down, so the list ends up exactly count long.
			for (int c = timers.size() - count; c > 0; c--) {
				timers.remove(count);
			}
		} else if (subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue() && head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) {
			// Shorter control echoes are accepted silently, and the fields are left unchanged.
			if (content.length >= 3) {
				if (content[1] == SmartBed.emPluginSpecailCtrlCmd.PluginCmd_ControlBreathe.getIntVlue()) {
					mControlBreatheOn = content[2] == 1 ? true : false;
				} else if (content[1] == SmartBed.emPluginSpecailCtrlCmd.PluginCmd_ControlFramework.getIntVlue()) {
					mFrameworkStatus = content[2];
				}
			}
		} else if (subMsgType == emSubCmd.SubCmd_Transmit.getIntVlue() && head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {
			if (content.length < 2) {
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
			}
			if (content[1] == SmartBed.emPluginSpecailQueryCmd.PluginCmd_QueryDevStatus.getIntVlue()) {
				if (content.length < 13) {
					return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost5.getIntVlue();
				}
				mBreathingFreq = content[2];
				mHeartbeatFreq = content[3];
				mBodyMoveFreq = content[4] + (content[5] << 8);
				mIsInBed = content[6] == 1 ? true : false;
				
				// 最高位为符号位
				if((content[7] & 0x80) != 0){
					mTemprature = -(content[7]&0x7F);
				}
				else{
					mTemprature = content[7];
				}
				
				mHumidity = content[8];
				mPressure = content[9];
				mFrameworkStatus = content[10];
				mControlBreatheOn = content[11] == 1 ? true : false;
				mSnoreStrength = content[12];
			} else if (content[1] == SmartBed.emPluginSpecailQueryCmd.PluginCmd_QueryVersionSn.getIntVlue()) {
				if (content.length < 18) {
					return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost6.getIntVlue();
				}
				// Hardware and software versions take four bytes each, from indices 2 and 6, and
				// the serial number takes eight bytes from index 10.
				for (int k = 0; k < 4; k++) {
					mHardwareVer[k] = (byte) content[2 + k];
					mSoftwareVer[k] = (byte) content[6 + k];
				}
				for (int k = 0; k < 8; k++) {
					mSN[k] = (byte) content[10 + k];
				}
			}
		} else if (subMsgType == emSubCmd.SubCmd_PowerOffProtect.getIntVlue() && (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue() || head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())) {
			socketPowerOffProtect = content[1] & 0xff;
			usbPowerOffProtect = content[2] & 0xff;
		}else if(subMsgType == emSubCmd.SubCmd_MasterUpdate.getIntVlue() ||
                subMsgType == emSubCmd.SubCmd_PluginStartUpdate.getIntVlue()){
            // Update-start and master-update replies carry nothing to store and report success.
            return 0;
        }else if(subMsgType == emSubCmd.SubCmd_DevAddDeleteModify.getIntVlue() && head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()){
            devAddDeleteModifyResult = content[1] & 0xff;
        }else if(subMsgType == emSubCmd.SubCmd_PluginUpdate.getIntVlue() && head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()){
            pluginUpdateResult = content[1] & 0xff;
        }else if(subMsgType == emSubCmd.SubCmd_ControlLed.getIntVlue()){
        	if (content.length < 2) {
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost5.getIntVlue();
			}
        	ledSwitch = content[1];
        }else {
            // A sub-command that does not match its expected message type also ends up here; for
            // example, Transmit with neither control nor query.
            return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
        }
		return 0;
	}
}
