/*
 * Encodes and decodes frames for a water purifier. packageQueryData and packageControlData wrap
 * payloads with a shared DeviceFrameHead, and parseData unwraps a reply through that head and
 * spreads its 49 values over the public fields. The control payload is a 14-byte subset of the
 * settings, with the five filter reset flags folded into one bitmask byte. A reply also carries
 * filter lives, water readings and fault flags.
 */
package com.ixralin.ProtocolSDK.hidrotek;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine.emBrandID;
import com.ixralin.ProtocolSDK.PubEnumDefine.emDeviceType;
import com.ixralin.ProtocolSDK.PubEnumDefine.emMessageType;
import com.ixralin.ProtocolSDK.PubEnumDefine.emRetCode;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

public class WaterPurifying extends SmartAppliance implements BaseDeviceInterface {
	
	private static final long serialVersionUID = 953884722090722533L;
	
	public int reserve1;
	public int power;//0：1开机
	public int chongXi;//0：1开启冲洗 
	public int zhiShui;//0：1开启制水
	public int timeOnEnable;
	public int timeOnHour;
	public int timeOnMinute;
	public int timeOnSecond;
	public int timeOffEnable;
	public int timeOffHour;
	public int timeOffMinute;
	public int timeOffSecond;
	public int reserve;
	public int resetLvXin1;
	public int resetLvXin2;
	public int resetLvXin3;
	public int resetLvXin4;
	public int resetLvXin5;
	public int coolEnable;
	public int heatEnable;
	public int firstlvXinLife;
	public int secondlvXinLife;
	public int thirdlvXinLife;
	public int fourthlvXinLife;
	public int fifthlvXinLife;
	public int reserve2;
	public int rawWaterTDS;
	public int pureWaterTDS;
	public int pureWaterFlow;
	public int todayPureWaterUsed;
	public int rawWaterPressure;
	public int tDSException;
	public int shuiBengException;
	public int liuLiangJiException;
	public int gaoYaFaException;
	public int diYaException;
	public int louShuiException;
	public int manShuiException;
	public int jinShuiFaException;
	public int chongXiFaException;
	public int zhiLengException;
	public int zhiReException;
	public int yiLiuException;
	public int lianXuZhiShuiException;
	public int queShui;
	
	/**
	 * Exact number of reply values that parseData consumes: 15 setting bytes, ten 2-byte readings
	 * and 14 status bytes. 49 minus 35 also sizes the 14-byte control payload.
	 */
	final byte msgContentOfQueryLen=49;
	/**
	 * Shared by the pack and parse methods; parseData checks head.mainMsgType only after parseHead
	 * has run on the incoming frame.
	 */
	DeviceFrameHead head;
	
