/*
 * Packs binary query and control frames for a smart socket and decodes its replies into the public
 * fields. Each frame starts with a header copied from the DeviceFrameHead built in the
 * constructor, whose main message type each package method sets before copying; a sub-command byte
 * then selects the payload, and a checksum ends the frame. parseData checks sync head, length,
 * brand and type, checksum and message type in that order, then decodes status, timer list or
 * forwarded data by sub-command. The timers list is shared: parseData fills it and
 * packageControlData picks the timer to send from it.
 */
package com.ixralin.ProtocolSDK.honyar;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.CommonCode;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

import java.util.ArrayList;

/**   
 * <p>HYSmartSocket协议类，功能：智能插座协议的组包与解析。</p>
 */

public class HYSmartSocket extends  SmartAppliance implements BaseDeviceInterface{
	private static final long serialVersionUID = 2848104822505535086L;

	public int subMsgType;  //子命令类型
	
	public int socketAction;//插座·开关动作
	
	public int socketKeepSeconds;//插座维持时间
	
	public int usbAction;//USB开关动作
	
	public int usbKeepSeconds;//USB维持时间
	
	public double temprature;//环境温度

	/**
	 * Valid timer indexes are 0 to 31; packing also accepts 0xFF as the default slot.
	 */
	private final int MAX_TIMER_COUNT = 32;
	
	public int socketTypeId;//IR红外遥控功能识别ID
	
	public boolean tempratureAlarm;//温度告警
	
	public boolean usbProtected;//USB短路保护
	
	public boolean key1;
	public boolean key2;
	public boolean key3;
	public boolean key4;
	public boolean led1;
	public boolean led2;
	public boolean led3;
	public boolean led4;
	
	public double power;//功率值，实际数值
	
	public ArrayList<HYTimer> timers = new ArrayList<HYTimer>();
	
	public int timerIndex;

	public int transmitReserved;//转发当前预留
	public int transmitDataLen;//转发数据长度
	public int[] transmitData;//转发数据

	private DeviceFrameHead head;
	
