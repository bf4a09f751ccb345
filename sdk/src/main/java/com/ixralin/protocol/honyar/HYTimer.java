/*
 * Holds one timer's schedule and converts it to and from the socket's timer record. toBytes writes
 * a flag byte, start time, weekday byte, end time and a 32-byte name (38 bytes), plus a timezone
 * byte and 4 reserved bytes when the UTC flag is set. toObject reads the same layout preceded by
 * an id, so a parsed record is one value longer than a written one. Both return the offset just
 * past the record, so callers can chain them.
 */
package com.ixralin.protocol.honyar;

import com.ixralin.protocol.Utilities;

public class HYTimer {
    public boolean used;
    public int startHour;
    public int startMintue;

    public boolean monday;
    public boolean tuesday;
    public boolean wedensay;
    public boolean thirday;
    public boolean friday;
    public boolean saturday;
    public boolean sunday;
    public boolean timerEnable;  //当日该定时器是否开启

    /**
     * Two-bit field kept in bits 1 and 2 of the flag byte; toBytes drops any higher bits.
     */
    public int control;
    public int id; //定时器索引
    public int timeZone;   //时区
    public boolean startEnable;  //是否在开始时间启动控制
    public boolean endEnable;    //是否在结束时间启动控制
    public boolean startAction;  //是否在开始时间动作
    public boolean endAction;    //是否在结束时间动作
    public boolean reserved2_7;

    //结束时间
    public int endHour;
    public int endMintue;
    public static final int NAME_MAX = 32;
    /**
     * toBytes always copies exactly NAME_MAX bytes, so a shorter array makes it throw.
     */
    public byte[] name = new byte[NAME_MAX];
    public byte[] reserved4 = new byte[4];


    /**
     * Short form without the timezone fields.
     */
    public int toBytes(byte[] source, int off) {
        return toBytes(source, off, false);
    }

    public int toBytes(byte[] source, int off, boolean isBroadUTC) {
        int ret = off;
        // Flag byte: bit 0 is used, bits 1-2 are control, bits 3-6 are start/end enable and
        // action, and bit 7 is reserved. Used with control 2 and startEnable gives 0x01|0x04|0x08
        // = 0x0D.
        source[ret++] = (byte) ((used ? 0x01 : 0) | ((control & 0x03) << 1) | (startEnable ? 0x08 : 0) | (endEnable ? 0x10 : 0) | (startAction ? 0x20 : 0) | (endAction ? 0x40 : 0) | (reserved2_7 ? 0x80 : 0));
        source[ret++] = (byte) startHour;
        source[ret++] = (byte) startMintue;
        // Monday is bit 0 through Sunday in bit 6, with the day's enable flag in bit 7.
        source[ret++] = (byte) ((monday ? 0x01 : 0) | (tuesday ? 0x02 : 0) | (wedensay ? 0x04 : 0) | (thirday ? 0x08 : 0) | (friday ? 0x10 : 0) | (saturday ? 0x20 : 0) | (sunday ? 0x40 : 0) | (timerEnable ? 0x80 : 0));
        source[ret++] = (byte) endHour;
        source[ret++] = (byte) endMintue;
        System.arraycopy(name, 0, source, ret, NAME_MAX);
        ret += NAME_MAX;
        if (isBroadUTC) {
            source[ret++] = (byte) timeZone;
            System.arraycopy(reserved4, 0, source, ret, reserved4.length);
            ret += reserved4.length;
        }
        return ret;
    }

    public int toObject(int[] source, int off) {
        return toObject(source, off, false);
    }

    /**
     * Reads the id first, then the same fields toBytes writes, treating each int as one byte
     * value.
     */
    public int toObject(int[] source, int off, boolean isBroadUTC) {
        int ret = off;
        this.id = source[ret++];
        this.used = (source[ret]&0x01) != 0;
        this.control = (source[ret] >>1) & 0x03;
        this.startEnable = ((source[ret] >>3) & 0x01) != 0;
        this.endEnable = ((source[ret]>>4) & 0x01) != 0;
        this.startAction = ((source[ret] >>5) & 0x01) != 0;
        this.endAction = ((source[ret]>>6) & 0x01) != 0;
        this.reserved2_7 = ((source[ret++]>>7)&0x01) != 0;
        this.startHour = source[ret++];
        this.startMintue = source[ret++];

        this.monday = (source[ret] & 0x01) != 0;
        this.tuesday = (source[ret] & 0x02) != 0;
        this.wedensay = (source[ret] & 0x04) != 0;
        this.thirday = (source[ret] & 0x08) != 0;
        this.friday = (source[ret] & 0x10) != 0;
        this.saturday = (source[ret] & 0x20) != 0;
        this.sunday = (source[ret] & 0x40) != 0;
        this.timerEnable = (source[ret++] & 0x80) != 0;

        this.endHour = source[ret++];
        this.endMintue = source[ret++];
        Utilities.arrayCopyInt2Byte(source, ret, this.name, 0, NAME_MAX);
        ret += NAME_MAX;
        if (isBroadUTC) {
            timeZone = source[ret++];
            Utilities.arrayCopyInt2Byte(source, ret, reserved4, 0, reserved4.length);
            ret += reserved4.length;
        }
        return ret;
    }


}
