/*
 * Translates air purifier state to and from the framed wire format handled by a shared frame
 * header object. Control messages pack eight int fields into one byte each, and queries send a
 * one-byte payload; the header wraps both with their message type. Control or query replies are
 * unwrapped by the header and decoded into the readings, alarm flags and version bytes, so callers
 * set fields before packing and read them after parsing.
 */
package com.ixralin.ProtocolSDK.mirhz;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

public class AirPurifier extends SmartAppliance implements BaseDeviceInterface
{

	private static final long serialVersionUID = 467813278378940774L;
	/**
	 * Filled from the last three reply payload bytes, indices 15 to 17.
	 */
	public byte[] sysVersionName = new byte[3];
	public int reserve0;
    public int power;//电源
    public int reportSpaceTime;//数据上报间隔
    public int alarm;//报警设置
    public double co2;
    public double co;
    public double formaldehyde;
    public double methane;
    public double voc;
    /**
     * Each flag mirrors one bit of payload byte 14, from 0x01 for CO2 up to 0x10 for VOC.
     */
    public boolean isCO2over,isCOover,isFormaldehydeOver,isMethaneOver,isVcoOver;
    public int reserved4;
    public int reserved5;
    public int reserved6;
    public int reserved7;
     

    /**
     * 消息内容实例查询消息内容长度
     */
    final byte msgContentOfQueryLen = 18;

    
    /**
     * Created once with brand and device type and reused for every frame; parseData reads its
     * mainMsgType right after parseHead, so that call must come first.
     */
    DeviceFrameHead head;
    public AirPurifier()
    {
    	this.head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Mirhz.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_Purifier.getIntVlue());
    }
    /**
     * 封装控制数据
     * 
     * @return 字节数组
     */
    @Override
    public byte[] packageControlData()
    {
        // Each int is cut to its low eight bits, so a power of 300 would go out as 44.
        byte[] data = new byte[8];
        int index = 0;
        data[index++] = (byte)reserve0;// 1byte
        data[index++] = (byte)power;// 1byte
        data[index++] = (byte)reportSpaceTime;// 1byte
        data[index++] = (byte)alarm;// 1byte
        data[index++] = (byte)reserved4;// 1byte
        data[index++] = (byte)reserved5;// 1byte
        data[index++] = (byte)reserved6;// 1byte
        data[index++] = (byte)reserved7;// 1byte
        return head.addFrame(data, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
    }

    /**
     * 封装查询数据
     * 
     * @return 字节数组
     */
    @Override
    public byte[] packageQueryData()
    {
        byte[] data = { 0x00 };
        return head.addFrame(data, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
    }

    /**
     * 解析数据
     * 
     * @param data 收到的帧数据
     * @return 0 表示成功，否则为错误码
     */
    @Override
    public int parseData(byte[] data)
    {
        int returnVal = 0;
        // A non-zero header result is handed back as is, and no field is touched.
        Result r = head.parseHead(data);
        if(r.ret == 0 && r.content != null)
        {
            int[] dat = r.content;
            if (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()
                || head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())// 同一解析方式
            {
            	// All 18 bytes must be present before any field is written, so a short payload
            	// leaves the old values in place.
            	if (dat.length < msgContentOfQueryLen) 
            		return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
            	
            	int begin = 0;
            	this.reserve0 = dat[begin++];
            	this.power = dat[begin++];
            	this.reportSpaceTime = dat[begin++];
            	this.alarm = dat[begin++];
            	// Each reading is two bytes, low byte first, scaled by 0.01: bytes 0x10 and 0x01
            	// give 16 + 256 = 272, so co2 becomes 2.72.
            	this.co2 = (dat[begin++] + (dat[5] << 8)) * 0.01f;
            	// Skips the high byte, which was already read by absolute index.
            	begin++;
            	this.co =  (dat[begin++] + (dat[7] << 8)) * 0.01f;
            	begin++;
            	this.formaldehyde =  ((dat[begin++] + (dat[9] << 8))) * 0.01f; 
            	begin++;
            	this.methane =  (dat[begin++] + (dat[11] << 8)) * 0.01f;
            	begin++;
            	this.voc =  (dat[begin++] + (dat[13] << 8)) * 0.01f;
            	begin++;
            	this.isCO2over = (dat[begin] & 0x01) != 0;
            	this.isCOover = (dat[begin] & 0x02) != 0;
            	this.isFormaldehydeOver = (dat[begin] & 0x04) != 0;
            	this.isMethaneOver = (dat[begin] & 0x08) != 0;
            	this.isVcoOver = (dat[begin] & 0x10) != 0;
            	begin++;
            	this.sysVersionName[0] = (byte)dat[begin++];
            	this.sysVersionName[1] = (byte)dat[begin++];
            	this.sysVersionName[2] = (byte)dat[begin++];
            }
            else
            {
                returnVal = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
            }
        }
        else
        {
            returnVal = r.ret;
        }
        return returnVal;
    }
    @Override
	public int initWithObject(BaseDeviceObject dev)
	{
		// Copies shared state through the superclass and always reports success.
		super.initWithObject(dev);
		
		return 0;
	}
}
