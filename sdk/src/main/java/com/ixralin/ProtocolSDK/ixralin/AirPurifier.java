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
 * State of one purifier, filled by parseData and sent by packageControlData. Each int field
 * travels as a single byte, so packing keeps only the low 8 bits: 300 goes out as 44.
 */
public class AirPurifier extends SmartAppliance implements BaseDeviceInterface {
    /**
     * Phiên bản tuần tự hóa
     */
    private static final long serialVersionUID = -22080714632243318L;

    public int   reserve0;                             // Byte dự trữ 0
    public int   power;                                // Bật nguồn
    public int   mode;                                 // Chế độ làm việc
    public int   anion;                                // Máy lọc khí Anion
    public int   uvLamp;                               // Đèn UV
    public int   timeOnEnable;                         // Bật bộ hẹn giờ
    public int   timeOnHour;                           // Bật giờ hẹn (giờ)
    public int   timeOnMinute;                         // Bật giờ hẹn (phút)
    public int   timeOnSecond;                         // Bật giờ hẹn (giây)
    public int   timeOffEnable;                        // Tắt bộ hẹn giờ
    public int   timeOffHour;                          // Tắt giờ hẹn (giờ)
    public int   timeOffMinute;                        // Tắt giờ hẹn (phút)
    public int   timeOffSecond;                        // Tắt giờ hẹn (giây)
    public int   windSpeed;                            // Tốc độ gió
    public int   childLock;                            // Khóa trẻ em
    public int   pm2_5;                                // PM 2.5
    public int   pm10;                                 // PM 10
    public int   filterNetUseFrequence;                // Tần số sử dụng lưới lọc
    public int   filterNetTimeReset;                   // Đặt lại bộ đếm thời gian của bộ lọc
    public int   reserve15;                            // Dự trữ 15
    public int   reserve16;                            // Dự trữ 16
    public int   reserve17;                            // Dự trữ 17
    public int   reserve23;                            // Dự trữ 23

    /**
     * Thông tin cảnh báo khác nhau, dữ liệu miền, chỉ sử dụng cho các thiết bị có cảnh báo lỗi
     */
    int[]        warning       = new int[200];
    /**
     * Count of valid entries in warning after the last abnormal report. Entries past it may still
     * hold bytes from an earlier, longer report.
     */
    int          warningLength;

    /**
     * Độ dài byte của truy vấn mã nội dung
     */
    final byte   msgContentOfQueryLen = 24;

