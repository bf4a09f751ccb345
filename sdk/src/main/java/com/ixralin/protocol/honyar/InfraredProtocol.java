/*
 * Holds the fields of one infrared exchange and converts them to and from a byte frame, with the
 * layout chosen by the command code. For the receive command (0x01), packageControlData writes a
 * fixed 89-byte frame of controller settings, and parseData reads those settings back plus a Wave
 * block of pulse timings. For the send command (0x02), the frame carries dataFormat and the Wave
 * timings. Callers set infraredCmd, and fill wave when sending, before packing. Parsing takes the
 * layout from entry 1 of its input.
 */
package com.ixralin.protocol.honyar;

import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Utilities;

import java.util.ArrayList;

public class InfraredProtocol{
    public int dataFormat;//数据格式
    public byte[] controller_id = new byte[8];
    public int controller_data_len;
    public int controller_overtime;
    public int controller_err_pct;
    public int controller_err_time;//误匹配次数
    public int controller_freq;//代表 100*k级别Hz遥控器频率值HZ
    public int level_time_unit;//遥控器基准时间
    public int part_total_count;// 信号划分的子信号总数
    public byte[] resv_bytes5 = new byte[5];//保留
    public int ac_pwr;//AC状态值
    public int ac_model;//AC模式信息. 模式 : 0：自动，1：制冷，2：除湿，3：制热，4：通风
    public int ac_temp;//空调设置温度值
    public int ac_wind;// 风 速 0：自动，1：静，2：低风，3：中风，4：高风, 5～10：预留；
    public byte[] resv_bytes60= new byte[60];//保留扩充使用
    
    /**8位格式表示的红外指令码*/
    public int infraredCmd;
    /**
     * These codes are compared against infraredCmd when packing and against entry 1 of the input
     * when parsing. Any other value makes packing return null and makes parsing change nothing.
     */
    public enum  emInfraredCmd{
    	InfraredCmd_recv(0x01),
    	InfraredCmd_send(0x02);
    	private int  intVlue;
        private emInfraredCmd(int value) { 
           intVlue = value; 
        }
        public int getIntVlue() {
           return intVlue; 
        }
    }
    
    public class Wave{
        public int carrier_freq;                    // Carrier Frequency 100*k/Level_time_unit,u8
        public int level_time_unit;                // 遥控器基准时间，u8
        public byte[] resv_bytes = new byte[2];
        public int level_count;                     // 电平时间的个数，小端序，u16
        /**
         * Its size must equal level_count, or send-mode packing returns null. Each entry is
         * written as two bytes.
         */
        public ArrayList<Integer> level_times;      // 遥控器各个电平的持续时间,级别为level_time_unit，u16
        public Wave(){ 
        	level_times = new ArrayList<Integer>();
        	}
    }
    public Wave wave = new Wave();
    
    /**该红外协议结构体的数据包组包函数 */
    protected byte[] packageControlData(){
    	byte[] frame_send = null;
    	//组包
    	if (emInfraredCmd.InfraredCmd_recv.getIntVlue() == infraredCmd) {
    		// Fixed layout: the constant 0x03 at 0, the command at 1, the 8-byte id at 2..9, the
    		// 4-byte data length at 10..13, one byte each at 14..28, and the 60 reserved bytes at
    		// 29..88.
    		frame_send = new byte[89];
	        frame_send[0] = 0x03;
	        frame_send[1] = (byte)infraredCmd;
	        System.arraycopy(controller_id, 0, frame_send, 2, 8);
	        Utilities.int2ByteArray(controller_data_len, frame_send, 10);
	        // Each int is cast to byte and keeps only its low 8 bits, so 300 is sent as 44.
	        frame_send[14] = (byte)controller_overtime;
	        frame_send[15] = (byte)controller_err_pct;
	        frame_send[16] = (byte)controller_err_time;
	        frame_send[17] = (byte)controller_freq;
	        frame_send[18] = (byte)level_time_unit;
	        frame_send[19] = (byte)part_total_count;
	        System.arraycopy(resv_bytes5, 0, frame_send, 20, 5);
	        frame_send[25]= (byte)ac_pwr;
	        frame_send[26]= (byte)ac_model;
	        frame_send[27]= (byte)ac_temp;
	        frame_send[28]= (byte)ac_wind;
	        System.arraycopy(resv_bytes60, 0, frame_send, 29, 60);
		} else if(emInfraredCmd.InfraredCmd_send.getIntVlue() == infraredCmd){
			// A negative count would give a negative array size, so it is rejected before
			// allocating.
			if (wave == null  || wave.level_count < 0) {
				return null;
			}
			
			// Nine header bytes plus two per level, so a level_count of 3 gives a 15-byte frame.
			frame_send = new byte[9 +  (wave.level_count * 2) ];	
			int index = 0;
			frame_send[index++] = 0x03;//Data [0]
			frame_send[index++] = (byte)infraredCmd;//Data [1]
			frame_send[index++] = (byte)dataFormat;//Data [2]
			frame_send[index++] = (byte)wave.carrier_freq;//Data [3]
			frame_send[index++] = (byte)wave.level_time_unit;//Data [4]
			frame_send[index++] = wave.resv_bytes[0];//Data [5]
			frame_send[index++] = wave.resv_bytes[1];//Data [6]
			// The count is written low byte first, so 300 becomes 0x2C and then 0x01.
			frame_send[index++] = (byte)(wave.level_count & 0xff);//Data [7]
			frame_send[index++] = (byte)(wave.level_count >> 8 );//Data [8]
			//加入校验
			if (wave.level_count != wave.level_times.size()) {
				return null;
			}
			if (null != wave && null != wave.level_times) {
				for (Integer wave_level_time : wave.level_times) {
					int int_wave_level_time = wave_level_time;
					// Each duration goes low byte first, then high byte, which is the order
					// parseData uses to rebuild it.
					frame_send[index++] = (byte)(int_wave_level_time);//Data [index]
					frame_send[index++] = (byte)(int_wave_level_time >> 8);//Data [index+1]				
				}
			}	
		}
		// This is null when infraredCmd matches neither command.
		return frame_send;
    }
    
