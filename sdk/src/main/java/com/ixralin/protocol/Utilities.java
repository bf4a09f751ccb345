package com.ixralin.protocol;

import java.lang.reflect.Field;

/**工具类*/
public class Utilities {
	/**
	 * 获取byte数组的校验和
	 * 
	 * @param bData		数组
	 * @param iIndex	开始位置
	 * @param iLen		长度
	 * @return 
	 */
	public static byte makeSum(byte[] bData, int iIndex, int iLen) {
		int ret = 0;
		for (int i = 0; i < iLen; ++i) {
			ret += bData[i + iIndex];
		}
		// The result cancels the sum modulo 256. Bytes 0x01 and 0x02 sum to 3, giving 0xFD. Signed
		// bytes such as 0xFF count as -1, but the low 8 bits come out the same.
		return (byte) (0x100 - ret);
	}
	
	/**
	 * 获取int数组的校验和
	 * 
	 * @param bData		数组
	 * @param iIndex	开始位置
	 * @param iLen		长度
	 * @return 返回值为和的补码
	 */
	public static int makeSum(int[] bData, int iIndex, int iLen) {
		int ret = 0;
		for (int i = 0; i < iLen; ++i) {
			ret += bData[i + iIndex];
		}
		// This is -sum. A sum of 3 returns -3, whose low byte is 0xFD.
		return (~ret + 1);//返回的是补码
	}

	/**
	 * byte型的数组转换为int型的数组<br/>
	 * @param data byte型的数组
	 * @return int型的数组
	 */
	public static int[] byteArray2IntArray(byte[] data)
	{
		int[] dat = new int[data.length];
		for(int i = 0; i < data.length; ++i){
			int tmp1 = data[i];
			// The mask keeps values in 0-255, so 0x80 becomes 128 rather than -128.
			int tmp2 = tmp1 & 0xff;
			dat[i] = tmp2;
		}

		return dat;
	}
	
	/**
	 * 把int[]数据拷贝到byte[]中
	 * @param src		int[]数据
	 * @param srcPos 	int[]数据的拷贝起始位置
	 * @param dst 		byte[]目标
	 * @param dstPos 	byte[]目标的拷贝起始位置
	 * @param length	从int[]中拷贝到byte[]的长度
	 */
	public static void arrayCopyInt2Byte(int[] src, int srcPos, byte[] dst, int dstPos, int length)
	{
		for(int i = 0; i < length; ++i){
			// Only the low 8 bits are kept, so 0x1FF is written as 0xFF.
			dst[i + dstPos] = (byte) src[i + srcPos];
		}
	}

	/**
	 * 把byte[]数据拷贝到int[]中
	 * @param src		byte[]数据
	 * @param srcPos 	byte[]数据的拷贝起始位置
	 * @param dst 		int[]目标
	 * @param dstPos 	int[]目标的拷贝起始位置
	 * @param length	从byte[]中拷贝到int[]的长度
	 */
	public static void arrayCopyByte2Int(byte[] src, int srcPos, int[] dst, int dstPos, int length)
	{
		for(int i = 0; i < length; ++i){
			int temp = src[i + srcPos] & 0xff;
			dst[i + dstPos] = temp;
		}
	}


	/**将一个int转成byte数组*/
	public static int int2ByteArray(int i, byte[] data, int index)
	{
		// Writes low byte first: 0x12345678 becomes 78 56 34 12. It returns index+4 and needs four
		// free bytes.
		int c = 4;
		for(int j = 0; j < c; j++)
		{
			if(j != 0)
				i >>= 8;
			data[index++] = (byte)(i & 0xff);
		}
		return index;
	}
	
	/**将int数组中的4个字节（低位在前）组合成一个int*/
	public static int intArray2Int(int[] data, int index)
	{
		int c = 4;
		int i = 0;
		for(int j = 0; j < c; j++)
		{
			if(j == 0)
			{
				i = data[index++] & 0xff;
			}
			else
			{
				i |= (data[index++] & 0xff) << 8 * j;
			}
		}
		// Bit 31 is cleared, so FF FF FF FF gives 0x7FFFFFFF and the result is never negative.
		return i & 0x7fffffff;//正数，忽略最高位的符号位
	}
	
	/**
	 * 转换short到字节数组
	 * 
	 * @param n
	 * @param value
	 * @param index
	 * @return
	 */
	public static int short2bytes(short n, byte[] value, int index) {
		// Writes low byte first and returns index+2.
		value[index++] = (byte) (n & 0xff);// 低位
		value[index++] = (byte) (n >> 8);// 高位
		return index;
	}
	
	/**
	 * 把byte数据组合成short
	 * 
	 * @param data
	 * @param iIndex
	 * @return
	 */
	public static int bytes2short(int[] data, int iIndex)
	{
		// Not sign-extended: 0xFF,0xFF gives 65535, and the result is always 0-65535.
		int iValue = (data[iIndex] & 0xff) + ((data[iIndex+1] & 0xff) << 8);
		return iValue;
	}

	/**
	 * 获取若干变量值
	 * 
	 * @param obj
	 * @return
	 * @throws Exception
	 */
	public static String printMethod(Object obj) throws Exception {
		StringBuilder ret = new StringBuilder();
		// getFields() returns public fields only, including inherited ones. Each entry ends with a
		// space.
		Field[] fields = obj.getClass().getFields();
		for (Field f : fields) {
			ret.append(f.getName()+"="+f.get(obj)+" ");
		}
		return ret.toString();
	}
}
