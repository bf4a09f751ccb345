/*
 * Models one appliance whose settings and status travel as fixed byte layouts inside frames built
 * and parsed by a shared DeviceFrameHead. packageQueryData and packageControlData wrap a payload
 * with a query or control message type. parseData strips the header from a reply and copies the
 * payload into the public fields. It picks devSubType from the payload length, 29 for the older
 * layout and 31 for the newer one. The same public fields are what parseData writes and what
 * packageControlData later sends back, so a parsed reply can be edited and re-sent.
 */
package com.ixralin.protocol.naturehome;

import java.util.Arrays;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine.emBrandID;
import com.ixralin.protocol.PubEnumDefine.emDeviceType;
import com.ixralin.protocol.PubEnumDefine.emMessageType;
import com.ixralin.protocol.PubEnumDefine.emRetCode;
import com.ixralin.protocol.Result;

public class NHGreening extends SmartAppliance implements BaseDeviceInterface{


	/**
	 * These twenty settings fields map one-to-one, in declaration order, to control payload bytes
	 * 0 to 19. parseData fills them from the reply, where the two new-wind fields exist only in
	 * the 31-byte layout.
	 */
	public int reserve0;
	public int power;
	public int onHours;
	public int onMinutes;
	public int waterHours;
	public int waterMinutes;	
	public int waterIntervalDays;//浇水间隔天数
	public int shaJunHours;//杀菌运行时间：小时
	public int shaJunMinutes;//杀菌运行时间：分钟
	public int shaJunIntervalDays;//杀菌间隔天数
	public int buGuangHours;//补光设定时间：小时
	public int buGuangMinutes;//补光设定时间：分钟
	public int tempRun;//光源冷却运行
	public int shouDongBuGuang;//手动补光
	public int fengSuTiaoJie;//风速调节
	public int resetEBoard;//初始化电控板
	public int lvXinTiShiReset;//滤芯提示复位
	public int newWindRunHours;//新风运行时间：小时
	public int newWindRunMintues;//新风运行时间：分钟
  	public int reserve19;
  	//查询数据
  	
	public int nowEnvTemperature;//当前环境温度
	public int nowEnvWetness;//当前环境湿度
	public int pm2_5;//pm2.5值
	public int airQuality;//主机显示空气质量 
	public int lvStatusAlert;//滤芯状态提示 
	public int waterStatus;//浇水状态指示 
	public int shaJunStatus;//杀菌状态指示 
	public int buGuangStatus;//补光状态指示 
	public int jiaShiStatus;//加湿状态指示 
	public int newWindStatus;//新风状态指示 
	public int fengSuStatus;//风速状态指示 
	public int anionStatus;//负离子状态指示 
	

  	
	/**
	 * The 31-byte layout differs from the 29-byte one only by the two new-wind run-time bytes at
	 * positions 28 and 29.
	 */
	final byte msgContentOfQueryLenOld = 29;	
	final byte msgContentOfQueryLenNew = 31;
	DeviceFrameHead head;
	int warning[] = new int[200];
	int warningLength;
	
	public NHGreening()
	{
		super();
		// One header object serves every frame of this instance, and parseHead leaves the received
		// main message type in it for parseData to check.
		head = new DeviceFrameHead(emBrandID.BRANDID_FengYunJing.getIntVlue(), emDeviceType.DEVICETYPE_GreenControl.getIntVlue());
		// A value of -1 means no reply of a known length has been parsed yet. It becomes 0 or 1 in
		// parseData.
		this.devSubType = -1;		
	}

