/*
 * Checks, for each device family, that packageControlData puts the fields set beforehand at the
 * expected payload offsets of a control frame, and that parseData decodes a reply into the
 * device's fields. control() checks a frame's head and returns its payload as unsigned ints;
 * reply() wraps zeroed content, with chosen bytes set, in a DeviceFrameHead frame. Every
 * multi-byte value read or written in these tests has its low byte first.
 */
package com.ixralin.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixralin.protocol.PubEnumDefine.emBrandID;
import com.ixralin.protocol.PubEnumDefine.emDeviceType;
import com.ixralin.protocol.PubEnumDefine.emRetCode;
import com.ixralin.protocol.siterwell.ControlSubCmd;
import com.ixralin.protocol.siterwell.SiterwellDev;

import org.junit.Test;

/** Each device family's codec: the control frame it builds, and a device reply it parses. */
public class DeviceCodecsTest {

    /**
     * Message types as written at frame byte 9.
     */
    private static final int CONTROL = 2;
    private static final int QUERY = 3;

    /** A device's reply: a frame of the given brand, type and message type around content. */
    private static byte[] reply(emBrandID brand, emDeviceType type, int msgType, int length, int... set) {
        // set holds index/value pairs, so it must have an even count: reply(..., 29, 13, 0, 15,
        // 0x34) gives 29 zero bytes with content[13] = 0 and content[15] = 0x34.
        byte[] content = new byte[length];
        for (int i = 0; i < set.length; i += 2) {
            content[set[i]] = (byte) set[i + 1];
        }
        return new DeviceFrameHead(brand.getIntVlue(), type.getIntVlue()).addFrame(content, msgType);
    }

    /** The frame's payload, after checking its head: sync byte, type, brand and control message. */
    private static int[] control(byte[] frame, emBrandID brand, emDeviceType type) {
        // Head layout checked here: byte 0 is the 0xAA sync byte, byte 2 the device type, bytes 5
        // and 6 the brand with its low byte first, and byte 9 the message type.
        assertEquals(0xAA, frame[0] & 0xFF);
        assertEquals(type.getIntVlue(), frame[2] & 0xFF);
        assertEquals(brand.getIntVlue(), (frame[5] & 0xFF) | (frame[6] & 0xFF) << 8);
        assertEquals(CONTROL, frame[9]);
        // The payload starts at byte 10 and ends one byte before the end of the frame, so a frame
        // is 11 bytes longer than its payload, like the 14-byte frame for 3 content bytes in
        // DeviceFrameHeadTest.
        int[] payload = new int[frame.length - 11];
        for (int i = 0; i < payload.length; i++) {
            payload[i] = frame[10 + i] & 0xFF;
        }
        return payload;
    }

    @Test
    public void careairPurifier() {
        com.ixralin.protocol.careair.AirPurifier dev = new com.ixralin.protocol.careair.AirPurifier();
        dev.power = 1;
        dev.windLevel = 3;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_Careair, emDeviceType.DEVICETYPE_Purifier);
        assertEquals(19, p.length);
        assertEquals(1, p[1]);
        assertEquals(3, p[16]);

