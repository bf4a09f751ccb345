/*
 * Converts this water purifier's settings and readings to and from device frames through one
 * shared DeviceFrameHead. packageQueryData and packageControlData build a payload and let the head
 * add the framing. parseData lets the same head strip a received frame and then copies payload
 * entries into the public fields. Both packaging methods first copy devSubType into
 * head.deviceProVer, so devSubType must hold the right value before they are called. devSubType 1
 * and 0 select different minimum reply lengths, and only subtype 1 fills needWash and
 * zhiShuiTotal.
 */
package com.ixralin.protocol.keli;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;
import com.ixralin.protocol.Utilities;

/**
* 净水机
*/
public class WaterPurifying extends SmartAppliance implements BaseDeviceInterface{
	private static final long serialVersionUID = 953884722090722533L;	
	//用户控制信息
	final byte msgContentOfQueryLenMini = 54;// 公版消息部分
	final byte msgContentOfQueryLenNormal = 49;// 正版消息部分

	public int reserve0;
	public int power;//开启：0x05|1关闭:0x06
	public int chongXi;//冲洗： 不冲洗:0x00|大流量冲洗:0x01|小流量冲洗:0x02|暂停冲洗:0x03
	/**
	 * Filled only by parseData from index 3; packageControlData never sends it.
	 */
	public int zhiShui;//制水 不制水:0x00|纯水 0x01|冷水 0x02|温水 0x03|暂停制水:0x04
	public int timeOnEnable;//开机预约是否使能0:关闭，1:开启
	public int timeOnHour;// 开机预约小时0-23
	public int timeOnMinute;//开机预约分钟0-59
	public int timeOnSecond;//开机预约秒钟0-59 
	public int timeOffEnable;//关机预约是否使能0:关闭，1:开启
	public int timeOffHour;// 关机预约小时0-23
	public int timeOffMinute;//关机预约分钟0-59
	public int timeOffSecond;//关机预约秒钟0-59 	
	//控制类型 从从向对发0x0D,对发向从从0x1D
	public int reserve12;//31 单位：Hour 
	public boolean resetLvXin5;//复位滤芯5 P-CPP：
	public boolean resetLvXin4;//复位滤芯4 复合滤芯
	public boolean resetLvXin3;//复位滤芯3 P-RO
	public boolean resetLvXin2;//复位滤芯2 P-UDF
	public boolean resetLvXin1;//复位滤芯1 P-PP
	public boolean coolEnable;//设置该值为0时禁止制冷，设置该值为1时允许制冷，只识别bit0，其他bit暂时无用。风扇正常工作还是受温度控制
	public boolean heatEnable;//设置该值为0时禁止加热，设置该值为1时允许加热，只识别bit0，其他bit暂时无用
	//状态信息
	public int lvXin1Life;
	/**
	 * Each filter-life value is an unsigned 16-bit number, 0 to 65535, assembled in parseData.
	 */
	public int lvXin2Life;
	public int lvXin3Life;
	public int lvXin4Life;
	public int lvXin5Life;
	public int rawWaterTDS;//==出水口处的原水TDS值, TDS的值直接读出来就好了
    public int pureWaterTDS;//纯水TDS值，TDS的值直接读出来就好了
	public int pureWaterFlow; // 43 出水流量，单位ml/min
	public int todayPureWaterUsed; // 本日纯水使用量，单位ml
	public int rawWaterPressure; // 出水口处原水水压（管道水压），单位KPA
	public int tDSException; // 0表示TDS探头正常，1表示该探头处于故障状态
	public boolean maintenanceException; // 51 0表示正常，1表示该故障存在
	public boolean liuLiangJiException; // 52 0表示流量计处于正常状态，1表示故障
	public boolean gaoYaFaException; // 53 0表示正常状态，1表示故障
	public boolean diYaException; // 54 0表示正常状态，1表示故障
	public boolean louShuiException; // 55 0表示正常状态，1表示故障
	public boolean manShuiException; // 56 0表示正常状态，1表示故障
	public boolean jinShuiFaException; // 57 0表示正常状态，1表示故障
	public boolean chongXiFaException; // 58 0表示正常状态，1表示故障
	public boolean zhiLengException; // 59 0表示正常状态，1表示故障
	public boolean zhiReException; // 60 0表示正常状态，1表示故障
	public boolean yiLiuException; // 61 0表示正常状态，1表示故障
	public boolean lianXuZhiShuiException; // 62 0表示正常状态，1表示故障
	public boolean isQueShui; // 63 0表示正常状态，1表示故障
	public boolean needWash; // 是否需要冲洗。
	/**
	 * Keeps its previous value after parsing a subtype 0 reply.
	 */
	public int zhiShuiTotal;// bit0 ~bit7：最低位，0.25升/位bit8 ~bit15，64升/位
	
