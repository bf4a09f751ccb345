/*
 * Builds query and control frames for a gateway and its attached devices, and parses the gateway's
 * replies back into public fields. Both packers write a sub-command byte and the fields that
 * querySubCmd or controlSubCmd selects, then wrap them through the shared head as a DeviceQuery or
 * DeviceControl message. parseData checks the head, branches on the reply's message type and first
 * content value, and updates the sub-command fields, status flags, gateWay and devList. devList is
 * keyed by device id and shared by both directions. A ControlDev frame can only be built for a
 * device already in devList, for example one stored while parsing a list or status reply.
 */
package com.ixralin.protocol.siterwell;

import android.util.SparseArray;

import com.ixralin.device.BaseDeviceObject;
import com.ixralin.device.SmartAppliance;
import com.ixralin.protocol.BaseDeviceInterface;
import com.ixralin.protocol.DeviceFrameHead;
import com.ixralin.protocol.PubEnumDefine.emBrandID;
import com.ixralin.protocol.PubEnumDefine.emDeviceType;
import com.ixralin.protocol.PubEnumDefine.emMessageType;
import com.ixralin.protocol.PubEnumDefine.emRetCode;
import com.ixralin.protocol.Result;
import com.ixralin.protocol.Utilities;

/**
 * SITERWELL蓝眼睛设备和网关部分公有定义
 * 
 */
public class SiterwellDev extends SmartAppliance implements BaseDeviceInterface{
	private static final long serialVersionUID = -6037563486732023949L;
	/**
	 * parseData overwrites both sub-command fields from each reply, so the next packed frame uses
	 * the reply's sub-command unless the caller sets it again.
	 */
	public ControlSubCmd controlSubCmd = ControlSubCmd.ControlDev;
	public QuerySubCmd querySubCmd = QuerySubCmd.queryGateway;
	
	public Gateway gateWay = new Gateway();
	/**
	 * Keyed by devID. List and fixed-info replies store plain DeviceBase entries, while status
	 * replies store the subclass that matches the device type.
	 */
	public SparseArray<DeviceBase> devList = new SparseArray<DeviceBase>();
	
	/**
	 * Both values go out as shorts in list and status queries. The start index also decides
	 * whether a list reply clears devList.
	 */
	public int queryDevStartIndex;
	public int queryDevCount;
	
	public int mDevId;
	public DevType mDevType;
	public byte[] mDevName = new byte[32];
	
	public int isDeleteSucceed;	//0失败；1成功
	public int isModifySucceed;	//0失败；1成功
	public int selectScene;		//0：场景1；1：场景2；2：场景3；3：场景4
	public int isSetSceneSucceed;	//0失败；1成功
	
	//for control
	public int isExitConfigNetSucceed;	

	/******************************** gateway ************************************/
	public byte[] reserved2 = new byte[2];//* @reserved
	public int gatewayConfigStatus;	//0x00: 连接网关不成功//0x01: 连接网关成功//0x02: 设备个数没有超过30//0x03: 设备个数已经超过30
	/**
	 * Both counts are read from list and status replies. Packing one of those queries sets
	 * toBeReturnDevCount to -1, so it reads -1 until the reply is parsed.
	 */
	public int hasReturnDevCount = 0;
	public int toBeReturnDevCount = 0;
	/***********************************************************************/
	final byte msgContentOfQueryLen = 49;
	/**
	 * parseHead on this head sets mainMsgType, which parseData reads to choose its branch.
	 */
	DeviceFrameHead head = new DeviceFrameHead(emBrandID.BRANDID_Siterwell.getIntVlue(),
			emDeviceType.DEVICETYPE_Gateway.getIntVlue());
	/** Start index of the last device list reply, used to keep earlier pages. */
	private transient int lastDevListStartIndex = Integer.MAX_VALUE;

	public SiterwellDev() {
	}
	
