/*
 * Maps the water purifier's controls, filter state, sensor readings and fault flags to and from
 * protocol payloads framed by a DeviceFrameHead. packageControlData sends a 16-byte control
 * payload, and parseData reads a control or query reply of at least 50 bytes into the same public
 * fields. The two layouts differ: the reply carries toWater at index 3, which shifts the timer
 * bytes by one, while the control payload has no toWater and puts a filter-reset bitmask at index
 * 11. Filter resets go out as bits, and filter lifetimes come back as separate bytes.
 */
package com.ixralin.protocol.ixralin;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

public class WaterPurifier extends SmartAppliance implements BaseDeviceInterface{

	private static final long serialVersionUID = -8701061560204990402L;
	
	public int reserve0;
	public int power ; //0-关机,1-开机
	public int wash; // 0-不洗水 1-临时取水 2-过滤清洗 3-膜清洗
	public int toWater; // 0-不需要调水 1-需要调水 2-调水完毕
	public int timeOnEnable; //定时开机是否可用{1:可用0，不可用
	public int timeOnHour;   // 定时开机小时，范围：0~23
	public int timeOnMinute; //定时开机分钟，范围：0~59
	public int timeOnSecond; //定时开机时钟，预留
	public int timeOffEnable; //定时关机是否可用{1:可用0，不可用
	public int timeOffHour;   // 定时关机小时，范围：0~23
	public int timeOffMinute; //定时关机分钟，范围：0~59
	public int timeOffSecond; //定时关机时钟，预留
	public int reserve12; //预留
	public int toCool; // 1-制冷，0-不制冷
	public int toHot; // 1-制热
	
	/**
	 * Only written into the control bitmask; parseData does not set them, so they keep their value
	 * across a reply.
	 */
	public boolean filterReset1 ;
	public boolean filterReset2;
	public boolean filterReset3;
	public boolean filterReset4;
	public boolean filterReset5;
	public boolean filterReset6;
	public boolean filterReset7;
	public boolean filterReset8;
	public int filterLifetime1;
	public int filterLifetime2;
	public int filterLifetime3;
	public int filterLifetime4;
	public int filterLifetime5;
	public int filterLifetime6;
	public int filterLifetime7;
	public int filterLifetime8;
	public int reserve14; //保留
	public int reserve15; //保留
	public int rawWaterTDS;//原水TDS
	public int pureWaterTDS;//净水TDS
	public int pureWaterFlow;//净水流量
	public int todayPureWaterUsed;// 今日用水量
	public int rawWaterPress;//原水压力
	public int tdsException; //00-正常 FF-故障
	public int waterPumpException; //00-正常 FF-故障
	public int flowmeterException; //00-正常 FF-故障
	public int highPressureValveException; //00-正常 FF-故障
	public int lowPressureValveException; //00-正常 FF-故障
	public int leakWaterException; //00-正常 FF-故障 漏水警告
	public int fullWaterException; //00-正常 FF-故障 溢水警告
	public int inWaterValveException; //00-正常 FF-故障
	public int washValveException; //00-正常 FF-故障
	public int coolException; //00-正常 FF-故障
	public int hotException; //00-正常 FF-故障
	public int outException; //00-正常 FF-故障
	public int makeWaterException; //00-正常 FF-故障
	public int leakWater; //00-正常 01-未关闭PP棉上进水口 02-未关闭ro上进水口 03-未关闭出水口
	                     // 04-未关闭柱子上进水口 05-未关闭热水口 06-未关闭冷水口

	public int reserve47; //保留 
	public int reserve48; //保留 
	public int reserve49; //保留 
	
	int warningLength;
	int[] warning = new int[200];
	/**
	 * Minimum reply length for parseData; the control payload is a separate 16-byte array.
	 */
	final byte msgContentOfQueryLen = 50;  //50个字节
	final byte msgContentOfAbnormalReportLen = 18;  //18个字节
	
