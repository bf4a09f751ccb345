/*
 * Holds a combined fresh-air and air-conditioning unit's state in public fields that are shared by
 * frame building and reply parsing. packageControlData sends 18 setting bytes. parseData needs a
 * reply of at least 48 bytes. It decodes that reply as follows: single-byte sign-magnitude
 * temperatures through signedcharConvert, an indoor temperature with a separate tenths byte
 * rounded to one decimal, two little-endian 16-bit readings, raw status bytes, and six bit-packed
 * bytes that become boolean protection and fault flags. Every field that the control frame sends
 * is also overwritten by a parse, so a parse just before building a control frame makes unchanged
 * settings repeat the device's report.
 */
package com.ixralin.protocol.zehnder;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.ConvertInfo;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine.emBrandID;
import com.ixralin.protocol.PubEnumDefine.emDeviceType;
import com.ixralin.protocol.PubEnumDefine.emMessageType;
import com.ixralin.protocol.PubEnumDefine.emRetCode;
import com.ixralin.protocol.Result;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 沃奇 - 新风一体机
 */
public class AirCondition extends SmartAppliance implements BaseDeviceInterface{
	
	/**
	 * Fixed so that serialized instances stay readable; changing it stops earlier serialized data
	 * from deserializing.
	 */
	private static final long serialVersionUID = -2609172259782024521L;

