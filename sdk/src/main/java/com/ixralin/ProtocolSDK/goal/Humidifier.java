/*
 * Encodes and decodes frames for a humidifier. Query and control payloads are built from the
 * public fields and wrapped by one shared DeviceFrameHead. parseData unwraps a reply through the
 * same head and copies its values back into those fields. The control payload and the first twelve
 * reply values use the same order, so a field parsed from a reply is sent back in the same slot.
 */
package com.ixralin.ProtocolSDK.goal;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine.emBrandID;
import com.ixralin.ProtocolSDK.PubEnumDefine.emDeviceType;
import com.ixralin.ProtocolSDK.PubEnumDefine.emMessageType;
import com.ixralin.ProtocolSDK.PubEnumDefine.emRetCode;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

public class Humidifier extends SmartAppliance implements BaseDeviceInterface {
	private static final long serialVersionUID = -4558929662168142262L;
	
	public int power;//电源开关
	
	public int fogContent;//喷雾量
	public int constantHumidity;//恒定湿度
	public int constantHumidityRange;//恒定湿度浮动范围
	public int timer;//定时功能
	public int time;//定时时间
	public int warmFog;//温水雾
	public int sleep;//睡眠模式
	public int anion;//负氧离子
	public int nightLed;//夜灯
	
	public int reserve0;
	public int reserved11;
	public int reserved15;
	
	public int envHumidity;//获取环境湿度
	public int envTmp;//获取环境温度
	public boolean isLeakWater;//水位状态
	
	/**
	 * Minimum reply content length. The control payload is four bytes shorter (12 bytes) because
	 * it leaves out the four status values at the end of a reply.
	 */
	final byte msgContentOfQueryLen=16;
	/**
	 * Built once per instance with the brand and device type, then used both to frame outgoing
	 * payloads and to parse incoming ones.
	 */
	DeviceFrameHead head;
	
	public Humidifier(){
		head=new DeviceFrameHead(emBrandID.BRANDID_Goal.getIntVlue(),emDeviceType.DEVICETYPE_Humidifier.getIntVlue());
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
		// Each int is cast to byte, which keeps only its low 8 bits; for example 300 is sent as
		// 44. Twelve writes fill the 12-byte array exactly.
		byte[] data=new byte[msgContentOfQueryLen-4];
		int  ix=0;
		
		data[ix]=(byte) reserve0;
		ix++;
		data[ix]=(byte) power;
		ix++;
		data[ix]=(byte) fogContent;
		ix++;
		data[ix]=(byte) constantHumidity;
		ix++;
		data[ix]=(byte) constantHumidityRange;
		ix++;
		data[ix]=(byte) timer;
		ix++;
		data[ix]=(byte) time;
		ix++;
		data[ix]=(byte) warmFog;
		ix++;
		data[ix]=(byte) sleep;
		ix++;
		data[ix]=(byte) anion;
		ix++;
		data[ix]=(byte) nightLed;
		ix++;
		data[ix]=(byte) (reserved11);
		ix++;
		
		data=head.addFrame(data,emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
		return data;
		
	}

	@Override
	public int parseData(byte[] in) {
		int ret=0;
		// The do/while(false) block lets each check break out to the single return.
		do {
			Result res=head.parseHead(in);
			// Header errors are returned unchanged. Every check runs before any field is written,
			// so a rejected frame leaves the previous state intact.
			if(res.ret!=0 || res.content==null) {
				ret=res.ret;
				break;
			}
			int[] c=res.content;
			if(head.mainMsgType!=emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() && head.mainMsgType!=emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {
				ret=emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
				break;
			}
			if(c.length<msgContentOfQueryLen) {
				ret=emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
				break;
			}
			int ix=0;
			reserve0=c[ix];
			ix++;
			power=c[ix];
			ix++;
			fogContent=c[ix];
			ix++;
			constantHumidity=c[ix];
			ix++;
			constantHumidityRange=c[ix];
			ix++;
			timer=c[ix];
			ix++;
			time=c[ix];
			ix++;
			warmFog=c[ix];
			ix++;
			sleep=c[ix];
			ix++;
			anion=c[ix];
			ix++;
			nightLed=c[ix];
			ix++;
			reserved11=c[ix];
			ix++;
			
			// The four values after the control layout appear only in replies.
			envHumidity=c[ix];
			ix++;
			envTmp=c[ix];
			ix++;
			// Only the value 2 counts as a leak; any other value, including 1, gives false.
			isLeakWater=c[ix]==2;
			ix++;
			reserved15=c[ix];
			ix++;
			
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