    /**
     * Shared by both package methods, which overwrite its message type on every call. The header
     * therefore reflects the last frame built.
     */
    DeviceFrameHead head              = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(),
                                                              PubEnumDefine.emDeviceType.DEVICETYPE_Purifier.getIntVlue());     // Đối tượng tiêu đề

    /**
     * Đóng gói dữ liệu truy vấn, đây là thông báo truy vấn được đóng gói trong SDK
     * 
     * @return byte[]
     */
    @Override
    public byte[] packageQueryData() {
        // The query carries one content byte (0) at index 10 and the checksum at index 11. Its
        // frame length of 11 is therefore also the checksum's index, and the frame is 12 bytes
        // long.
        byte[] tempBuffer = new byte[250];
        // set thành MESSAGETYPE_DeviceQuery
        head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
        // Độ dài khung truy vấn là 11
        head.setFrameLen(11);
        // Sao chép tiêu đề khung vào bộ đệm byte
        // Số 1-10
        CommonCode.copyFrameHead(tempBuffer, head);
        int offset = 10;
        tempBuffer[offset++] = 0;
        // Checksum, dữ liệu từ index1 đến index10 chủ yếu là byte tiêu đề, số index là byte-1
        tempBuffer[offset] = (byte) Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer),
                1, tempBuffer[1] - 1);
        byte[] retbuf = new byte[12];
        System.arraycopy(tempBuffer, 0, retbuf, 0, 12);// Bắt đầu từ Index 0
        return retbuf;
    }

    /**
     * Gói dữ liệu điều khiển
     * 
     * @return byte[]
     */
    @Override
    public byte[] packageControlData() {
        byte[] tempBuffer = new byte[250];
        // set thành MESSAGETYPE_DeviceControl
        head.setMainMsgType(PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());

        // The copied header may carry a frame length left over from an earlier query. Byte 1 is
        // overwritten below once the content length is known.
        CommonCode.copyFrameHead(tempBuffer, head);
        int offset = 10;
        tempBuffer[offset++] = (byte) reserve0;
        tempBuffer[offset++] = (byte) power;
        tempBuffer[offset++] = (byte) mode;
        tempBuffer[offset++] = (byte) anion;
        tempBuffer[offset++] = (byte) uvLamp;
        tempBuffer[offset++] = (byte) timeOnEnable;
        tempBuffer[offset++] = (byte) timeOnHour;
        tempBuffer[offset++] = (byte) timeOnMinute;
        tempBuffer[offset++] = (byte) timeOnSecond;
        tempBuffer[offset++] = (byte) timeOffEnable;
        tempBuffer[offset++] = (byte) timeOffHour;
        tempBuffer[offset++] = (byte) timeOffMinute;
        tempBuffer[offset++] = (byte) timeOffSecond;
        tempBuffer[offset++] = (byte) windSpeed;
        tempBuffer[offset++] = (byte) childLock;
        // From index 25 on, the control layout differs from a response. Here index 25 is
        // filterNetTimeReset, while a response has the PM and filter-usage bytes there.
        tempBuffer[offset++] = (byte) filterNetTimeReset;
        tempBuffer[offset++] = (byte) reserve15;
        tempBuffer[offset++] = (byte) reserve16;
        tempBuffer[offset++] = (byte) reserve17;
        // Độ dài khung là vị trí của byte checksum
        tempBuffer[1] = (byte) offset;

        // Byte 1 must be set before this call. The sum starts at index 1, so it covers the length
        // byte, and its end is derived from that byte. With 19 content bytes, offset ends at 29.
        tempBuffer[offset] = (byte) Utilities.makeSum(CommonCode.byteArray2IntArray(tempBuffer),
                1, tempBuffer[1] - 1);
        // 30 is checksum index 29 plus 1. Adding or removing a field above means changing this
        // count, or the frame is cut short or padded with zeros.
        byte[] retbuf = new byte[30];
        System.arraycopy(tempBuffer, 0, retbuf, 0, 30);// Bắt đầu từ Index 0
        return retbuf;
    }

    /**
     * Hàm phân tích dữ liệu
     * 
     * @param data
     * @return int
     */
    @Override
    public int parseData(byte[] data) {
        int ret = 0;
        int[] intBuf = CommonCode.byteArray2IntArray(data);
        // 1. Tìm tiêu đề bắt đầu
        ret = CommonCode.findSyncHead(intBuf);
        if (ret != 0) {
            return ret;
        }
        // 2. Kiểm tra độ dài byte
        if (intBuf[1] < 11) {
            return PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();// Giá trị trả về không đủ về độ dài
        }
        // 3. Xác minh BrandID và DeviceType
        ret = CommonCode.checkBrandIdAndDeviceType(intBuf, PubEnumDefine.emBrandID.BRANDID_IxraLin.getIntVlue(),
                PubEnumDefine.emDeviceType.DEVICETYPE_Purifier.getIntVlue());
        if (ret != 0) {
            return ret;
        }
        // 4. Kiểm tra xem độ dài của mảng intBuf có phù hợp hay không
        if (intBuf[1] + 1 > intBuf.length) {
            // Index 1 holds the frame length, which equals the checksum's index. A whole frame
            // therefore needs length + 1 bytes.
            return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();// Byte bị thiếu
        }
        // 5. Xác minh checksum
        ret = CommonCode.checkSum(intBuf);
        if (ret != 0) {
            return ret;
        }
        // 6. Kiểm tra xem loại tin nhắn có đúng không
        int MainMsgType = intBuf[9];
        // The message type sits at index 9 of the header.
        ret = CommonCode.checkMsgType(MainMsgType);
        if (ret != 0) {
            return ret;
        }
        // 7. Điền vào thông tin thiết bị
        ConvertInfo cInfo = new ConvertInfo();

        CommonCode.fillDeviceInfo(cInfo, intBuf);
        ret = 0;
        // Đây là thông báo điều khiển, thông báo truy vấn và trả lại thông báo
        if ((MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue())
                || (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue())
                || (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceReportedWithAnswer.getIntVlue())) {
            // Xác minh cấu trúc của mã byte lõi
            if (intBuf[1] + 1 < (11 + msgContentOfQueryLen)) {
                // Byte bị thất lạc
                return PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost.getIntVlue();
            }

            // The check above requires a frame length of at least 34, and step 4 keeps index 34 in
            // the buffer. The 24 bytes read below fill indices 10 to 33. Fields are assigned only
            // after every check passes, so a rejected frame leaves the previous state intact.
            int offset = 10;
            reserve0 = intBuf[offset++];
            power = intBuf[offset++];
            mode = intBuf[offset++];
            anion = intBuf[offset++];
            uvLamp = intBuf[offset++];
            timeOnEnable = intBuf[offset++];
            timeOnHour = intBuf[offset++];
            timeOnMinute = intBuf[offset++];
            timeOnSecond = intBuf[offset++];
            timeOffEnable = intBuf[offset++];
            timeOffHour = intBuf[offset++];
            timeOffMinute = intBuf[offset++];
            timeOffSecond = intBuf[offset++];
            windSpeed = intBuf[offset++];
            childLock = intBuf[offset++];
            // PM 2.5 và PM 10: byte thấp trước, byte cao sau
            pm2_5 = ((intBuf[offset + 1] & 0xFF) << 8) + (intBuf[offset] & 0xFF);
            offset += 2;
            // This is the same two-byte read as pm2_5: bytes 0x2C then 0x01 give 0x012C = 300.
            // Masking keeps each byte in 0..255, so both values stay within 0..65535.
            pm10 = ((intBuf[offset + 1] & 0xFF) << 8) + (intBuf[offset] & 0xFF);
            offset += 2;
            filterNetUseFrequence = intBuf[offset++];
            reserve15 = intBuf[offset++];
            reserve16 = intBuf[offset++];
            reserve17 = intBuf[offset++];
            reserve23 = intBuf[offset++];
        }
        // Thông tin cảnh báo khác nhau, dữ liệu miền, chỉ sử dụng cho các thiết bị có cảnh báo lỗi
        else if (MainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceAbnormalReported.getIntVlue()) {
            // Step 2 guarantees a frame length of at least 11, so the count is never negative. The
            // copied bytes are indices 11 to length-1, which leaves out the checksum at index
            // length; for example, length 15 copies 4 bytes. Anything past 200 entries is dropped.
            warningLength = Math.min(intBuf[1] - 11, warning.length);
            System.arraycopy(intBuf, 11, warning, 0, warningLength);
        }
        // Không được xác định và trả về mã lỗi
        else {
            // Only types accepted by checkMsgType reach here, and no field has been changed.
            return PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
        }

        return ret;
    }

    @Override
    public int initWithObject(BaseDeviceObject obj) {
        // The result of super.initWithObject is not passed on; this always returns 0.
        super.initWithObject(obj);

        return 0;
    }

}