	/**
	 * Holds framing state shared by all three protocol methods: deviceProVer is set before
	 * packaging, and mainMsgType is read after parseHead.
	 */
	DeviceFrameHead head;
	public WaterPurifying() {
		super();
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Clean.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_WaterPurifier.getIntVlue());
	}
	@Override
	public byte[] packageQueryData() {
		head.deviceProVer = this.devSubType;
		// A query carries only a single zero payload byte.
		byte[] queryContent = {0};
		return head.addFrame(queryContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		head.deviceProVer = this.devSubType;
		// 构造控制数据
		byte[] msgContent = new byte[14];
		msgContent[0] = (byte) reserve0;//参考回路不动,该字节含义只在从从发起时有效，对发向从从时全部为0
		msgContent[1] = (byte) power;
		msgContent[2] = (byte) chongXi;
		msgContent[3] = (byte) timeOnEnable;
		msgContent[4] = (byte) timeOnHour;
		msgContent[5] = (byte) timeOnMinute;
		msgContent[6] = (byte) timeOnSecond;
		msgContent[7] = (byte) timeOffEnable;
		msgContent[8] = (byte) timeOffHour;
		msgContent[9] = (byte) timeOffMinute;
		msgContent[10] = (byte) timeOffSecond;	
		// Byte 11 packs one reset bit per filter, from filter 5 at 0x10 down to filter 1 at 0x01.
		// For example, resetting filters 5 and 1 gives 0x10 | 0x01 = 0x11.
		if(resetLvXin5)
			msgContent[11] = 0x10;
		else
			msgContent[11] = 0x00;
		if(resetLvXin4)
			msgContent[11] |= 0x08;
		if(resetLvXin3)
			msgContent[11] |= 0x04;
		if(resetLvXin2)
			msgContent[11] |= 0x02;
		if(resetLvXin1)
			msgContent[11] |= 0x01;
		// The booleans are sent as 1 or 0, which matches the device's rule that only bit 0 counts.
		msgContent[12] = (byte) (coolEnable==true ? 1 : 0);
		msgContent[13] = (byte) (heatEnable==true ? 1 : 0);
		
		return head.addFrame(msgContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] recvbuf) {
		// A nonzero code from parseHead is returned unchanged. A frame with no payload returns
		// that code, 0, without touching any field.
		Result result = head.parseHead(recvbuf);
		if (result.ret != 0) {
			return result.ret;
		}
		if (result.content == null) {
			return result.ret;
		}
		int[] content = result.content;
		// Only control or query replies are decoded; any other message type is rejected before
		// fields change.
		if ((head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
				&& (head.mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) {
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		
		// Any devSubType other than 0 or 1 skips both checks, so a reply shorter than 49 entries
		// then raises ArrayIndexOutOfBoundsException at the reads below.
		if(this.devSubType == 1 && content.length < msgContentOfQueryLenMini)//公版设备
		{
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
		}
		else if(this.devSubType == 0 && content.length < msgContentOfQueryLenNormal)//正版设备
		{
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
		}
		reserve0 = content[0];
		power = content[1] ;
		chongXi = content[2] ;
		zhiShui = content[3] ;
		timeOnEnable = content[4] ;
		timeOnHour = content[5] ;
		timeOnMinute = content[6] ;
		timeOnSecond = content[7] ;
		timeOffEnable = content[8] ;
		timeOffHour = content[9] ;
		timeOffMinute = content[10] ;
		timeOffSecond = content[11] ;

		reserve12 = content[12] ;
		
		//控制bit
		if(content[13] == 0)
			coolEnable = false;
		else
			coolEnable = true;
		// Any nonzero entry counts as enabled, not just bit 0.
		if(content[14] == 0)
			heatEnable = false;
		else
			heatEnable = true;
		
		//状态信息
		lvXin1Life = (content[16]&0xff)<<8 | (content[15]&0xff);
		// Two-byte values arrive low byte first. For example, entries 17 = 0x2C and 18 = 0x01 give
		// 0x012C = 300.
		lvXin2Life = (content[18]&0xff)<<8 | (content[17]&0xff);
		lvXin3Life = (content[20]&0xff)<<8 | (content[19]&0xff);
		lvXin4Life = (content[22]&0xff)<<8 | (content[21]&0xff);
		lvXin5Life = (content[24]&0xff)<<8 | (content[23]&0xff);
		
		rawWaterTDS = (content[26]&0xff)<<8 | (content[25]&0xff);
		pureWaterTDS = (content[28]&0xff)<<8 | (content[27]&0xff);
		pureWaterFlow = (content[30]&0xff)<<8 | (content[29]&0xff);
		todayPureWaterUsed = (content[32]&0xff)<<8 | (content[31]&0xff);
		rawWaterPressure = (content[34]&0xff)<<8 | (content[33]&0xff);
		// Kept as the raw entry rather than a boolean, so values other than 0 and 1 pass through.
		tDSException = content[35];
			
		// Each fault flag becomes true for any nonzero entry.
		maintenanceException = content[36]==0 ? false:true;// 51 0表示正常，1表示该故障存在
		liuLiangJiException = content[37]==0 ? false:true ;// 52 0表示流量计处于正常状态，1表示故障
		gaoYaFaException = content[38]==0 ? false:true ;// 53 0表示正常状态，1表示故障
		diYaException = content[39]==0 ? false:true ;// 54 0表示正常状态，1表示故障
		louShuiException = content[40]==0 ? false:true ;// 55 0表示正常状态，1表示故障
		manShuiException = content[41]==0 ? false:true ;// 56 0表示正常状态，1表示故障
		jinShuiFaException = content[42]==0 ? false:true;// 57 0表示正常状态，1表示故障
		chongXiFaException = content[43]==0 ? false:true ;// 58 0表示正常状态，1表示故障
		zhiLengException = content[44]==0 ? false:true;// 59 0表示正常状态，1表示故障
		zhiReException = content[45]==0 ? false:true ;// 60 0表示正常状态，1表示故障
		yiLiuException = content[46]==0 ? false:true ;// 61 0表示正常状态，1表示故障
		lianXuZhiShuiException = content[47]==0 ? false:true ;// 62 0表示正常状态，1表示故障
		isQueShui = content[48]==0 ? false:true ;// 63 0表示正常状态，1表示故障
		
		// These fields are read only for subtype 1, whose length check guaranteed indices 49 to
		// 53.
		if(1 == this.devSubType)//公版才有的字段
		{
			needWash = content[49]==0 ? false:true ;
			zhiShuiTotal = Utilities.intArray2Int(content,50);
		}
		
		return 0;
	}
	
	@Override
	public int initWithObject(BaseDeviceObject object) {
		// Delegates entirely to SmartAppliance and always reports 0.
		super.initWithObject(object);
		
		return 0;
	}
}
