package com.ixralin.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A device as the device list, the LAN scan and the network configuration report it. */
public class SmartDevice extends BaseDeviceObject {

	private static final long serialVersionUID = 1L;

	public ArrayList<SmartAppliance> subDeviceList = new ArrayList<SmartAppliance>();
	/** LAN address and service port, from the LAN scan. */
	public String devIPAddress;
	public String devServicePort;
	public String devRandom;

	public int id;
	public int shareType;
	public int outCount;
	public String productId;
	public String inPin;
	public String pin;
	public String devId;
	public String username;
	public String readFields;
	public String writeFields;
	public String expireDate;
	public String companyId;
	public String buyDate;
	public String guaranteeDate;
	/** Values of the cloud's device keys that have no field of their own. */
	public Map<String, Object> devOthersParams = new HashMap<String, Object>();
}
