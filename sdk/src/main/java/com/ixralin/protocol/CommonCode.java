/*
 * Validation steps for received device frames held as int arrays of 0-255 values: locate the 0xAA
 * sync byte, then check brand and device type, checksum and message type. Each step returns 0 on
 * success or an emRetCode value. The frame length is read from byte 1 (low) and byte 4 (high) and
 * gives the index of the checksum byte.
 */
package com.ixralin.protocol;

public class CommonCode {
	public static final int largestPkgLenForSmartSocket = 4096;

	/** Each byte as 0-255; the same as Utilities.byteArray2IntArray. */
	public static int[] byteArray2IntArray(byte[] data) {
		return Utilities.byteArray2IntArray(data);
	}

	/**
	 * Shifts the caller's array in place so the first 0xAA lands at index 0; positions after the
	 * moved bytes keep their old values.
	 */
	public static int findSyncHead(int[] pucBuffer) {
		int iLostCount = 0;
		boolean isFindSyncHead = false;
		while (iLostCount < pucBuffer.length) {
			if (0xAA == (pucBuffer[iLostCount] & 0xff)) {
				isFindSyncHead = true;
				break;
			}
			iLostCount++;
		}
		if (!isFindSyncHead || (pucBuffer.length <= iLostCount)) {
			return PubEnumDefine.emRetCode.CONTROLLER_SyncHeadErr.getIntVlue();
		}
		// 同步头左移，最终为pucBuffer[0] == 0xAA
		System.arraycopy(pucBuffer, iLostCount, pucBuffer, 0,
				pucBuffer.length - iLostCount);

		int iValidLen = pucBuffer.length - iLostCount;
		if (iValidLen < 5) {
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost1.getIntVlue();
		}
		// At least 5 valid bytes are needed to read both length bytes, and the checksum index they
		// form must also fall inside the valid bytes.
		int uiCkSumPos = pucBuffer[1] + (pucBuffer[4] << 8);
		if (iValidLen < uiCkSumPos + 1) {
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost1.getIntVlue();
		}

		return 0;
	}

	public static int checkBrandIdAndDeviceType(int[] pucBuffer,
			int uiBrandID, int uiDeviceType) {
		// 放开关于广播的条件
		int tmpBrandID = (pucBuffer[6] << 8)
				+ pucBuffer[5];
		if (tmpBrandID != uiBrandID
				&& tmpBrandID != PubEnumDefine.emBrandID.BRANDID_BroadCast
						.getIntVlue()) {
			return PubEnumDefine.emRetCode.CONTROLLER_BrandIdUnknow.getIntVlue();
		}

		// uiDeviceType of -1 accepts any type; otherwise a mismatch passes only for the two
		// broadcast types.
		int tmpDeviceType = pucBuffer[2];
		if ((-1 != uiDeviceType)
				&& (tmpDeviceType != uiDeviceType)
				&& (tmpDeviceType != PubEnumDefine.emDeviceType.DEVICETYPE_BroadCast1
						.getIntVlue())
				&& (tmpDeviceType != PubEnumDefine.emDeviceType.DEVICETYPE_BroadCast2
						.getIntVlue())) {
			return PubEnumDefine.emRetCode.CONTROLLER_DeviceTypeUnknow.getIntVlue();
		}

		return 0;
	}

	public static int checkSum(int[] pucBuffer) {
		int uiCkSumPos = pucBuffer[1] + (pucBuffer[4] << 8);

		int sumData = Utilities.makeSum(pucBuffer,
				1, uiCkSumPos - 1);
		if ((sumData & 0x00ff) != (pucBuffer[uiCkSumPos])) {
			return PubEnumDefine.emRetCode.CONTROLLER_CkSumErr.getIntVlue();
		}

		return 0;
	}

	// 查看消息是否在约定之内
	public static int checkMsgType(int uiMsgType) {
		boolean isFindMsg = false;
		for (PubEnumDefine.emMessageType s : PubEnumDefine.emMessageType.values()) {
			if (s.getIntVlue() == uiMsgType) {
				isFindMsg = true;
				break;
			}
		}
		if (!isFindMsg) {
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypUnknown.getIntVlue();
		}
		return 0;
	}
}
