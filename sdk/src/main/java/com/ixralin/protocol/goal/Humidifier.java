/*
 * Keeps a humidifier's settings and sensor readings in public fields and converts them to and from
 * framed messages through one DeviceFrameHead created with this brand and device type.
 * packageControlData sends the twelve writable settings. parseData first checks the header, then
 * admits only control and query replies. It reads sixteen content values: the same twelve settings
 * plus two environment readings, a water-shortage flag and a trailing reserved value.
 */
package com.ixralin.protocol.goal;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

/*加湿器*/
public class Humidifier extends SmartAppliance implements BaseDeviceInterface {
	private static final long serialVersionUID = -4558929662168142262L;
	/**
	 * Replies need at least 16 values, at indexes 0 through 15.
	 */
	final byte msgContentOfQueryLen = 16;
    
    DeviceFrameHead head;
    
    public int reserve0,           //预留
               power,              //开关状态
               fogContent,      //雾量
			   constantHumidity,       //恒湿
			   constantHumidityRange,    //范围
			   timer,        //定时
			   time,    //时间
			   warmFog,              //热雾
			   sleep,        //睡眠
			   anion,       //负离子
			   nightLed,     //夜灯
			   reserved11,   //预留
               envHumidity,   //环境湿度
               envTmp;        //环境温度
        
        /**
         * Derived rather than copied: it is true only when value 14 equals 2, and any other value,
         * including 1, gives false.
         */
        public boolean isLeakWater;   //是否缺水
        
        public int reserved15;          //预留
        
	
	/**
	 * 构造方法
	 */
	public Humidifier() {
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Goal.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_Humidifier.getIntVlue());
	}

	@Override
	public byte[] packageQueryData() {
		byte tmpArray[] = {0};
		return head.addFrame(tmpArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// Only indexes 0 through 11 are sent, so envHumidity, envTmp, isLeakWater and reserved15
		// never go out in a control frame. Each int is cut to its low byte.
		byte tmpArray[] = {(byte) reserve0, (byte) power, (byte) fogContent, (byte) constantHumidity, (byte) constantHumidityRange, (byte) timer, (byte) time, 
                (byte) warmFog, (byte) sleep, (byte) anion, (byte) nightLed, (byte) reserved11};
		           
		return head.addFrame(tmpArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] respData) {
		int tmpArray[];
		Result result = head.parseHead(respData);
		// A header failure or null content returns ret and leaves the fields as they were.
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
			fogContent = tmpArray[2];
			constantHumidity = tmpArray[3];
			constantHumidityRange = tmpArray[4];
			timer = tmpArray[5];
            time = tmpArray[6];
               warmFog = tmpArray[7];            
               sleep = tmpArray[8];
               anion = tmpArray[9];
               nightLed = tmpArray[10];               
               reserved11 = tmpArray[11];                
			   envHumidity = tmpArray[12];
			   envTmp = tmpArray[13];
            isLeakWater = (tmpArray[14] == 2)?true:false;
            reserved15 = tmpArray[15];
		}		
		
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject sAObj) {
		super.initWithObject(sAObj);
		return 0;
	}
}
