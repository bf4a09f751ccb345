/*
 * Holds an electric fireplace's state in public int fields that the caller fills before a control
 * frame is built and that parseData overwrites from a device reply. Both package methods build a
 * payload and pass it to the one DeviceFrameHead for framing. parseData has that same head check
 * the frame, then reads its mainMsgType so only control or query replies are accepted. Because
 * both directions use the same fields, a parse just before packageControlData makes unchanged
 * settings repeat the device's last report.
 */
package com.ixralin.protocol.songwei;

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
 * 松韦 - 电壁炉
 */
public class ElectricFireplace extends SmartAppliance implements BaseDeviceInterface{
	
	private static final long serialVersionUID = -9037103172037490675L;

	public int reserve0;
	/**开关机 */
	public int power;
	/**温度开关 */
	public int tempratureSwitch;
	/**温度*/
	public int temprature;
	/**加热*/
    public int heater;
    /**火焰度*/
    public int flame;
    /**风机速度*/
    public int speed;
    /**调光 */
    public int dimmer;
    /**调光(无极) */
    public int dimmerNonpolar;
    /**装饰灯 */
	public int spotLight;
	/**背光 */
	public int backLight;
	/**定时关 */
	public int timeOff;
	/**定时关－剩余时 */
	public int timeOffLeft;
	/**童锁 */
	public int childLock;
	/** 室内温度*/
	public int indoorTmp;
	/**预约星期 */
	public int appointWeek;
	/**预约小时*/
	public int appointHour;
	/**预约分钟*/
	public int appointMinute;
	/**预约动作*/
	public int appointAction;
	/**保留*/
	public int[] reserved4 = new int[4];
	/**报文状态查询长度*/
	final byte msgContentOfQueryLen = 18;
	
	/**
	 * Carries the brand and device type ids used for framing and, after parseHead, the message
	 * type that parseData tests, so both directions must share this one instance.
	 */
	DeviceFrameHead head;
	
	public ElectricFireplace(){
		head = new DeviceFrameHead(emBrandID.BRANDID_SongWei.getIntVlue(), emDeviceType.DEVICETYPE_ElectricFireplace.getIntVlue());
	}
	
	@Override
	public byte[] packageQueryData(){
		// A query carries a single zero byte as its payload.
		byte[] content = {0};
		return head.addFrame(content, emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}
	
	@Override
	public byte[] packageControlData(){ 
		// Seventeen bytes in this fixed order. Each cast keeps only the low 8 bits, so 300 would
		// go out as 44. timeOffLeft and indoorTmp are never sent.
		byte[] content = {(byte)reserve0,(byte)power,(byte)tempratureSwitch,(byte)temprature,(byte)heater,(byte)flame,
				          (byte)speed,(byte)dimmer,(byte)dimmerNonpolar,(byte)spotLight,(byte)backLight,
				          (byte)timeOff,(byte)childLock,
				    	  (byte)appointWeek,(byte)appointHour,(byte)appointMinute,(byte)appointAction
		                  };
		return head.addFrame(content, emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}
	
	@Override
	public int parseData(byte[] rawData) {
		Result rst = head.parseHead(rawData);
		if((rst.ret!=0) || (rst.content==null))
			return rst.ret;
		int[] content = rst.content;
		if((head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) || (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) { 
			// 18 is the smallest length that makes indices 0 to 17 valid. A shorter payload leaves
			// every field untouched and returns the data-lost code.
			if(content.length >= msgContentOfQueryLen) {
				reserve0 = content[0]; 
				power = content[1];
				tempratureSwitch = content[2];
				temprature = content[3];
				heater = content[4];
				flame = content[5];
				speed = content[6];
				dimmer = content[7];
				dimmerNonpolar = content[8];
				spotLight = content[9];
				backLight = content[10];
				// Reply byte 11 goes to timeOffLeft, so timeOff keeps whatever the caller last
				// set.
				timeOffLeft = content[11];
				childLock = content[12];
				indoorTmp = content[13];
				appointWeek = content[14];
				appointHour = content[15];
				appointMinute = content[16];
				appointAction = content[17];
		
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
