package com.ixralin.ProtocolSDK.ixralin;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.CommonCode;
import com.ixralin.ProtocolSDK.ConvertInfo;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/**
 * Bảng phát triển
 */
public class DevelopmentBoard  extends SmartAppliance implements BaseDeviceInterface {
	/**
	 * Phiên bản tuần tự hóa
	 */
	private static final long serialVersionUID = -8004566246963156749L;
	
	/**
	 * reserve0 through reserved11 are sent in control frames, one byte each, keeping only the low
	 * 8 bits. The fields from temprature on are only read from responses.
	 */
	public  int  reserve0;                         // Byte dự trữ 0
	public  int  led1;                             // LED 1
	public  int  led2;                             // LED 2
	public  int  led3;                             // LED 3
	public  int  led4;                             // LED 4
	public  int  ledSwitch;                        // Công tắc đèn LED
	public  int  ledR;                             // Đèn LED R
	public  int  ledG;                             // Đèn LED G
	public  int  ledB;                             // Đèn LED B
	public  int  reserved9;                        // Dự trữ 9
	public  int  reserved10;                       // Dự trữ 10
	public  int  reserved11;                       // Dự trữ 11
	
	public  int  temprature;                       // Nhiệt độ
	public  int  wetness;                          // Độ ẩm
	public  int  ntcTemprature;                    // Nhiệt độ ntc
	public  int  key1;                             // Phím vật lý 1
	public  int  key2;                             // Phím vật lý 2
	public  int  key3;                             // Phím vật lý 3
	public  int  key4;                             // Phím vật lý 4
	public  int  fault;                            // Lỗi
	public  int  reserved13;                       // Dự trữ 13
	
	/**
	 * Thông tin cảnh báo khác nhau, dữ liệu miền, chỉ sử dụng cho các thiết bị có cảnh báo lỗi
	 */
	int  [] warning                = new int[200];
	/**
	 * Entries past this count may still hold bytes from an earlier, longer report.
	 */
	int            warningLength;
	
	/**
	 * Độ dài byte của truy vấn mã nội dung
	 */
	final byte msgContentOfQueryLen = 16;
	
