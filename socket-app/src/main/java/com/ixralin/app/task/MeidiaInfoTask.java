/*
 * Lists a user's devices through the SDK and appends them to a list the caller supplies.
 * getMediaCloudTask sends the request. On success the reply text goes to parseGson, which decodes
 * result.data.devices with Gson and appends each entry to the list in the mnllist field. The 0 or
 * 1 outcome then goes to the handler as what, with gMsgKind as arg1. parseMediaData is an XML path
 * into the same parseGson, connServerForResult fetches a URL body over HTTP GET, and parseJson
 * fills a single MediaInfo from one devices object.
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
import com.ixralin.app.media.model.Devices;
import com.ixralin.app.media.model.MediaInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MeidiaInfoTask {
	private Handler handler;
	private FentaLiaSDK sdk;
	/**
	 * Shared target of parseGson. Each request replaces it, and so does each success callback.
	 */
	private LinkedList<Devices> mnllist;

	public MeidiaInfoTask(FentaLiaSDK sdk, Handler handler) {
		this.sdk = sdk;
		this.handler = handler;
	}

	public void getMediaCloudTask(final int gMsgKind, String url,
			String funName, HashMap<String, Object> map, String params,
			final LinkedList<Devices> list) {
		// Kept in a field so the callback can fill it. Each reply points it back at its own list
		// before parsing.
		mnllist = list;
		sdk.commonSend(url, funName, params, map, null,
				new ResponseMethod<ResponseObject>() {
					@Override
					public void success(int retCode, ResponseObject retObject) {
						String datas = new String(retObject.retData);
						Log.e("getDataTask  ", datas);
						int result;
						// Holding the task's lock across the assignment and the parse stops
						// another success callback from switching mnllist between those two steps.
						synchronized (MeidiaInfoTask.this) {
							mnllist = list;
							result = parseGson(datas);
						}
						Message msg = new Message();
						// 0 means the devices were appended; 1 means some step of parseGson threw.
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

	// 解析XML的方法
	public int parseMediaData(byte data[]) {
		// Here a parse error returns 1 rather than -1. A non-zero errCode or result attribute is
		// returned as is. Otherwise parseGson runs on the first result element's text, and this
		// method returns 0 whatever parseGson reports.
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
			return 1;
		} catch (IOException e) {
			e.printStackTrace();
			return 1;
		}
		Element rootElement = document.getDocumentElement();
		String errCode = rootElement.getAttribute("errCode");
		// For example, errCode="3" returns 3 at once. "0" or an absent attribute moves on to the
		// result attribute, and non-numeric text throws NumberFormatException out of this method.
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
		NodeList nodes = rootElement.getElementsByTagName("result");
		Element resultElement = (Element) nodes.item(0);
		if (nodes.getLength() > 0) {
			String mediaValue = resultElement.getFirstChild().getNodeValue();
			parseGson(mediaValue);
		}
		return resultErrcode;
	}

	// 从服务器中读取数据
	public String connServerForResult(String strUrl) {
		// Only a 200 response gives the body. Any other status, or a caught exception, returns the
		// empty string.
		HttpGet httpRequest = new HttpGet(strUrl);
		String strResult = "";
		// 取得HttpClient对象
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// 请求HttpClient，取得HttpResponse
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// 请求成功
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 取得返回的字符串
				strResult = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each call makes its own client, so its connection manager is shut down here in every
			// case.
			httpclient.getConnectionManager().shutdown();
		}
		return strResult;
	}

	// 解析json
	public int parseGson(String strResult) {
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			// Expects {"result":{"data":{"devices":[...]}}}. The devices value is taken as a
			// string so Gson can decode it as a typed LinkedList.
			String strValue = jsonObj.getJSONObject("result")
					.getJSONObject("data").getString("devices");
			Log.e("devices===", strValue);
			Type listType = new TypeToken<LinkedList<Devices>>() {
			}.getType();
			Gson gson = new Gson();
			LinkedList<Devices> mnllists = (LinkedList<Devices>) gson.fromJson(
					strValue, listType);
			// Entries are appended and the list is never cleared, so a list reused across requests
			// accumulates devices from each reply.
			for (Devices devices : mnllists) {
				mnllist.add(devices);
			}
			Log.e("****3****", mnllist.size() + "");
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	// 解析json
	public void parseJson(String strResult, MediaInfo mnl) {
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			// Here devices is read as a single object rather than the array parseGson decodes, and
			// channels as one object inside it.
			JSONObject jsonObj1 = jsonObj.getJSONObject("devices");

			mnl.beSharedFrom = jsonObj1.getBoolean("beSharedFrom");
			mnl.status = jsonObj1.getInt("status");
			mnl.deviceModel = jsonObj1.getString("deviceModel");

			JSONObject cnjsonObj = jsonObj1.getJSONObject("channels");
			// The channel values are stored flat on the MediaInfo, so it holds one channel's data.
			mnl.sdcardState = cnjsonObj.getInt("sdcardState");
			mnl.channelName = cnjsonObj.getString("channelName");
			mnl.alarmStatus = cnjsonObj.getInt("alarmStatus");
			mnl.csStatus = cnjsonObj.getInt("csStatus");
			mnl.channelOnline = cnjsonObj.getBoolean("channelOnline");
			mnl.channelId = cnjsonObj.getInt("channelId");
			mnl.channelPicUrl = cnjsonObj.getString("channelPicUrl");

			mnl.dms = jsonObj1.getString("dms");
			mnl.online = jsonObj1.getBoolean("online");
			mnl.version = jsonObj1.getString("version");
			mnl.name = jsonObj1.getString("name");
			mnl.canBeUpgrade = jsonObj1.getBoolean("canBeUpgrade");
			mnl.beSharedTo = jsonObj1.getBoolean("beSharedTo");
			mnl.baseline = jsonObj1.getString("baseline");
			mnl.ability = jsonObj1.getString("ability");
			mnl.deviceId = jsonObj1.getString("deviceId");
		} catch (JSONException e) {
			System.out.println("Json parse error");
			e.printStackTrace();
		}
	}

}
