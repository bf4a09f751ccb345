/*
 * Holds a reverse-osmosis water purifier's state in public fields that are shared by frame
 * building and reply parsing. The control frame is 14 bytes: setpoints, on and off timers, a
 * bitmask of filter-reset flags, and the cool and heat switches. A reply of at least 49 bytes is
 * split into one-byte switches, ten little-endian 16-bit readings and one byte per fault.
 * parseData never writes the reset flags, so a flag set for one control frame is sent again in
 * later control frames until the caller clears it.
 */
package com.ixralin.protocol.sunrain;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine.emBrandID;
import com.ixralin.protocol.PubEnumDefine.emDeviceType;
import com.ixralin.protocol.PubEnumDefine.emMessageType;
import com.ixralin.protocol.PubEnumDefine.emRetCode;
import com.ixralin.protocol.Result;

/**
 * 森雨 - 反渗透-直饮机
 */
public class SRWaterPurifying extends SmartAppliance implements BaseDeviceInterface{
	
	/**
	 * Fixed so that serialized instances stay readable; changing it stops earlier serialized data
	 * from deserializing.
	 */
	private static final long serialVersionUID = 953884722090722533L;

	/**一级滤芯的寿命*/
	public int firstlvXinLife;
	/**二级滤芯的寿命*/
	public int secondlvXinLife;
	/**三级滤芯的寿命*/
	public int thirdlvXinLife;
	/**四级滤芯的寿命*/
	public int fourthlvXinLife;
	/**五级(后置)滤芯的寿命*/
	public int fifthlvXinLife;
	/**复位一级滤芯*/
	public int resetLvXin1;
	/**复位二级滤芯*/
	public int resetLvXin2;
	/**复位三级滤芯*/
	public int resetLvXin3;
	/**复位四级滤芯*/
	public int resetLvXin4;
	/**复位五级滤芯*/
	public int resetLvXin5;
	/**[1 字节]保留位*/
	public int reserve;
	/**[1 字节]开关机 */
	public int power;
	/**[1 字节]冲洗控制 */
	public int chongXi;
	/**[1 字节]直接供水开关 */
	public int zhiShui;
	/**上电使能*/
	public int timeOnEnable;
	/**上电时钟-小时*/
	public int timeOnHour;
	/**上电时钟-分钟*/
	public int timeOnMinute;
	/**上电时钟-秒*/
	public int timeOnSecond;
	/**断电使能*/
	public int timeOffEnable;
	/**断电时钟-小时*/
	public int timeOffHour;
	/**断电时钟-分钟*/
	public int timeOffMinute;
	/**断电时钟-秒*/
	public int timeOffSecond;
	/**保留*/
	public int reserve1;
	/**[1 字节]保留*/
	public int reserve2;
	/**[1 字节]制冷（0关，1开）*/
	public int coolEnable;
	/**[1 字节]制热（0关，1开）*/
	public int heatEnable;
	/**[2 字节]原水含盐量(TDS/mg/L)，低8bit在前*/
	public int rawWaterTDS;
	/**[2 字节]纯水含盐量(TDS/mg/L)，低8bit在前*/
	public int pureWaterTDS;
	/**纯水流量*/
	public int pureWaterFlow;
	/**[2 字节]今日纯水用量，低8bit在前*/
	public int todayPureWaterUsed;
	/**[2 字节]原水压力(P1)，低8bit在前*/
	public int rawWaterPressure;
	/**
	 * Each fault field takes one raw reply byte from index 35 to 48. The byte order differs from
	 * the order of these declarations, so parseData is the reference for which byte goes where.
	 */
	public int liuLiangJiException;
	public int gaoYaFaException;
	public int diYaException;
	public int louShuiException;
	public int manShuiException;
	public int jinShuiFaException;
	public int chongXiFaException;	
	public int shuiBengException;
	public int queShui;
	public int tDSException;
	public int yiLiuException;
	public int zhiReException;
	public int lianXuZhiShuiException;
	public int zhiLengException;
	
	/**报文状态查询长度*/
	final byte msgContentOfQueryLen = 49;
	
	DeviceFrameHead head;
	
	public SRWaterPurifying(){
		head = new DeviceFrameHead(emBrandID.BRANDID_SunRain.getIntVlue(), emDeviceType.DEVICETYPE_WaterPurifier.getIntVlue());
	}
	