	public WaterPurifying(){
		head=new DeviceFrameHead(emBrandID.BRANDID_Hidrotek.getIntVlue(),emDeviceType.DEVICETYPE_WaterPurifier.getIntVlue());
	}
	
	
	@Override
	public byte[] packageQueryData() {
		// A query carries a single zero byte as its payload and is framed with the query message
		// type.
		byte[] data={0x00};
		data=head.addFrame(data,emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
		return data;
		
	}

	@Override
	public byte[] packageControlData() {
		// Payload order is reserve, power, chongXi, four on-timer bytes, four off-timer bytes, the
		// reset bitmask, coolEnable and heatEnable, which fills all 14 slots. Each value keeps
		// only its low 8 bits.
		byte[] data=new byte[msgContentOfQueryLen-35];
		int ix=0;
		data[ix]=(byte) reserve;
		ix++;
		data[ix]=(byte) power;
		ix++;
		data[ix]=(byte) chongXi;
		ix++;
		data[ix]=(byte) timeOnEnable;
		ix++;
		data[ix]=(byte) timeOnHour;
		ix++;
		data[ix]=(byte) timeOnMinute;
		ix++;
		data[ix]=(byte) timeOnSecond;
		ix++;
		data[ix]=(byte) timeOffEnable;
		ix++;
		data[ix]=(byte) timeOffHour;
		ix++;
		data[ix]=(byte) timeOffMinute;
		ix++;
		data[ix]=(byte) timeOffSecond;
		ix++;
		// filter reset flags packed into one byte, bit 0 = filter 1 ... bit 4 = filter 5
		if(resetLvXin5>0)
			data[ix]=0x10;
		else
			data[ix]=0x00;
		// Any positive flag sets its bit, and zero or a negative value leaves it clear; for
		// example resetLvXin1=1 and resetLvXin3=2 give 0x01|0x04 = 0x05. The first branch assigns
		// instead of ORing, so the byte starts clean before the other bits are added.
		if(resetLvXin4>0)
			data[ix]|=0x08;
		if(resetLvXin3>0)
			data[ix]|=0x04;
		if(resetLvXin2>0)
			data[ix]|=0x02;
		if(resetLvXin1>0)
			data[ix]|=0x01;
		ix++;
		
		data[ix]=(byte) coolEnable;
		ix++;
		data[ix]=(byte) heatEnable;
		ix++;
		
		data=head.addFrame(data,emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
		
		return data;
		
	}

	@Override
	public int parseData(byte[] in) {
		// ret is assigned on every path before the break, which Java's definite-assignment rule
		// requires for the final return.
		int ret;
		do {
			Result res=head.parseHead(in);
			if(res.ret!=0 || res.content==null) {
				ret=res.ret;
				break;
			}
			int[] c=res.content;
			if(head.mainMsgType!=emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() && head.mainMsgType!=emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {
				ret=emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
				break;
			}
			// All validation finishes before the first write, so a short or mistyped frame leaves
			// every field unchanged.
			if(c.length<msgContentOfQueryLen) {
				ret=emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
				break;
			}
			// Indices 0 to 14 hold one setting byte each, copied as received.
			int ix=0;
			reserve1=c[ix];
			ix++;
			power=c[ix];
			ix++;
			chongXi=c[ix];
			ix++;
			zhiShui=c[ix];
			ix++;
			timeOnEnable=c[ix];
			ix++;
			timeOnHour=c[ix];
			ix++;
			timeOnMinute=c[ix];
			ix++;
			timeOnSecond=c[ix];
			ix++;
			timeOffEnable=c[ix];
			ix++;
			timeOffHour=c[ix];
			ix++;
			timeOffMinute=c[ix];
			ix++;
			timeOffSecond=c[ix];
			ix++;
			reserve2=c[ix];
			ix++;
			coolEnable=c[ix];
			ix++;
			heatEnable=c[ix];
			ix++;
			// 16-bit values, low byte first
			int x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			firstlvXinLife=x;
			ix+=2;
			
			x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			secondlvXinLife=x;
			ix+=2;
			
			x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			thirdlvXinLife=x;
			ix+=2;
			
			x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			fourthlvXinLife=x;
			ix+=2;
			
			x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			fifthlvXinLife=x;
			ix+=2;
			
			x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			rawWaterTDS=x;
			ix+=2;
			
			x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			pureWaterTDS=x;
			ix+=2;
			
			x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			pureWaterFlow=x;
			ix+=2;
			
			x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			todayPureWaterUsed=x;
			ix+=2;
			
			x=((0x00ff&c[ix+1])<<8)+(0x00ff&c[ix]);
			rawWaterPressure=x;
			ix+=2;
			
			// Indices 35 to 48 hold one byte each for the fault and water-shortage flags, stored
			// without masking.
			tDSException=c[ix];
			ix++;
			
			shuiBengException=c[ix];
			ix++;
			
			liuLiangJiException=c[ix];
			ix++;
			
			gaoYaFaException=c[ix];
			ix++;
			
			diYaException=c[ix];
			ix++;
			
			louShuiException=c[ix];
			ix++;
			
			manShuiException=c[ix];
			ix++;
			
			jinShuiFaException=c[ix];
			ix++;
			
			chongXiFaException=c[ix];
			ix++;
			
			zhiLengException=c[ix];
			ix++;
			
			zhiReException=c[ix];
			ix++;
			
			yiLiuException=c[ix];
			ix++;
			
			lianXuZhiShuiException=c[ix];
			ix++;
			
			queShui=c[ix];
			ix++;
			// Reached only after all 49 values have been read.
			ret=0;
		}while(false);
		return ret;
		
	}

	@Override
	public int initWithObject(BaseDeviceObject obj) {
		// Returns 0 whatever the superclass call does.
		super.initWithObject(obj);
		return 0;
	}
}