    /**根据红外指令码，解析该指令下的红外协议结构体 */
    protected int parseData(int[] int_buf){
        // int_buf must hold at least two entries, because entry 1 is read before any length check.
        if (emInfraredCmd.InfraredCmd_recv.getIntVlue() == int_buf[1] ){
            {
                if (int_buf.length < 96)
                {
                    return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();//整个接收单元的长度至少是96
                }
                for (int i = 0; i < 8; i++) {
                	controller_id[i] = (byte) int_buf[2 + i];
                }
                controller_data_len = Utilities.intArray2Int(int_buf, 10);//小端序
                controller_overtime = int_buf[14];
                controller_err_pct = int_buf[15];
                controller_err_time = int_buf[16];
                controller_freq = int_buf[17];
                level_time_unit = int_buf[18];
                part_total_count = int_buf[19];
                for (int i = 0; i < 5; i++) {
                	resv_bytes5[i] = (byte) int_buf[20 + i];
                }
                ac_pwr = int_buf[25];
                ac_model = int_buf[26];
                ac_temp = int_buf[27];
                ac_wind = int_buf[28];
                for (int i = 0; i < 60; i++) {
                	resv_bytes60[i] = (byte) int_buf[29 + i];
                }
                if (null == wave) {
                	wave = new Wave();
                }
                wave.carrier_freq = int_buf[89];
                wave.level_time_unit = int_buf[90];
                for (int i = 0; i < 2; i++) {
                	wave.resv_bytes[i] = (byte) int_buf[91 + i];
                }
                // Masking with 0xff keeps only each entry's low 8 bits, so entries 0x2C and 0x01
                // give 300.
                wave.level_count = (int_buf[93] & 0xff) + ((int_buf[94] & 0xff) << 8);
                //长度校验
                int num = 95, index = 0;
                // Old timings are dropped even if the length check below fails. In that case the
                // wave keeps the new level_count with an empty list.
                if (null == wave.level_times) {
                	wave.level_times = new ArrayList<Integer>();
				}else{
					wave.level_times.clear();
				}
                // The timings need 95 leading entries, two per level and one more, so a
                // level_count of 2 requires at least 100 entries.
                if (int_buf.length < (95 + wave.level_count * 2 + 1)) {
                	return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost5.getIntVlue();//整个接收单元的长度不够长
				}
                //合成Low Byte, High Byte, ...
                for(index = 0 ; index < wave.level_count; index++)
                {
                	Integer wave_level_time = 0; 
                	// Java evaluates operands left to right, so the first num++ reads the low byte
                	// and the second reads the high byte.
                	wave_level_time =  (int_buf[num++] & 0xff) + ((int_buf[num++] & 0xff) << 8);
                	wave.level_times.add(wave_level_time);
                } 
            }
        }else if(emInfraredCmd.InfraredCmd_send.getIntVlue() == int_buf[1]){
            // Send-mode input only updates dataFormat. Shorter input leaves it unchanged and still
            // returns CONTROLLER_OK.
            if (int_buf.length >= 3) {//判断是否大于等于3
				this.dataFormat = int_buf[2];
			}
        }
        return PubEnumDefine.emRetCode.CONTROLLER_OK.getIntVlue();
    }
}
