/*
 * Converts between byte arrays and upper-case hex text, with a debug form that tags each byte with
 * its index.
 */
package com.ixralin.protocol;

public class BytesHexExchange {
	
	/**
	 * 以便检查用，字符前后加(%i)序列号，%i按字节递增
	 * */
	public static String bytes2HexStrDebug(byte[] b) {
		StringBuilder sb = new StringBuilder();
		String[] interString = new String[16];
		interString[0] = "0";
		interString[1] = "1";
		interString[2] = "2";
		interString[3] = "3";
		interString[4] = "4";
		interString[5] = "5";
		interString[6] = "6";
		interString[7] = "7";
		interString[8] = "8";
		interString[9] = "9";
		interString[10] = "A";
		interString[11] = "B";
		interString[12] = "C";
		interString[13] = "D";
		interString[14] = "E";
		interString[15] = "F";
		for (int i = 0; i < b.length; i++) {
			sb.append("(" + i + ")");
			// The & 0x0F after the shift cancels sign extension, so byte 0xA0 (-96) gives digit A;
			// {0x1F, 0xA0} renders as "(0)1F (1)A0 " with a trailing space.
			sb.append(interString[(b[i] >> 4) & 0x0F]);
			sb.append(interString[b[i] & 0x0F]);
			sb.append(" ");
		}
		return sb.toString();
	}

	/** 字节数组转换为十六进制字符串输出 */
	public static String bytes2HexStr(byte[] b) {
		StringBuilder sb = new StringBuilder();
		String[] interString = new String[16];
		interString[0] = "0";
		interString[1] = "1";
		interString[2] = "2";
		interString[3] = "3";
		interString[4] = "4";
		interString[5] = "5";
		interString[6] = "6";
		interString[7] = "7";
		interString[8] = "8";
		interString[9] = "9";
		interString[10] = "A";
		interString[11] = "B";
		interString[12] = "C";
		interString[13] = "D";
		interString[14] = "E";
		interString[15] = "F";
		for (int i = 0; i < b.length; i++) {
			sb.append(interString[(b[i] >> 4) & 0x0F]);
			sb.append(interString[b[i] & 0x0F]);
		}
		return sb.toString();
	}

	/**十六进制字符串转换成字节数组:
	 */
	public static byte[] hexStringToBytes(String hexString) {
		// null or empty input returns null rather than an empty array.
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		// Characters are read in pairs, so an odd trailing character is dropped; "a1" becomes "A1"
		// and yields (10 << 4) | 1 = 0xA1.
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	/**将char型数字转换成byte:
	 */
	public static byte charToByte(char c) {

		// Returns the digit's value 0-15; any other character gives -1, which ORed into a pair
		// makes that byte 0xFF.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
}
