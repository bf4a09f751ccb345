/*
 * Builds request frames for a gateway and its devices, and parses the gateway's reply frames back
 * into this object's public fields. A caller sets querySubCmd or controlSubCmd and the matching
 * parameters (mDevId, mDevType, queryDevStartIndex, queryDevCount, mDevName, selectScene), then
 * calls packageQueryData or packageControlData. Each of these writes a subcommand byte and its
 * parameters, then hands the payload to head.addFrame. parseData uses head to strip the frame and
 * chooses the control or query branch from the header's message type. It then overwrites the
 * subcommand field with the one in the reply and stores the results in status fields or in
 * devList. devList is the shared state: query replies fill it, and both a ControlDev request and
 * its reply need the target device to be in it already.
 */
package com.ixralin.ProtocolSDK.siterwell;

import android.util.SparseArray;

import com.ixralin.ProtocolSDK.BaseDeviceInterface;
import com.ixralin.ProtocolSDK.DeviceFrameHead;
import com.ixralin.ProtocolSDK.PubEnumDefine;
import com.ixralin.ProtocolSDK.Result;
import com.ixralin.ProtocolSDK.Utilities;
import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;

/**
 * 此类内封装所有的设备
 * 并按照规约格式去解析成对象
 * 协议名称：智能系统管理协议
 */
public class SiterwellDev extends SmartAppliance implements BaseDeviceInterface {
    /**
     * 控制子命令
     */
    public ControlSubCmd controlSubCmd;
    /**
     * 查询子命令
     */
    public QuerySubCmd querySubCmd;
    /**
     * 网关
     */
    public Gateway gateWay;//网关
    /**
     * 场景代码
     */
    public int selectScene;//场景代码
    /**
     * <dt> 设备列表
     * <dd> Key:   int  设备id，系统内唯一
     * <dd> Value: {@link #DeviceBase}  设备
     */
    public SparseArray<DeviceBase> devList;
    /**
     * 设备安装位置标签
     */
    public byte[] mDevName;
    /**
     * Two trailing bytes appended after the parameters of each query payload; the constructor
     * allocates them and they are copied unchanged.
     */
    public byte[] reserved2;
    /**
     * Target id for single-device queries and controls. It is sent as a 16-bit value, so only its
     * low 16 bits go out, and a control reply overwrites it with the id echoed back.
     */
    public int mDevId;//控制目标设备id
    /**
     * Must be set before a ControlDev request, because its value is the first parameter packed.
     * Replies for ControlDev, queryOneDevStatus and queryAllDevStatus overwrite it, the last with
     * the type of the final entry read.
     */
    public DevType mDevType;
    /**查询全部设备状态回复中，返回的已组网的设备数量*/
    public int hasReturnDevCount;
    /**本次查询应返回的数量*/
    public int toBeReturnDevCount;
    /**
     * 查询所有设备 起始编号
     */
    public int queryDevStartIndex;
    /**
     * 查询所有设备 要扫描的个数
     */
    public int queryDevCount;
    /**
     * 添加设备是否成功
     */
    public int gatewayConfigStatus;
    /**
     * 删除设备是否成功
     */
    public int isDeleteSucceed;
    /**
     * 更可设备名称是否成功
     */
    public int isModifySucceed;
    /**
     * 场景切换是否成功
     */
    public int isSetSceneSucceed;
    /**
     * 退出设备配置状态是否成功
     */
    public int isExitConfigNetSucceed;
    private static final long serialVersionUID = -6037563486732023949L;
    /**
     * Frame header handler: addFrame wraps outgoing payloads with the brand, gateway type and
     * message type, and parseHead sets mainMsgType, which parseData uses to choose the reply
     * branch.
     */
    DeviceFrameHead head;
    /** Start index of the last device list reply, used to keep earlier pages. */
    private transient int lastDevListStartIndex = Integer.MAX_VALUE;