	@Override
	public byte[] packageQueryData() {
		int length = 1;	
		// A query carries a single zero byte as its payload.
		byte[] buf = new byte[length];
		Arrays.fill(buf, (byte) 0x00);		
		return head.addFrame(buf, emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
	}

	@Override
	public byte[] packageControlData() {
		int length = 20;	
		byte[] buf = new byte[length];
		Arrays.fill(buf, (byte) 0x00);
		
		buf[0] = (byte)reserve0;
		buf[1] = (byte)power;
		buf[2] = (byte)onHours;
		buf[3] = (byte)onMinutes;
		buf[4] = (byte)waterHours;
		buf[5] =	(byte) waterMinutes;
		buf[6] = (byte)waterIntervalDays;
		buf[7] = (byte)shaJunHours;
		buf[8] = (byte)shaJunMinutes;
		buf[9] = (byte)shaJunIntervalDays;
		buf[10] = (byte)buGuangHours;
		buf[11] = (byte)buGuangMinutes;
		buf[12] = (byte)tempRun;
		buf[13] = (byte)shouDongBuGuang;
		// A value of -1 is what parseData stores for a received 0, so it is sent back as 0. Any
		// other value is truncated to its low byte.
		if(fengSuTiaoJie == -1)
			buf[14] = (byte)0;
		else
			buf[14] = (byte)fengSuTiaoJie;
		
		buf[15] = (byte)resetEBoard;
		buf[16] = (byte)lvXinTiShiReset;
		buf[17] = (byte)newWindRunHours;
		buf[18] = (byte)newWindRunMintues;
		buf[19] = (byte)reserve19;

		return head.addFrame(buf, emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}

	@Override
	public int parseData(byte[] buf) {
		// A nonzero header result, or a null payload with a zero result, is returned to the caller
		// unchanged, and no field is touched.
		Result ret = head.parseHead(buf);
		if(ret.ret != 0 || ret.content == null)
		{
			return ret.ret;
		}
		
		int[] dat = ret.content;		
		
		// A header of any other message type is rejected before devSubType or any field changes.
		if(head.mainMsgType != emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() &&
			head.mainMsgType != emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue() )
			return emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		if(dat.length == msgContentOfQueryLenOld)
		{
			this.devSubType = 0;
		}
		else if(dat.length == msgContentOfQueryLenNew)
		{
			this.devSubType = 1;
		}
		else
			return emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();

		reserve0 = (int) (dat[0] );
				
		power = (int) (dat[1]);
		onHours= (int) (dat[2] );
		onMinutes = (int) (dat[3] );
		waterHours = (int) (dat[4] );
		waterMinutes  = (int) (dat[5] );
		waterIntervalDays  = (int) (dat[6] );
		shaJunHours = (int) (dat[7]);
		shaJunMinutes = (int) (dat[8] );
		
		shaJunIntervalDays = (int) (dat[9]);
		buGuangHours = (int) (dat[10] );
		buGuangMinutes = (int) (dat[11]);
		tempRun = (int) (dat[12]);
		shouDongBuGuang = (int) (dat[13] );
		// A received 0 is stored as -1, and any other value is kept. packageControlData reverses
		// this, so 0 round-trips unchanged.
		if(dat[14] == 0)
			fengSuTiaoJie = dat[14] - 1;
		else
			fengSuTiaoJie = dat[14];
		nowEnvTemperature = (dat[15]);
		// Values above 150 are read as negative, so 251 becomes 251 - 256 = -5, while 150 stays
		// 150.
		if(nowEnvTemperature > 150)
		{
			nowEnvTemperature -= 256;//负温度转换
		}
		
		nowEnvWetness = (dat[16]);
		// Two bytes combine high byte first, so 0x01 and 0x2C give 256 + 44 = 300.
		pm2_5 = (int)((int)((dat[17]&0xff)<<8) + (int)(dat[18]&0xff));
		airQuality  = (int) (dat[19]);
		lvStatusAlert = (int) (dat[20]);
		waterStatus  = (int) (dat[21]);
		shaJunStatus  = (int) (dat[22]);
		buGuangStatus  = (int) (dat[23] );
		jiaShiStatus = (int) (dat[24]);
		newWindStatus  = (int) (dat[25]);
		fengSuStatus = (int) (dat[26] );		
		anionStatus = (int) (dat[27] );		

		// In the 31-byte layout idx moves past the two new-wind bytes, so reserve19 is read from
		// index 30. Otherwise it is read from index 28, the last entry in each case.
		int idx = 28;
		if(this.devSubType == 1)
		{
			newWindRunHours = (int) (dat[idx++] );
			newWindRunMintues = (int) (dat[idx++] );
		}
		
		reserve19 = (int) (dat[idx++] );
			
        return 0;
	}

	@Override
	public int initWithObject(BaseDeviceObject obj) {
		super.initWithObject(obj);
		return 0;
	}

	private static final long serialVersionUID = -4558929662168142262L;

}