	@Override
	public byte[] packageQueryData(){
		byte[] content = {0};
		return head.addFrame(content, emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}
	
	@Override
	public byte[] packageControlData(){ 
		// Fourteen bytes. zhiShui, the filter lives and the measured readings are only parsed,
		// never sent.
		byte[] content = new byte[14];
		content[0] = (byte) reserve;
		content[1] = (byte) power;
		content[2] = (byte) chongXi;
		content[3] = (byte) timeOnEnable;
		content[4] = (byte) timeOnHour;
		content[5] = (byte) timeOnMinute;
		content[6] = (byte) timeOnSecond;
		content[7] = (byte) timeOffEnable;
		content[8] = (byte) timeOffHour;
		content[9] = (byte) timeOffMinute;
		content[10] = (byte) timeOffSecond;
		// 滤芯复位标志，每级滤芯占一位
		if(resetLvXin5 > 0){
			content[11] = 16;
		}else{
			content[11] = 0;
		}
		if(resetLvXin4 > 0){
			content[11] |= 8;
		}
		if(resetLvXin3 > 0){
			content[11] |= 4;
		}
		if(resetLvXin2 > 0){
			content[11] |= 2;
		}
		if(resetLvXin1 > 0){
			content[11] |= 1;
		}
		// The cool and heat switches follow the reset mask at indices 12 and 13.
		content[12] = (byte) coolEnable;
		content[13] = (byte) heatEnable;
		return head.addFrame(content, emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}
	
	@Override
	public int parseData(byte[] rawData) {
		Result rst = head.parseHead(rawData);
		if((rst.ret!=0) || (rst.content==null))
			return rst.ret;
		int[] content = rst.content;
		// mainMsgType is only meaningful once parseHead has succeeded, so the head check above
		// must come first.
		if((head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) || (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) { 
			// 49 is the smallest length covering indices 0 to 48. A shorter payload changes no
			// field and returns the data-lost code.
			if(content.length >= msgContentOfQueryLen) {
				// Reply byte 0 lands in reserve1, while the control frame sends reserve, so these
				// two fields do not mirror each other.
				reserve1 = content[0]; 
				power = content[1];
				chongXi = content[2];
				zhiShui = content[3];
				timeOnEnable = content[4];
				timeOnHour = content[5];
				timeOnMinute = content[6];
				timeOnSecond = content[7];
				timeOffEnable = content[8];
				timeOffHour = content[9];
				timeOffMinute = content[10];
				timeOffSecond = content[11];
				reserve2 = content[12];
				coolEnable = content[13];
				heatEnable = content[14];
				// Low byte first, each byte masked with 0xFF so the result stays within 0 to
				// 65535. For example, content[15] = 0x2C and content[16] = 0x01 give 0x012C = 300.
				firstlvXinLife = ((content[16] & 0xFF) << 8) + (content[15] & 0xFF);
				secondlvXinLife = ((content[18] & 0xFF) << 8) + (content[17] & 0xFF);
				thirdlvXinLife = ((content[20] & 0xFF) << 8) + (content[19] & 0xFF);
				fourthlvXinLife = ((content[22] & 0xFF) << 8) + (content[21] & 0xFF);
				fifthlvXinLife = ((content[24] & 0xFF) << 8) + (content[23] & 0xFF);
				rawWaterTDS = ((content[26] & 0xFF) << 8) + (content[25] & 0xFF);
				pureWaterTDS = ((content[28] & 0xFF) << 8) + (content[27] & 0xFF);
				pureWaterFlow = ((content[30] & 0xFF) << 8) + (content[29] & 0xFF);
				todayPureWaterUsed = ((content[32] & 0xFF) << 8) + (content[31] & 0xFF);
				rawWaterPressure = ((content[34] & 0xFF) << 8) + (content[33] & 0xFF);
				// Fault bytes are copied as raw values, not reduced to booleans.
				tDSException = content[35];
				shuiBengException = content[36];
				liuLiangJiException = content[37];
				gaoYaFaException = content[38];
				diYaException = content[39];
				louShuiException = content[40];
				manShuiException = content[41];
				jinShuiFaException = content[42];
				chongXiFaException = content[43];
				zhiLengException = content[44];
				zhiReException = content[45];
				yiLiuException = content[46];
				lianXuZhiShuiException = content[47];
				queShui = content[48];
		
			}else {
				return emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			}
		}else {
			return emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject deviceObj) {
		// Delegates to the superclass and returns 0 whatever that call did.
		super.initWithObject(deviceObj);
		return 0;
	}
}
