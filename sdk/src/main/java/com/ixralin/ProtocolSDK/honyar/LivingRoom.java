/*
 * Models a living-room air sensor with the same framing scheme as the kitchen sensor. A
 * DeviceFrameHead for the HonYar sensor type wraps outgoing query and control payloads and
 * validates incoming frames. parseData decodes PM2.5, VOC, signed temperature, humidity and
 * several optional trailing fields from the reply content into public fields. packageControlData
 * sends back only reserve0 and the screen-related fields.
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
 * @description :客厅
 */
public class LivingRoom  extends SmartAppliance implements BaseDeviceInterface
{
	private static final long serialVersionUID = -8061662157512724894L;
	//Message content of query Len
	final byte msgContentOfQueryLen = 15;
	
	DeviceFrameHead head;		//设备帧头
	
	public int reserve0;
	public int onOffScreen;
	public int pm2_5;				//PM2.5  unsigned short
	public int voc;					//VOC  unsigned short
	public int temprature;			//温度
	public int humidity;			//湿度
	public int reserved14;
	public int coulometry;
	public int charge;
	public int delayOnOffScreen;
	public int screenProtectedPage;

	
	public LivingRoom()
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
		// Four-byte control payload; the measured values are never sent.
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
				// Ten entries are required to cover reserve0, onOffScreen, PM2.5, VOC, the
				// temperature value, its sign flag and humidity.
				if(buf.length<10)
				{
					ret=PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
				}
				else
				{
					reserve0=buf[index++];
					onOffScreen=buf[index++];
					
					pm2_5=Utilities.bytes2short(buf, index);
					index=index+2;
					
					voc=Utilities.bytes2short(buf, index);
					index=index+2;

					// Temperature is read by fixed index: buf[6] is the magnitude and buf[7] a
					// sign flag, so buf[6]=12 with buf[7]=1 yields -12; any other flag value
					// leaves it positive.
					temprature=buf[6];
					if(buf[7]==1)	//1表示负温度
					{
						temprature=-temprature;
					}
					// Skips both temperature bytes so that humidity is read from indexes 8 and 9.
					index=index+2;

					humidity=Utilities.bytes2short(buf, index);
					index=index+2;
					
					// Coulometry, charge, delay and screen page come from indexes 10 to 13 when
					// present and default to 0 when the reply is shorter; an 11-entry content sets
					// only coulometry.
					if(buf.length-1>=index)
					{
						coulometry=buf[index++];
					}
					else
					{
						coulometry=0;
						++index;
					}
					
					if(buf.length-1>=index)
					{
						charge=buf[index++];
					}
					else
					{
						charge=0;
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
			// A zero ret with no content returns 0 and leaves every field unchanged.
			ret=result.ret;
		}
		
		return ret;
	}

	@Override
	public int initWithObject(BaseDeviceObject object) {
		// Returns 0 regardless of the superclass result.
		int ret=0;
		super.initWithObject(object);
		return ret;
	}
}
