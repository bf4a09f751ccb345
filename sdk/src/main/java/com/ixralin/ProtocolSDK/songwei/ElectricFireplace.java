/*
 * Holds an electric fireplace's settings and status in public int fields and turns them into and
 * out of protocol frames through one DeviceFrameHead, built from this brand's ID and the fireplace
 * device type. packageQueryData and packageControlData build outgoing frames from the fields.
 * parseData checks a reply and copies its payload into the same fields. The two payloads are not
 * laid out alike: index 11 is timeOff going out but timeOffLeft coming back, and only replies
 * carry indoorTmp.
 */
package com.ixralin.ProtocolSDK.songwei;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/**
 * 电暖炉
 */
public class ElectricFireplace extends SmartAppliance implements BaseDeviceInterface{
	
	private static final long serialVersionUID = -9037103172037490675L;
	
	public int reserve0 ;//保留
	public int power ;//电源
	public int tempratureSwitch ;//测温开关
	public int temprature ;//高火低火模式
	public int heater ;//加热开关
	public int flame;//火焰开关
	public int speed;//风速
	public int dimmer ;//数码调光
	public int dimmerNonpolar;//非极性调光
	public int spotLight ;//聚光灯开关
	public int backLight ;//背光灯开关
	public int timeOff;//定时断电
	public int timeOffLeft;//剩余关机时间
	public int childLock ;//儿童锁
	public int indoorTmp ;//温度感应*10
	public int appointWeek;//定时开关机有效星期
	public int appointHour;//定时开关机小时
	public int appointMinute;//定时开关机分钟
	public int appointAction;//定时开关机动作
	public int[] reserved4 = new int[4];//保留
	
	
	final byte msgContentOfQueryLen = 18;
	DeviceFrameHead head;
	
	public ElectricFireplace()
	{
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_SongWei.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_ElectricFireplace.getIntVlue());
		
	}
	
	@Override
	public byte[] packageQueryData()
	{
		// A query carries only a one-byte payload of 0.
		byte[] content = {0};
		
		return head.addFrame(content, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}
	
	@Override
	public byte[] packageControlData()
	{
		// One byte per writable setting in fixed order; timeOffLeft, indoorTmp and reserved4 are
		// not sent. Each cast keeps only the low 8 bits, so a value of 300 goes out as 44.
		byte[] content = new byte[17];
		
		int destPos = 0;
		content[destPos++] = (byte) this.reserve0;
		content[destPos++] = (byte) this.power;
		content[destPos++] = (byte) this.tempratureSwitch;
		content[destPos++] = (byte) this.temprature;
		content[destPos++] = (byte) this.heater;
		content[destPos++] = (byte) this.flame;
		content[destPos++] = (byte) this.speed;
		content[destPos++] = (byte) this.dimmer;
		content[destPos++] = (byte) this.dimmerNonpolar;
		content[destPos++] = (byte) this.spotLight;
		content[destPos++] = (byte) this.backLight;
		content[destPos++] = (byte) this.timeOff;
		content[destPos++] = (byte) this.childLock;
		content[destPos++] = (byte) this.appointWeek;
		content[destPos++] = (byte) this.appointHour;
		content[destPos++] = (byte) this.appointMinute;
		content[destPos++] = (byte) this.appointAction;
		
		return head.addFrame(content, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}
	
	@Override
	public int parseData(byte[] dataBuffer)
	{
		int ret = 0;
		Result result = head.parseHead(dataBuffer);
		// The head's return code is passed through and no field changes; when ret is 0 but content
		// is null, 0 is returned, also without any update.
		if (result.ret != 0 || result.content == null)
		{
			ret = result.ret;
			return ret;
		}
		int[] decryptContent = result.content;
		// Any message type other than control or query returns CONTROLLER_MsgTypErr before a field
		// is touched.
		if (!(head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()
				|| head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()))
		{
			ret = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
			return ret;
		}
		
	
		// Every read happens after this check, so a short payload leaves all fields as they were;
		// values past index 17 are ignored.
		if(decryptContent.length >=18)
		{
			int srcPos = 0;
			this.reserve0 = decryptContent[srcPos++] ;
			this.power = decryptContent[srcPos++] ;
			this.tempratureSwitch = decryptContent[srcPos++] ;
			this.temprature = decryptContent[srcPos++] ;
			this.heater = decryptContent[srcPos++] ;
			this.flame = decryptContent[srcPos++] ;
			this.speed = decryptContent[srcPos++] ;
			this.dimmer = decryptContent[srcPos++] ;
			this.dimmerNonpolar = decryptContent[srcPos++] ;
			this.spotLight = decryptContent[srcPos++] ;
			this.backLight = decryptContent[srcPos++] ;
			this.timeOffLeft = decryptContent[srcPos++] ;
			this.childLock = decryptContent[srcPos++] ;
			// indoorTmp at index 13 has no slot in the control payload, so the appoint fields sit
			// at 14 to 17 here but at 13 to 16 in packageControlData.
			this.indoorTmp = decryptContent[srcPos++] ;
			this.appointWeek = decryptContent[srcPos++] ;
			this.appointHour = decryptContent[srcPos++] ;
			this.appointMinute = decryptContent[srcPos++] ;
			this.appointAction = decryptContent[srcPos++] ;

		}else{
			ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			return ret;
		}
		
		
		return ret;
	}
	
	@Override
	public int initWithObject(BaseDeviceObject controller)
	{
		super.initWithObject(controller);
		return 0;
		
	}
}