	DeviceFrameHead head ;
	
	
	public WaterPurifier() {
		super();
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(), 
				PubEnumDefine.emDeviceType.DEVICETYPE_WaterPurifier.getIntVlue()); 
	}
	
	@Override
	public byte[] packageQueryData() {
		byte[] queryContent = new byte[1];
		queryContent[0] = (byte) 0x00;
		
		return head.addFrame(queryContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// Each int field is cast to a byte, so values above 255 lose their high bits.
		byte[] controlContent = new byte[16];
		controlContent[0] = (byte) reserve0;
		controlContent[1] = (byte) power;
		controlContent[2] = (byte) wash;
		controlContent[3] = (byte) timeOnEnable;
		controlContent[4] = (byte) timeOnHour;
		controlContent[5] = (byte) timeOnMinute;
		controlContent[6] = (byte) timeOnSecond;
		controlContent[7] = (byte) timeOffEnable;
		controlContent[8] = (byte) timeOffHour;
		controlContent[9] = (byte) timeOffMinute;
		controlContent[10] = (byte) timeOffSecond;
		//滤芯重置标志，每个滤芯一位
		controlContent[11] =(byte) ( (filterReset1?1:0)|(filterReset2?2:0)|(filterReset3?4:0)|(filterReset4?8:0)|
				(filterReset5?0x10:0)|(filterReset6?0x20:0)|(filterReset7?0x40:0)|(filterReset8?0x80:0)
				);
		// toCool sits at index 12 here, one below its reply position of 13, and toHot likewise at
		// 13 instead of 14.
		controlContent[12] = (byte) toCool;
		controlContent[13] = (byte) toHot;
		controlContent[14] = (byte) reserve14;
		controlContent[15] = (byte) reserve15;
		return head.addFrame(controlContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] data) {
		int[] dataContent ; 
		Result res = head.parseHead(data);
		if(res.ret != 0)
			return res.ret;
		
		// Reached only with res.ret == 0, so a frame without payload reports success and changes
		// nothing.
		if(res.content == null)
			return res.ret;
		
		dataContent = res.content;

		if(head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() ||
				head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()){
			// Checked before any field is written, so a short reply leaves the previous state
			// intact.
			if(dataContent.length < msgContentOfQueryLen){
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			}
			
			reserve0 = dataContent[0];
			power = dataContent[1];
			wash = dataContent[2];
			toWater = dataContent[3];
			timeOnEnable = dataContent[4];
			timeOnHour = dataContent[5];
			timeOnMinute = dataContent[6];
			timeOnSecond = dataContent[7];
			timeOffEnable = dataContent[8];
			timeOffHour = dataContent[9];
			timeOffMinute = dataContent[10];
			timeOffSecond = dataContent[11];
			reserve12 = dataContent[12];
			toCool = dataContent[13];
			toHot = dataContent[14];
			
			
			// One byte per filter, in filter order from index 15 to 22.
			filterLifetime1 = dataContent[15];
			filterLifetime2 = dataContent[16];
			filterLifetime3 = dataContent[17];
			filterLifetime4= dataContent[18];
			filterLifetime5 = dataContent[19];
			filterLifetime6 = dataContent[20];
			filterLifetime7 = dataContent[21];
			filterLifetime8 = dataContent[22];
		
			// Each 16-bit reading is stored low byte first: [23] = 0x20 and [24] = 0x03 give
			// 0x0320 = 800.
			rawWaterTDS = ((dataContent[24]&0xff)<< 8) |  dataContent[23] ;
			pureWaterTDS =  ((dataContent[26]&0xff)<< 8) | dataContent[25] ;
			pureWaterFlow = ((dataContent[28]&0xff)<< 8) | dataContent[27] ;
			todayPureWaterUsed =((dataContent[30]&0xff)<< 8) |  dataContent[29] ;
			rawWaterPress = ((dataContent[32]&0xff)<< 8) | dataContent[31] ;
			
			// Indices 33 to 45 hold one status byte per component, stored as received.
			tdsException = dataContent[33];
			waterPumpException = dataContent[34];
			flowmeterException = dataContent[35];
			highPressureValveException = dataContent[36];
			lowPressureValveException = dataContent[37];
			leakWaterException = dataContent[38];
			fullWaterException = dataContent[39];
			inWaterValveException = dataContent[40];
			washValveException = dataContent[41];
			coolException = dataContent[42];
			hotException = dataContent[43];
			outException = dataContent[44];
			makeWaterException = dataContent[45];
			// Index 46 is a single code naming which outlet was left open, not a bitmask.
			leakWater = dataContent[46];
			reserve47 = dataContent[47];
			reserve48 = dataContent[48];
			reserve49 = dataContent[49];
		}else {
			// Any other message type is rejected without touching the fields.
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject object) {
		// Reports 0 whatever the superclass call does.
		super.initWithObject(object);
		
		return 0;
	}

	
}
