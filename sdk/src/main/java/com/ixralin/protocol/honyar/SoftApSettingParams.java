/*
 * Builds a 307-byte packet carrying an SSID, an optional password, a dotted IPv4 address and a
 * 16-bit id. toBytes writes a 5-byte sync string and a header with command 0x64 and the two
 * lengths. Next come the SSID and password at fixed offsets, the address parts with their count,
 * the id and a one-byte additive checksum, and every other byte stays zero. Each call also updates
 * the SsidLen and PwdLen fields.
 */
package com.ixralin.protocol.honyar;

import android.text.TextUtils;

public class SoftApSettingParams {
	private String sync = new String("11111");
	private byte[] Ssid;
	private byte[] Pwd;

	private int DataLen = 302;

	private byte Cmd = 0x64;
	private byte SsidLen;
	private byte PwdLen;
	private byte Ver = 0; // 0x00版本号
	private byte[] ssid_frame = new byte[36];
	private byte[] pwd_frame = new byte[68];

	private int SnLen = 0;
	private byte[] Sn = new byte[36];//非必须数据
	private byte[] sn_frame = new byte[36];//非必须数据

	private byte RespInfoFlag;
	private int RespInfoIpLen;
	private byte[] RespInfoIpFrame = new byte[4];
	private int RespInfoIp;

	private int RespRandomIdLen;
	private byte[] RespRandomIdFrame = new byte[2];
	private short RespRandomId;
	private byte ChkSum;

	
	/**
	 * <br>校验计算从Data[5]至校验字节前一个
	 * @param ssid WiFi名称
	 * @param pwd WiFi密码
	 * @param responseIp 响应IP地址
	 * @param responseRandomId 响应随机ID
	 * @return 数据帧，参数无效时为null
	 */	
	public byte[] toBytes(String ssid, String pwd, String responseIp, short responseRandomId) {		
		// A null or empty SSID or address yields null. A null password is allowed and is sent with
		// length 0.
		if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(responseIp)) {
			return null;
		}
		
		// Only checks for at least four dot-separated parts. Each part must parse as an integer,
		// or Integer.valueOf throws NumberFormatException.
		String[] ips = responseIp.split("\\.");
		if (ips.length < 4) {
			return null;
		}
		
		byte[] ssid_bytes = ssid.getBytes();
		byte[] pwd_bytes = null;
		if (null != pwd) {
			pwd_bytes = pwd.getBytes();
		}
		
		// The stored length is the byte count capped at 36, and the password's is capped at 68, so
		// a 40-byte SSID is cut to its first 36 bytes.
		SsidLen = (byte) (ssid_bytes.length < 36 ? ssid_bytes.length : 36);
		
		if (null != pwd_bytes) {
			PwdLen = (byte) (pwd_bytes.length < 68 ? pwd_bytes.length : 68);
		} else {
			PwdLen = 0x0;
		}
		
		// 302 + 5 = 307 bytes, so with four address parts the checksum lands at index 306, the
		// last one.
		byte[] packet = new byte[DataLen + 5]; // 302 + 5

		for (int i = 0; i < packet.length; i++) { // 初始化全部的数据为0x0
			packet[i] = 0;
		}
		
		/* 拷贝同步码 11111 */
		System.arraycopy(sync.getBytes(), 0, packet, 0, 5); // 把数组复制到另一个数组中,共5个数字,	
		//Data [0] [1] [2] [3] [4]为同步码
				
		packet[5] = (byte) DataLen;			//Data [5]低8位，DataLen长度=302
		packet[6] = Cmd;				//Data [6]数据包类型码
		
		packet[7] = SsidLen;			//Data [7].Ssid_Len
		packet[8] = PwdLen;			//Data [8].Pwd_Len
		packet[9] = Ver;				//Data [9]版本号，一般为0x00
		
		/* 拷贝ssid的内容 */
		System.arraycopy(ssid_bytes, 0, packet, 10, SsidLen); //拷贝数据为 Data [10~45]
		// The password offset is derived from the frame sizes, which gives 82.
		int idx = 46 + ssid_frame.length; // = 82
		
		/* 拷贝pwd的内容 */
		if (PwdLen != 0) {
			System.arraycopy(pwd_bytes, 0, packet, idx, PwdLen);			// Data[82~149]
		}
		idx = idx + 68 + pwd_frame.length;	// idx = 82 + 68 + 68 = 218
		
		/* 不使用Sn，跳过Sn标志、Sn和sn_frame */
		idx = idx + 1 + Sn.length;     // = 218+1+36=255
		idx += sn_frame.length;        // =255+36=291
		
		/* 拷贝RespInfoFlag的内容（必须） */
		packet[idx++] = RespInfoFlag;
		for (int i = 0; i < ips.length; i++) {
			// Each part is cast to byte, so 192 is stored as 0xC0. With exactly four parts this
			// fills indexes 292 to 295.
			packet[idx++] = (byte) Integer.valueOf(ips[i]).intValue();		//Data[292~295]为app的ip地址
		}
		packet[idx++] = (byte) ips.length;			//Data[296]为Ip地址的长度
		idx += 4;		// 跳过4个字节，index = 301

		/* 拷贝RespRandomId的内容（必须） */		
		packet[idx++] = (byte) (responseRandomId & 0xFF);       // Data[301]
		packet[idx++] = (byte) (responseRandomId >> 8);       // Data[302]
		
		packet[idx++] = (byte) 2;					//Data[303]=0x2;
		
		/* 响应端口的2个字节保留为0 */
		idx += 2;
		
		/* 校验算法，从Data[5]开始累加 */
		byte crc = 0;
		// Adds every byte from index 5 up to 305 with byte overflow wrapping, so only the low 8
		// bits of the total are stored at 306.
		for (int i = 5; i < idx; i++) {
			crc += packet[i];
		}
		packet[idx] = crc;
		return packet;
	}
}
