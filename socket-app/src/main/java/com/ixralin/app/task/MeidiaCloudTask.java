/*
 * Reads a device's cloud-storage state and writes it into a CloudInfo the caller supplies.
 * getMediaCloudTask sends the request through the SDK. On success the reply is read as JSON and
 * its result member goes to parseJson, which sets the top-level fields and a new StrategyInfo on
 * the CloudInfo. The code is then posted to the handler with gMsgKind in arg1. The target object
 * travels as a parameter, so no state is shared between requests. parseMediaData is an XML path
 * into the same parseJson, and connServerForResult fetches a URL body over HTTP GET.
 */
package com.ixralin.app.task;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.base.FentaLiaSDK;
import com.ixralin.app.media.model.CloudInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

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

public class MeidiaCloudTask {
	private Handler handler;
	private FentaLiaSDK sdk;

	public MeidiaCloudTask(FentaLiaSDK sdk, Handler handler) {
		this.sdk = sdk;
		this.handler = handler;
	}

	/**
	 * gMsgKind is echoed in arg1 of the message sent for either outcome, so the handler can match
	 * the reply to this request.
	 */
	public void getMediaCloudTask(final int gMsgKind, String url,
			String funName, HashMap<String, Object> map, String params,
			final CloudInfo cnl) {
		sdk.commonSend(url, funName, params, map, null,
				new ResponseMethod<ResponseObject>() {
					@Override
					public void success(int retCode, ResponseObject retObject) {
						String datas = new String(retObject.retData);
						Log.e("getDataTask  ", datas);
						// cnl is already filled by the time the message reaches the handler.
						// The cloud answers in JSON: its "result" holds the data that parseJson reads.
						int result;
						try {
							// A missing result key or text that is not JSON throws JSONException.
							// That exception is turned into -1, so the handler still hears back.
							result = parseJson(new JSONObject(datas).getString("result"), cnl);
						} catch (JSONException e) {
							result = -1;
						}
						// A zero result and -1 from parseJson both post a message.
						{
							Message msg = new Message();
							msg.what = result;
							msg.arg1 = gMsgKind;
							handler.sendMessage(msg);
						}
					}

					@Override
					public void failure(int retCode) {
						Message msg = new Message();
						// The SDK's retCode is passed through unchanged.
						msg.what = retCode;
						msg.arg1 = gMsgKind;
						handler.sendMessage(msg);
					}
				});
	}

	// 解析XML的方法
	public int parseMediaData(byte data[], CloudInfo cnl) {
		// Returns -1 for bytes that are not parseable XML, and a non-zero errCode or result
		// attribute as is. Otherwise it returns parseJson's 0 or -1 for the first result element's
		// text. With no result element it returns 0 and leaves cnl untouched.
		int resultErrcode = 0;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// 禁止DOCTYPE和外部实体
		try {
			// If the parser rejects this feature, the stack trace is printed and the factory is
			// used without it.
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
			resultErrcode = parseJson(mediaValue, cnl);
		}
		return resultErrcode;
	}

	// 从服务器中读取数据
	public String connServerForResult(String strUrl) {
		// Only a 200 response gives the body. Any other status, or a caught exception, leaves the
		// empty string, so "" covers both an empty body and a failed request.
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
			// Each call creates its own client, so its connection manager is shut down here
			// whether or not the request worked.
			httpclient.getConnectionManager().shutdown();
		}
		return strResult;
	}

	// 解析json
	public int parseJson(String strResult, CloudInfo cnl) {
		// Expects {"data":{hasDefault, status, timeLeft, beginTime, strategyId, endTime,
		// strategyInfo:{...}}}. Fields are set in that order, so a key missing part way returns -1
		// with the earlier fields already changed.
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			JSONObject jsonObj1 = jsonObj.getJSONObject("data");
			cnl.hasDefault = jsonObj1.getBoolean("hasDefault");
			cnl.status = jsonObj1.getString("status");
			cnl.timeLeft = jsonObj1.getString("timeLeft");
			cnl.beginTime = jsonObj1.getString("beginTime");
			cnl.strategyId = jsonObj1.getString("strategyId");
			cnl.endTime = jsonObj1.getString("endTime");
			JSONObject straInfoJSON = jsonObj1.getJSONObject("strategyInfo");
			// strategyInfo on cnl is replaced only after all five of its values are read. A
			// failure inside that object keeps the previous StrategyInfo.
			CloudInfo.StrategyInfo snl = new CloudInfo.StrategyInfo();
			snl.streamInterval = straInfoJSON.getString("streamInterval");
			snl.timeLimit = straInfoJSON.getString("timeLimit");
			snl.alarmStorageTimeLimit = straInfoJSON
					.getString("alarmStorageTimeLimit");
			snl.recordStorageTimeLimit = straInfoJSON
					.getString("recordStorageTimeLimit");
			snl.hasTimeLimit = straInfoJSON.getBoolean("hasTimeLimit");
			cnl.strategyInfo = snl;
			return 0;

		} catch (JSONException e) {
			// A JSONException is the only exception caught here. Any other exception leaves the
			// method instead of returning -1.
			System.out.println("Json parse error");
			e.printStackTrace();
		}
		return -1;
	}
}
