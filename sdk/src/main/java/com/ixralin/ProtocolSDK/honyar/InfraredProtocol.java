/*
 * Holds the fields of an infrared controller message and converts them to and from a flat byte
 * layout, choosing the layout by infraredCmd. The receive command (0x01) carries controller
 * settings, air-conditioner state and a recorded wave. The send command (0x02) carries a data
 * format byte and a wave to emit. packageControlData reads the public fields and the nested Wave
 * and returns an unframed payload that starts with 0x03, while parseData reads an int array of
 * byte values back into the same fields. infraredCmd, and wave when sending, must be set before
 * packaging.
 */
package com.ixralin.ProtocolSDK.honyar;

import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;

import java.util.ArrayList;

public class InfraredProtocol
{
	public enum emInfraredCmd
	{
		InfraredCmd_recv(0x01),
		InfraredCmd_send(0x02);
		
		private int intVlue;
		private emInfraredCmd(int value){intVlue=value;};
		public int getIntVlue(){return intVlue;};
	}
	
	public byte[] controller_id=new byte[8];
	public int controller_data_len;
	public int controller_overtime;
	public int controller_err_pct;
	public int controller_err_time;
	public int controller_freq;
	public int level_time_unit;
	public int part_total_count;
	public byte[] resv_bytes5=new byte[5];
	public int ac_pwr;
	public int ac_model;
	public int ac_temp;
	public int ac_wind;
	public byte[] resv_bytes60=new byte[60];
	
	/**
	 * Level timings of one infrared signal; level_count must equal the size of level_times for
	 * packaging to succeed, and parsing rebuilds the list from level_count.
	 */
	public class Wave
	{
		public int carrier_freq;
		public int level_time_unit;
		public byte[] resv_bytes=new byte[2];
		public int level_count;
		public ArrayList<Integer> level_times=new ArrayList<Integer>();
	};
	
	public Wave wave=new Wave();
	public int infraredCmd;
	public int dataFormat;
	
	/**
	 * @Description: 组装设备控制数据
	 */
	protected byte[] packageControlData()
	{
		byte[] retBuf=null;
		if(emInfraredCmd.InfraredCmd_recv.getIntVlue()==infraredCmd)
		{
			int pos=0;
			// The receive payload is a fixed 89 bytes: marker, command, 8-byte id, 4-byte data
			// length, six one-byte settings, 5 reserved bytes, four air-conditioner bytes and 60
			// reserved bytes.
			retBuf=new byte[1+1+8+4+4+1+1+1+1+1+1+5+60];
			retBuf[pos++]=(byte)0x03;
			retBuf[pos++]=(byte)infraredCmd;
			System.arraycopy(controller_id, 0, retBuf, pos, 8);
			pos=pos+8;
			Utilities.int2ByteArray(controller_data_len, retBuf, pos);
			pos=pos+4;
			retBuf[pos++]=(byte)controller_overtime;
			retBuf[pos++]=(byte)controller_err_pct;
			retBuf[pos++]=(byte)controller_err_time;
			retBuf[pos++]=(byte)controller_freq;
			retBuf[pos++]=(byte)level_time_unit;
			retBuf[pos++]=(byte)part_total_count;
			System.arraycopy(resv_bytes5, 0, retBuf, pos, 5);
			pos=pos+5;
			retBuf[pos++]=(byte)ac_pwr;
			retBuf[pos++]=(byte)ac_model;
			retBuf[pos++]=(byte)ac_temp;
			retBuf[pos++]=(byte)ac_wind;
			System.arraycopy(resv_bytes60, 0, retBuf, pos, 60);
			pos=pos+60;
		}
		else if(emInfraredCmd.InfraredCmd_send.getIntVlue()==infraredCmd)
		{
			if(wave==null || wave.level_count<0)
				return retBuf;
			int pos=0;
			// Nine header bytes plus two bytes per level, so a level_count of 3 gives 15 bytes.
			retBuf=new byte[1+1+1+1+1+1+1+2+wave.level_count*2];
			retBuf[pos++]=(byte)0x03;
			retBuf[pos++]=(byte)infraredCmd;
			retBuf[pos++]=(byte)dataFormat;
			retBuf[pos++]=(byte)wave.carrier_freq;
			retBuf[pos++]=(byte)wave.level_time_unit;
			retBuf[pos++]=wave.resv_bytes[0];
			retBuf[pos++]=wave.resv_bytes[1];
			// level_count is written low byte first, so only its low 16 bits survive.
			retBuf[pos++]=(byte)(wave.level_count&0xFF);
			retBuf[pos++]=(byte)(wave.level_count>>8);
			// A count that disagrees with the list size turns the whole result into null, even
			// though the header has already been written.
			if(wave.level_count!=wave.level_times.size())
			{
				retBuf=null;
				return retBuf;
			}
			if(wave.level_times!=null)
			{
				for (int time : wave.level_times)
				{
					// Each time is written low byte then high byte, so values above 65535 lose
					// their upper bits.
					retBuf[pos++]=(byte)time;
					retBuf[pos++]=(byte)(time>>8);
				}
			}
		}
		return retBuf;
	}
	