	public byte[] packageQueryData(){
		// Only the written prefix is framed. The longest query payload here is 1 + 2 + 2 + 2 = 7
		// bytes.
		byte[] content = new byte[20];
		content[0] = (byte) querySubCmd.getValue();
		switch (querySubCmd) {
		case queryGateway:
			System.arraycopy(reserved2, 0, content, 1, reserved2.length);
			// The payload is the sub-command plus 2 reserved bytes, which is 3 bytes.
			return head.addFrame(content, 1 + reserved2.length,
					emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
		case queryDevList:
		case queryAllDevStatus:
			toBeReturnDevCount = -1;
			// Each write returns the position where the next field goes. With two-byte fields this
			// runs 1, 3, 5, and the reserved bytes bring the total to 7.
			int pos = Utilities.short2bytes((short)queryDevStartIndex , content, 1);
			pos = Utilities.short2bytes((short)queryDevCount , content, pos);
			System.arraycopy(reserved2, 0, content, pos, reserved2.length);
			return head.addFrame(content, pos + reserved2.length,
					emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
		case queryDevfixedInfo:
		case queryOneDevStatus:
			pos = Utilities.short2bytes((short)mDevId , content, 1);
			System.arraycopy(reserved2, 0, content, pos, reserved2.length);
			return head.addFrame(content, pos + reserved2.length,
					emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue());
		default:
			break;
		}
		// An unlisted sub-command builds no frame.
		return null;
	}
	
	public byte[] packageControlData(){
		
		byte[] content = new byte[50];
		content[0] = (byte) controlSubCmd.getValue();
		int pos = 1;
		DeviceBase device;
		switch (controlSubCmd) {
		// CancleConfigNet and AddDev send only the sub-command byte, with pos at 1.
		case CancleConfigNet:
			break;
		case ModifyDevName:
			pos = Utilities.short2bytes((short)mDevId , content, 1);
			// At most 32 name bytes are copied, and pos always moves by 32. A shorter mDevName
			// therefore leaves zero padding from the fresh buffer.
			System.arraycopy(mDevName, 0, content, pos, (mDevName.length > 32 ? 32 : mDevName.length));
			pos += 32;
			break;
		case SelectScene:
			content[pos++] = (byte) selectScene;
			break;
		case ControlDev:
			pos = Utilities.short2bytes((short)mDevType.getValue() , content, 1);
			pos = Utilities.short2bytes((short)mDevId , content, pos);
			// The device must already be in devList. If it is absent, no frame is built.
			device = (DeviceBase)devList.get(mDevId);
			if(null != device){
				int len = device.toBytes(content, pos);
				if(len <= 0)
					return null;
				// pos moves a fixed 16 whatever positive length toBytes reports, so the state
				// field always takes 16 bytes. That gives 1 + 2 + 2 + 16 = 21 bytes.
				pos += 16;
			}
			else 
				return null;
			break;
		case AddDev:
			break;
		case ReplaceDev:
			pos = Utilities.short2bytes((short)mDevId , content, 1);
			break;
		case DeleteDev:
			pos = Utilities.short2bytes((short)mDevId , content, 1);
			break;
		default:
			return null;
		}
		return head.addFrame(content, pos,
				emMessageType.MESSAGETYPE_DeviceControl.getIntVlue());
	}
	/**
	 * 
	 * @param bs 消息内容，为完整的消息结构
	 * @return 0 - 0K/success；其他为失败或出错
	 */
	public int parseData(byte[] bs) {
		// A head error is returned as is. Content with fewer than 2 values is rejected, because
		// each reply needs a sub-command and at least one value.
		Result r = head.parseHead(bs);
		if (r.ret != 0 || r.content == null) {
			return r.ret;
		}else if(r.content.length  < 2){
			return emRetCode.CONTROLLER_BytesBufDatLost3.getIntVlue();
		}
		int[] content = r.content;
		int pos = 0;
		int byteLen = 0;
		DeviceBase item;
		if(this.head.mainMsgType == emMessageType.MESSAGETYPE_DeviceControl.getIntVlue()){
			//控制的上报
			this.controlSubCmd = ControlSubCmd.setValue(content[pos++]);
			switch (this.controlSubCmd) {
				case AddDev:
				case ReplaceDev:
					// AddDev and ReplaceDev both report a single status value into
					// gatewayConfigStatus.
					this.gatewayConfigStatus = content[pos++];
					break;
				case DeleteDev:
					this.isDeleteSucceed = content[pos++];
					break;
				case SelectScene:
					this.isSetSceneSucceed = content[pos++];
					break;
				case ModifyDevName:
					this.isModifySucceed = content[pos++];
					break;
				case CancleConfigNet:
					this.isExitConfigNetSucceed = content[pos++];
					break;
				case ControlDev:
					// 20 values must follow the sub-command: 2 for type, 2 for id and 16 for
					// device state.
					if(content.length - pos < 20){
						return emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
					}else{
						this.mDevType = DevType.setDevType(Utilities.bytes2short(content, pos));
						// DevType.def marks an unrecognised type value, and such a reply is
						// rejected.
						if(mDevType == DevType.def)
							return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
						pos += 2;
						mDevId = Utilities.bytes2short(content, pos);
						pos += 2;
						if(devList != null){
							item = devList.get(mDevId);
							// Only an existing devList entry is updated. The length that toObject
							// returns is not used.
							if(item != null)
								item.toObject(content, pos);
							else 
								return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
						}else{
							return emRetCode.CONTROLLER_ParaErr.getIntVlue();
						}
							
					}
					break;
				default:
					return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
			}
			return 0;
		}else if(this.head.mainMsgType != emMessageType.MESSAGETYPE_DeviceQuery.getIntVlue()){
			// Any message type other than control or query is rejected.
			return emRetCode.CONTROLLER_MsgTypErr.getIntVlue();
		}
		//下面是查询时的上报
		this.querySubCmd = QuerySubCmd.setValue(content[pos++]);
		switch (this.querySubCmd) {
			case queryDevList:
				if (content.length - pos < 4) {
					return emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
				}else{
					// A reply for a later start index keeps the devices from the previous pages.
					if(devList != null){
						// The field tested is the requested start index, not one read from the
						// reply. With pages at 0 and then 10, the first page is kept; a later
						// query at 0 clears the list again.
						if(queryDevStartIndex <= lastDevListStartIndex)
							devList.clear();
					}else
						devList = new SparseArray<DeviceBase>();
					lastDevListStartIndex = queryDevStartIndex;
					this.hasReturnDevCount = Utilities.bytes2short(content, pos);
					pos += 2;
					this.toBeReturnDevCount = Utilities.bytes2short(content, pos);
					pos += 2;
					// An entry is read only while more than 40 values remain after pos. Each entry
					// is 2 type values, 2 id values, the SN and the name.
					while(pos + 40 < content.length){				
						item = new DeviceBase();
						item.devType = DevType.setDevType(Utilities.bytes2short(content, pos));
						if(item.devType == DevType.def)
							return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
						pos += 2;
						item.devID = Utilities.bytes2short(content, pos);
						// put replaces any entry that has the same id.
						devList.put(item.devID, item);
						pos += 2;
						Utilities.arrayCopyInt2Byte(content, pos, item.devSN, 0, item.devSN.length);
						pos += item.devSN.length;
						Utilities.arrayCopyInt2Byte(content, pos, item.devName, 0, item.devName.length);
						pos += item.devName.length;
					}
				}
				break;
			case queryGateway:
				if(gateWay == null)
					return emRetCode.CONTROLLER_ParaErr.getIntVlue();
				byteLen = gateWay.toObject(content, pos);
				// A non-zero result from gateWay.toObject is passed straight back as the error
				// code.
				if(byteLen != 0)
					return byteLen;
				break;
			case queryAllDevStatus:
				if (content.length - pos < 4) {
					return emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
				} else {
					// Unlike the list reply, a status reply always starts from an empty devList.
					if(devList != null)
						devList.clear();
					else
						devList = new SparseArray<DeviceBase>();
					this.hasReturnDevCount = Utilities.bytes2short(content, pos);
					pos += 2;
					this.toBeReturnDevCount = Utilities.bytes2short(content, pos);
					pos += 2;
					int devItemFixLen = 24;
					// An entry is read only while more than 24 + 32 = 56 values remain. Each entry
					// holds type, id, SN, a 32-value name and 16 state values.
					while(pos + devItemFixLen + 32 < content.length){
						this.mDevType = DevType.setDevType(Utilities.bytes2short(content, pos));
						if(mDevType == DevType.def)
							return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
						pos += 2;
						// The concrete class follows the type, and sosKey and infraredDetector
						// share SOSKey. An unlisted type returns an error, but entries stored
						// earlier in the same reply stay in devList.
						switch (this.mDevType) {
						case smokeAlarm:
						case coAlarm:
						case gasAlarm:
						case heatAlarm:
						case waterAlarm:
							item = new CommonDevice();
							break;
						case sosKey:
						case infraredDetector:
							item = new SOSKey();
							break;
						case indoorSiren:
							item = new IndoorSiren();
							break;
						case pirDetector:
							item = new PIRDetector();
							break;
						case smartSocket:
							item = new SmartSocket();
							break;
						default:
							return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
						}
						item.devID = Utilities.bytes2short(content, pos);
						pos += 2;
						item.devType = this.mDevType;
						devList.put(item.devID,item);	
						Utilities.arrayCopyInt2Byte(content, pos, item.devSN, 0, item.devSN.length);
						pos += item.devSN.length;
						Utilities.arrayCopyInt2Byte(content, pos, item.devName, 0, 32);
						pos += 32;
						item.toObject(content, pos);
						pos += 16;
					}
				}
				break;
			case queryDevfixedInfo:
				item = new DeviceBase();
				// Both minimums must hold. The second one is 12 fixed values plus the SN and
				// reserved lengths.
				if (content.length - pos < 18
						|| content.length - pos < 12 + item.devSN.length + item.reserved_fixParameters.length) {
					return emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
				} else {
					if(devList == null) devList = new SparseArray<DeviceBase>();
					item.devType = DevType.setDevType(Utilities.bytes2short(content, pos));
					if(item.devType == DevType.def)
						return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
					pos += 2;
					item.devID = Utilities.bytes2short(content, pos);
					devList.put(item.devID,item);
					pos += 2;
					Utilities.arrayCopyInt2Byte(content, pos, item.devSN, 0, item.devSN.length);
					pos += item.devSN.length;
					// Model and year take two values each, and month, batch and the two version
					// bytes take one each.
					item.devModel = Utilities.bytes2short(content, pos);
					pos += 2;
					item.year = Utilities.bytes2short(content, pos);
					pos += 2;
					item.month = content[pos++];
					item.batch = content[pos++];
					item.softwareVer = content[pos++];
					item.hardwareVer = content[pos++];
					Utilities.arrayCopyInt2Byte(content, pos, item.reserved_fixParameters, 0, item.reserved_fixParameters.length);
					pos += item.reserved_fixParameters.length;					
				}
				break;
			case queryOneDevStatus:
				// A single-device status needs at least 58 values after the sub-command. It is
				// then decoded like one entry of the all-status reply.
				if (content.length - pos < 58) {
					return emRetCode.CONTROLLER_BytesBufDatLost4.getIntVlue();
				} else {
					if(devList == null) devList = new SparseArray<DeviceBase>();
						this.mDevType = DevType.setDevType(Utilities.bytes2short(content, pos));
					if(mDevType == DevType.def)
						return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
					pos += 2;
					switch (this.mDevType) {
					case smokeAlarm:
					case coAlarm:
					case gasAlarm:
					case heatAlarm:
					case waterAlarm:
						item = new CommonDevice();
						break;
					case sosKey:
					case infraredDetector:
						item = new SOSKey();
						break;
					case indoorSiren:
						item = new IndoorSiren();
						break;
					case pirDetector:
						item = new PIRDetector();
						break;
					case smartSocket:
						item = new SmartSocket();
						break;
					default:
						return emRetCode.CONTROLLER_BytesBufErr.getIntVlue();
					}
					item.devID = Utilities.bytes2short(content, pos);
					devList.put(item.devID,item);
					pos += 2;
					item.devType = this.mDevType;
					Utilities.arrayCopyInt2Byte(content, pos, item.devSN, 0, item.devSN.length);
					pos += item.devSN.length;
					Utilities.arrayCopyInt2Byte(content, pos, item.devName, 0, 32);
					pos += 32;
					item.toObject(content, pos);
				}
				break;
			default:
				// An unrecognised query sub-command changes nothing and still returns 0.
				break;
			}
		return 0;
	}
	@Override
	public int initWithObject(BaseDeviceObject instance) {				
		super.initWithObject(instance);
		// The parent's result is not checked, and 0 is always returned.
		return 0;
	}

}