    /**
     * Defaults select a ControlDev control and a gateway query; mDevName gets 32 bytes to match
     * the fixed name field that ModifyDevName sends.
     */
    public SiterwellDev() {
        controlSubCmd = ControlSubCmd.ControlDev;
        querySubCmd = QuerySubCmd.queryGateway;
        gateWay = new Gateway();
        devList=new SparseArray<DeviceBase>();
        mDevName = new byte[32];
        reserved2 = new byte[2];
        hasReturnDevCount=0;
        toBeReturnDevCount=0;
        head = new DeviceFrameHead(PubEnumDefine.emBrandID.BRANDID_Siterwell.getIntVlue(),
                PubEnumDefine.emDeviceType.DEVICETYPE_Gateway.getIntVlue());
    }

    final byte msgContentOfQueryLen = 49;// 查询报文_应用层数据长度

    @Override
    public byte[] packageQueryData() {
        // The 20-byte buffer is larger than any payload built here, the largest being the 7 bytes
        // of a list query (1 subcommand + 2 start + 2 count + 2 reserved); index ends as the
        // payload length.
        int index = 0;
        byte[] msg = null;
        int len = 20;
        msg = new byte[len];
        msg[index++] = (byte) querySubCmd.getValue();
        switch (querySubCmd) {
            case queryGateway:
                System.arraycopy(reserved2, 0, msg, index, reserved2.length);
                index += reserved2.length;
                break;
            case queryDevList://查询设备列表
            case queryAllDevStatus://查询所有设备的状态
                // Reset to -1 so a caller can tell the list reply has not been parsed yet;
                // parseData then stores the real count.
                toBeReturnDevCount = -1;
                // short2bytes writes a 16-bit value at index and returns the following index, so
                // only the low 16 bits of the start and count are sent.
                index = Utilities.short2bytes((short) queryDevStartIndex, msg, index);
                index = Utilities.short2bytes((short) queryDevCount, msg, index);
                System.arraycopy(reserved2, 0, msg, index, reserved2.length);
                index += reserved2.length;
                break;
            case queryDevfixedInfo://指定设备的固定属性：
            case queryOneDevStatus://查询单个设备的状态
                index = Utilities.short2bytes((short) mDevId, msg, index);
                System.arraycopy(reserved2, 0, msg, index, reserved2.length);
                index += reserved2.length;
                break;
            // Subcommands with no query layout produce no frame.
            default:
                return null;
        }
        // Passing index as the length sends only the filled part of the buffer, not all 20 bytes.
        return head.addFrame(msg, index, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
    }

    @Override
    public byte[] packageControlData() {
        int index = 0;
        byte[] msg = null;
        // 50 bytes covers the largest control payload, the 35 bytes of ModifyDevName (1 + 2 id +
        // 32 name); ControlDev needs 21 (1 + 2 type + 2 id + 16 state).
        int len = 50;
        msg = new byte[len];
        msg[index++] = (byte) controlSubCmd.getValue();
        switch (controlSubCmd) {
            case ControlDev:
                //设备类型
                index = Utilities.short2bytes((short) mDevType.getValue(), msg, index);
                index = Utilities.short2bytes((short) mDevId, msg, index);
                // The target must already be in devList, normally from an earlier query reply; an
                // id that is not there yields null instead of a frame.
                DeviceBase dev = devList.get(mDevId);
                if (dev != null) {
                    // The device's toBytes writes its own control fields and returns 0 or less on
                    // failure. index then always skips 16 bytes, so the state field has a fixed
                    // width: SmartSocket, for example, writes 2 bytes and the other 14 stay zero.
                    int ret = dev.toBytes(msg, index);
                    if (ret <= 0)
                        return null;
                    index += 16;
                } else return null;
                break;
            case ModifyDevName://更改设备安装位置标签
                index = Utilities.short2bytes((short) mDevId, msg, index);
                final int name_len = 32;
                // Copies at most 32 bytes. A shorter name leaves the rest of the field as the
                // zeros of the new buffer, and index advances by the full 32 either way.
                System.arraycopy(mDevName, 0, msg, index, mDevName.length <= name_len ? mDevName.length : name_len);
                index += name_len;
                break;
            case SelectScene://场景切换
                // Only the low byte of the scene code is sent.
                msg[index++] = (byte) selectScene;
                break;
            case DeleteDev://删除设备
            case ReplaceDev://设备替换
                index = Utilities.short2bytes((short) mDevId, msg, index);
                break;
            // Pairing and leaving pairing mode carry no parameter beyond the subcommand byte.
            case AddDev://设备配对
            case CancleConfigNet://退出配置网络状态
                break;
            default:
                return null;
        }
        return head.addFrame(msg, index, PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
    }

    @Override
    public int parseData(byte[] data) {
        int index = 0;
        int ret = 0;
        Result res = null;
        res = head.parseHead(data);
        // A nonzero header code, or a frame with no content, is returned as it is.
        if (res.ret != 0 || res.content == null) {
            ret = res.ret;
            return ret;
        }
        int[] bytes = res.content;
        // Every reply needs the subcommand byte and at least one byte after it.
        if (bytes.length < 2) {
            ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
            return ret;
        }
        if (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()) {//控制回复报文
            // The reply's subcommand replaces the stored one, so after parsing, controlSubCmd
            // tells which result field was updated.
            controlSubCmd=ControlSubCmd.setValue(bytes[index++]);
            switch (controlSubCmd) {
                case ControlDev:
                    // 21 ints: the subcommand, 2 for the type, 2 for the id and the 16-int state.
                    if (bytes.length < 21) {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
                        return ret;
                    }
                    mDevType=DevType.setDevType(Utilities.bytes2short(bytes, index));
                    // A type code that maps to def is rejected as a bad buffer.
                    if (mDevType == DevType.def) {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
                        return ret;
                    }
                    index += 2;
                    mDevId = Utilities.bytes2short(bytes, index);
                    index += 2;
                    // The reply state is decoded into the device object already in devList, so a
                    // reply for an id that is not there is rejected rather than added.
                    if (devList != null) {
                        DeviceBase device = devList.get(mDevId);
                        if (device != null) {
                            device.toObject(bytes, index);
                            index += 16;
                        } else {
                            ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
                            return ret;
                        }
                    } else {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_ParaErr.getIntVlue();
                        return ret;
                    }
                    break;
                // Each of these replies carries a single status byte stored in its own field;
                // AddDev and ReplaceDev both write gatewayConfigStatus.
                case AddDev:
                    gatewayConfigStatus = bytes[index++];
                    break;
                case ModifyDevName:
                    isModifySucceed = bytes[index++];
                    break;
                case SelectScene:
                    isSetSceneSucceed = bytes[index++];
                    break;
                case DeleteDev:
                    isDeleteSucceed = bytes[index++];
                    break;
                case ReplaceDev:
                    gatewayConfigStatus = bytes[index++];
                    break;
                case CancleConfigNet:
                    isExitConfigNetSucceed = bytes[index++];
                    break;
                default:
                    ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
                    return ret;
            }
        } else if (head.mainMsgType == PubEnumDefine.emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()) {//查询回复报文
            querySubCmd=QuerySubCmd.setValue(bytes[index++]);
            switch (querySubCmd) {
                case queryGateway:
                    if (gateWay != null) {
                        // Gateway.toObject decodes the gateway fields, and any nonzero code it
                        // returns is passed back unchanged.
                        ret = gateWay.toObject(bytes, index);
                        if (ret != 0)
                            return ret;
                    } else {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_ParaErr.getIntVlue();
                        return ret;
                    }
                    break;
                case queryDevfixedInfo://指定设备的固定属性：
                    if (bytes.length < 19) {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
                        return ret;
                    }
                    if (devList == null)
                        devList=new SparseArray<DeviceBase>();
                    // A new plain DeviceBase replaces any entry with the same id, so a status
                    // object stored earlier for that id is dropped.
                    DeviceBase devBase = new DeviceBase();
                    devBase.devType=DevType.setDevType(Utilities.bytes2short(bytes, index));
                    if (devBase.devType == DevType.def) {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
                        return ret;
                    }
                    index += 2;
                    devBase.devID = Utilities.bytes2short(bytes, index);
                    devList.put(devBase.devID, devBase);
                    index += 2;
                    // arrayCopyInt2Byte copies reply ints into the device's byte arrays; the
                    // length of devSN decides how far index moves.
                    Utilities.arrayCopyInt2Byte(bytes, index, devBase.devSN, 0, devBase.devSN.length);
                    index += devBase.devSN.length;
                    devBase.devModel = Utilities.bytes2short(bytes, index);
                    index += 2;
                    devBase.year = Utilities.bytes2short(bytes, index);
                    index += 2;
                    // Month, batch and the two version numbers take one int each.
                    devBase.month = bytes[index++];
                    devBase.batch = bytes[index++];
                    devBase.softwareVer = bytes[index++];
                    devBase.hardwareVer = bytes[index++];
                    Utilities.arrayCopyInt2Byte(bytes, index, devBase.reserved_fixParameters, 0, devBase.reserved_fixParameters.length);
                    index += devBase.reserved_fixParameters.length;
                    break;
                case queryOneDevStatus://查询单个设备的状态
                    if (bytes.length < 59) {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
                        return ret;
                    }
                    if (devList == null)
                        devList=new SparseArray<DeviceBase>();
                    mDevType=DevType.setDevType(Utilities.bytes2short(bytes, index));
                    if (mDevType == DevType.def) {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
                        return ret;
                    }
                    index += 2;
                    DeviceBase devOneStatus;
                    // The device class is chosen by type so that its toObject reads the matching
                    // 16-int state. For example, a smartSocket entry becomes a SmartSocket and
                    // reads signal quality, channel and on/off.
                    switch (mDevType) {
                        case coAlarm:
                        case smokeAlarm:
                        case gasAlarm:
                        case heatAlarm:
                        case waterAlarm://烟感报警等
                            devOneStatus = new CommonDevice();
                            break;
                        case indoorSiren:
                            devOneStatus = new IndoorSiren();
                            break;
                        case smartSocket:
                            devOneStatus = new SmartSocket();
                            break;
                        case sosKey:
                        case infraredDetector://一键按防拆除等
                            devOneStatus = new SOSKey();
                            break;
                        case pirDetector:
                            devOneStatus = new PIRDetector();
                            break;
                        default:
                            ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
                            return ret;
                    }
                    // The new object replaces any entry with the same id in devList.
                    devOneStatus.devID = Utilities.bytes2short(bytes, index);
                    devList.put(devOneStatus.devID, devOneStatus);
                    devOneStatus.devType = mDevType;
                    index += 2;
                    Utilities.arrayCopyInt2Byte(bytes, index, devOneStatus.devSN, 0, devOneStatus.devSN.length);
                    index += devOneStatus.devSN.length;
                    // The name is a fixed 32-int field, copied into devName.
                    Utilities.arrayCopyInt2Byte(bytes, index, devOneStatus.devName, 0, 32);
                    index += 32;
                    devOneStatus.toObject(bytes, index);
                    index += 16;
                    break;
                // A list reply is one page of the list, starting at queryDevStartIndex; the
                // devices here are plain DeviceBase objects holding only type, id, serial and
                // name.
                case queryDevList:
                    if (bytes.length < 5) {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
                        return ret;
                    }
                    if (devList != null) {
                        // A list reply that does not follow on from a later start index replaces
                        // the whole map. A reply for a later start index keeps the devices from
                        // the previous pages.
                        if (queryDevStartIndex <= lastDevListStartIndex)
                            devList.clear();
                    } else
                        devList=new SparseArray<DeviceBase>();
                    // The start index compared is the one in this object's request field, not one
                    // taken from the reply, so it must still hold the value used for the request
                    // being answered. Pages with start 0 and then 10 accumulate, since 10 > 0,
                    // while a later start of 0 clears, since 0 <= 10. The initial
                    // Integer.MAX_VALUE makes the first reply clear.
                    lastDevListStartIndex = queryDevStartIndex;
                    // First comes the gateway's count of networked devices, then the count this
                    // reply should carry, which replaces the -1 set by packageQueryData.
                    hasReturnDevCount=Utilities.bytes2short(bytes, index);
                    index += 2;
                    toBeReturnDevCount=Utilities.bytes2short(bytes, index);
                    index += 2;
                    // 40 is the entry size used to test whether another entry remains; the fields
                    // inside each entry are read by their array lengths.
                    final int devUnitSize = 40;
                    while ((index + devUnitSize) < bytes.length) {
                        DeviceBase devBase1 = new DeviceBase();
                        devBase1.devType =DevType.setDevType( Utilities.bytes2short(bytes, index));
                        if (devBase1.devType == DevType.def) {
                            ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
                            return ret;
                        }
                        index += 2;
                        devBase1.devID = Utilities.bytes2short(bytes, index);
                        devList.put(devBase1.devID, devBase1);
                        index += 2;
                        Utilities.arrayCopyInt2Byte(bytes, index, devBase1.devSN, 0, devBase1.devSN.length);
                        index += devBase1.devSN.length;
                        Utilities.arrayCopyInt2Byte(bytes, index, devBase1.devName, 0, devBase1.devName.length);
                        index += devBase1.devName.length;
                    }
                    break;
                case queryAllDevStatus:
                    if (bytes.length < 5) {
                        ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
                        return ret;
                    }
                    // Unlike list pages, every all-status reply clears devList first, so the map
                    // holds only the entries of the latest reply.
                    if (devList != null) {
                        devList.clear();
                    } else
                        devList=new SparseArray<DeviceBase>();
                    hasReturnDevCount=Utilities.bytes2short(bytes, index);
                    index += 2;
                    toBeReturnDevCount=Utilities.bytes2short(bytes, index);
                    index += 2;
                    // Each entry needs more than 56 ints left after index; its fields are a 2-int
                    // type, a 2-int id, the serial, a 32-int name and the 16-int state.
                    while ((index + 24 + 32) < bytes.length) {
                        // mDevType is reused for each entry, so after the loop it holds the type
                        // of the last entry read.
                        mDevType=DevType.setDevType(Utilities.bytes2short(bytes, index));
                        if (mDevType == DevType.def) {
                            ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
                            return ret;
                        }
                        index += 2;
                        DeviceBase devAllStatus;
                        switch (mDevType) {
                            case coAlarm:
                            case smokeAlarm:
                            case gasAlarm:
                            case heatAlarm:
                            case waterAlarm://烟感报警等
                                devAllStatus = new CommonDevice();
                                break;
                            case indoorSiren:
                                devAllStatus = new IndoorSiren();
                                break;
                            case smartSocket:
                                devAllStatus = new SmartSocket();
                                break;
                            case sosKey:
                            case infraredDetector://一键按防拆除等
                                devAllStatus = new SOSKey();
                                break;
                            case pirDetector:
                                devAllStatus = new PIRDetector();
                                break;
                            default:
                                ret = PubEnumDefine.emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
                                return ret;
                        }
                        devAllStatus.devID = Utilities.bytes2short(bytes, index);
                        devAllStatus.devType = mDevType;
                        devList.put(devAllStatus.devID, devAllStatus);
                        index += 2;
                        Utilities.arrayCopyInt2Byte(bytes, index, devAllStatus.devSN, 0, devAllStatus.devSN.length);
                        index += devAllStatus.devSN.length;

                        Utilities.arrayCopyInt2Byte(bytes, index, devAllStatus.devName, 0, 32);
                        index += 32;
                        devAllStatus.toObject(bytes, index);
                        index += 16;
                    }
                    break;
                // Unhandled query subcommands leave ret at 0 and change no field other than
                // querySubCmd.
                default:
                    break;
            }
        } else
            ret = PubEnumDefine.emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
        return ret;
    }

    /**
     * 使用FHD数据库中设备的基本信息作为参数，对当前对象进行初始化
     *
     * @param  object
     *          FDH数据库中的设备信息
     * @return errorCode
     * */
    @Override
    public int initWithObject(BaseDeviceObject object) {
        // Delegates to SmartAppliance, then always returns 0.
        super.initWithObject(object);
        return 0;
    }
}
