/*
 * Builds a 307-byte soft-AP provisioning packet that carries a Wi-Fi SSID, a password, a reply IP
 * address and a random id, and ends with a one-byte additive checksum. toBytes is the only method.
 * It returns null for an empty SSID or IP, or for an IP with fewer than four dot-separated parts.
 */
package com.ixralin.ProtocolSDK.honyar;

import android.text.TextUtils;

public class SoftApSettingParams {
    private String sync = new String("11111");
    private int DataLen = 302;
    private byte Cmd = 100;
    private byte Ver = 0;
    private byte SsidLen;
    private byte PwdLen;
    private byte[] Ssid;
    private byte[] ssid_frame = new byte[36];
    private byte[] Pwd;
    private byte[] pwd_frame = new byte[68];
    private int SnLen;
    private byte[] Sn = new byte[36];
    private byte[] sn_frame = new byte[36];
    private byte RespInfoFlag;
    private int RespInfoIpLen;
    private int RespInfoIp;
    private byte[] RespInfoIpFrame = new byte[4];
    private int RespRandomIdLen;
    private short RespRandomId;
    private byte[] RespRandomIdFrame = new byte[2];
    private byte ChkSum;

    public byte[] toBytes(String ssid, String pwd, String ip, short respRandomId) {
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(ip)) {
            return null;
        }

        String[] ipStr = ip.split("\\.");
        if (ipStr.length < 4)
            return null;

        // Strings are encoded with the platform default charset and truncated to their field
        // sizes: 36 bytes for the SSID and 68 for the password.
        byte[] SsidLocal = ssid.getBytes();
        byte[] PwdLocal = null;
        if (pwd != null) {
            PwdLocal = pwd.getBytes();
        }
        SsidLen = (byte) ((SsidLocal.length >= 36) ? 36 : SsidLocal.length);
        if (PwdLocal != null)
            PwdLen = (byte) ((PwdLocal.length >= 68) ? 68 : PwdLocal.length);
        else
            PwdLen = 0;

        // Five sync bytes plus 302 data bytes; with a four-part IP the writes below end exactly at
        // index 306.
        byte[] buffer = new byte[5 + DataLen];

        for (int i = 0; i < buffer.length; i++)
            buffer[i] = (byte) 0;

        int pos = 0;

        byte[] sync_byte = sync.getBytes();
        System.arraycopy(sync_byte, 0, buffer, pos, 5);
        pos += 5;
        // Only the low byte of 302 fits, so 0x2E is written.
        buffer[pos++] = (byte) DataLen;
        buffer[pos++] = Cmd;
        buffer[pos++] = SsidLen;
        buffer[pos++] = PwdLen;
        buffer[pos++] = Ver;

        // SSID field plus its frame area
        System.arraycopy(SsidLocal, 0, buffer, pos, SsidLen);
        // The SSID is left-aligned in a 36-byte field followed by a 36-byte all-zero frame area,
        // so the password starts at offset 82.
        pos += 36;
        pos += ssid_frame.length;

        // password field plus its frame area
        if (PwdLen != 0) {
            System.arraycopy(PwdLocal, 0, buffer, pos, PwdLen);
        }
        pos += 68;
        pos += pwd_frame.length;

        // SN length byte, SN field and SN frame area stay zero
        buffer[pos++] = (byte) 0;
        pos += Sn.length;
        pos += sn_frame.length;

        buffer[pos++] = RespInfoFlag;
        // Each dotted part is parsed as a decimal integer and cast to a byte, so 200 is stored as
        // 0xC8; a non-numeric part throws NumberFormatException.
        for (int i = 0; i < ipStr.length; i++) {
            buffer[pos++] = (byte) Integer.valueOf(ipStr[i]).intValue();
        }
        buffer[pos++] = (byte) ipStr.length;
        pos += 4;

        // The random id is written low byte first, followed by its length 2 and two zero bytes.
        buffer[pos++] = (byte) (respRandomId & 0xFF);
        buffer[pos++] = (byte) (respRandomId >> 8);
        buffer[pos++] = (byte) (2);
        pos += 2;

        byte sum = 0;
        // The checksum adds every byte after the sync prefix with byte overflow, which is addition
        // modulo 256, and is stored in the final byte.
        for (int i = 5; i < pos; i++) {
            sum += buffer[i];
        }

        buffer[pos++] = sum;
        return buffer;
    }
}
