/*
 * Holds the fixed identity fields that every sub-device shares, along with two hooks that
 * subclasses override. toObject decodes status entries from an int buffer at an offset. toBytes
 * writes settable values into a byte buffer and returns the next offset or an error code.
 */
package com.ixralin.protocol.siterwell;

import java.io.Serializable;

public class DeviceBase implements Serializable
{


    private static final long serialVersionUID = -7455511158852567836L;
    public DevType devType;	//[2]设备类型
    public int devID;     	//[1]设备ID
	public int devModel;	//[1]设备型号, 这个字段可判断设备详细类型，同设备类型或许还有不同的报警类型
    public byte[] devSN; 		//[4]? 设备SN
    public int batch,year,month;//[1,2,1]生产年月批次
    public int softwareVer; //[1]软件版本
    public int hardwareVer; //[1]硬件版本
    public byte[] devName;  //[32]设备名称，显示字样：12位(英文半角)/6个汉字
    public byte[] reserved_fixParameters;   //[2]固定参数预留
    
    /**
     * Arrays are allocated at their protocol widths of 4, 32 and 2 bytes, and the type starts as
     * def until set.
     */
    public DeviceBase()
    {
    	this.devType = DevType.def;
    	this.devSN = new byte[4];
    	this.devName = new byte[32];
    	this.reserved_fixParameters = new byte[2];
    }
    
    /**
     * The base writes nothing and returns 0. Subclasses return the offset after their last written
     * byte, or a negative code.
     */
    protected int toBytes(byte[] buf, int offset)
    {
       
        return 0;
    }
 
    protected void toObject(int[] buf, int offset)
    {
       
    }
}
