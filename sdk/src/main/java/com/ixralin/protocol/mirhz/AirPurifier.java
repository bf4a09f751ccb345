/*
 * Converts this air purifier's settings and gas readings to and from device frames through one
 * shared DeviceFrameHead. packageControlData sends an 8-byte payload of control settings.
 * parseData strips the frame, accepts only control or query replies of at least 18 entries, scales
 * five 16-bit readings by 0.01, splits an over-limit bitmask into flags and copies three version
 * bytes.
 */
package com.ixralin.protocol.mirhz;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

/**
* 空气净化器
*/
public class AirPurifier extends SmartAppliance implements BaseDeviceInterface{
	private static final long serialVersionUID = 467813278378940774L;	
//用户控制信息
	final byte msgContentOfQueryLen = 18;// 公版消息部分

	public int reserve0;
	public int power;//开启：0x05|1关闭:0x06
	public int reportSpaceTime;// 0:不自动上报，X分钟自动上报
	public int alarm;//空气警报 0:禁止，1:允许
	public int reserved4;
	public int reserved5;
	public int reserved6;
	public int reserved7;
	
	//状态信息
	
	public double co2;//CO2浓度 精度0.01
	/**
	 * Each concentration is a raw 16-bit value times 0.01.
	 */
	public double co;//CO浓度 精度0.01
	public double formaldehyde;//含HCHO浓度 精度0.01
	public double methane;//含Methane浓度 精度0.01
	public double voc;//VoC浓度 精度0.01
	public boolean isCO2over;//0:没有超标，超标时，相应位置值为1
	public boolean isCOover;//0:没有超标，超标时，相应位置值为1
	public boolean isFormaldehydeOver;//0:没有超标，超标时，相应位置值为1
	public boolean isMethaneOver;//0:没有超标，超标时，相应位置值为1
	public boolean isVcoOver;//0:没有超标，超标时，相应位置值为1
	/**
	 * The same array is reused and overwritten on each parse.
	 */
	public byte[] sysVersionName = new byte[3];
	
	DeviceFrameHead head;
	public AirPurifier() {
		super();
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Mirhz.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_Purifier.getIntVlue());
	}
	@Override
	public byte[] packageQueryData() {
		byte[] queryContent = {0};
		return head.addFrame(queryContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// Layout: 0 reserve0, 1 power, 2 report interval, 3 alarm, 4 to 7 reserved bytes.
		byte[] msgContent = new byte[8];
		msgContent[0] = (byte) reserve0;//参考回路不动,该字节含义只在从从发起时有效，对发向从从时全部为0
		msgContent[1] = (byte) power;
		msgContent[2] = (byte) reportSpaceTime;
		msgContent[3] = (byte) alarm;
		msgContent[4] = (byte) reserved4;
		msgContent[5] = (byte) reserved5;//温度
		msgContent[6] = (byte) reserved6;//湿度
		msgContent[7] = (byte) reserved7;

		return head.addFrame(msgContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] recvbuf) {
		Result result = head.parseHead(recvbuf);
		if (result.ret != 0) {
			return result.ret;
		}
		if (result.content == null) {
			return result.ret;
		}
		int[] content = result.content;
		if ((head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
				&& (head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) {
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		if(content.length < msgContentOfQueryLen)
		{
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
		}
		
		reserve0 = content[0];
		power = content[1] ;
		reportSpaceTime = content[2] ;
		alarm = content[3] ;
		
		// Low byte comes first. For example, 0x10 and 0x02 give 16 + 512 = 528, then 5.28; the
		// product is computed in float and widened, so the double can carry float rounding.
		co2 = (float) (content[4] + (content[5]<<8)) *0.01f;
		co = (float) (content[6] + (content[7]<<8)) *0.01f;
		formaldehyde = (float) (content[8] + (content[9]<<8)) *0.01f;		
		methane = (float) (content[10] + (content[11]<<8)) *0.01f;
		voc = (float) (content[12] + (content[13]<<8)) *0.01f;
		
		// Bits 0 to 4 of entry 14 flag CO2, CO, formaldehyde, methane and VOC. For example, 0x05
		// marks CO2 and formaldehyde as over the limit.
		isCO2over = (content[14]&0x01)!=0 ? true:false ;
		isCOover = (content[14]&0x02)!=0 ? true:false ;
		isFormaldehydeOver = (content[14]&0x04)!=0 ? true:false ;
		isMethaneOver = (content[14]&0x08)!=0 ? true:false ;
		isVcoOver = (content[14]&0x10)!=0 ? true:false ;
		
		// The version bytes are stored raw, truncated to byte.
		sysVersionName[0] = (byte) content[15];
		sysVersionName[1] = (byte) content[16];
		sysVersionName[2] = (byte) content[17];
		
		return 0;
	}
	
	@Override
	public int initWithObject(BaseDeviceObject object) {
		super.initWithObject(object);
		return 0;
	}
}
