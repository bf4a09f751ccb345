/*
 * Builds and checks device protocol frames: a 10-byte header, the payload, then a one-byte
 * checksum. addFrame writes the header from this instance's fields into a new buffer and appends
 * the checksum. parseHead runs the CommonCode checks against this instance's brand and device type
 * and returns the payload in a Result, overwriting the length and message-type fields as it goes.
 */
package com.ixralin.protocol;

import java.io.Serializable;

/** 设备协议 帧头结构体*/
public class DeviceFrameHead implements Serializable{
	private static final long serialVersionUID = 5143862461186615755L;
	
	public int synHead;
	public int frameLenLow;
	public int deviceType;
	public int reserved3; // 保留,默认为0
	public int frameLenHigh;
	public int brandID;  // 本类不进行大小端转换
	public int frameProVer;
	public int deviceProVer;
	public int mainMsgType;
	public int[] pMsgContent;
	public int chkSum;
	
	// 10字节帧头 + 1字节校验和
	private final byte headLen = 11;

	public DeviceFrameHead(int brandID, int deviceType) {
		synHead = 0xAA;
		reserved3 = 0x00;
		frameLenHigh = 0x00;
		frameProVer = 0x00;
		deviceProVer = 0x00;
		
		this.brandID = brandID;
		this.deviceType = deviceType;
	}
	
	/** @param pMsgBuffer: 要打包的数据
	 * @return 将参数打包好传出
	 * */
	public byte[] addFrame(byte[] pMsgBuffer, int mainMsgType) {
		this.mainMsgType = mainMsgType;
		int uiTotalLen = headLen;  // header len
		int iPara;
		byte[] pPkgBuf;
		if (null != pMsgBuffer) {
			uiTotalLen += pMsgBuffer.length;
		}
		pPkgBuf = new byte[uiTotalLen];
		
		// The length field holds total minus one, the checksum's index: a 5-byte payload gives 16
		// bytes, length 15 (low 0x0F, high 0), payload at 10-14, checksum at 15.
		iPara = uiTotalLen -1;
		frameLenLow = iPara & 0xff;
		frameLenHigh = iPara >> 8;
		
		copyFrameHead(pPkgBuf);
		if (null != pMsgBuffer) {
			System.arraycopy(pMsgBuffer, 0, pPkgBuf, 10, pMsgBuffer.length);
		}
		
		pPkgBuf[pPkgBuf.length -1] 
				= Utilities.makeSum(pPkgBuf, 1, pPkgBuf.length-2);
		
		return pPkgBuf;
	}
	
	public byte[] addFrame(byte[] pMsgBuffer, int uiTotalLen, int mainMsgType) {
		// Sends only the first uiTotalLen bytes; pMsgBuffer must be non-null and at least that
		// long or the copy throws.
		if (pMsgBuffer.length != uiTotalLen) {
			byte[] dat = new byte[uiTotalLen];
			System.arraycopy(pMsgBuffer, 0, dat, 0, uiTotalLen);
			return addFrame(dat, mainMsgType);
		}else {
			return addFrame(pMsgBuffer, mainMsgType);
		}
	}
	
	private void copyFrameHead(byte[] pPkgBuf) {
		pPkgBuf[0] 
				= (byte) synHead;
		pPkgBuf[1] 
				= (byte) (frameLenLow);
		pPkgBuf[2] 
				= (byte) deviceType;
		pPkgBuf[3] 
				= (byte) reserved3;
		pPkgBuf[4] 
				= (byte) frameLenHigh;
		pPkgBuf[5] 
				= (byte) brandID;
		pPkgBuf[6] 
				= (byte) (brandID >> 8);
		pPkgBuf[7] 
				= (byte) frameProVer;
		pPkgBuf[8] 
				= (byte) deviceProVer;
		pPkgBuf[9] 
				= (byte) mainMsgType;
	}
	
	public Result parseHead(byte[] pPkgBuf) {
		int iRet;
		int[] pkgBuf;
		int[] content = null;
		Result result = new Result();
		
		if (null == pPkgBuf) {
			result.ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
			return result;
		}
		
		pkgBuf = Utilities.byteArray2IntArray(pPkgBuf);
		if ((iRet = CommonCode.findSyncHead(pkgBuf)) != 0) {
			result.ret = iRet;
			return result;
		}
		
		// Declared length plus one is the full frame size; anything under 11 cannot hold header
		// and checksum.
		if ( (pkgBuf[1] + (pkgBuf[4] << 8) + 1) < headLen) {
			result.ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
			return result;
		}
		
		if ((iRet = CommonCode.checkBrandIdAndDeviceType(pkgBuf, brandID, deviceType))!= 0) {
			result.ret = iRet;
			return result;
		}
		
		// 根据包长判断是否接收完成
		if ( (pkgBuf[1] + (pkgBuf[4] << 8) + 1) > pkgBuf.length) {
			result.ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost2.getIntVlue();
			return result;
		}
		
		frameLenHigh = pkgBuf[4];
		frameLenLow = pkgBuf[1];
		if ((iRet = CommonCode.checkSum(pkgBuf)) != 0) {
			result.ret = iRet;
			return result;
		}
		
		mainMsgType = pkgBuf[9];
		if ((iRet = CommonCode.checkMsgType(mainMsgType)) != 0) {
			result.ret = iRet;
			return result;
		}
		
		// Payload is the declared size minus 11 bytes, taken from index 10 and leaving out the
		// checksum; a 12-byte frame yields 1 byte, and a buffer of exactly 11 values leaves
		// content null.
		if (pkgBuf.length > 11) {
			content = new int[(pkgBuf[1] + (pkgBuf[4] << 8) + 1) - 11];
			System.arraycopy(pkgBuf, 10, content, 0, content.length);
		}
		
		result.ret = 0;
		result.content = content;
		return result;
	}
	

}
