/*
 * Requests media records through the SDK and fills a list the caller supplies. getMediaRecordTask
 * sends the request. On success the raw bytes go to parseMediaData, which reads the XML root's
 * errCode and result attributes. If both are zero or absent, it hands the text of the first result
 * element to parseGson, which appends Records decoded from data.records to the list in the rdlist
 * field. Either way the handler gets a Message with the outcome in what and the caller's gMsgKind
 * in arg1, so one handler can tell several requests apart.
 */
package com.ixralin.app.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.app.media.model.Records;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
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

public class MediaRecordTask {
	private Handler handler;
	private FentaLiaSDK sdk;

	/**
	 * parseGson appends to whatever list this field points to, and it has no list until
	 * getMediaRecordTask sets one.
	 */
	private LinkedList<Records> rdlist;

	public MediaRecordTask(FentaLiaSDK sdk, Handler handler) {
		this.sdk = sdk;
		this.handler = handler;
	}

	public void getMediaRecordTask(final int gMsgKind, String url,
			String funName, HashMap<String, Object> map, String params,
			final LinkedList<Records> rdlist) {
		// Kept in a field because parseGson fills it later from the callback. The callback sets it
		// again to this call's list before parsing its reply.
		this.rdlist = rdlist;
		// The outcome is reported only through the callback below, not through a return value.
		sdk.commonSend(url, funName, params, map, null, new ResponseMethod<ResponseObject>() {
			@Override
			public void success(int retCode, ResponseObject retObject) {
				String datas = new String(retObject.retData);
				Log.e("getDataTask  ", datas);
				MediaRecordTask.this.rdlist = rdlist;
				// A non-zero errCode or result attribute comes back as is, and -1 means the bytes
				// were not parseable XML. 0 covers both a filled list and a reply whose JSON
				// failed, because parseGson only prints its errors.
				int result = parseMediaData(retObject.retData);
				// Every result, zero or not, is posted to the handler.
				Message msg = new Message();
				msg.what = result;
				msg.arg1 = gMsgKind;
				handler.sendMessage(msg);
			}

			@Override
			public void failure(int retCode) {
				Message msg = new Message();
				// On failure the SDK's retCode goes into what, so the handler reads transport
				// codes and reply codes from the same field.
				msg.what = retCode;
				msg.arg1 = gMsgKind;
				handler.sendMessage(msg);
			}
		});
	}

	private int parseMediaData(byte data[]) {
		int resultErrcode = 0;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE和外部实体
		try {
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
			document = builder.parse(new ByteArrayInputStream(data));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (document == null) {
			return -1;
		}
		Element rootElement = document.getDocumentElement();
		String errCode = rootElement.getAttribute("errCode");
		// An empty attribute or "0" falls through to the next check. For example, errCode="12"
		// returns 12 without looking at result. Non-numeric text throws NumberFormatException out
		// of this method.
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
		// The first child of the result element should be a text node holding JSON. If the element
		// is empty it is skipped, and the method still returns 0.
		NodeList nodes = rootElement.getElementsByTagName("result");
		Element resultElement = (Element) nodes.item(0);
		if (nodes.getLength() > 0 && resultElement.getFirstChild() != null) {
			String  mediaValue = resultElement.getFirstChild().getNodeValue();
			parseGson(mediaValue);
		}
		return resultErrcode;
	}
	
	public void parseGson(String strResult) {
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			// Expects {"data":{"records":[...]}}. The records value is taken as a string so Gson
			// can decode it as a typed list.
			String strValue = jsonObj.getJSONObject("data").getString("records");
			Log.e("records===", strValue);
			Type listType = new TypeToken<LinkedList<Records>>() {
			}.getType();
			Gson gson = new Gson();
			LinkedList<Records> mnllists = (LinkedList<Records>) gson.fromJson(strValue, listType);
			// Decoded records are appended, so entries already in the list stay. A missing key or
			// bad JSON leaves the list unchanged, because the exception is printed and swallowed.
			for (Records devices : mnllists) {
				rdlist.add(devices);
			}
			Log.e("****3****", rdlist.size() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
