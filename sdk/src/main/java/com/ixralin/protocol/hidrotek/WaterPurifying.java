/*
 * Models a water purifier reached through a binary frame protocol: outgoing commands are built
 * from the public fields and incoming replies are decoded back into them. One DeviceFrameHead,
 * created in the constructor with the brand and device-type codes, is shared by every protocol
 * method. packageQueryData and packageControlData only build a payload and hand it to
 * head.addFrame. parseData works the other way: it lets head.parseHead strip the frame, then
 * copies the 49-entry payload into the status fields. The control fields are only read by
 * packageControlData.
 */
package com.ixralin.protocol.hidrotek;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

public class WaterPurifying extends SmartAppliance implements BaseDeviceInterface {

	private static final long serialVersionUID = 953884722090722533L;
	/******************   param of query protocol *********************/
	public int reserve1;				//Byte1 预留
	/**
	 * The ByteN numbers in these comments count from 1, so field ByteN is read from content index
	 * N-1; for example, power (Byte2) comes from content[1].
	 */
	public int power;					//Byte2 代表开关机状态，1 开机， 0 关机
	public int chongXi;					//Byte3 代表冲洗状态， 1 为冲洗中， 0 为冲洗结束
	public int zhiShui;					//Byte4 代表制水状态， 1 为正在工作， 0 为当前待机
	public int timeOnEnable;			//Byte5 代表定时开机使能标志
	public int timeOnHour;				//Byte6 定时开机设置小时数，
	public int timeOnMinute;			//Byte7 定时开机设置分钟数，
	public int timeOnSecond;			//Byte8 定时开机设置秒数，
	public int timeOffEnable;			//Byte9 定时关机使能标志，
	public int timeOffHour;				//Byte10 定时关机设置小时数，
	public int timeOffMinute;			//Byte11 定时关机设置分钟数，
	public int timeOffSecond;			//Byte12 定时关机设置秒数，
	public int reserve2;				//Byte13 预留
	public int coolEnable;				//Byte14 制冷腔使能，使用的四周小风扇，辅助制冷
	public int heatEnable;				//Byte15 加热腔使能，使用远红外管，辅助加热
	public int firstlvXinLife;			//Byte16-17 2字节，第一级滤芯使用寿命，单位是天 
	public int secondlvXinLife;			//Byte18-19 2字节，第二级滤芯使用寿命，单位是天 
	public int thirdlvXinLife;			//Byte20-21 2字节，第三级滤芯使用寿命，单位是天 
	public int fourthlvXinLife;			//Byte22-23 2字节，第四级滤芯使用寿命，单位是天 
	public int fifthlvXinLife;			//Byte24-25 2字节，第五级滤芯使用寿命，单位是天 
	public int rawWaterTDS;				//Byte26-27 2字节，原水TDS检测反馈，数据范围0~1000 
	public int pureWaterTDS;			//Byte28-29 2字节，纯水TDS检测反馈，数据范围0~1000  
	public int pureWaterFlow;			//Byte30-31 2字节，当前出水流量，单位为毫升
	public int todayPureWaterUsed;		//Byte32-33 2字节，当天已经用水量，单位为升
	public int rawWaterPressure;		//Byte34-35 2字节，自来水水压，用于判断自来水水压情况。单位是 ppm 
	public int  tDSException;			//Byte36 纯水TDS超标报警，
	public int  shuiBengException;		//Byte37 水泵故障报警，
	public int  liuLiangJiException;	//Byte38 流量计故障报警，
	public int  gaoYaFaException;		//Byte39 高压阀故障报警，
	public int  diYaException;			//Byte40 低压阀故障报警，
	public int  louShuiException;		//Byte41 漏水阀故障报警，
	public int  manShuiException;		//Byte42 满水阀故障报警，
	public int  jinShuiFaException;		//Byte43 进水阀故障报警，
	public int  chongXiFaException;		//Byte44 冲洗阀故障报警，
	public int  zhiLengException;		//Byte45 制冷腔故障报警，
	public int  zhiReException;			//Byte46 制热腔故障报警，
	public int  yiLiuException;			//Byte47 一流阀故障报警，
	public int  lianXuZhiShuiException; //Byte48 连续制水故障报警，
	public int  queShui;				//Byte49 缺水保护，1 为缺水，0 为未缺水，默认为缺水保护
	
	
	
	
	/***************** param of control protocol ***************************/
	public int resetLvXin1;				//重置第一级滤芯
	public int resetLvXin2;				//重置第二级滤芯
	public int resetLvXin3;				//重置第三级滤芯
	public int resetLvXin4;				//重置第四级滤芯
	public int resetLvXin5;				//重置第五级滤芯
	/**
	 * packageControlData sends reserve, not reserve1, as its first byte; reserve1 only ever
	 * receives the first byte of a reply.
	 */
	public int reserve;					//预留

	
	
	/***************** query protocol ***************************/
	final byte msgContentOfQueryLen = 49;
	/**
	 * After head.parseHead(data) returns, parseData reads head.mainMsgType, so the type it checks
	 * is whatever the head holds after that call.
	 */
	DeviceFrameHead head;
	
	
	
