package com.ixralin.app.task;

import android.os.Handler;
import android.os.Message;

import com.ixralin.app.entity.PowerBean;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Asks the cloud's statistics function for a socket's power use over a period (queryType 1 day,
 * 2 week, 3 month, 4 year) and fills the caller's list with one PowerBean per record. The handler
 * then gets what 0 with the funId in arg1, or the error code as what.
 */
public class DiscoverTask {
	private final FentaLiaSDK sdk;
	private final Handler handler;

	public DiscoverTask(FentaLiaSDK sdk, Handler handler) {
		this.sdk = sdk;
		this.handler = handler;
	}

	public void getDataTasks(final int funId, String params, int devType, String devBrand,
			String devSerial, int queryType, final List<PowerBean> list) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("itemName", "power");
		map.put("subSN", devSerial);
		map.put("apcType", devType);
		map.put("devBrand", devBrand);
		map.put("queryType", queryType);
		sdk.commonSend("/user/datacube", "getStatisticsHandler", params, map, null,
				new ResponseMethod<ResponseObject>() {
					@Override
					public void success(int retCode, ResponseObject retObject) {
						send(parse(retObject.retData, list), funId);
					}

					@Override
					public void failure(int retCode) {
						send(retCode, funId);
					}
				});
	}

	private void send(int what, int funId) {
		Message msg = handler.obtainMessage(what);
		msg.arg1 = funId;
		handler.sendMessage(msg);
	}

	/** Adds a PowerBean for each record (dt, value) under recordList; a non-zero errCode is returned. */
	static int parse(byte[] xml, List<PowerBean> list) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement();
			String errCode = root.getAttribute("errCode");
			if (errCode.length() > 0 && Integer.parseInt(errCode) != 0) {
				return Integer.parseInt(errCode);
			}
			NodeList records = root.getElementsByTagName("record");
			for (int i = 0; i < records.getLength(); i++) {
				Element record = (Element) records.item(i);
				list.add(new PowerBean(record.getAttribute("dt"), record.getAttribute("value")));
			}
			return 0;
		} catch (Exception e) {
			return 8; // FentaLiaConstants.BSDK_ERROR_DATA: the reply could not be read
		}
	}
}