	public ConvertInfo cInfo;
	/**[1 字节]保留位*/
	public int reserve0;
	/**[1 字节]开关机*/ 
	public int power;
	/**[1 字节]模式*/
	public int mode;
	/**[1 字节]设定温度*/
	public int settingTmp;
	/**[1 字节]设定湿度*/
	public int settingHumidity;
	/**[1 字节]风速-运转*/
	public int windSpeed;
	/**[1 字节]定时上电使能*/ 
	public int timeOnEnable;
	/**[1 字节]定时下电使能*/
	public int timeOffEnable;
	/**[1 字节]设定时间上电小时数*/
	public int onHour;
	/**[1 字节]设定时间上电分*/
	public int onMinute;
	/**[1 字节]设定时间上电秒*/
	public int onSecond;
	/**[1 字节]设定时间下电小时数*/ 
	public int offHour;
	/**[1 字节]设定时间下电分*/
	public int offMinute;
	/**[1 字节]设定时间下电秒*/
	public int offSecond;
	/**[1 字节]新风控制*/
	public int freshWind;
	/**[1 字节]上下风控制*/
	public int upDownWind;
    /**[2 字节]PM2.5浓度*/ 
    public int pm2_5; 
    /**[2 字节]CO2浓度*/
    public int co2; 
    /**[1 字节]内机回风温度(-126~+125摄氏度,-127为无效值)，含一位小数*/
    public double indoorTmp;
    /**[1 字节]外机环境温度(-126~+125摄氏度,-127为无效值)*/
    public int outdoorTmp;
    /**[1 字节]环境湿度*/
    public int envHumidity; 
    /**[1 字节]进水仓温度(-126~+125摄氏度,-127为无效值)*/
    public int inWaterTmp;
    /**[1 字节]制冷模式外盘管温度/制热模式出水仓温度(-126~+125度,-127为无效值))*/
    public int outWaterTmp;
    /**[1 字节]新回风温度/送风温度(-126~+125摄氏度,-127为无效值)*/
    public int airTmp;
    /**[1 字节]内盘管温度(-126~+125摄氏度,-127为无效值)*/
    public int indoorPipeTmp;
    /**[1 字节]外盘管温度(-126~+125摄氏度,-127为无效值)*/
    public int outdoorPipeTmp; 
    /** [1 字节]VOC*/
    public int voc;
    /**[1 字节]水泵开启*/
    public int waterPump;
	/**[2 字节]保留*/
    public int[] reserved2 = new int[2];
	/**[1 字节]运行状态*/
    public int runStatus;
    /**[1 字节]本机电热*/ 
    public int electricHeat;
    /**[1 字节]本机二次电热*/
    public int againElectricHeat;
    /**[1 字节]主机紧凑*/
    public int compactMachine;
    /**[1 字节]主机新风*/
    public int newWindMachine;
    /**[1 字节]主机排风*/ 
    public int exhaustFan;
    /**[1 字节]主机新风*/
    public int newWindSwitch;
    /**[1 字节]主机回风*/
    public int returnWindSwitch; 
    /**[1 字节]主机四通阀*/
    public int fourwaySwitch;
	/**[1 字节]内盘管温度过低保护,(0~1)**/
    public boolean inPipeTmpTooLowProtected; 
    /**[1 字节]压缩机过载保护,(0~1)**/
    public boolean compressorOverloadProtected; 
    /**[1 字节]水流开关保护,(0~1)**/
    public boolean waterFlowProtected; 
    /**[1 字节]压缩机高压保护**/ 
    public boolean compressorHighPressureProtected; 
    /**[1 字节]压缩机低压保护,(0~1)**/
    public boolean compressorLowPressureProtected; 
	/**[1 字节]回风温度传感器故障保护,(0~1)**/
    public boolean returnWindTmpSensorProteted; 
    /**[1 字节]制冷模式内盘管温度传感器故障保护,(0~1)**/
    public boolean coolingInTmpSensorProteted; 
    /**[1 字节]制冷模式外盘管温度过传感器故障保护,(0~1)**/
    public boolean coolingOutTmpSensorProteted; 
    /**[1 字节]外盘管温度传感器故障保护,(0~1)**/
    public boolean outdoorTmpSensorProtected; 
    /**[1 字节]内盘管温度过传感器故障保护,(0~1)**/
    public boolean inPipeTmpSensorProtected; 
    /**[1 字节]内盘管温度过高保护,(状态未确定)**/
    public boolean inPipeTooHotProtected; 
    /**[1 字节]进出水温度接反保护,(状态未确定)**/
    public boolean inoutWaterTmpProtected; 
    /**冷却水温度过低**/
    public boolean coolingWaterTmpTooLow;
    /**冷却水温度过高**/
    public boolean coolingWaterTmpTooHigh;
    /**外气温度过高**/
    public boolean outAirTmpTooHigh;
	/**[1 字节]机/电机板通讯保护,(0~1)**/
    public boolean communicateFault;
    /**[1 字节]电压保护,(状态未确定)**/
    public boolean voltageFalt; 
	/**[1 字节]压缩机运行故障**/
    public boolean compressorRunFault; 
    /**[1 字节]室外风机堵转**/
    public boolean outdoorFanLock; 
	/**[1 字节]综合电流故障**/
    public boolean compositiveCurrentFault; 
	/**[1 字节]压缩机电流短期异常保护,(状态未确定)**/
    public boolean ctAbnormalShortterm; 
	/**[1 字节]外气温度传感器故障保护,(状态未确定)**/
    public boolean waiqiTmpFault; 
	/**[1 字节]压缩机温度传感器故障保护,(状态未确定)**/
    public boolean compressorTmpFault; 
	/**[1 字节]室外换热器传感器温度传感器故障保护,(状态未确定)**/
    public boolean outdoorheatExchangeSensorFault; 
	/**[1 字节]压缩机吸气口温度传感器故障保护,(状态未确定)**/
    public boolean compressorSensorTmpFault; 
	/**[1 字节]室外换热器传感器温度传感器一故障保护,(状态未确定)**/
    public boolean outdoorheatExchangeSensor1Fault; 
    /**[1 字节]IPM模块炉温度保护,(状态未确定)**/
    public boolean ipmTmpFault; 
	/**[1 字节]DC保护/PTC温度保护,(状态未确定)**/
    public boolean dcHeatFault; 
	/**[1 字节]制冷循环保护,(状态未确定)**/
    public boolean refrigerationCycleFault; 
	/**[1 字节]机型不匹配,(状态未确定)**/
    public boolean deviceTypeDifferent; 
	/**[1 字节]PFC保护**/
    public boolean pfcFault; 
	/**[1 字节]外盘管温度传感器故障**/
    public boolean outdoorPipeTmpFault; 
    /**[1 字节]室内高压故障**/
    public boolean indoorHighVoltageFault; 
  	/**[1 字节]冷暖切换故障保护,(状态未确定)**/
    public boolean coolHeatSwitchFault; 
	/**[1 字节]PM2.5传感器故障保护,(状态未确定)**/
    public boolean pm2_5SensorFault; 
	/**[1 字节]外机通信故障,(0~1)**/
    public boolean outDeviceCommunicateFault; 
	/**报文状态查询长度*/
	final byte msgContentOfQueryLen = 48;
	