	public HYSmartSocket(){
		head = new DeviceFrameHead( PubEnumDefine.emBrandID.BRANDID_HonYar.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_HonyarSmartSocket.getIntVlue());
	}
	@Override
	public byte[] packageQueryData() {
		byte[] retbuf=null;
		// Only the status and timer sub-commands have a query form; any other value returns null.
		if(subMsgType== HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue() || subMsgType== HYSmartSocket.emSubCmd.SubCmd_TimerSet.getIntVlue())//智能插座查询状态只有2个
		{
   		 byte[] tempBuffer = new byte[250];
   		 head.setMainMsgType(PubEnumDefine. emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
   		 head.setFrameLen(head.head_Len);
   		 CommonCode.copyFrameHead(tempBuffer, head);  
   		 int nLen = head.head_Len - 1;
   		 tempBuffer[nLen++] = (byte)subMsgType;
   		 // The checksum comes from Utilities.makeSum starting at index 1, with the range bounded
   		 // by the length byte at index 1, and is stored right after the sub-command.
   		 tempBuffer[nLen] = (byte)Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1]-1);
           retbuf = new byte[nLen+1];
	     System.arraycopy(tempBuffer, 0, retbuf, 0, nLen+1);
		}
		return retbuf;
	}

	@Override
	public byte[] packageControlData() {
		byte[] tempBuffer = new byte[250];
		int nLen;
			head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());  
			CommonCode.copyFrameHead(tempBuffer, head);
		  nLen = head.head_Len - 1;
		  
		  switch (this.subMsgType)
         {
             case 0x01:// 设置控制
                 tempBuffer[nLen++] = (byte)subMsgType;
                 tempBuffer[nLen++] = (byte)socketAction;//插座·开关动作  0变灭，1变亮，2保持原状
                 // int2ByteArray returns the index after the bytes it wrote, so nLen keeps
                 // pointing at the next free byte.
                 nLen=Utilities.int2ByteArray(socketKeepSeconds, tempBuffer, nLen);//插座维持时间
                 tempBuffer[nLen++] = (byte)usbAction;
                 nLen=Utilities.int2ByteArray(usbKeepSeconds, tempBuffer, nLen);
                 break;
             case 0x02: // 定时器设置
            	 tempBuffer[nLen++] = (byte)subMsgType;
            	if(this.timerIndex<0 || this.timerIndex>=MAX_TIMER_COUNT)
            	{//0-31循环设置   255:默认设置
            		if(this.timerIndex!=0xFF)
            		   return null;//非默认设置，Index有误
            	}
            	tempBuffer[nLen++] = (byte)timerIndex;
            	
            	HYTimer t=null;
            	if(this.timerIndex == 0xFF)
            	{//默认设置
            		// 0xFF takes the last timer in the list; an empty list returns null below.
            		if(!timers.isEmpty())
            			t= timers.get(timers.size() - 1);//默认设置放在最后一个
            	}
            	else
            	{
            		// The loop does not stop at the first match, so with duplicate ids the last
            		// matching timer is sent.
            		for (HYTimer timer : timers) {
    					if(timer.id == timerIndex){
    						t = timer;
    					}
    				}
            	}
            	if(t == null)
            		return null;
                // toBytes writes the timer without its id, because the index byte above already
                // carries it.
                nLen = t.toBytes(tempBuffer, nLen);
                 break;
             case 0x03: // 转发数据
            	 tempBuffer[nLen++] = (byte)subMsgType;
            	 tempBuffer[nLen++] = (byte)transmitReserved;
            	 // Each value is cut to its low eight bits, and the 250-byte buffer bounds how
            	 // much can be forwarded.
            	 for(int i=0; i<transmitDataLen; i++){
            		 tempBuffer[nLen++] = (byte)transmitData[i];
            	 }
                 break;
             // An unknown sub-command gets no payload, not even its own byte, so the checksum
             // follows the header directly.
             default:
                 break;
         }
		  // The length byte is set to the checksum's index, so the returned frame is nLen+1 bytes
		  // long.
		  tempBuffer[1] = (byte)nLen;
		  tempBuffer[nLen] = (byte)Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, nLen-1);
		  byte[] retbuf = new byte[nLen+1];
          System.arraycopy(tempBuffer, 0, retbuf, 0, nLen+1);
          return retbuf;
	}

	@Override
	public int parseData(byte[] buffer) {
		/*得到整型数组，判断同步头*/
		int[] intBuf = CommonCode.byteArray2IntArray(buffer);
		int ret = CommonCode.findSyncHeadHonyar(intBuf);
        if (ret != 0)
        	return ret;

        /*取出数据长度值，判断长度是否大于协议数据结构的长度*/
        int datLen = intBuf[1] + (intBuf[4] << 8 & 0xFF00);

        if (datLen < head.head_Len)
        {
        	ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
        	return ret;
		}
        /*数据的长度没有问题，判断品牌和设备类型*/
        ret = CommonCode.checkBrandIdAndDeviceType(intBuf, PubEnumDefine.emBrandID.BRANDID_HonYar.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_HonyarSmartSocket.getIntVlue());
        if (ret != 0) {
            return ret;
        }
		/*判断数据中的长度是否大于数据的长度*/
		if (datLen + 1 > intBuf.length){
			ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
			return ret;
		}
		
		/*判断校验和*/
		ret = CommonCode.checkSumHonyar(intBuf, datLen);
		if (ret != 0) {

			return ret;
		}
		/*取出命令类型*/
		int MainMsgType = intBuf[9];
		ret = CommonCode.checkMsgType(MainMsgType);
		if (ret != 0) {

			return ret;
		}
		subMsgType = intBuf[10];
		if (subMsgType == HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue())//智能插座控制状态和查询状态消息类型一样的，根据子命令字区别
		{
			if (!(MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() ||
				  MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())) 
			{
				ret = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
				return  ret;//SubCmd_ControlSet时，主命令必须是设置或查询
			}
	        // The status payload is 18 bytes: two action bytes, two 4-byte durations, type id,
	        // temperature, an alarm byte, a key/LED byte and power.
	        if (datLen < head.head_Len + 18)
	        {
	        	ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
	        	return ret;
			}
			int pos = head.head_Len;
	        // A zero byte maps to 3 and anything else to 4, so parsed actions do not use the 0/1/2
	        // values packageControlData sends.
	        socketAction=(intBuf[pos++] == 0 ? 3 : 4);
			usbAction=(intBuf[pos++] == 0 ? 3 : 4);
	        socketKeepSeconds = Utilities.intArray2Int(intBuf, pos);pos+=4;
	        usbKeepSeconds = Utilities.intArray2Int(intBuf, pos);pos+=4;
	        socketTypeId = intBuf[pos] | intBuf[pos + 1] << 8;pos+=2;
	        // Two-byte little-endian hundredths, e.g. 0xC4, 0x09 gives 2500 and 25.0.
	        temprature = (intBuf[pos] | intBuf[pos + 1] << 8) / 100.0;pos+=2;
			tempratureAlarm = (intBuf[pos] & 1) > 0;
	        usbProtected = (intBuf[pos] & 2) > 0;
			pos++;
			// Bits 0-3 are the four keys and bits 4-7 the four LEDs.
			key1 = (intBuf[pos] & 1) > 0;
	        key2 = (intBuf[pos] & 2) > 0;
			key3 = (intBuf[pos] & 4) > 0;
	        key4 = (intBuf[pos] & 8) > 0;
			led1 = (intBuf[pos] & 16) > 0;
	        led2 = (intBuf[pos] & 32) > 0;
			led3 = (intBuf[pos] & 64) > 0;
	        led4 = (intBuf[pos] & 128) > 0;
	        pos++;
	        int b = intBuf[pos] + ((intBuf[pos + 1] << 8 & 0xFF00));
	        // Little-endian tenths, e.g. 0xE8, 0x03 gives 1000 and 100.0.
	        power = b / 10.0;
		}
		else if(subMsgType==HYSmartSocket.emSubCmd.SubCmd_TimerSet.getIntVlue())//智能插座控定时器状态和查询状态消息类型一样的，根据子命令字区别
		{
			if (!(MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue() ||
				  MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())) 
			{
				ret = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
				return  ret;//SubCmd_TimerSet时，主命令必须是查询或设置
			}
			int pos = head.head_Len;
            int timerCount = 0;
            while(true)
			{
			    // Each record is 39 values, the id plus HYTimer's 38-byte body, and must end
			    // before the checksum at datLen; a shorter tail is ignored.
			    if(pos + 39 > datLen)
			    	break;
			    // An id outside 0-31 aborts with DataErr, leaving the timers already read from
			    // this frame updated.
			    if(intBuf[pos]<0|| intBuf[pos]>=MAX_TIMER_COUNT )
			    {
			    	ret = PubEnumDefine.emRetCode.CONTROLLER_DataErr.getIntVlue();
		        	return ret;
			    }
			    // Stored HYTimer objects are reused in order, and new ones are appended only when
			    // the list is shorter than the frame's count.
			    if(timers.size() > timerCount){
			    		pos = timers.get(timerCount).toObject(intBuf, pos);
			    }else{
			    	HYTimer t=new HYTimer();
				    pos=t.toObject(intBuf, pos);
				    timers.add(t);
			    }
			    timerCount++;
			}
            // Drops timers beyond this frame's count by removing index timerCount repeatedly, e.g.
            // 5 stored and 3 received removes twice.
            for (int i = timers.size() - timerCount; i > 0; i--) {
            	timers.remove(timerCount);
			}
		}
		else if(subMsgType==HYSmartSocket.emSubCmd.SubCmd_Transmit.getIntVlue())
		{
			if(MainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
			{
				ret = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
				return  ret;//SubCmd_Transmit主命令必须是设置
			}
	        if (datLen + 1 < head.head_Len + 2)
	        {
	        	ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
	        	return ret;
			}
			// The data length comes from the frame: the values between the reserved byte and the
			// checksum at datLen.
			int pos = head.head_Len;
			// For example, a datLen of head_Len+5 gives one reserved value and four data values.
			transmitDataLen = datLen - head.head_Len - 1;
			transmitData = new int[transmitDataLen];
			transmitReserved=intBuf[pos++];
			System.arraycopy(intBuf, pos, transmitData, 0, transmitDataLen);
		}
		else
		{
			// An unknown sub-command is reported as a message-type error.
			ret = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		
		return ret;
	}

	@Override
	public int initWithObject(BaseDeviceObject baseObject) {
		super.initWithObject(baseObject);

		// Returns 0 whatever the superclass call returned.
		return 0;
	}
	
	/**
	 * The values match the case labels 0x01 to 0x03 in packageControlData and the sub-command byte
	 * parseData reads at index 10.
	 */
	public enum emSubCmd{
		SubCmd_ControlSet(1),//智能插座状态查询数据--主命令可以是查询和设置
		SubCmd_TimerSet(2),//智能插座定时器状态数据--主命令可以是查询和设置
		SubCmd_Transmit(3);//转发数据

		private int intVlue;

		emSubCmd(int intVlue)
		{
			this.intVlue=intVlue;
		}

		public int getIntVlue() {
			return this.intVlue;
		}
	}
}
