/*
 * Maps the development board's LEDs, sensors and keys to and from protocol payloads framed by a
 * DeviceFrameHead. packageControlData sends a 12-byte payload of LED settings and reserves, and
 * parseData accepts control, query and reported-with-answer frames whose payload is 16, 17 or 18
 * bytes. packageDeviceReportedWithAnswer sends the full state back under the reported-with-answer
 * type and sizes its payload from msgContentOfQueryLen. parseData sets that length from the most
 * recent accepted payload, so a report built after a parse has the same length as that payload.
 */
package com.ixralin.protocol.ixralin;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Result;

public class DevelopmentBoard extends SmartAppliance implements BaseDeviceInterface{

	private static final long serialVersionUID = -8004566246963156749L;
	
	public int reserve0; //保留
	public int led1; // 0关，1开
	public int led2 ;
	public int led3 ;
	public int led4 ;
	public int ledSwitch ;// 开关{0-关,1-开
	public int ledR ;// LED-R值
	public int ledG ;// LED-G值
	public int ledB ;// LED-B值
	public int reserved9 ;// 保留
	public int reserved10 ;// 保留    
	public int reserved11 ;// 保留    
	
	public int temprature ;// 温度
	public int wetness ; // 湿度
	public int ntcTemprature; // NTC温度
	public int key1; //0/1
	public int key2;//0/1
	public int key3;//0/1
	public int key4;//0/1
	public int fault;// 故障
	public int reserved15;//  保留
	
	int warningLength;
	int[] warning = new int[200];
	
	/**
	 * Starts at 17 so packageDeviceReportedWithAnswer has a size before any parse; parseData
	 * replaces it with 16, 17 or 18.
	 */
	byte msgContentOfQueryLen = 17;  //16、17 或 18 个字节，解析时更新
	DeviceFrameHead head ;
	
	
	
	public DevelopmentBoard() {
		super();
		head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_DevelopmentBoard.getIntVlue()); 
	}
	
	@Override
	public byte[] packageQueryData() {
		byte[] queryContent = new byte[1];
		queryContent[0] = (byte) 0x00;
		
		return head.addFrame(queryContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		// Nine LED bytes plus three reserves; sensor, key and fault fields are not sent in a
		// control payload.
		byte[] controlContent = new byte[9 + 3];
		controlContent[0] = (byte) reserve0;
		controlContent[1] = (byte) led1;
		controlContent[2] = (byte) led2 ;
		controlContent[3] = (byte) led3 ;
		controlContent[4] = (byte) led4;
		controlContent[5] = (byte) ledSwitch;
		controlContent[6] = (byte) ledR ;
		controlContent[7] = (byte) ledG;
		controlContent[8] = (byte) ledB;

		controlContent[9] = (byte) reserved9;
		controlContent[10] = (byte) reserved10;
		controlContent[11] = (byte) reserved11;
		return head.addFrame(controlContent, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	public byte[] packageDeviceReportedWithAnswer() {
		byte[] content = new byte[msgContentOfQueryLen];
		content[0] = (byte) reserve0 ;
		content[1] = (byte) led1;
		content[2] = (byte) led2;
		content[3] = (byte) led3;
		content[4] = (byte) led4;
		content[5] = (byte) ledSwitch;
		content[6] = (byte) ledR;
		content[7] = (byte) ledG;
		content[8] = (byte) ledB;
		
		content[9] = (byte) temprature;
		content[10] = (byte) wetness;
		content[11] = (byte) ntcTemprature;
		// Packs the four keys into bits 0 to 3: key1 = 1 and key3 = 1 give 0x05; parseData splits
		// the same byte back out.
		content[12] = (byte) (key1 | (key2<<1) | (key3<<2) | (key4<<3));
		content[13] = (byte) fault;
		
		//content[14] 保留
		
		content[15] = (byte) reserved15;
		return head.addFrame(content, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceReportedWithAnswer.getIntVlue());
	}
	
	@Override
	public int parseData(byte[] data) {
		int[] dataContent ; 
		Result res = head.parseHead(data);
		if(res.ret != 0)
			return res.ret;
		
		if(res.content == null)
			return res.ret;
		
		dataContent = res.content;

		if(head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() ||
				head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue() ||
				head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceReportedWithAnswer.getIntVlue()){
			
			//16、17 或 18 个字节
			if(dataContent.length != 16 && dataContent.length != 17
					&& dataContent.length !=  18)
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
			
			// Remembered for packageDeviceReportedWithAnswer, which allocates its payload with
			// this length.
			msgContentOfQueryLen = (byte) dataContent.length; //设置消息长度
			 
			reserve0 = dataContent[0];
			led1 = dataContent[1];
			led2 = dataContent[2];
			led3 = dataContent[3];
			led4 = dataContent[4];
			ledSwitch = dataContent[5];
			ledR = dataContent[6];
			ledG = dataContent[7];
			ledB = dataContent[8];
			temprature = dataContent[9];
			// Treats the byte as signed above 150: 246 becomes 246 - 256 = -10.
			if(temprature > 150){ //负温度
				temprature = temprature - 256;
			}
			wetness = dataContent[10];
			ntcTemprature = dataContent[11];
			// Readings above 150 are replaced by 106 rather than converted.
			if(ntcTemprature > 150){
				ntcTemprature = 106;
			}
			key1 = dataContent[12] & 0x01;
			key2 = (dataContent[12] & 0x02) >> 1;;
			key3 = (dataContent[12] & 0x04) >> 2;;
			key4 = (dataContent[12] & 0x08) >> 3;
			fault = dataContent[13];
			// Index 14 and any bytes past 15 are not stored.
			reserved15 = dataContent[15]; 
			
		}else {
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		
		return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject object) {
		super.initWithObject(object);
		
		return 0;
	}

	
}
