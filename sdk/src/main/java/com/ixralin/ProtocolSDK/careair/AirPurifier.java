/*
 * Models one purifier device: it builds query and control payloads, hands them to a
 * DeviceFrameHead for framing, and unpacks replies into the public int fields. parseData first has
 * the header parse the frame, then reads the mainMsgType that parseHead leaves on the same head
 * object, so the two must run in that order. Control and query replies share one 29-value layout
 * and are decoded by the same branch. Control packets use a 19-byte layout whose slots differ from
 * the reply at indexes 3, 8, 13 and several later ones.
 */
package com.ixralin.ProtocolSDK.careair;

import android.util.Log;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.ConvertInfo;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/*
 * 净化器设备；
 * 
 */
public class AirPurifier extends SmartAppliance implements BaseDeviceInterface {
	
	private static final long serialVersionUID = 467813278378940774L;
	/**
	 * Carries the brand and device type into every frame; parseHead also records the received
	 * message type here, which parseData reads right after.
	 */
	private DeviceFrameHead head;
	public ConvertInfo cInfo;
	/////////////////以下为滚译协议 报文协议所规定的参数列表。在解析/打包的过程中，根据转换协议的。网络属性个数，来创建
	public int reserve0;
	public int power;
	public int anion;
	public int reserved2;
	public int reserved3;
	public int uvLamp;
	public int timeOnEnable;
	public int timeOnHour;
	public int timeOnMinute;
	public int reserved8;
	public int timeOffEnable;
	public int timeOffHour;
	public int timeOffMinute;
	public int sleepMode;
	/**
	 * Read from reply index 8 but sent at control index 13.
	 */
	public int smartMode;
	public int childLock;
	public int filterTimeReset;
	public int windLevel;
	public int reserved17; //查询报文 无PM2.5;
	public int reserved18; //查询报文 无PM10 ;
	public int reserved19;
	public int pm2_5;
	public int pm10;
	/**
	 * Read from reply index 3, the slot where packageControlData writes reserved3.
	 */
	public int preheatStart;
	public int reserved12;
	public int  filterNetRunHours;
	public int dustSensorData;
	public int temperature;
	public int smellSensorData;
	public int smellSensorError;
	public int reserved26;
	public int reserved27;
	public int reserved28;
	//结构体定义结束
	
	final byte msgContentOfQueryLen = 29;
	
