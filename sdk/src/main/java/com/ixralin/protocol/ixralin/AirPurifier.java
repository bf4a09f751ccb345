/*
 * Maps the air purifier's state fields to and from protocol payloads framed by a DeviceFrameHead.
 * packageQueryData and packageControlData build a payload from the public fields and pass it to
 * head.addFrame with the query or control message type. parseData runs the received bytes through
 * head.parseHead and copies a control or query reply back into the same fields. Because the fields
 * are shared, a parse between setting them and calling packageControlData replaces the values that
 * would be sent.
 */
package com.ixralin.protocol.ixralin;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

/**
 * Protocol object for the IxraLin air purifier. The control payload is 19 bytes, and a control or
 * query reply must carry at least 24 bytes. The two layouts match up to index 14 and differ after
 * it.
 */
public class AirPurifier extends SmartAppliance implements BaseDeviceInterface{

	private static final long serialVersionUID = -22080714632243318L;
	public int reserve0; //保留
	public int power ; //电源，0-关机，1-开机
	public int mode ; //模式
	public int windSpeed ; //风速
	public int anion ; //负离子 {0-关, 1-开
	public int uvLamp; //紫外线{0-关, 1-开
	public int timeOnEnable; //定时开机是否可用{1:可用0，不可用
	public int timeOnHour;   // 定时开机小时，范围：0~23
	public int timeOnMinute; //定时开机分钟，范围：0~59
	public int timeOnSecond; //定时开机时钟，预留
	public int timeOffEnable; //定时关机是否可用{1:可用0，不可用
	public int timeOffHour;   // 定时关机小时，范围：0~23
	public int timeOffMinute; //定时关机分钟，范围：0~59
	public int timeOffSecond; //定时关机时钟，预留
	public int filterNetTimeReset;    // 滤网时间重置{0，无动作，1，复位
	public int childLock;    // 童锁
	public int reserve15; //保留    
	/**
	 * Read only from replies, as a little-endian 16-bit value; it is not part of the control
	 * payload.
	 */
	public int pm2_5;//  pm2.5值, 2个字节
	public int pm10;// pm10值, 2个字节
	public int filterNetUseFrequence;// 滤网使用频率
	public int reserve16 ;// 保留    
	public int reserve17 ;// 保留    
	public int reserve23 ;// 保留    
	
	/**
	 * Minimum reply length accepted by parseData; the outgoing control payload is a separate
	 * 19-byte array.
	 */
	final byte msgContentOfQueryLen = 24;  //24 个字节
	
	/**
	 * Built in the constructor with the IxraLin brand and purifier device type; parseData reads
	 * head.mainMsgType after parseHead to choose how to read the payload.
	 */
	DeviceFrameHead head ;
	
	
	public AirPurifier() {
		super();
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_Purifier.getIntVlue());
	}
	
	@Override
	public byte[] packageQueryData() {
		byte[] queryContent = new byte[1];
		queryContent[0] = (byte) 0x00;
		
		return head.addFrame(queryContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// Each int field is cast to a byte, so only its low 8 bits are sent: windSpeed = 300 would
		// go out as 44.
		byte[] controlContent = new byte[19];
		controlContent[0] = (byte) reserve0;
		controlContent[1] = (byte) power;
		controlContent[2] = (byte) mode ;
		controlContent[3] = (byte) anion ;
		controlContent[4] = (byte) uvLamp ;
		controlContent[5] = (byte) timeOnEnable;
		controlContent[6] = (byte) timeOnHour ;
		controlContent[7] = (byte) timeOnMinute;
		controlContent[8] = (byte) timeOnSecond;
		controlContent[9] = (byte) timeOffEnable;
		controlContent[10] = (byte) timeOffHour;
		controlContent[11] = (byte) timeOffMinute  ;
		controlContent[12] = (byte) timeOffSecond ;
		controlContent[13] = (byte) windSpeed  ;
		controlContent[14] = (byte) childLock   ;
		// From here on the control layout departs from the reply, which carries pm2_5 and pm10 at
		// these indices.
		controlContent[15] = (byte) filterNetTimeReset  ;
		controlContent[16] = (byte) reserve15   ;
		controlContent[17] = (byte) reserve16   ;
		controlContent[18] = (byte) reserve17   ;
		return head.addFrame(controlContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] data) {
		int[] dataContent ; 
		Result res = head.parseHead(data);
		if(res.ret != 0)
			return res.ret;
		
		// Reached only with res.ret == 0, so a frame without payload reports success and leaves
		// every field unchanged.
		if(res.content == null)
			return res.ret;
		
		dataContent = res.content;

		if(head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() ||
				head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()){
			// Rejected before any field is written, so a short reply leaves the previous state
			// intact.
			if(dataContent.length < msgContentOfQueryLen){
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			}
			
			reserve0 = dataContent[0];
			power = dataContent[1];
			mode = dataContent[2];
			anion = dataContent[3];
			uvLamp = dataContent[4];
			timeOnEnable = dataContent[5];
			timeOnHour = dataContent[6];
			timeOnMinute = dataContent[7];
			timeOnSecond = dataContent[8];
			timeOffEnable = dataContent[9];
			timeOffHour = dataContent[10];
			timeOffMinute = dataContent[11];
			timeOffSecond = dataContent[12];
			windSpeed= dataContent[13];
			childLock = dataContent[14];
			// Low byte first: [15] = 0x2C and [16] = 0x01 give 0x012C = 300.
			pm2_5 = ((dataContent[16]&0xff)<< 8) +  (dataContent[15]&0xff);
			pm10 = ((dataContent[18]&0xff)<< 8) +  (dataContent[17]&0xff);
			filterNetUseFrequence = dataContent[19];
			reserve15 = dataContent[20];
			reserve16 = dataContent[21];
			reserve17 = dataContent[22];   
			reserve23 = dataContent[23];
			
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
