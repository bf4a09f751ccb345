/*
 * Holds one timer entry of the socket protocol and converts it to and from bytes. toBytes writes a
 * 38-byte body without the id, so the caller must write the index first. toObject reads a 39-value
 * record that begins with the id. Both methods return the position just past what they handled.
 */
package com.ixralin.ProtocolSDK.honyar;

import com.ixralin.ProtocolSDK.CommonCode;

/**
 * <p>HYTimer,设备公用类，定时器结构</p>
 */

public class HYTimer {
	public final static int NAME_MAX = 32;
	public int id;    //	定时器索引号：0-31循环设置  0xFF 默认设置
	public boolean used;//	Bit0	1：定时器已经激活   0:定时器未激活
	public int control;//	Bit1-Bit2	控制方式  0: 定时状态模式 1：星期模式 2：区间模式
	public boolean startEnable;//	Bit3	1-开启该定时器起始时间动作
	public boolean endEnable;//	Bit4	1-开启该定时器结束时间动作
	public boolean startAction;//	Bit5	该定时器起始时间动作：0：关闭，1：开启
	public boolean endAction;//	Bit6	该定时器结束时间动作：0：关闭，1：开启
	public boolean reserved2_7;//	Bit7	保留
	public int startHour;//	3-0~23	设置开始时间--小时
	public int startMintue;//	4-0~59	设置开始时间--分钟
	public boolean monday;//	5.bit0-周一   1--选中  0--未选
	public boolean tuesday;//	5.bit1-周二   1--选中  0--未选
	public boolean wedensay;//	5.bit2-周三   1--选中  0--未选
	public boolean thirday;//	5.bit3-周四   1--选中  0--未选
	public boolean friday;//	5.bit4-周五   1--选中  0--未选
	public boolean saturday;//	5.bit5-周六   1--选中  0--未选
	public boolean sunday;//	5.bit6-周日   1--选中  0--未选
	public boolean timerEnable;//	5.bit7-			1--选中  
	public int endHour;//	6-0~23	设置结束时间--小时
	public int endMintue;//	7-0~59	设置结束时间--分钟
	public byte[] name = new byte[NAME_MAX];//	需要长度为32个字节，不足后面补0

	
	/**
	 * The flags byte puts used in bit 0, control masked to two bits in bits 1-2, then the enable
	 * and action flags; e.g. used, control 1 and startEnable give 1|2|8 = 0x0B.
	 */
	public int toBytes(byte[] byteArray, int pos){
		byteArray[pos++] = (byte) ( 
				(!used?0:1<<0) |
				(0x03&control)<<1 |
				(!startEnable?0:1<<3) |
				(!endEnable?0:1<<4) |
				(!startAction?0:1<<5) |
				(!endAction?0:1<<6) |
				(!reserved2_7?0:1<<7)
				);
		// Hours and minutes are cast to a byte with no range check.
		byteArray[pos++] = (byte) startHour;
		byteArray[pos++] = (byte) startMintue;
		byteArray[pos++] = (byte) (
				(!monday?0:1<<0) |
				(!tuesday?0:1<<1) |
				(!wedensay?0:1<<2) |
				(!thirday?0:1<<3) |
				(!friday?0:1<<4) |
				(!saturday?0:1<<5) |
				(!sunday?0:1<<6) |
				(!timerEnable?0:1<<7)
				);
		byteArray[pos++] = (byte) endHour;
		byteArray[pos++] = (byte) endMintue;
		// Copies exactly NAME_MAX bytes, so name must hold at least 32 entries.
		System.arraycopy(name, 0, byteArray, pos, NAME_MAX);
		pos = pos+NAME_MAX;
		return pos;
	}
	
	public int toObject(int[] intArray, int pos){
		int i;

		id = intArray[pos++];
		i = intArray[pos++];
		used = (i&1<<0)!=0; 
		// Bits 1-2 give control, the inverse of the packing in toBytes.
		control = (i>>1)&0x03;
		startEnable = ((i>>3)&1<<0)!=0; 
		endEnable = ((i>>4)&1<<0)!=0; 
		startAction = ((i>>5)&1<<0)!=0; 
		endAction = ((i>>6)&1<<0)!=0; 
		reserved2_7 = ((i>>7)&1<<0)!=0; 

		startHour = intArray[pos++];
		startMintue = intArray[pos++];
		
		
		monday = (intArray[pos]&1<<0)!=0;
		tuesday = (intArray[pos]&1<<1)!=0;
		wedensay = (intArray[pos]&1<<2)!=0; 
		thirday = (intArray[pos]&1<<3)!=0; 
		friday = (intArray[pos]&1<<4)!=0;
		saturday = (intArray[pos]&1<<5)!=0; 
		sunday = (intArray[pos]&1<<6)!=0;
		timerEnable = (intArray[pos++]&1<<7)!=0;
		
		endHour = intArray[pos++];

		endMintue = intArray[pos++];
		// The name fills the last 32 values of the record, after which pos points at the next
		// record.
		CommonCode.arrayCopyInt2Byte(intArray, pos, name, 0,NAME_MAX);  
		pos += NAME_MAX;
		return pos;

	}
}
