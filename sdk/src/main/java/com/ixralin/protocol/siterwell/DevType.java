/*
 * Maps device type codes from the wire to constants, and any code that is not listed becomes def.
 */
package com.ixralin.protocol.siterwell;

public enum DevType
{
    def(-1),
  /**
   * Codes 0 and 1 are told apart here only by their value. By the note, the finer kind is read
   * from devModel.
   */
  coAlarm(0x0000),      //[Q3]CO报警,烟雾报警共用一个类型，用设备型号区分
  smokeAlarm(0x0001),   //[Q3]烟雾报警,烟雾报警共用一个类型，用设备型号区分
  gasAlarm(0x1002),     //[Q6,Q7]燃气报警
  heatAlarm(0x03),      //[Q4,Q8]温感报警
  waterAlarm(0x04),     //水浸报警
  indoorSiren(0x1201),  //[Q3s]室内警示器
  smartSocket(0x1200),  //[Q1]智能插座
  sosKey(0x0300),       //协议未定义
  pirDetector(0x1100),  //[Q2,Q9]人体红外探测器
  infraredDetector(0x1101),//红外探测器
  ;
    
    private int value;

    private DevType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return this.value;
    }

    /**
     * Works as a lookup and not a setter: it turns a received type code into its constant. For
     * example, 0x1100 gives pirDetector, while an unlisted code such as 0x02 falls to def, just as
     * -1 does.
     */
    public static DevType setDevType(int value)
    {
        switch (value)
        {
            case -1:
                return def;
            case 0x00:
                return coAlarm;
            case 0x01:
                return smokeAlarm;            
            case 0x03:
                return heatAlarm;            
            case 0x04:
                return waterAlarm;            
            case 0x0300:
                return sosKey;            
            case 0x1002:
                return gasAlarm;            
            case 0x1100:
                return pirDetector;
            case 0x1101:
                return  infraredDetector;            
            case 0x1200:
                return smartSocket;          
            case 0x1201:
                return  indoorSiren; 
            default:
                return def;

        }
    }
}
