/*
 * Serializes and parses a four-channel PWM duty message. packageControlContent writes an 11-byte
 * body: sub command 2, a reserved byte, a bitmask of which channel duties to change, then four
 * 16-bit duties written with Utilities.short2bytes. parseContent reads the same layout back from
 * an int array into the public fields. The caller supplies the framing and the main message type,
 * and both methods depend on the fixed length msgContentOfQueryLen.
 */
package com.ixralin.ProtocolSDK.ixralin;

import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;

import java.io.Serializable;

public class ColorfulLedPwm implements Serializable {
    private static final int subCmd = 2;
    private static final long serialVersionUID = 2346892082828579927L;
    public int reserve0;
    public boolean changeChannel0Duty;
    public boolean changeChannel1Duty;
    public boolean changeChannel2Duty;
    public boolean changeChannel3Duty;
    public int channel0Duty;
    public int channel1Duty;
    public int channel2Duty;
    public int channel3Duty;
    /**
     * Body length in bytes: 1 sub command + 1 reserved + 1 flag byte + 4 duties × 2 bytes = 11. It
     * is also the minimum length that parseContent accepts.
     */
    final byte msgContentOfQueryLen = 11;

    byte[] packageControlContent() {
        byte[] ctrlContentBytes = new byte[msgContentOfQueryLen];
        int pos = 0;
        ctrlContentBytes[pos++] = subCmd;
        ctrlContentBytes[pos++] = (byte) reserve0;
        // Bit n is set when channel n's duty is to change; for example, changing channels 0 and 2
        // gives 0b0101 = 5.
        ctrlContentBytes[pos++] = (byte) ((changeChannel0Duty ? (1 << 0) : 0)
                | (changeChannel1Duty ? (1 << 1) : 0)
                | (changeChannel2Duty ? (1 << 2) : 0)
                | (changeChannel3Duty ? (1 << 3) : 0));
        // The (short) cast keeps only the low 16 bits, so a duty outside the short range is
        // truncated before it is written.
        Utilities.short2bytes((short) channel0Duty, ctrlContentBytes, pos);
        pos += 2;
        Utilities.short2bytes((short) channel1Duty, ctrlContentBytes, pos);
        pos += 2;
        Utilities.short2bytes((short) channel2Duty, ctrlContentBytes, pos);
        pos += 2;
        Utilities.short2bytes((short) channel3Duty, ctrlContentBytes, pos);
        pos += 2;
        return ctrlContentBytes;
    }

    int parseContent(int[] ctrlContent, int mainMsgType) {
        int pos = 1;// the first byte is the sub command
        int retCode = 0;
        // On either error the fields are left as they were and the error code is returned; 0 means
        // the body was decoded.
        if (mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue() && mainMsgType != PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {// not a control or query reply
            retCode = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
        } else if (ctrlContent.length < msgContentOfQueryLen) {
            retCode = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
        } else {
            reserve0 = ctrlContent[pos++];
            int temp1 = ctrlContent[pos++];
            changeChannel0Duty = (temp1 & (1 << 0)) != 0;
            changeChannel1Duty = (temp1 & (1 << 1)) != 0;
            changeChannel2Duty = (temp1 & (1 << 2)) != 0;
            changeChannel3Duty = (temp1 & (1 << 3)) != 0;
            channel0Duty = Utilities.bytes2short(ctrlContent, pos);
            pos += 2;
            channel1Duty = Utilities.bytes2short(ctrlContent, pos);
            pos += 2;
            channel2Duty = Utilities.bytes2short(ctrlContent, pos);
            pos += 2;
            channel3Duty = Utilities.bytes2short(ctrlContent, pos);
            pos += 2;
        }
        return retCode;
    }
}