        // Bytes 15 and 16 give pm2_5 = 0x1234 = 4660, low byte first. Byte 24 = 246, read as a
        // signed byte, gives -10. Byte 13, the wind level, is 0.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_Careair, emDeviceType.DEVICETYPE_Purifier, QUERY, 29,
                13, 0, 15, 0x34, 16, 0x12, 24, 246)));
        assertEquals(4660, dev.pm2_5);
        assertEquals(-10, dev.temperature);
        assertEquals("a zero wind level keeps the last one", 3, dev.windLevel);
        // A reply one byte shorter, 28 bytes, is refused with CONTROLLER_BytesBufDatLost3.
        assertEquals(emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue(),
                dev.parseData(reply(emBrandID.BRANDID_Careair, emDeviceType.DEVICETYPE_Purifier, QUERY, 28)));
    }

    @Test
    public void cleanroomPurifier() {
        com.ixralin.protocol.cleanroom.AirPurifier dev = new com.ixralin.protocol.cleanroom.AirPurifier();
        dev.power = 1;
        dev.windSpeed = 2;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_CleanRoom, emDeviceType.DEVICETYPE_Purifier);
        assertEquals(1, p[1]);
        assertEquals(2, p[2]);

        // This family reports its state in a control-type reply: byte 2 is the wind speed and byte
        // 10 the off-timer seconds.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_CleanRoom, emDeviceType.DEVICETYPE_Purifier, CONTROL, 11,
                2, 3, 10, 30)));
        assertEquals(3, dev.windSpeed);
        assertEquals(30, dev.timeOffSecond);
    }

    @Test
    public void cleanroomPurifierSendsEachTimerFieldOnce() {
        com.ixralin.protocol.cleanroom.AirPurifier dev = new com.ixralin.protocol.cleanroom.AirPurifier();
        dev.timeOnHour = 7;
        dev.timeOnMinute = 30;
        dev.timeOffHour = 22;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_CleanRoom, emDeviceType.DEVICETYPE_Purifier);
        // Only the three timer fields that were set are nonzero: the on hour at payload 5, the on
        // minute at 6 and the off hour at 8.
        assertArrayEquals(new int[] {0, 0, 0, 0, 0, 7, 30, 0, 22, 0, 0}, p);
    }

    @Test
    public void foxconnChurnMilkMachine() {
        com.ixralin.protocol.foxconn.ChurnMilkMachine dev = new com.ixralin.protocol.foxconn.ChurnMilkMachine();
        dev.mode = 2;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_Foxconn, emDeviceType.DEVICETYPE_ChurnMilkMachine);
        assertEquals(16, p.length);
        assertEquals(2, p[2]);

        // Byte 13 = 0x12 sets only bits 1 and 4. From it the water cup flag must come out 0, and
        // the electric tube and milk leak flags 1.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_Foxconn, emDeviceType.DEVICETYPE_ChurnMilkMachine, QUERY, 14,
                13, 0x12)));
        assertEquals(0, dev.waterCupException);
        assertEquals(1, dev.electricTubeException);
        assertEquals(1, dev.leakMilkException);
    }

    @Test
    public void goalHumidifier() {
        com.ixralin.protocol.goal.Humidifier dev = new com.ixralin.protocol.goal.Humidifier();
        dev.fogContent = 2;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_Goal, emDeviceType.DEVICETYPE_Humidifier);
        assertEquals(2, p[2]);

        // Byte 12 is the room humidity, and a nonzero byte 14 (here 2) must set isLeakWater.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_Goal, emDeviceType.DEVICETYPE_Humidifier, QUERY, 16,
                12, 55, 14, 2)));
        assertEquals(55, dev.envHumidity);
        assertTrue(dev.isLeakWater);
    }

    @Test
    public void greenfreshNewFan() {
        com.ixralin.protocol.greenfresh.NewFan dev = new com.ixralin.protocol.greenfresh.NewFan();
        dev.windSpeed = 3;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_GreenFresh, emDeviceType.DEVICETYPE_NewFan);
        assertEquals(6, p.length);
        assertEquals(3, p[2]);

        // pm2_5 is 0x012C = 300, low byte first. Byte 18 = 0x85 gives -5 because the top bit is
        // the sign and the rest is the magnitude; read as two's complement it would be -123.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_GreenFresh, emDeviceType.DEVICETYPE_NewFan, QUERY, 20,
                16, 0x2C, 17, 0x01, 18, 0x85)));
        assertEquals(300, dev.pm2_5);
        assertEquals(-5, dev.indoorTmp);
    }

    @Test
    public void hidrotekWaterPurifying() {
        com.ixralin.protocol.hidrotek.WaterPurifying dev = new com.ixralin.protocol.hidrotek.WaterPurifying();
        dev.resetLvXin3 = 1;
        dev.resetLvXin1 = 1;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_Hidrotek, emDeviceType.DEVICETYPE_WaterPurifier);
        // Filter resets share payload byte 11, one bit per filter: filters 1 and 3 set bits 0 and
        // 2, which gives 0x05.
        assertEquals(0x05, p[11]);

        // Bytes 15 and 16 hold 0x2710, low byte first, which gives a first-filter life of 10000.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_Hidrotek, emDeviceType.DEVICETYPE_WaterPurifier, QUERY, 49,
                15, 0x10, 16, 0x27)));
        assertEquals(10000, dev.firstlvXinLife);
    }

    @Test
    public void honyarSmartSocket() {
        com.ixralin.protocol.honyar.HYSmartSocket dev = new com.ixralin.protocol.honyar.HYSmartSocket();
        dev.subMsgType = com.ixralin.protocol.honyar.HYSmartSocket.emSubCmd.SubCmd_ControlSet.getIntVlue();
        dev.socketAction = 4;
        dev.socketKeepSeconds = 0x12345678;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_HonYar, emDeviceType.DEVICETYPE_HonyarSmartSocket);
        // The payload is the sub-command value 1, then the action, then the 32-bit keep time with
        // its low byte first, padded with zeros to 11 bytes.
        assertArrayEquals(new int[] {1, 4, 0x78, 0x56, 0x34, 0x12, 0, 0, 0, 0, 0}, p);

        // Temperature is 0x09DE = 2526 hundredths, so 25.26, and power is 0x03E8 = 1000 tenths, so
        // 100.0. Byte 16 = 0x11 must leave key1 and led1 set and key2 clear. The action expected
        // afterwards is 3, which replaces the 4 set above.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_HonYar, emDeviceType.DEVICETYPE_HonyarSmartSocket, QUERY, 19,
                0, 1, 1, 0, 13, 0xDE, 14, 0x09, 16, 0x11, 17, 0xE8, 18, 0x03)));
        assertEquals(3, dev.socketAction);
        assertEquals(25.26, dev.temprature, 1e-9);
        assertTrue(dev.key1);
        assertTrue(dev.led1);
        assertFalse(dev.key2);
        assertEquals(100.0, dev.power, 1e-9);
    }

    @Test
    public void ixralinPurifier() {
        com.ixralin.protocol.ixralin.AirPurifier dev = new com.ixralin.protocol.ixralin.AirPurifier();
        dev.windSpeed = 2;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_IxraLin, emDeviceType.DEVICETYPE_Purifier);
        // In this family the wind speed sits at payload 13 of 19.
        assertEquals(19, p.length);
        assertEquals(2, p[13]);

        // The 24-byte control-type reply carries the mode at byte 2 and the off hour at byte 10.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_IxraLin, emDeviceType.DEVICETYPE_Purifier, CONTROL, 24,
                2, 1, 10, 22)));
        assertEquals(1, dev.mode);
        assertEquals(22, dev.timeOffHour);
    }

    @Test
    public void keliWaterPurifying() {
        com.ixralin.protocol.keli.WaterPurifying dev = new com.ixralin.protocol.keli.WaterPurifying();
        dev.devSubType = 0;
        dev.heatEnable = true;
        byte[] frame = dev.packageControlData();
        int[] p = control(frame, emBrandID.BRANDID_Clean, emDeviceType.DEVICETYPE_WaterPurifier);
        assertEquals(1, p[13]);
        // Frame byte 8 carries the protocol version, which is 0 for sub-type 0.
        assertEquals("the protocol version follows the sub-type", 0, frame[8]);

        byte[] normal = reply(emBrandID.BRANDID_Clean, emDeviceType.DEVICETYPE_WaterPurifier, QUERY, 49, 5, 7);
        assertEquals(0, dev.parseData(normal));
        assertEquals(7, dev.timeOnHour);
        // The same 49-byte reply is accepted for sub-type 0 but refused once devSubType is 1, so
        // the length parseData requires depends on the sub-type.
        dev.devSubType = 1;
        assertEquals("the public board reports more", emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue(), dev.parseData(normal));
    }

    @Test
    public void masteWaterPurifying() {
        com.ixralin.protocol.maste.MSTWaterPurifying dev = new com.ixralin.protocol.maste.MSTWaterPurifying();
        dev.TDSAlarmHighValue = 0x0190;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_Maste, emDeviceType.DEVICETYPE_GuanXianJi);
        assertEquals(21, p.length);
        // TDSAlarmHighValue = 0x0190 = 400 goes to payload bytes 5 and 6, low byte first.
        assertEquals(0x90, p[5]);
        assertEquals(0x01, p[6]);

        // Bytes 3 and 4 hold 0x012C = 300, the input TDS. Byte 8 = 246 is -10 as a
        // two's-complement byte, unlike the sign-and-magnitude temperatures in the greenfresh and
        // zehnder tests.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_Maste, emDeviceType.DEVICETYPE_GuanXianJi, QUERY, 24,
                3, 0x2C, 4, 0x01, 8, 246)));
        assertEquals(300, dev.inputWaterTDS);
        assertEquals(-10, dev.coldWaterTemp);
    }

    @Test
    public void mirhzPurifier() {
        com.ixralin.protocol.mirhz.AirPurifier dev = new com.ixralin.protocol.mirhz.AirPurifier();
        dev.alarm = 1;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_Mirhz, emDeviceType.DEVICETYPE_Purifier);
        assertEquals(8, p.length);
        assertEquals(1, p[3]);

        // Bytes 4 and 5 hold 0x03E8 = 1000, read as a CO2 value of 10.0, so hundredths. Byte 14 =
        // 0x05 sets bits 0 and 2 and clears bit 1, and the test expects two over-limit flags set
        // and the CO flag clear.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_Mirhz, emDeviceType.DEVICETYPE_Purifier, QUERY, 18,
                4, 0xE8, 5, 0x03, 14, 0x05)));
        assertEquals(10.0, dev.co2, 1e-4);
        assertTrue(dev.isCO2over);
        assertFalse(dev.isCOover);
        assertTrue(dev.isFormaldehydeOver);
    }

    @Test
    public void naturehomeGreening() {
        com.ixralin.protocol.naturehome.NHGreening dev = new com.ixralin.protocol.naturehome.NHGreening();
        dev.power = 1;
        // A wind speed of -1 means none and must be sent as 0 at payload 14.
        dev.fengSuTiaoJie = -1;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_FengYunJing, emDeviceType.DEVICETYPE_GreenControl);
        assertEquals(20, p.length);
        assertEquals(1, p[1]);
        assertEquals("no wind speed is sent as 0", 0, p[14]);

        // The reply's length selects the board: 31 bytes sets devSubType 1, while 30 bytes is
        // refused as lost data.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_FengYunJing, emDeviceType.DEVICETYPE_GreenControl, QUERY, 31, 2, 6)));
        assertEquals("31 bytes: the newer board", 1, dev.devSubType);
        assertEquals(6, dev.onHours);
        assertEquals(emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue(),
                dev.parseData(reply(emBrandID.BRANDID_FengYunJing, emDeviceType.DEVICETYPE_GreenControl, QUERY, 30)));
    }

    @Test
    public void siterwellGateway() {
        SiterwellDev dev = new SiterwellDev();
        dev.controlSubCmd = ControlSubCmd.SelectScene;
        dev.selectScene = 2;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_Siterwell, emDeviceType.DEVICETYPE_Gateway);
        // The payload is the sub-command byte, 6 for SelectScene, followed by the scene number.
        assertArrayEquals(new int[] {6, 2}, p);

        // In this 2-byte control reply, byte 0 = 4 is read back as DeleteDev and byte 1 = 1 as a
        // successful delete.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_Siterwell, emDeviceType.DEVICETYPE_Gateway, CONTROL, 2, 0, 4, 1, 1)));
        assertEquals(ControlSubCmd.DeleteDev, dev.controlSubCmd);
        assertEquals(1, dev.isDeleteSucceed);
    }

    @Test
    public void smartsleepBed() {
        com.ixralin.protocol.smartsleep.SmartBed dev = new com.ixralin.protocol.smartsleep.SmartBed();
        dev.subMsgType = 1;
        dev.usbAction = 3;
        byte[] frame = dev.packageControlData();
        int[] p = control(frame, emBrandID.BRANDID_SmartSleep, emDeviceType.DEVICETYPE_HonyarSmartSocket);
        // Frame byte 8 is 0xFF here, and the bed uses the HonyarSmartSocket device type.
        assertEquals(0xFF, frame[8] & 0xFF);
        assertEquals(1, p[0]);
        assertEquals(3, p[6]);

        // Temperature is 0x2710 = 10000 hundredths, so 100.0. The usbAction expected afterwards is
        // 4, which replaces the 3 set above.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_SmartSleep, emDeviceType.DEVICETYPE_HonyarSmartSocket, QUERY, 19,
                0, 1, 2, 1, 13, 0x10, 14, 0x27)));
        assertEquals(4, dev.usbAction);
        assertEquals(100.0, dev.temprature, 1e-9);
    }

    @Test
    public void songweiFireplace() {
        com.ixralin.protocol.songwei.ElectricFireplace dev = new com.ixralin.protocol.songwei.ElectricFireplace();
        dev.temprature = 25;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_SongWei, emDeviceType.DEVICETYPE_ElectricFireplace);
        assertEquals(17, p.length);
        assertEquals(25, p[3]);

        // Byte 11 is the time left on the off timer and byte 13 the indoor temperature.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_SongWei, emDeviceType.DEVICETYPE_ElectricFireplace, QUERY, 18,
                11, 30, 13, 22)));
        assertEquals(30, dev.timeOffLeft);
        assertEquals(22, dev.indoorTmp);
    }

    @Test
    public void sunrainWaterPurifying() {
        com.ixralin.protocol.sunrain.SRWaterPurifying dev = new com.ixralin.protocol.sunrain.SRWaterPurifying();
        dev.resetLvXin5 = 1;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_SunRain, emDeviceType.DEVICETYPE_WaterPurifier);
        // The fifth filter's reset is bit 4 of payload byte 11, which gives 16, the same
        // one-bit-per-filter layout as in the hidrotek test.
        assertEquals(16, p[11]);

        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_SunRain, emDeviceType.DEVICETYPE_WaterPurifier, QUERY, 49,
                25, 100)));
        assertEquals(100, dev.rawWaterTDS);
    }

    @Test
    public void zehnderAirCondition() {
        com.ixralin.protocol.zehnder.AirCondition dev = new com.ixralin.protocol.zehnder.AirCondition();
        dev.settingTmp = 26;
        int[] p = control(dev.packageControlData(), emBrandID.BRANDID_Zehnder, emDeviceType.DEVICETYPE_AirConditioning);
        assertEquals(18, p.length);
        assertEquals(26, p[3]);

        // Byte 20 = 0x83 gives -3 by sign and magnitude.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_Zehnder, emDeviceType.DEVICETYPE_AirConditioning, QUERY, 48,
                16, 35, 20, 0x83)));
        assertEquals(35, dev.pm2_5);
        assertEquals(-3, dev.indoorTmp, 1e-9);
    }

    @Test
    public void zehnderAirConditionReportsOnlyTheFaultsSet() {
        com.ixralin.protocol.zehnder.AirCondition dev = new com.ixralin.protocol.zehnder.AirCondition();
        // Bytes 42, 43 and 46 each set one fault bit. Only the three matching flags may come out
        // true; the neighbouring protection and fault flags must stay false.
        assertEquals(0, dev.parseData(reply(emBrandID.BRANDID_Zehnder, emDeviceType.DEVICETYPE_AirConditioning, QUERY, 48,
                42, 0x02, 43, 0x10, 46, 0x08)));
        assertTrue(dev.compressorOverloadProtected);
        assertFalse(dev.compressorHighPressureProtected);
        assertTrue(dev.inPipeTmpSensorProtected);
        assertFalse(dev.inPipeTooHotProtected);
        assertTrue(dev.refrigerationCycleFault);
        assertFalse(dev.pfcFault);
        assertFalse(dev.communicateFault);
    }
}
