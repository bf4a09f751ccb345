/*
 * Models an air purifier's state as eleven int fields and converts that state to and from framed
 * byte messages. packageQueryData and packageControlData build outgoing frames through one
 * DeviceFrameHead, created in the constructor with this brand and device type. parseData runs a
 * reply through the same head. Only after the header check passes does it copy the eleven content
 * values into the fields. The control payload and the parsed content use the same field order, so
 * a read, modify and send cycle keeps every position aligned.
 */
package com.ixralin.protocol.cleanroom;

import android.util.Log;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.ConvertInfo;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

/*空气净化器 */
public class AirPurifier extends SmartAppliance implements BaseDeviceInterface {
	private static final long serialVersionUID = 5900306670296004047L;
	/**
	 * Minimum content length parseData accepts, matching the eleven state fields at indexes 0
	 * through 10.
	 */
	final byte msgContentOfQueryLen = 11;
    
    /**
     * Created once per instance. parseData reads mainMsgType from it after parseHead, so the
     * message-type check only holds once parseHead has run on the current reply.
     */
    private DeviceFrameHead head;
    
	public ConvertInfo cInfo;
    public int reserve0,           //预留
               power,              //开关机
               windSpeed,          //风速
               timeOnEnable, timeOffEnable,     //定时开关机允许
               timeOnHour, timeOnMinute, timeOnSecond,          //定时开启时间
			   timeOffHour, timeOffMinute, timeOffSecond;         //定时关闭时间
            
	
	/**
	 * 构造方法
	 */
	public AirPurifier() {
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_CleanRoom.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_Purifier.getIntVlue());
		cInfo = new ConvertInfo();
	}

	@Override
	public byte[] packageQueryData() {
		// A query carries a single zero byte as content, and only the message type marks it apart
		// from a control frame.
		byte tmpArray[] = {0};
		return head.addFrame(tmpArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// Each int is narrowed to a byte, so only its low eight bits are sent; for example, 300
		// goes out as 44.
		byte tmpArray[] = {(byte) reserve0, (byte) power, (byte) windSpeed, (byte) timeOnEnable, (byte) timeOffEnable, (byte) timeOnHour, (byte) timeOnMinute, (byte) timeOnSecond, (byte) timeOffHour, (byte) timeOffMinute, 
                (byte) timeOffSecond};
		           
		return head.addFrame(tmpArray, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] respData) {
		int tmpArray[];
		Result result = head.parseHead(respData);
		// A nonzero ret from the header check is returned as is. When content is null, ret is
		// returned too, and either way the fields keep their previous values.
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
			timeOnEnable = tmpArray[3];
			timeOffEnable = tmpArray[4];
			timeOnHour = tmpArray[5];
			timeOnMinute = tmpArray[6];
			timeOnSecond = tmpArray[7];
			timeOffHour = tmpArray[8];
			timeOffMinute = tmpArray[9];
			timeOffSecond = tmpArray[10];            
		}		
		
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject sAObj) {
		super.initWithObject(sAObj);
		return 0;
	}
	
	@Override
	public AirPurifier clone() {  
		AirPurifier o = null;  
	    try {  
	        // If super.clone throws CloneNotSupportedException, the error is logged and null is
	        // returned, so callers must check the result.
	        o = (AirPurifier)super.clone();  
	    } catch(CloneNotSupportedException e) { 
	    	Log.e("lj","AirPurifier clone exception");
	        System.out.println(e.toString());  
	    }  
	    return o;  
	}  

}
