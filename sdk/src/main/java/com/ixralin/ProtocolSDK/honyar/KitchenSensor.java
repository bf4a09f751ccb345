/*
 * Models a kitchen sensor whose frames are built and checked by a DeviceFrameHead created for the
 * HonYar brand and the sensor device type. packageQueryData and packageControlData build small
 * payloads and wrap them with addFrame. parseData runs parseHead on a reply and, for query or
 * control replies, copies the content values into the public status fields. The same head instance
 * serves both directions, and parseData reads its mainMsgType only after parseHead has run.
 */
package com.ixralin.ProtocolSDK.honyar;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/**
 * @description :厨房传感器
 */
public class KitchenSensor extends SmartAppliance implements BaseDeviceInterface
{
	private static final long serialVersionUID = -8446037135330636632L;

	//Message content of query Len
	final byte msgContentOfQueryLen = 9;
	
	DeviceFrameHead head;		//设备帧头
	
	public int reserve0;
	public int onOffScreen;
	public int co;				//一氧化碳浓度  	unsigned short
	public int gasAlarm;		//燃气报警
	public int electricity;		//电池电量
	public int chargeStatus;	//充电状态
	public int delayOnOffScreen;
	public int screenProtectedPage;
	
	
	public KitchenSensor()
	{
		super();
		head= new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_HonYar.getIntVlue(),PubEnumDefine.emDeviceType.DEVICETYPE_Sensor.getIntVlue());
	}

	/**
	 * @Description: 查询命令
	 */
	@Override
	public byte[] packageQueryData()
	{
		byte[] retBuf=null;
		retBuf=new byte[1];
		retBuf[0]=0x00;
		retBuf= head.addFrame(retBuf, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());	//添加了帧头，校验等
		return retBuf;	
	}
	
	/**
	 * @Description: 组装设备控制数据
	 */
	@Override
	public byte[] packageControlData()
	{
		byte[] retBuf=null;
		// The control payload is four bytes in a fixed order; co, gasAlarm, electricity and
		// chargeStatus are status values and are not sent.
		retBuf=new byte[4];
		int index=0;
		retBuf[index++]=(byte)reserve0;
		retBuf[index++]=(byte)onOffScreen;				
		retBuf[index++]=(byte)delayOnOffScreen;
		retBuf[index++]=(byte)screenProtectedPage;
		
		retBuf= head.addFrame(retBuf, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
		return retBuf;
	}
	
	/**
	 * @Description: 解析设备返回的数据
	 */
	@Override
	public int parseData(byte[] data)
	{
		int ret=0;
		// parseHead also sets head.mainMsgType, which the message-type check below relies on.
		Result result= head.parseHead(data);
		if(0!=result.ret)
		{
			ret=result.ret;
		}
		else if(result.content!=null && result.content.length>0)
		{
			int index=0;
			int[] buf=result.content;
			
			if(head.mainMsgType!=PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() &&
					head.mainMsgType!=PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())
			{
				ret=PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
			}
			else
			{
				// Five entries are mandatory: reserve0, onOffScreen, the two-byte CO value and
				// gasAlarm at index 4.
				if(buf.length<5)
				{
					ret=PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
				}
				else
				{
					reserve0=buf[index++];;
					onOffScreen=buf[index++];				
					co=Utilities.bytes2short(buf, index);
					index=index+2;
					gasAlarm=buf[index++];
					
					// The last four fields are optional: each is read only if present and is
					// otherwise set to 0. A 6-entry content fills electricity from buf[5] and
					// zeroes chargeStatus, delayOnOffScreen and screenProtectedPage.
					if(buf.length-1>=index)
					{
						electricity=buf[index++];		//电池电量
					}
					else
					{
						electricity=0;
						++index;
					}
					
					if(buf.length-1>=index)
					{
						chargeStatus=buf[index++]; 		//充电状态
					}
					else
					{
						chargeStatus=0;
						++index;
					}
					
					if(buf.length-1>=index)
					{
						delayOnOffScreen=buf[index++];
					}
					else
					{
						delayOnOffScreen=0;
						++index;
					}
					
					if(buf.length-1>=index)
					{
						screenProtectedPage=buf[index++];
					}
					else
					{
						screenProtectedPage=0;
						++index;
					}
				}
			}
		}
		else
		{
			// Reached when ret is zero but the content is null or empty, so the method returns 0
			// without touching any field.
			ret=result.ret;
		}
		
		return ret;
	}
	@Override
	public int initWithObject(BaseDeviceObject object) 
	{
		// Always returns 0 after delegating to SmartAppliance, whatever the superclass does.
		int ret=0;
		super.initWithObject(object);
		return ret;
	}
}