	/**
	 * Carries the brand and device type ids used for framing and, after parseHead, the message
	 * type that parseData tests, so both directions must share this one instance.
	 */
	DeviceFrameHead head;
	
	public AirCondition(){
		head = new DeviceFrameHead(emBrandID.BRANDID_Zehnder.getIntVlue(), emDeviceType.DEVICETYPE_AirConditioning.getIntVlue());
	}
	
	@Override
	public byte[] packageQueryData(){
		// A query carries a single zero byte as its payload.
		byte[] content = {0};
		return head.addFrame(content, emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}
	
	@Override
	public byte[] packageControlData(){ 
		// Eighteen bytes in this fixed order. Each cast keeps the low 8 bits only.
		// againElectricHeat and waterPump are sent here even though they come back from the device
		// at indices 35 and 30.
		byte[] content = {(byte)reserve0,(byte)power,(byte)mode,(byte)settingTmp,(byte)settingHumidity,
				          (byte)windSpeed,(byte)timeOnEnable,(byte)timeOffEnable,(byte)onHour,(byte)onMinute,
				          (byte)onSecond,(byte)offHour,(byte)offMinute,(byte)offSecond,
				          (byte)freshWind,(byte)upDownWind,(byte)againElectricHeat,(byte)waterPump
		                  };
		return head.addFrame(content, emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}
	
	@Override
	public int parseData(byte[] rawData) {
		Result rst = head.parseHead(rawData);
		// A framing error, or a frame with no payload, returns the head's own code and leaves
		// every field as it was.
		if((rst.ret!=0) || (rst.content==null))
			return rst.ret;
		int[] content = rst.content;
		if((head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) || (head.mainMsgType == emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) { 
			// 48 is the smallest length covering indices 0 to 47. A shorter payload changes no
			// field and returns the data-lost code.
			if(content.length >= msgContentOfQueryLen) {
				reserve0 = content[0]; 
				power = content[1];
				mode = content[2];
				settingTmp = content[3];
				settingHumidity = content[4];
				windSpeed = content[5];
				timeOnEnable = content[6];
				timeOffEnable = content[7];
				onHour = content[8];
				onMinute = content[9];
				onSecond = content[10];
				offHour = content[11];
				offMinute = content[12];
				offSecond = content[13];
				freshWind = content[14];
				upDownWind = content[15];
				// Low byte first, without masking. For example, bytes 0x34 and 0x12 give 0x1234 =
				// 4660.
				pm2_5 = content[16] + (content[17] << 8);
				co2 = content[18] + (content[19] << 8);
				// The whole degrees come from byte 20 with their sign, for example 0x19 gives 25.
				// When byte 20 is 0xff the base is -127, and because bit 7 is set, any tenths are
				// subtracted, so tenths 2 give -127.2.
				indoorTmp = signedcharConvert(content[20]);
				// content[28] 为室内温度的小数位，0xff 表示无效
				if(content[28] != 255){
					// The tenths follow the sign bit of byte 20, so 0x85 (-5) with 3 gives -5.3,
					// not -4.7, and 0x80 with 5 gives -0.5.
					if((content[20] & 0x80) == 0){
						indoorTmp += content[28]/10.0;
					}else{
						indoorTmp -= content[28]/10.0;
					}
				}
				// Locale.US makes the decimal separator '.', which the Double constructor
				// requires; a comma separator would make the parse throw NumberFormatException.
				// The pattern rounds to one decimal and drops floating-point residue left by
				// adding tenths.
				DecimalFormat decimalFormat=new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
				indoorTmp = new Double(decimalFormat.format(indoorTmp));
			    // The remaining temperatures skip byte 28, which holds the indoor tenths.
			    outdoorTmp = signedcharConvert(content[21]);
				envHumidity = content[22];
				inWaterTmp = signedcharConvert(content[23]);
				outWaterTmp = signedcharConvert(content[24]);
				airTmp = signedcharConvert(content[25]);
				indoorPipeTmp = signedcharConvert(content[26]);
				outdoorPipeTmp = signedcharConvert(content[27]);	
				voc = content[29];
				waterPump = content[30];
				// Copies bytes 31 and 32 into reserved2. The array must still have length 2 or
				// arraycopy throws IndexOutOfBoundsException.
				System.arraycopy(content, 31, reserved2, 0, 2);
				runStatus = content[33];
				electricHeat = content[34];
				againElectricHeat = content[35];
				compactMachine = content[36];
				newWindMachine = content[37];
				exhaustFan = content[38];
				newWindSwitch = content[39];
				returnWindSwitch = content[40];
				fourwaySwitch = content[41];
				// Bytes 42 to 47 are bit sets, and a flag is true when its mask bit is 1. For
				// example, 0x21 in byte 42 sets inPipeTmpTooLowProtected and
				// compressorLowPressureProtected and clears the others read from that byte.
				int flag = content[42];
				inPipeTmpTooLowProtected = ((flag&0x01)!=0);
				compressorOverloadProtected = ((flag&0x02)!=0);
				waterFlowProtected = ((flag&0x04)!=0);
				compressorHighPressureProtected = ((flag&0x10)!=0);
				compressorLowPressureProtected = ((flag&0x20)!=0);
				//43	
				flag = content[43];			
				returnWindTmpSensorProteted = ((flag&0x01)!=0);
				coolingInTmpSensorProteted = ((flag&0x02)!=0);
				coolingOutTmpSensorProteted = ((flag&0x04)!=0);
				outdoorTmpSensorProtected = ((flag&0x08)!=0);
				inPipeTmpSensorProtected = ((flag&0x10)!=0);
				inPipeTooHotProtected = ((flag&0x20)!=0);
				inoutWaterTmpProtected = ((flag&0x40)!=0);
				coolingWaterTmpTooLow = ((flag&0x80)!=0);
				//44
			    flag = content[44];
				coolingWaterTmpTooHigh = ((flag&0x01)!=0);
				outAirTmpTooHigh = ((flag&0x02)!=0);
				//45
				flag = content[45];
				// In this byte every one of the eight bits maps to a fault, from 0x01 up to 0x80.
				compressorRunFault = ((flag&0x01)!=0);
				outdoorFanLock = ((flag&0x02)!=0);
				compositiveCurrentFault = ((flag&0x04)!=0);
				ctAbnormalShortterm = ((flag&0x08)!=0);
				waiqiTmpFault = ((flag&0x10)!=0);
				compressorTmpFault = ((flag&0x20)!=0);
				outdoorheatExchangeSensorFault = ((flag&0x40)!=0);
				compressorSensorTmpFault = ((flag&0x80)!=0);
				//46
				flag = content[46];
				outdoorheatExchangeSensor1Fault = ((flag&0x01)!=0);
				ipmTmpFault = ((flag&0x02)!=0);
				dcHeatFault = ((flag&0x04)!=0);
				refrigerationCycleFault = ((flag&0x08)!=0);
				pfcFault = ((flag&0x10)!=0);
				deviceTypeDifferent = ((flag&0x20)!=0);
				communicateFault = ((flag&0x40)!=0);
				voltageFalt = ((flag&0x80)!=0);
				//47
				flag = content[47];
				outdoorPipeTmpFault = ((flag&0x01)!=0);
				indoorHighVoltageFault = ((flag&0x02)!=0);
				coolHeatSwitchFault = ((flag&0x04)!=0);
				pm2_5SensorFault = ((flag&0x40)!=0);
				outDeviceCommunicateFault = ((flag&0x80)!=0);	
		
			}else {
				return emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			}
		}else {
			return emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		// 0 means every field above was refreshed from this reply.
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject deviceObj) {
		// Delegates to the superclass and returns 0 whatever that call did.
		super.initWithObject(deviceObj);
		return 0;
	}
	
	// 符号位+数值的单字节温度转换，0xff 为无效值
	private int signedcharConvert(int code){
		// Bit 7 is the sign and bits 0 to 6 the magnitude, not two's complement. So 0x85 gives -5,
		// 0x19 gives 25, and 0x80 gives 0.
		if(code == 0xff) {
			return -127;
		}else if((code&0x80)==0) {
			return code;
		}else{
			// Masking with 0x7F drops the sign bit before negating, so 0x8A gives -10.
			return -(code&0x7F);
		}
	}
}
