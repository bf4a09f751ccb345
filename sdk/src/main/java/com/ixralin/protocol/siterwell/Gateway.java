/*
 * Decodes the gateway's information block from an int buffer that starts at a given offset. It
 * covers the device count, serial, production date and batch, versions, current scene and scene
 * name, read in a fixed order.
 */
package com.ixralin.protocol.siterwell;

import com.ixralin.protocol.PubEnumDefine;
import com.ixralin.protocol.Utilities;

import java.io.Serializable;

public class Gateway implements Serializable
{
    private static final long serialVersionUID = -1478454612842947347L;
    
    public int devCount;        //[2]设备数量
    public byte[] sn;           //[4]网关sn
    public int year;            //[2]生产年份
    public int batch;           //[1]生厂批次
    public int month;            //[1]生产月份
    public int softwareVer; 	//[1]软件版本
    public int hardwareVer; 	//[1]硬件版本
    public int sceneNo;         //[1]情景号;0:Home; 1:Outing; 2:Leave
    public byte[] sceneName;    //[32]情景名
    public byte[] reserved2;          //[2]固定参数预留

    public Gateway()
    {
        sn = new byte[4];
        sceneName = new byte[32];
        reserved2 = new byte[2];
    }

    public int toObject(int[] buf, int offset)
    {
        // Requires at least offset + 47 entries. A shorter buffer returns the error code and
        // leaves every field as it was.
        if (buf.length < offset + 2 + 4 + 32 + 9)
        {
            return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
        }

        // Each two-entry field is combined by Utilities.bytes2short and then the offset moves by
        // 2.
        devCount = Utilities.bytes2short(buf, offset);
        offset += 2;

        Utilities.arrayCopyInt2Byte(buf, offset, sn, 0, 4);
        offset += 4;

        year = Utilities.bytes2short(buf, offset);
        offset += 2;
        
        // On the wire the month comes before the batch.
        month= buf[offset++];
        batch= buf[offset++];

        softwareVer= buf[offset++];
        hardwareVer= buf[offset++];

        sceneNo= buf[offset++];

        Utilities.arrayCopyInt2Byte(buf, offset, sceneName, 0, 32);
        offset += 32;

        Utilities.arrayCopyInt2Byte(buf, offset, reserved2, 0, 2);
        return 0;
    }
}