	/**
	 * Shared by both package methods, which overwrite its message type on every call.
	 */
	DeviceFrameHead head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_DevelopmentBoard.getIntVlue());          // Đối tượng tiêu đề
	/**
	 * Đóng gói dữ liệu truy vấn, đây là thông báo truy vấn được đóng gói trong SDK
	 * @return byte[]
	 */
	@Override
	public byte[] packageQueryData() {
		byte [] tempBuffer = new byte[250];
		// set thành MESSAGETYPE_DeviceQuery
		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
		// Độ dài khung truy vấn là 11
		head.setFrameLen(11);
		// Sao chép tiêu đề khung vào bộ đệm byte
		// Số 1-10
		CommonCode.copyFrameHead(tempBuffer, head);
		
		// The query has one content byte (0) at index 10 and the checksum at index 11. Frame
		// length 11 is the checksum's index, giving a 12-byte frame.
		int offset = 10;
		tempBuffer[offset++] = 0;
		// Checksum, dữ liệu từ index1 đến index10 chủ yếu là byte tiêu đề, số index là byte-1
		tempBuffer[offset] = (byte) Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1] - 1);
		byte[] retbuf = new byte[12];
		System.arraycopy(tempBuffer, 0, retbuf, 0, 12);// Bắt đầu từ Index 0
		return retbuf;
	}

	/**
	 * Gói dữ liệu điều khiển
	 * @return byte[]
	 */
	@Override
	public byte[] packageControlData() {
		byte [] tempBuffer = new byte[250];
		// set thành MESSAGETYPE_DeviceControl
		head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
		
		// The header may hold a frame length from an earlier query. Byte 1 is overwritten below
		// with the real checksum index.
		CommonCode.copyFrameHead(tempBuffer, head);
		int offset = 10;
		tempBuffer[offset++] = (byte) reserve0;
		tempBuffer[offset++] = (byte) led1;
		tempBuffer[offset++] = (byte) led2;
		tempBuffer[offset++] = (byte) led3;
		tempBuffer[offset++] = (byte) led4;
		tempBuffer[offset++] = (byte) ledSwitch;
		tempBuffer[offset++] = (byte) ledR;
		tempBuffer[offset++] = (byte) ledG;
		tempBuffer[offset++] = (byte) ledB;
		// In a response, indices 19 to 21 carry temprature, wetness and ntcTemprature. Control
		// frames send reserved9 to reserved11 at those positions instead.
		tempBuffer[offset++] = (byte) reserved9;
		tempBuffer[offset++] = (byte) reserved10;
		tempBuffer[offset++] = (byte) reserved11;
		// Độ dài khung là vị trí của byte checksum
		tempBuffer[1] = (byte)offset;
		
		// Byte 1 must be written before this call, because the sum starts at index 1 and its end
		// is read from that byte. With 12 content bytes, offset ends at 22.
		tempBuffer[offset] = (byte) Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer), 1, tempBuffer[1] - 1);
		// 23 is checksum index 22 plus 1. Changing the number of fields above means changing this
		// count too.
		byte[] retbuf = new byte[23];
		System.arraycopy(tempBuffer, 0, retbuf, 0, 23);// Bắt đầu từ Index 0
		return retbuf;
	}

	/**
	 * Hàm phân tích dữ liệu
	 * 
	 * @param data
	 * @return int
	 */
	@Override
	public int parseData(byte[] data){
		int ret = 0;
		int[] intBuf = CommonCode.byteArray2IntArray(data);
		// 1. Tìm tiêu đề bắt đầu
		ret = CommonCode.findSyncHead(intBuf);
		if (ret != 0) {
			return ret;
		}
		// 2. Kiểm tra độ dài byte
		if (intBuf[1] < 11) {
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue(); // Giá trị trả về không đủ về độ dài
		}
		// 3. Xác minh BrandID và DeviceType
		ret = CommonCode.checkBrandIdAndDeviceType(intBuf, PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(), PubEnumDefine.emDeviceType.DEVICETYPE_DevelopmentBoard.getIntVlue());
		if (ret != 0) {
			return ret;
		}
		// 4. Kiểm tra xem độ dài của mảng intBuf có phù hợp hay không
		if ((intBuf[1] + 1) > intBuf.length) {
			return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue(); // Byte bị thiếu
		}
		// 5. Xác minh checksum
		ret = CommonCode.checkSum(intBuf);
		if (ret != 0) {
			return ret;
		}
		// 6. Kiểm tra xem loại tin nhắn có đúng không
		int MainMsgType = intBuf[9];
		ret = CommonCode.checkMsgType(MainMsgType);
		if (ret != 0) {
			return ret;
		}
		// 7. Điền vào thông tin thiết bị
		ConvertInfo cInfo = new ConvertInfo();

		CommonCode.fillDeviceInfo(cInfo, intBuf);
		ret = 0;
		// Đây là thông báo điều khiển, thông báo truy vấn và trả lại thông báo
		if ((MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) || (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())
			 || (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceReportedWithAnswer.getIntVlue())){
			// Xác minh cấu trúc của mã byte lõi
			if ((intBuf[1] + 1) < (11 + msgContentOfQueryLen) || intBuf.length < 28) {
				// The frame-length test only demands 16 content bytes (indices 10 to 25), yet 18
				// are read below (indices 10 to 27). The intBuf.length < 28 test is what keeps
				// index 27 inside the array.
				return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();// Byte bị thất lạc
			}
			
			int offset = 10;
			reserve0 = intBuf[offset++];
			led1 = intBuf[offset++];
			led2 = intBuf[offset++];
			led3 = intBuf[offset++];
			led4 = intBuf[offset++];
			ledSwitch = intBuf[offset++];
			ledR = intBuf[offset++];
			ledG = intBuf[offset++];
			ledB = intBuf[offset++];
			temprature = intBuf[offset++];
			wetness = intBuf[offset++];
			ntcTemprature = intBuf[offset++];
			key1 = intBuf[offset++];
			key2 = intBuf[offset++];
			key3 = intBuf[offset++];
			key4 = intBuf[offset++];
			fault = intBuf[offset++];
			reserved13 = intBuf[offset++];
		}
		// Thông tin cảnh báo khác nhau, dữ liệu miền, chỉ sử dụng cho các thiết bị có cảnh báo lỗi
		else if (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceAbnormalReported.getIntVlue()) {
			// Frame length is at least 11 here, so the count is never negative. Indices 11 to
			// length-1 are copied, which excludes the checksum; anything past 200 is dropped.
			warningLength = Math.min(intBuf[1] - 11, warning.length);
			System.arraycopy(intBuf, 11, warning, 0, warningLength);
		}
		// Không được xác định và trả về mã lỗi
		else {
			return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		
		return ret;
	}

	@Override
	public int initWithObject(BaseDeviceObject obj) {
		super.initWithObject(obj);
		return 0;
	}
}
