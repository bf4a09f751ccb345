/*
 * Mirrors an air conditioner's state in public fields and moves it through protocol frames using a
 * DeviceFrameHead built for this brand and the air-conditioning device type. packageQueryData and
 * packageControlData build outgoing frames from the current fields. parseData checks a reply's
 * head, message type and length, then decodes a 48-value payload into settings, sensor readings,
 * running states and fault flags. Temperatures arrive as sign-and-magnitude bytes that
 * signedcharConvert decodes, and the indoor reading also takes a tenths digit from a separate
 * index. Fields are written only after every check passes.
 */
package com.ixralin.ProtocolSDK.zehnder;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.ConvertInfo;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AirCondition extends SmartAppliance implements BaseDeviceInterface {

	private static final long serialVersionUID = -2609172259782024521L;
	
	public int reserve0 ;
	public int power ;//开关
	public int mode;//运行模式
	public int settingTmp;//设定温度
	public int settingHumidity ;//设定湿度
	public int windSpeed ;//风速
	public int timeOnEnable;//定时开机使能
	public int timeOffEnable;//定时关机使能
	public int onHour;//定时开机小时
	public int onMinute;//定时开机分钟
	public int onSecond;//定时开机秒
	public int offHour;//定时关机小时
	public int offMinute;//定时关机分钟
	public int offSecond;//定时关机秒
	public int freshWind;//新风开关
	public int upDownWind ;//上下摇摆风
	public int pm2_5;//PM2.5
	public int co2;//二氧化碳
	public double indoorTmp;//温度感应，含一位小数
	public int outdoorTmp;//外机温度*10
	public int envHumidity;//环境湿度
	public int inWaterTmp;//进水温度*10
	public int outWaterTmp;//出水温度*10
	public int airTmp;//空气温度*10
	public int indoorPipeTmp ;//室内盘管温度
	public int outdoorPipeTmp ;//外机盘管温度
	public int voc ;// voc
	public int waterPump;//水泵
	public int[] reserved2 = new int[2];//保留
	public int runStatus;//系统运行状态
	public int electricHeat ;//室内机电加热
	public int againElectricHeat ;//室外机电加热
	public int compactMachine;//压缩机
	public int newWindMachine ;//新风板 
	public int exhaustFan;//室内板排风开关
	public int newWindSwitch;//新风板排风
	public int returnWindSwitch;//回风门开关
	public int fourwaySwitch;//四通阀开关
	
	//indoor failure1
	public boolean inPipeTmpTooLowProtected ;//室内盘管温度太低保护
	public boolean compressorOverloadProtected ;//压缩机过载保护
	public boolean waterFlowProtected;//水流开关
	public boolean compressorHighPressureProtected ;//压缩机高压保护
	public boolean compressorLowPressureProtected ;//压缩机低压保护
	
	//indoor failure2
	public boolean returnWindTmpSensorProteted ;//回风温度传感器故障保护
	public boolean coolingInTmpSensorProteted ;//冷凝器入口温度传感器故障保护
	public boolean coolingOutTmpSensorProteted ;//冷凝器出口温度传感器故障保护
	public boolean outdoorTmpSensorProtected ;//外机环境温度传感器故障保护
	public boolean inPipeTmpSensorProtected ;//入室内盘管温度传感器故障保护
	public boolean inPipeTooHotProtected ;//入室内盘管温度过高保护
	public boolean inoutWaterTmpProtected ;//入出水温度传感器故障保护
	public boolean coolingWaterTmpTooLow ;//冷凝器水温过低保护
	
	//indoor failure3
	public boolean coolingWaterTmpTooHigh ;//冷凝器水温过高保护
	public boolean outAirTmpTooHigh ;//出风口温度过高保护
	
	//outdoor failure1
	public boolean compressorRunFault ;//压缩机运行故障
	public boolean outdoorFanLock ;//室外风机锁定保护
	public boolean compositiveCurrentFault ;//综合电流保护
	public boolean ctAbnormalShortterm  ;//CT异常短期保护
	public boolean waiqiTmpFault ;//外气温保护
	public boolean compressorTmpFault ;//压缩机温度保护
	public boolean outdoorheatExchangeSensorFault ;//外机板故障，化霜
	public boolean compressorSensorTmpFault ;//压缩机温度传感器故障
	
	//outdoor failure2
	public boolean outdoorheatExchangeSensor1Fault ;//外机板故障，化霜
	public boolean ipmTmpFault ;//IPM模块温度保护
	public boolean dcHeatFault ;//直流侧电压保护
	public boolean refrigerationCycleFault ;//制冷回路保护
	public boolean pfcFault ;//PFC保护
	public boolean deviceTypeDifferent ;//机组类型不符
	public boolean communicateFault ;//通讯异常
	public boolean voltageFalt ;//电压异常保护
	
	//outdoor failure3
	public boolean outdoorPipeTmpFault ;//外机盘管温度故障
	public boolean indoorHighVoltageFault ;
	public boolean coolHeatSwitchFault ;//制冷制热开关故障
	public boolean pm2_5SensorFault ;//PM2.5 传感器故障
	public boolean outDeviceCommunicateFault ;//新风板通讯故障
	
	final byte msgContentOfQueryLen = 48;
	DeviceFrameHead head;
	public ConvertInfo cInfo;
	
	public AirCondition()
	{
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Zehnder.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_AirConditioning.getIntVlue());
	}
	
	@Override
	public byte[] packageQueryData()
	{
		byte[] content = {0};
		
		return head.addFrame(content, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}
	
	@Override
	public byte[] packageControlData()
	{
		// Indexes 0 to 15 match the order parseData reads them. againElectricHeat and waterPump go
		// out at 16 and 17, but a reply carries PM2.5 at those indexes and returns these two
		// states at 35 and 30. Each cast keeps only the low 8 bits.
		byte[] content = new byte[18];
		
		int destPos = 0;
		content[destPos++] = (byte) this.reserve0;
		content[destPos++] = (byte) this.power;
		content[destPos++] = (byte) this.mode;
		content[destPos++] = (byte) this.settingTmp;
		content[destPos++] = (byte) this.settingHumidity;
		content[destPos++] = (byte) this.windSpeed;
		content[destPos++] = (byte) this.timeOnEnable;
		content[destPos++] = (byte) this.timeOffEnable;
		content[destPos++] = (byte) this.onHour;
		content[destPos++] = (byte) this.onMinute;
		content[destPos++] = (byte) this.onSecond;
		content[destPos++] = (byte) this.offHour;
		content[destPos++] = (byte) this.offMinute;
		content[destPos++] = (byte) this.offSecond;
		content[destPos++] = (byte) this.freshWind;
		content[destPos++] = (byte) this.upDownWind;
		content[destPos++] = (byte) this.againElectricHeat;
		content[destPos++] = (byte) this.waterPump;
		
		return head.addFrame(content, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}
	
	@Override
	public int parseData(byte[] dataBuffer)
	{
		int ret = 0;
		Result result = head.parseHead(dataBuffer);
		// The head's return code is passed through unchanged and no field is written; when ret is
		// 0 but content is null, the method returns 0.
		if (result.ret != 0 || result.content == null)
		{
			ret = result.ret;
			return ret;
		}
		int[] decryptContent = result.content;
		if (!(head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()
				|| head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()))
		{
			ret = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
			return ret;
		}
		
	
		// All decoding follows this check, so a short payload returns CONTROLLER_BytesBufDatLost3
		// and leaves every field as it was. The fixed indexes used below, up to 47, all fall
		// inside this bound.
		if(decryptContent.length >=48)
		{
			int srcPos = 0;
			this.reserve0 = decryptContent[srcPos++] ;
			this.power = decryptContent[srcPos++] ;
			this.mode = decryptContent[srcPos++] ;
			this.settingTmp = decryptContent[srcPos++] ;
			this.settingHumidity = decryptContent[srcPos++] ;
			this.windSpeed = decryptContent[srcPos++];
			this.timeOnEnable = decryptContent[srcPos++] ;
			this.timeOffEnable = decryptContent[srcPos++] ;
			this.onHour = decryptContent[srcPos++] ;
			this.onMinute = decryptContent[srcPos++] ;
			this.onSecond = decryptContent[srcPos++] ;
			this.offHour = decryptContent[srcPos++] ;
			this.offMinute = decryptContent[srcPos++] ;
			this.offSecond = decryptContent[srcPos++] ;
			this.freshWind = decryptContent[srcPos++] ;
			this.upDownWind = decryptContent[srcPos++] ;
			//PM2.5数据代替处理
			this.pm2_5 = decryptContent[srcPos] + (decryptContent[17] << 8);
			// Moves past both PM2.5 bytes to index 18. CO2 is then built the same way from indexes
			// 18 and 19.
			srcPos +=2;
			//CO2数据代替处理
			this.co2 = decryptContent[srcPos] + (decryptContent[19] << 8);
			
			// srcPos lands on index 20, the whole-degree part of the indoor temperature.
			srcPos +=2;
			this.indoorTmp = decryptContent[srcPos++] ;
			// For example, a raw 0x85 becomes -5 and 0x16 stays 22.
			this.indoorTmp = signedcharConvert((int)this.indoorTmp);
			//第28字节为温度小数位，0xff表示无效
			if(decryptContent[28] != 0xff ){
				// The sign comes from the raw byte's top bit, not from the converted value. So
				// 0x80 (converted to 0) with tenths 3 gives -0.3, 0x85 with tenths 3 gives -5 -
				// 0.3 = -5.3, and 0x16 with tenths 5 gives 22.5.
				if((decryptContent[20] & 0x80) == 0){
					this.indoorTmp +=  decryptContent[28] /10.0;
				}else{
					this.indoorTmp -= decryptContent[28]/10.0;
				}
			}

			// Rounds the sum to one decimal. Locale.US fixes the separator as '.', which the
			// Double constructor needs; with a ',' separator the parse would throw
			// NumberFormatException.
			DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
			this.indoorTmp = new Double(df.format(this.indoorTmp));
			
			
			// Index 21. This reading and the water, air and pipe temperatures after it go through
			// the same sign conversion, but envHumidity at 22 is stored raw.
			this.outdoorTmp = decryptContent[srcPos++] ;
			this.outdoorTmp = signedcharConvert(this.outdoorTmp);
			this.envHumidity = decryptContent[srcPos++] ;
			this.inWaterTmp = decryptContent[srcPos++] ;
			this.inWaterTmp = signedcharConvert(this.inWaterTmp);
			this.outWaterTmp = decryptContent[srcPos++] ;
			this.outWaterTmp = signedcharConvert(this.outWaterTmp);
			this.airTmp = decryptContent[srcPos++] ;
			this.airTmp = signedcharConvert(this.airTmp);
			this.indoorPipeTmp = decryptContent[srcPos++] ;
			this.indoorPipeTmp = signedcharConvert(this.indoorPipeTmp);
			this.outdoorPipeTmp = decryptContent[srcPos++] ;
			this.outdoorPipeTmp = signedcharConvert(this.outdoorPipeTmp);
			//跳过第28字节（温度小数位，已在上面处理）
			srcPos++;
			this.voc = decryptContent[srcPos++] ;
			this.waterPump = decryptContent[srcPos++] ;
			// Indexes 31 and 32 are copied unchanged, and srcPos then reaches 33 for runStatus.
			System.arraycopy(decryptContent, srcPos, this.reserved2, 0,2);
			srcPos +=2;
			this.runStatus = decryptContent[srcPos++] ;
			this.electricHeat = decryptContent[srcPos++] ;
			this.againElectricHeat = decryptContent[srcPos++] ;
			this.compactMachine = decryptContent[srcPos++] ;
			this.newWindMachine = decryptContent[srcPos++] ;
			this.exhaustFan = decryptContent[srcPos++] ;
			this.newWindSwitch = decryptContent[srcPos++] ;
			this.returnWindSwitch = decryptContent[srcPos++] ;
			this.fourwaySwitch = decryptContent[srcPos++] ;
			// Index 42 is the first fault bitmask; bits 0x08, 0x40 and 0x80 map to no field.
			int pro = decryptContent[srcPos++];
			this.inPipeTmpTooLowProtected = (pro & 0x01) != 0 ? true : false;
			this.compressorOverloadProtected = (pro & 0x02) != 0 ? true : false;
			this.waterFlowProtected = (pro & 0x04) != 0 ? true : false;
			this.compressorHighPressureProtected = (pro & 0x10) != 0 ? true:false;
			this.compressorLowPressureProtected = (pro & 0x20) != 0 ? true:false;
			
			// The remaining masks are read by fixed index, 43 to 47, rather than through srcPos.
			pro = decryptContent[43];
			this.returnWindTmpSensorProteted = (pro & 0x01) != 0 ? true : false;
			this.coolingInTmpSensorProteted = (pro & 0x02) != 0 ? true : false;
			this.coolingOutTmpSensorProteted = (pro & 0x04) != 0 ? true : false;
			this.outdoorTmpSensorProtected = (pro & 0x08) != 0 ? true : false;
			this.inPipeTmpSensorProtected = (pro & 0x10) != 0 ? true : false;
			this.inPipeTooHotProtected = (pro & 0x20) != 0 ? true : false;
			this.inoutWaterTmpProtected = (pro & 0x40) != 0 ? true : false;
			this.coolingWaterTmpTooLow = (pro & 0x80) != 0 ? true : false;
			
			pro = decryptContent[44];
			// Only the two low bits of index 44 are mapped.
			this.coolingWaterTmpTooHigh = (pro  & 0x01) != 0 ? true : false;
			this.outAirTmpTooHigh = (pro & 0x02) != 0 ? true : false;
			
			pro = decryptContent[45];
			this.compressorRunFault = (pro  & 0x01) != 0 ? true : false;
			this.outdoorFanLock = (pro & 0x02) != 0 ? true : false;
			this.compositiveCurrentFault = (pro & 0x04) != 0 ? true : false;
			this.ctAbnormalShortterm = (pro & 0x08) != 0 ? true : false;
			this.waiqiTmpFault = (pro & 0x10) != 0 ? true : false;
			this.compressorTmpFault = (pro & 0x20) != 0 ? true : false;
			this.outdoorheatExchangeSensorFault = (pro & 0x40) != 0 ? true : false;
			this.compressorSensorTmpFault = (pro & 0x80) != 0 ? true : false;
			
			pro = decryptContent[46];
			this.outdoorheatExchangeSensor1Fault = (pro  & 0x01) != 0 ? true : false;
			this.ipmTmpFault= (pro & 0x02) != 0 ? true : false;
			this.dcHeatFault = (pro & 0x04) != 0 ? true : false;
			this.refrigerationCycleFault = (pro & 0x08) != 0 ? true : false;
			this.pfcFault= (pro & 0x10) != 0 ? true : false;
			this.deviceTypeDifferent= (pro  & 0x20) != 0 ? true : false;
			this.communicateFault = (pro & 0x40) != 0 ? true : false;
			this.voltageFalt = (pro & 0x80) != 0 ? true : false;
			
			pro = decryptContent[47];
			// Bits 0x08, 0x10 and 0x20 of index 47 map to no field.
			this.outdoorPipeTmpFault= (pro & 0x01) != 0 ? true : false;
			this.indoorHighVoltageFault = (pro & 0x02) != 0 ? true : false;
			this.coolHeatSwitchFault = (pro & 0x04) != 0 ? true : false;
			this.pm2_5SensorFault= (pro & 0x40) != 0 ? true : false;
			this.outDeviceCommunicateFault = (pro & 0x80) != 0 ? true : false;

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
	
	/**
	 * Decodes sign-and-magnitude, not two's complement: the top bit gives the sign and the low
	 * seven bits the size. So 0x05 stays 5, 0x85 becomes -5 and 0x80 becomes 0, while 0xff is
	 * checked first and gives -127.
	 */
	private int signedcharConvert(int in){
		int tmp = in;
		if(in == 0xff){
			tmp = -127;
		}else if( (in & 0x80) != 0)
		{
			tmp = -(in & 0x7f);
		}
		
		return tmp;
	}
}
