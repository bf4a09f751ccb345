/*
 * Represents a fresh-air unit's settings and sensor readings and converts them to and from framed
 * messages through one DeviceFrameHead created with this brand and device type. Control frames
 * carry six settings. parseData reads a 20-value reply in which five readings span two values
 * each, which Utilities.bytes2short combines. The two temperatures come from a sign-and-magnitude
 * byte decoded by signedcharConvert.
 */
package com.ixralin.protocol.greenfresh;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;
import com.ixralin.protocol.Utilities;

/*新风机*/
public class NewFan extends SmartAppliance implements BaseDeviceInterface {
	private static final long serialVersionUID = -2153708451980777452L;
	/**
	 * The 20 values are the single-value fields, five two-value fields starting at 3, 9, 12, 14
	 * and 16, and the two temperatures at 18 and 19.
	 */
	final byte msgContentOfQueryLen = 20;
    
    DeviceFrameHead head;
    
    public int reserve0,           //预留
               power,              //开关状态
               windSpeed,   //风速
			   airVolume,       //风量
			   anion,    //负离子
			   sleep,        //睡眠
			   innerCycle,              //内循环
			   hepaFilterChange,      //hepa过滤网更换
			   hepaFilterUsedTime,    //hepa过滤网使用时间
			   ifdFilterClean,       //ifd过滤网清洗
			   ifdFilterUsedTime,     //ifd过滤网使用时间
               co2,   //CO2
               pm2_5,        //PM2.5
               indoorTmp,   //室内温度
               outdoorTmp;   //室外温度
	
	/**
	 * 构造方法
	 */
	public NewFan() {
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_GreenFresh.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_NewFan.getIntVlue());
	}

	@Override
	public byte[] packageQueryData() {
		byte tmpArray[] = {0};
		return head.addFrame(tmpArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// Only reserve0, power, windSpeed, anion, sleep and innerCycle are sent, in that order,
		// each cut to its low byte. airVolume and the filter and sensor fields are never sent.
		byte tmpArray[] = {(byte) reserve0, (byte) power, (byte) windSpeed, (byte) anion, (byte) sleep, (byte) innerCycle};
		           
		return head.addFrame(tmpArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] respData) {
		int tmpArray[];
		Result result = head.parseHead(respData);
		// A header failure or null content returns ret without touching any field.
		if(result.ret != 0 || null == result.content) return result.ret;
		tmpArray = result.content;
		
		if (head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()
				&& head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		} else if (tmpArray.length < msgContentOfQueryLen) {
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
		} else {
			reserve0 = tmpArray[0];
			power = tmpArray[1];
			windSpeed = tmpArray[2];
            // This reading spans indexes 3 and 4, so anion follows at index 5 rather than 4. The
            // byte order is set by bytes2short.
            airVolume = Utilities.bytes2short(tmpArray, 3);
               anion = tmpArray[5];
            sleep = tmpArray[6];
            innerCycle = tmpArray[7];
            hepaFilterChange = tmpArray[8];               
            hepaFilterUsedTime = Utilities.bytes2short(tmpArray, 9);
               ifdFilterClean = tmpArray[11];
            ifdFilterUsedTime = Utilities.bytes2short(tmpArray, 12);
            co2 = Utilities.bytes2short(tmpArray, 14);
            pm2_5 = Utilities.bytes2short(tmpArray, 16);
            // The temperatures use sign-and-magnitude, not two's complement, so they go through
            // signedcharConvert instead of a plain cast.
            indoorTmp = signedcharConvert(tmpArray[18]);
            outdoorTmp = signedcharConvert(tmpArray[19]);            	                
		}		
		
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject sAObj) {
		super.initWithObject(sAObj);
		return 0;
	}
	
	//最高位为符号位，1-负，0-正；255原样返回
	private int signedcharConvert(int soure){
		int iret = soure;
		if ( soure != 255 ){
			if ((soure & 0x80) != 0){
				iret = -(soure & 0x7f);
			}
		}
		return iret;
	}
}
