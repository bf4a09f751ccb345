/*
 * Fetches a device's Wi-Fi state through the SDK and copies it into a WifiStatus the caller
 * supplies. getMediaWifiTask sends the request. On success the reply text is read as JSON by
 * parseGson, which sets the enable flag and the wLan list on the object in the wifiStatus field.
 * The result code is then posted to the handler in what, with gMsgKind in arg1. parseMediaData and
 * parseXML form an XML path: the first checks the root's errCode and result attributes, then
 * passes the first result element's text to parseXML, which reads it through WifiPullParse into
 * the same field.
 */
package com.ixralin.app.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.app.media.model.WifiPullParse;
import com.ixralin.app.media.model.WifiStatus;
import com.ixralin.app.media.model.WifiWLan;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MediaWifiTask {
	private Handler handler;
	private FentaLiaSDK sdk;
	/**
	 * Shared target of parseGson and parseXML. Each request replaces it, and so does each success
	 * callback.
	 */
	private WifiStatus wifiStatus;
	/**
	 * Used only as the context passed to WifiPullParse in parseXML.
	 */
	private Context mContext;

	public MediaWifiTask(Context mContext, FentaLiaSDK sdk, Handler handler) {
		this.sdk = sdk;
		this.handler = handler;
		this.mContext = mContext;
	}


	public void getMediaWifiTask(final int gMsgKind, String url,
			String funName, HashMap<String, Object> map, String params,
			final WifiStatus mWifiStatus) {
		// Kept in a field so the callback can fill it. Each reply sets it again to its own
		// caller's object before parsing.
		wifiStatus = mWifiStatus;
		sdk.commonSend(url, funName, params, map, null,
				new ResponseMethod<ResponseObject>() {
					@Override
					public void success(int retCode, ResponseObject retObject) {
						String datas = new String(retObject.retData);
						Log.e("getDataTask  ", datas);
						int result;
						// Holding the task's lock while setting the field and parsing stops
						// another success callback from switching wifiStatus between those two
						// steps.
						synchronized (MediaWifiTask.this) {
							wifiStatus = mWifiStatus;
							result = parseGson(datas);
						}
						Message msg = new Message();
						// 0 means the JSON was read; 1 means some step threw.
						msg.what = result;
						msg.arg1 = gMsgKind;
						handler.sendMessage(msg);
					}

					@Override
					public void failure(int retCode) {
						Message msg = new Message();
						msg.what = retCode;
						msg.arg1 = gMsgKind;
						handler.sendMessage(msg);
					}
				});
	}

	public int parseGson(String strResult) {
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			// Expects {"result":{"data":{"enable":...,"wLan":[...]}}}. A missing key throws
			// JSONException, and the method returns 1.
			JSONObject jsonData = jsonObj.getJSONObject("result")
					.getJSONObject("data");
			String enable = jsonData.getString("enable");
			// enable is written before wLan is decoded. If the wLan part then fails, the method
			// returns 1 with enable already changed.
			wifiStatus.setEnable(enable);
			String strValue = jsonData.getString("wLan");
			Type listType = new TypeToken<LinkedList<WifiWLan>>() {
			}.getType();
			Gson gson = new Gson();
			LinkedList<WifiWLan> mnllists = (LinkedList<WifiWLan>) gson
					.fromJson(strValue, listType);
			// The decoded entries are copied into a new ArrayList, which is passed to setwLan.
			ArrayList<WifiWLan> wifiWLans = new ArrayList<WifiWLan>();
			for (WifiWLan wifiWLan : mnllists) {
				wifiWLans.add(wifiWLan);
			}
			wifiStatus.setwLan(wifiWLans);
			return 0;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Returns a non-zero errCode or result attribute as is. Otherwise it passes the first result
	 * element's text to parseXML and returns 0, since parseXML reports nothing back.
	 */
	private int parseMediaData(byte data[]) {
		int resultErrcode = 0;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE和外部实体
		try {
			// If the parser does not support this feature, the stack trace is printed and the
			// factory is used without it.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = null;
		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		Document document = null;
		try {
			document = builder
					.parse(new ByteArrayInputStream(data));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Element rootElement =  document.getDocumentElement();
		String errCode = rootElement.getAttribute("errCode");
		if (!(null == errCode || errCode.equals(""))) {
			int errCodeInt = Integer.parseInt(errCode);
			if (errCodeInt != 0) {
				return errCodeInt;
			}
		}
		String result = rootElement.getAttribute("result");
		if (!(null == result || result.equals(""))) {
			int resultInt = Integer.parseInt(result);
			if (resultInt != 0) {
				return resultInt;
			}
		}
		NodeList nodes =  rootElement.getElementsByTagName("result");
		Element resultElement = (Element) nodes.item(0);
		if (nodes.getLength() > 0) {
			String mediaValue = resultElement.getFirstChild()
					.getNodeValue();
			parseXML(mediaValue);
		}
		return resultErrcode;
	}

	
	/**
	 * Builds a separate WifiStatus from the XML text. It then copies that object's enable value
	 * and wLan entries into the object in the wifiStatus field, so the caller's object is updated
	 * in place.
	 */
	public void parseXML(String strResult) {
		WifiPullParse wp = new WifiPullParse();
		WifiStatus wifiStatu = wp.getControllerFromXmlBySax(mContext,
				strResult);
		wifiStatus.setEnable(wifiStatu.getEnable());
		ArrayList<WifiWLan> wifiWLans = new ArrayList<WifiWLan>();
		for (WifiWLan mwifiWLan : wifiStatu.getwLan()) {
			wifiWLans.add(mwifiWLan);
		}
		wifiStatus.setwLan(wifiWLans);
	}
}
