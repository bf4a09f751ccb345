/*
 * Holds one six-byte timer record and converts it between fields and frame bytes. SmartSocket
 * keeps 32 of these, writes one with toBytes into control frames and reads one or all with
 * toObject from incoming frames. Both methods use the same byte order and return the position
 * after the record.
 */
package com.ixralin.ProtocolSDK.ixralin;

class Timer {
	
    /**
     * 控制位
     */
	public  int control;
    /**
     * 开启小时
     */
    public int onHour;
    /**
     * 开启分钟
     */
    public int onMintue;
    /**
     * 关闭时间(小时)
     */
    public int offHour;
    /**
     * 关闭时间(分钟)
     */
    public int offMintue;
    
    //定时高有效 为true 低为false
    /**
     * 周一
     */
    public boolean monday;
    /**
     * 周二
     */
    public boolean tuesday;
  /**
     * 周三
     */
    public boolean wedensay;
   
  /**
     * 周四
     */
    public boolean thirday;
  /**
     * 周五
     */
    public boolean friday;
  /**
     * 周六
     */
    public boolean saturday;
   /**
     * 周日
     */
    public boolean sunday;
  /**
     * 定时器使能
     */
    public boolean timerEnable;

    /**
     * Timer组包，6个字节长度
     *
     * @param byteArray Timer字节数组
     * @param pos       Timer在数组中的位置
     * @return 下一个数据位置
     */
    public int toBytes(byte[] byteArray, int pos) {
        // The order is control, on hour, on minute, day byte, off hour, off minute, matching
        // toObject; each int is truncated to its low byte.
        byteArray[pos++] = (byte)control;
        byteArray[pos++] = (byte) onHour;
        byteArray[pos++] = (byte) onMintue;
        // Bits 0–6 are Monday through Sunday and bit 7 enables the timer; Monday, Friday and
        // enabled give 0x01 | 0x10 | 0x80 = 0x91.
        byteArray[pos++] = (byte) ((monday ? 0x01 : 0x00)
                | (tuesday ? 0x02 : 0x00)
                | (wedensay ? 0x04 : 0x00)
                | (thirday ? 0x08 : 0x00)
                | (friday ? 0x10 : 0x00)
                | (saturday ? 0x20 : 0x00)
                | (sunday ? 0x40 : 0x00)
                | (timerEnable ? 0x80 : 0x00));
        byteArray[pos++] = (byte) offHour;
        byteArray[pos++] = (byte) offMintue;
        return pos;
    }

    /**
     * Timer解包，6个字节长度
     *
     * @param array Timer字节数组
     * @param pos   Timer在数组中的位置
     * @return 下一个数据位置
     */
    public int toObject(int[] array, int pos) {
        control = array[pos++];
        onHour = array[pos++];
        onMintue = array[pos++];//周几那一位用来存储相关信息
        // pos is not advanced until the last flag, so all eight flags come from the same day byte.
        monday = ((array[pos] & 0x01)) != 0;//每一bit对应一天
        tuesday = ((array[pos] & 0x02)) != 0;
        wedensay = ((array[pos] & 0x04)) != 0;
        thirday = ((array[pos] & 0x08)) != 0;
        friday = ((array[pos] & 0x10)) != 0;
        saturday = ((array[pos] & 0x20)) != 0;
        sunday = ((array[pos] & 0x40)) != 0;
        timerEnable = ((array[pos++] & 0x80)) != 0;
        offHour = array[pos++];
        offMintue = array[pos++];
        return pos;//下一个数据包位置标识
    }
}