	/**
	 * The brand and device-type codes given here go into every frame built by this object.
	 */
	public WaterPurifying(){
		super();
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Hidrotek.getIntVlue(),
				PubEnumDefine.emDeviceType.DEVICETYPE_WaterPurifier.getIntVlue());
	}
	
	
	
	@Override
	public byte[] packageQueryData() {
		// A query carries a single zero byte; the device's status comes back later through
		// parseData.
		byte[] msgContent= new byte[1];
		msgContent[0]= 0;
		return head.addFrame(msgContent,PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
		
	}

	@Override
	public byte[] packageControlData() {
		// The 14 control bytes follow the first 12 reply bytes, with zhiShui left out, then one
		// reset-flag byte and the two cavity enables.
		byte[] msgContent= new byte[14];
		// Each (byte) cast keeps only the low 8 bits, so 300 would be sent as 44.
		msgContent[0] = (byte)reserve;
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
		// Byte 11 is a bit mask built from any reset flag above zero; resetLvXin5=1 and
		// resetLvXin1=1 give 0x10|0x01 = 0x11. The first assignment also clears the byte before
		// the |= steps.
		if(resetLvXin5>0)
			msgContent[11]= 0x10;// Byte12 5bit为重置第五级滤芯，
		else
			msgContent[11]= 0x00;// Byte12 5bit为重置第五级滤芯，
		if(resetLvXin4>0)
			msgContent[11]|= 0x08;//Byte12 4bit为重置第四级滤芯
		if(resetLvXin3>0)
			msgContent[11]|= 0x04;//Byte12 3bit为重置第三级滤芯
		if(resetLvXin2>0)
			msgContent[11]|= 0x02;//Byte12 2bit为重置第二级滤芯
		if(resetLvXin1>0)
			msgContent[11]|= 0x01;//Byte12 1bit为重置第一级滤芯
		msgContent[12] = (byte) coolEnable;
		msgContent[13] = (byte) heatEnable;
		
		
		return head.addFrame(msgContent,PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] data) {
		int content[] ;
		Result ret = head.parseHead(data);
		
		// A nonzero code from parseHead is passed straight back. A null payload with code 0
		// returns 0 and leaves every field unchanged.
		if (ret.ret != 0 || ret.content==null) 
			return ret.ret;
		
		content = ret.content;
		// Replies tagged as control or as query both carry the same status layout, so both are
		// decoded the same way.
		if (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()||
				head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()){

			// Fewer than 49 entries returns an error code before any field is touched, so the
			// object never holds a half-updated status.
			if(content.length<49){
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			}
			reserve1= content[0];
			power= content[1];
			chongXi= content[2];
			zhiShui= content[3];
			timeOnEnable= content[4];
			timeOnHour= content[5];
			timeOnMinute= content[6];
			timeOnSecond= content[7];
			timeOffEnable= content[8];
			timeOffHour= content[9];
			timeOffMinute= content[10];
			timeOffSecond= content[11];
			reserve2= content[12];
			coolEnable= content[13];
			heatEnable= content[14];
			// Two-byte values are little-endian, low byte first: content[15]=0x2C and
			// content[16]=0x01 give (1<<8)+44 = 300 days.
			firstlvXinLife= ((content[16]&0xff)<<8)+(content[15]&0xff);
			secondlvXinLife= ((content[18]&0xff)<<8)+(content[17]&0xff);
			thirdlvXinLife= ((content[20]&0xff)<<8)+(content[19]&0xff);
			fourthlvXinLife= ((content[22]&0xff)<<8)+(content[21]&0xff);
			fifthlvXinLife= ((content[24]&0xff)<<8)+(content[23]&0xff);
			rawWaterTDS= ((content[26]&0xff)<<8)+(content[25]&0xff);
			pureWaterTDS= ((content[28]&0xff)<<8)+(content[27]&0xff);
			pureWaterFlow= ((content[30]&0xff)<<8)+(content[29]&0xff);
			todayPureWaterUsed=((content[32]&0xff)<<8)+(content[31]&0xff);
			rawWaterPressure=((content[34]&0xff)<<8)+(content[33]&0xff);
			// Single-byte flags are copied without &0xff, unlike the two-byte values above, so
			// each one holds the payload entry exactly as parseHead produced it.
			tDSException=content[35];
			shuiBengException=content[36];
			liuLiangJiException=content[37];
			gaoYaFaException=content[38];
			diYaException=content[39];
			louShuiException=content[40];
			manShuiException=content[41];
			jinShuiFaException=content[42];
			chongXiFaException=content[43];
			zhiLengException=content[44];
			zhiReException=content[45];
			yiLiuException=content[46];
			lianXuZhiShuiException=content[47];
			queShui=content[48];
			
		}
		else{
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}

		// Returns 0 only after every status field has been overwritten from the payload.
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject bdo) {
		// The superclass result is discarded, so this method returns 0 in every case.
		super.initWithObject(bdo);
		return 0;
	}

}