	/**
	 * @Description: 解析红外数据
	 */
	protected int parseData(int[] data)
	{
		// data[0] is skipped and data[1] selects the layout; the receive branch reads fields in
		// the same order packageControlData writes them, then reads the wave that follows.
		int pos=1;
		if(emInfraredCmd.InfraredCmd_recv.getIntVlue()==data[pos])
		{
			++pos;
			if(data.length<96)
			{
        		return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
			}
			// int[] -> byte[] element-wise, System.arraycopy cannot convert
			for(int k=0;k<8;++k) controller_id[k]=(byte)data[pos+k];
			pos=pos+8;
			controller_data_len=Utilities.intArray2Int(data, pos);
			pos=pos+4;
			controller_overtime=data[pos++];
			controller_err_pct=data[pos++];
			controller_err_time=data[pos++];
			controller_freq=data[pos++];
			level_time_unit=data[pos++];
			part_total_count=data[pos++];
			for(int k=0;k<5;++k) resv_bytes5[k]=(byte)data[pos+k];
			pos=pos+5;
			ac_pwr=data[pos++];
			ac_model=data[pos++];
			ac_temp=data[pos++];
			ac_wind=data[pos++];
			for(int k=0;k<60;++k) resv_bytes60[k]=(byte)data[pos+k];
			pos=pos+60;
			if(null==wave)
				wave=new Wave();
			wave.carrier_freq=data[pos++];
			wave.level_time_unit=data[pos++];
			for(int k=0;k<2;++k) wave.resv_bytes[k]=(byte)data[pos+k];
			pos=pos+2;
			// pos is 93 here, so the count is data[93] as the low byte and data[94] as the high
			// byte; data[93]=4 and data[94]=1 give 260.
			wave.level_count=(data[pos]&0xFF)+((data[94]&0xFF)<<8);
			pos=pos+2;
			if(wave.level_times==null)
			{
				wave.level_times=new ArrayList<Integer>();
			}
			else
			{
				// A reused list is cleared so that repeated parses do not accumulate old levels.
				wave.level_times.clear();
			}
			// Requires 96 + 2*level_count entries, for example 102 for three levels, before
			// reading timings from index 95; on failure level_times stays empty while level_count
			// keeps the parsed value.
			if(data.length<(95+wave.level_count*2+1))
			{
        		return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost5.getIntVlue();
			}
			for(int currIndenx=0;currIndenx<wave.level_count;++currIndenx)
			{
				Integer level_time_int=(data[pos]&0xFF)+((data[pos+1]&0xFF)<<8);
				pos=pos+2;
				wave.level_times.add(level_time_int);
			}
		}
		else if(emInfraredCmd.InfraredCmd_send.getIntVlue()==data[pos])
		{
			++pos;
			// A two-entry send reply is accepted without a format byte; otherwise data[2] becomes
			// dataFormat.
			if(data.length<(3))
				return PubEnumDefine.emRetCode.CONTROLLER_OK.getIntVlue();
			dataFormat=data[pos++];
		}
		return PubEnumDefine.emRetCode.CONTROLLER_OK.getIntVlue();
	}
}