	public AirPurifier() {
		super();
		this.head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Careair.getIntVlue(),PubEnumDefine.emDeviceType.DEVICETYPE_Purifier.getIntVlue());
		this.cInfo = new ConvertInfo();
	}

	@Override
	public byte[] packageQueryData() {
		// A query carries a single zero byte as its payload.
		byte[] dat = new byte[1]; //用户发送查询参数。
		dat[0] = 0;
		return this.head.addFrame(dat, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// Each int keeps only its low byte, so a value of 300 would go out as 44; the write order
		// alone fixes each field's position.
		byte[] rst = new byte[19];// 数组定义没有做长度检查的。由于预先结构十分明确。就结构看应该打包数据长度，os，控制报文不一样。当前按照os协议。打包，
		//可能存在bug，打包长度和查询不一致
		int i =0;
		  rst[i++] = (byte) this.reserve0;
	      rst[i++] = (byte) this.power;
	      rst[i++] = (byte) this.anion;
	      rst[i++] = (byte) this.reserved3;
	      rst[i++] = (byte) this.uvLamp;
	      rst[i++] = (byte) this.timeOnEnable;
	      rst[i++] = (byte) this.timeOnHour;
	      rst[i++] = (byte) this.timeOnMinute;
	      rst[i++] = (byte) this.reserved8;
	      rst[i++] = (byte) this.timeOffEnable;
	      rst[i++] = (byte) this.timeOffHour;
	      rst[i++] = (byte) this.timeOffMinute;
	      rst[i++] = (byte) this.sleepMode;
	      rst[i++] = (byte) this.smartMode;
	      rst[i++] = (byte) this.childLock;
	      rst[i++] = (byte) this.filterTimeReset;
	      rst[i++] = (byte) this.windLevel;
	      rst[i++] = (byte) this.reserved17;
	      rst[i++] = (byte) this.reserved18;
		  return this.head.addFrame(rst, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] data) {
		//  1.根据包头解析数据是否正常。2.根据报头的指令类型，解析剩下的内容。3.根据剩下的内容,进行处理。
		//所有的协议。都是根据控制，查询来解析的。没有其他包头的情况下，分为两种情况解析。
		int rst = 0;
		 Result head = this.head.parseHead(data);
		 // A header with ret 0 but null content also takes the else branch and returns 0 without
		 // changing any field.
		 if( head.ret==0  && head.content !=null ){
			 int[] content = head.content; //减少代码长度，及不必要的变量引用。
			 if( this.head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()||
					 this.head.mainMsgType==PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()){
				 //滚译的查询，控制返回的报文内容，是一致的。即可以使用一个处理函数，来处理上述情况下返回的报文。
				 if(content.length < msgContentOfQueryLen){
					 // Too short to reach index 28, so nothing is read and every field keeps its
					 // previous value.
					 rst = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
				 }else{
					 int i = 0;
					  this.reserve0 = content[i++];
				      this.power = content[i++];
				      this.anion = content[i++];
				      this.preheatStart = content[i++]; //查询和控制返回值不一样。修改以适应
				      this.uvLamp = content[i++];
				      this.timeOnEnable = content[i++];
				      this.timeOnHour = content[i++];
				      this.timeOnMinute = content[i++];
				      this.smartMode = content[i++];  //滚译的两种报文返回值不一样。修改以适应控制
					  this.timeOffEnable = content[i++];
				      this.timeOffHour = content[i++];
				      this.timeOffMinute = content[i++];
				      this.sleepMode = content[i++];
				      if(content[i] !=0){ //风速为0时，不修改数据
				    	  this.windLevel = content[i];
				      }
				      // The index advances even when windLevel is kept, so later slots stay
				      // aligned.
				      i++;
				      this.childLock = content[i++];
				      
					  // 两字节字段：低字节在前，高字节在后
					  this.pm2_5 = (content[16]<<8) + content[i]; //查询和控制的报文，不一致。已修改以适应控制
					  i += 2;
					  this.pm10     = (content[18]<<8) + content[i];
					  i += 2;
					  this.reserved19 = content[i++];
					  this.filterNetRunHours = (content[21]<<8) + content[i];
					  i += 2;
					  // Only this pair masks its bytes to 0..255 before combining them.
					  this.dustSensorData =  ((content[23]&0xff)<<8) + (content[i]&0xff);
					  i += 2;
					  
					  this.temperature = content[i++];
					  if(this.temperature>150 ){//温度的实际值大于128；
						  // Values above 150 wrap to negatives: 251 becomes -5, while 150 stays
						  // 150.
						  this.temperature +=  -256;
					  }
					  this.smellSensorData  = content[i++];
					  
					  // 同一字节：高7位保留，最低位为气味传感器故障
					  this.reserved26 = content[i]>>1 &0x7f;
					  this.smellSensorError = content[i++]&0x1;
					  this.reserved27 = content[i++];
					  // This reads index 28, the last of the 29 values that msgContentOfQueryLen
					  // requires; rst stays 0 for success.
					  this.reserved28 = content[i++];
	
				 }
			 }else{
				 rst = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
			 }
		 }else{
			 // Header errors are passed through unchanged.
			 rst = head.ret;
		 }
		return rst;
	}

	@Override
	public int initWithObject(BaseDeviceObject deviceObject) {
		super.initWithObject(deviceObject);
		// Always returns 0, whatever the superclass call does.
		return 0;
	}
	
	@Override
	public AirPurifier clone() {
		AirPurifier o = null;
		try 
		{
			o = (AirPurifier) super.clone();
		} catch (CloneNotSupportedException e)
		{
			// On failure this logs and returns null, so callers must check the result.
			Log.e("lj", "AirPurifier clone exception");
			System.out.println(e.toString());
		}
		return o;
	}
	
}
