/*
 * Builds a frame with DeviceFrameHead.addFrame and parses it back with parseHead, then checks the
 * error codes parseHead returns for a bad checksum, a device type other than the parser's, and a
 * truncated buffer.
 */
package com.ixralin.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DeviceFrameHeadTest {

    private static final int BRAND = 0x0102, TYPE = 0x21;

    @Test
    public void frameBuiltIsParsedBack() {
        byte[] frame = new DeviceFrameHead(BRAND, TYPE)
                .addFrame(new byte[] {1, 2, (byte) 0xFF}, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
        // The frame adds eleven bytes around the three content bytes: 3 + 11 = 14.
        assertEquals(14, frame.length);

        DeviceFrameHead parser = new DeviceFrameHead(BRAND, TYPE);
        Result result = parser.parseHead(frame);
        assertEquals(0, result.ret);
        assertArrayEquals(new int[] {1, 2, 0xFF}, result.content);
        assertEquals(0x02, parser.mainMsgType);
    }

    @Test
    public void damagedFramesAreRefused() {
        byte[] frame = new DeviceFrameHead(BRAND, TYPE).addFrame(new byte[] {7}, 0x03);

        byte[] badSum = frame.clone();
        // Byte 10 is the first content byte, 7 here. Changing it to 8 makes the stored checksum no
        // longer match.
        badSum[10] = 8;
        assertEquals(PubEnumDefine.emRetCode.CONTROLLER_CkSumErr.getIntVlue(),
                new DeviceFrameHead(BRAND, TYPE).parseHead(badSum).ret);
        assertEquals(PubEnumDefine.emRetCode.CONTROLLER_DeviceTypeUnknow.getIntVlue(),
                new DeviceFrameHead(BRAND, 0x22).parseHead(frame).ret);
        // Dropping the last two bytes leaves the buffer shorter than the frame it starts, which is
        // reported as lost data rather than as a checksum error.
        byte[] cut = new byte[frame.length - 2];
        System.arraycopy(frame, 0, cut, 0, cut.length);
        assertEquals(PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost1.getIntVlue(),
                new DeviceFrameHead(BRAND, TYPE).parseHead(cut).ret);
    }

    @Test
    public void aShortFragmentIsReportedAsLost() {
        // Even a three-byte start of a frame gets the same lost-data code.
        assertEquals(PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost1.getIntVlue(),
                new DeviceFrameHead(BRAND, TYPE).parseHead(new byte[] {(byte) 0xAA, 13, TYPE}).ret);
    }
}
