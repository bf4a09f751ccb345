/*
 * Builds the signed request URLs and XML request bodies for the account, device, sharing and
 * app-info server calls, using the app id and app key given to the constructor. registerParams,
 * loginParams, logoutParams and sendParams return a ParamsBean holding a full URL whose last query
 * parameter is an MD5 sign. registerParams and sendParams also carry a body, encrypted with AES
 * where required. The sign is computed over the exact query string, body and key bytes sent, so
 * any change to the query text or its parameter order after signing breaks verification. The
 * byte[] methods only build XML bodies through XMLProduct and neither sign nor encrypt.
 */
package com.ixralin.utils;

import com.ixralin.BasicSDK.AliFentaLiaSDK;
import com.ixralin.bean.ParamsBean;
import com.ixralin.bean.UserBean;
import com.ixralin.bean.XMLBean;
import com.ixralin.tools.Encrypt.AESEncrypt;
import com.ixralin.tools.Encrypt.MD5;
import com.ixralin.tools.TimeUtil;
import com.ixralin.xml.XMLProduct;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

//AliParamsUtil每个方法是针对要服务器要求组装好的参数
public class AliParamsUtil
{
	/**
	 * Sent as appId in every query built here.
	 */
	private String appId;
	/**
	 * Key material: it goes into the AES key of registration and phone-reset bodies and into the
	 * signed bytes of registration and session-less sendParams calls.
	 */
	private String appKey;

	public AliParamsUtil(String appId, String appKey)
	{
		this.appId = appId;
		this.appKey = appKey;
	}

	//注册
	public ParamsBean registerParams(String userName, String password, String type, String method, String phone, String email, String seq)
	{
		// The query carries enc=1 and the body is always encrypted below; seq travels as authCode
		// and is also part of the AES key and the signed bytes.
		String httpStr = AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_REGISTER);

		String encrypam = "1";
		String requestParam = String.format("appId=%s&format=xml&enc=%s&authCode=%s&funName=registerUser&type=%s&stamp=%s", appId, encrypam, seq, type, TimeUtil.getCurStampTime());
		
		// The plain password is never sent; it appears only as this MD5 and as the salted MD5
		// below.
		String userPass = MD5.getMD5String(password);

		byte[] xml = null;
		// password1 hashes "userName:password" followed by a fixed suffix;
		// resetPasswordByPhoneParams builds newPassword1 the same way, so the two must stay in
		// step.
		String pass1 = String.format("%s:%s%s", userName, password, "midea");
		String userPass1 = MD5.getMD5String(pass1);
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("appId", appId));
		cParameters.add(new XMLBean("username", userName));
		cParameters.add(new XMLBean("password", userPass));
		cParameters.add(new XMLBean("password1", userPass1));
		cParameters.add(new XMLBean("authMethod", method));
		cParameters.add(new XMLBean("mobile", phone));
		cParameters.add(new XMLBean("email", email));
		xml = XMLProduct.writeXml("registerUser", cParameters);

		String secKey = String.format("%s%s", appKey, seq);
		// The AES key is the first 16 characters of the MD5 string of appKey+seq; the server can
		// rebuild it from its copy of the app key and the authCode in the query.
		String secretKey = MD5.getMD5String(secKey).substring(0, 16);
		byte[] datas = AESEncrypt.encryptData(secretKey, xml, 0, xml.length);

		String signParam = String.format("%s?%s", httpStr, requestParam);
		String keyParam = appKey + seq;

		// Lengths are byte counts from getBytes, matching the arrays copied below. For a 80-byte
		// URL, a 48-byte encrypted body and a 20-byte key, temData is 148 bytes, with the body at
		// offset 80 and the key at 128.
		int signParamLen = signParam.getBytes().length;
		int datasParamLen = datas.length;
		int keyParamLen = keyParam.getBytes().length;

		byte[] temData = new byte[signParamLen + datasParamLen + keyParamLen];
		System.arraycopy(signParam.getBytes(), 0, temData, 0, signParamLen);
		System.arraycopy(datas, 0, temData, signParamLen, datasParamLen);
		System.arraycopy(keyParam.getBytes(), 0, temData, datasParamLen + signParamLen, keyParamLen);
		// The sign covers URL plus query, then the encrypted body, then appKey+seq; the URL
		// returned is the same string that was signed, with &sign appended.
		requestParam = String.format("%s?%s&sign=%s", httpStr, requestParam, MD5.getMD5String(temData));

		ParamsBean pBean = new ParamsBean();
		pBean.setUrl(requestParam);
		pBean.setDatas(datas);
		
		return pBean;
	}

	//登录
	public ParamsBean loginParams(String userName, String password, String seq)
	{
		String httpStr = AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_LOGIN);
		int client = 1;
		String sdkVer = "2.0";
		String format = "xml";
		String simpleRegistry = "1";
		// Only userName is URL-encoded, and the sign is computed over the encoded form, because
		// secKey is built from this same param string.
		String param = String.format("appId=%s&username=%s&stamp=%s&client=%d&ver=%s&format=%s&simple=%s&authCode=%s", appId, encodeParam(userName), TimeUtil.getCurStampTime(), client, sdkVer, format, simpleRegistry, seq);
		String userPass = MD5.getMD5String(password);
		// The password never appears in the URL; the server checks it by recomputing MD5(URL?query
		// + appKey + MD5(password)).
		String secKey = String.format("%s?%s%s%s", httpStr, param, appKey, userPass);
		String sign = MD5.getMD5String(secKey);
		String requestParam = String.format("%s?%s&sign=%s", httpStr, param, sign);

		ParamsBean pBean = new ParamsBean();
		pBean.setUrl(requestParam);

		return pBean;
	}
	
	/**
	 * Returns the UTF-8 form-encoding of value; UTF-8 is a charset every Java runtime must
	 * support, so the fallback to the raw value is not expected to run.
	 */
	private static String encodeParam(String value)
	{
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return value;
		}
	}

	//登出
	public ParamsBean logoutParams(UserBean uBean)
	{
		String httpStr = AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_LOGOUT);
		// Ids are put in the URL without encoding and no stamp is added; the whole URL, host
		// included, is signed together with the session key.
		String url = String.format("%s?userid=%s&sessionId=%s&funName=%s", httpStr, uBean.getId(), uBean.getSessionId(), "logout");
		String urlSign = MD5.getMD5String(url, uBean.getSessionKey());
		String requestValue = String.format("%s&sign=%s", url, urlSign);
		
		ParamsBean pBean = new ParamsBean();
		pBean.setUrl(requestValue);
		
		return pBean;
	}

	/**
	 * Signs a general request. isSecurity is the enc flag, "1" meaning encrypt. devId may be null.
	 * param is a function name or a colon-packed string, depending on httpStr. datas must be
	 * non-null, since its length is read without a check.
	 */
	public ParamsBean sendParams(UserBean uBean, String httpStr, String isSecurity, String devId, String param, byte[] datas)
	{
		String key = "";
		byte[] keyByte = null;
		byte[] dataByte = null;
		String data = "";

		// SMS-code and reset-by-phone requests carry no session. Checked-code requests take param
		// as "funName:authCode" and are signed with the app key. Every other endpoint sends userid
		// and sessionId and is signed with the session key.
		if (httpStr.equals(AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_OBTAIN_SMS_AUTH_CODE)) || httpStr.equals(AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_RESETPWDBYPHONE)))
		{
			data = String.format("%s?appId=%s&enc=%s&stamp=%s", httpStr, appId, isSecurity, TimeUtil.getCurStampTime());
		}
		else if (httpStr.equals(AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_CHECKED_CODE)))
		{
			String[] subStr = param.split(":");
			String funName = subStr[0];
			String tmpStr = subStr[1];
			data = String.format("%s?appId=%s&enc=%s&stamp=%s&authCode=%s", httpStr, appId, isSecurity, TimeUtil.getCurStampTime(), tmpStr);
			keyByte = appKey.getBytes();
			param = funName;
		}
		else
		{
			data = String.format("%s?appId=%s&userid=%s&sessionId=%s&enc=%s&stamp=%s", httpStr, appId, uBean.getId(), uBean.getSessionId(), isSecurity, TimeUtil.getCurStampTime());
			keyByte = uBean.getSessionKey().getBytes();
		}

		// A devId without a "public" head is sent as both devSN and devId. With a "public:" head
		// and exactly one colon, the text after it is appended as raw query text, e.g.
		// "public:a=1&b=2" adds "&a=1&b=2". "public" alone or with more colons adds nothing.
		if (devId != null)
		{
			String[] devIdTmpStr = devId.split(":");

			if (devIdTmpStr == null || !devIdTmpStr[0].equals("public"))
			{
				data = String.format("%s&devSN=%s&devId=%s", data, devId, devId);
			}
			else if (devIdTmpStr != null && devIdTmpStr[0].equals("public"))
			{
				if (devIdTmpStr.length == 2)
				{
					data = String.format("%s&%s", data, devIdTmpStr[1]);
				}
			}
		}

		if (httpStr.equals(AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_OBTAIN_IMAGE_AUTH_CODE)))
		{
			// param is "corpId:oper"; it is cleared afterwards so no funName is added. A param
			// without a colon makes subStr[1] throw.
			String[] subStr = param.split(":");
			data = String.format("%s&corpId=%s&oper=%s", data, subStr[0], subStr[1]);
			param = null;
		}
		else if (httpStr.equals(AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_OBTAIN_SMS_AUTH_CODE)))
		{
			// param is "oper:funName[:imgCode]": "2:fn" yields imgCode=&oper=2&funName=fn. oper
			// goes through Integer.valueOf, so a non-numeric value throws NumberFormatException.
			String[] subStr = param.split(":");
			String tmpStr = "";
			if (subStr.length > 2 && !subStr[2].equals(null))
			{
				tmpStr = subStr[2];
			}
			data = String.format("%s&imgCode=%s&oper=%d", data, tmpStr, Integer.valueOf(subStr[0]));
			param = subStr[1];
			keyByte = appKey.getBytes();
		}
		else if (httpStr.equals(AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_RESETPWDBYPHONE)))
		{
			// param is "funName:authCode". The authCode goes into the query, its bytes are
			// appended to the signed data, and it forms the AES key as the first 16 characters of
			// MD5(appKey+authCode).
			String[] subStr = param.split(":");
			data = String.format("%s&authCode=%s", data, subStr[1]);
			param = subStr[0];
			keyByte = appKey.getBytes();
			dataByte = subStr[1].getBytes();
			String tmpStr = String.format("%s%s", appKey, subStr[1]);
			key = MD5.getMD5String(tmpStr).substring(0, 16);
		}
		else if (httpStr.equals(AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_QUERY_WEATHER)))
		{
			// Weather queries get fixed bizId, sendType and timeout values.
			data = String.format("%s&bizId=2004&sendType=0&timeout=5000", data);
		}
		else if (httpStr.equals(AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_CHECK_APP_VERSION)))
		{
			// param is "funName:packageName"; the getAppVer function name is kept out of the query
			// by the check below.
			String[] subStr = param.split(":");
			data = String.format("%s&clientType=%d&packageName=%s", data, 1, subStr[1]);
			param = subStr[0];
		}

		// funName is appended last, except for image-code requests, where param was cleared, and
		// for getAppVer.
		if (param != null && !param.equals("getAppVer"))
		{
			data = String.format("%s&funName=%s", data, param);
		}

		
		if (param != null)
		{
			
			// Only this function name, spelled as it stands, adds bizId=1001.
			if (param != null && param.equals("lstSmartDeivce"))
			{
				data = String.format("%s&bizId=1001", data);
			}
		}

		// The query text is frozen here; nothing may be added to data before the sign, or the
		// signed bytes and the sent URL would differ.
		byte[] cData = data.getBytes();

		// Reset-by-phone bodies use the key derived from the app key and authCode. All others use
		// the user's data key, so uBean must be set whenever enc is "1".
		if ("1".equals(isSecurity))
		{
			if (httpStr.equals(AliFentaLiaSDK.getUrlLocation(AliFentaLiaSDK.HTTP_INNER_COMMAND.HTTP_RESETPWDBYPHONE)))
			{
				datas = AESEncrypt.encryptData(key, datas, 0, datas.length);
			}
			else
			{
				datas = AESEncrypt.encryptData(uBean.getDataKey(), datas, 0, datas.length);
			}
		}

		// Only reset-by-phone supplies extra signed bytes; the others append an empty array so the
		// layout below is uniform.
		if (dataByte == null)
		{
			dataByte = new byte[0];
		}

		int headerDataSize = datas.length;
		int headerDataByteSize = dataByte.length;

		// Each path assigns keyByte before this point. Layout: query | body as sent | key | extra.
		// A 100-byte query, 32-byte body, 16-byte key and 6-byte authCode give 154 bytes at
		// offsets 0, 100, 132 and 148.
		byte[] temData = new byte[cData.length + headerDataSize + keyByte.length + headerDataByteSize];
		System.arraycopy(cData, 0, temData, 0, cData.length);
		System.arraycopy(datas, 0, temData, cData.length, headerDataSize);
		System.arraycopy(keyByte, 0, temData, headerDataSize + cData.length, keyByte.length);
		System.arraycopy(dataByte, 0, temData, headerDataSize + cData.length + keyByte.length, headerDataByteSize);
		String urlSign = MD5.getMD5String(temData);
		data = String.format("%s&sign=%s", data, urlSign);

		ParamsBean pBean = new ParamsBean();
		// The body returned is the one that was signed, encrypted when enc is "1".
		pBean.setDatas(datas);
		pBean.setUrl(data);

		return pBean;
	}

	/**
	 * Both passwords are sent only as MD5, and the root element is named by type.
	 */
	public byte[] modifyUserPwdParams(String type, String name, String oldPass, String newPass)
	{
		String oldPass1 = MD5.getMD5String(oldPass);
		String newPass1 = MD5.getMD5String(newPass);
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("username", name));
		cParameters.add(new XMLBean("newPass", newPass1));
		cParameters.add(new XMLBean("oldPass", oldPass1));
		return XMLProduct.writeXml(type, cParameters);
	}

	public byte[] modifyDeviceNameParams(String deviceName)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("EQUIPMENT_NAME", deviceName));
		// Device renames go through XMLProduct's dedicated builder rather than writeXml.
		return XMLProduct.modifyDeviceNameXml(cParameters);
	}

	public byte[] funNameParams(String param)
	{
		// Passes null as the parameter list, for calls that need only the function name.
		return XMLProduct.writeXml(param, null);
	}

	public byte[] bindDeviceParams(String funName, String devName, String devSN, String key)
	{
		// signCode is the MD5 of devSN followed by key, and the same devSN is sent as both devId
		// and devSN.
		String tmp = String.format("%s%s", devSN, key);
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("devId", devSN));
		cParameters.add(new XMLBean("devSN", devSN));
		cParameters.add(new XMLBean("devName", devName));
		cParameters.add(new XMLBean("signCode", MD5.getMD5String(tmp)));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] unbindDeviceParams(String funName, String devSN)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("devId", devSN));
		cParameters.add(new XMLBean("devSN", devSN));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] obtainMineShareParams(String funName, String devSN, String subSN)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("devSN", devSN));
		cParameters.add(new XMLBean("subSN", subSN));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] addShareParams(String funName, String phone, String devSN, String subSN, int shareType, String startDate, String endDate)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("destUser", phone));
		cParameters.add(new XMLBean("devSN", devSN));
		cParameters.add(new XMLBean("subSN", subSN));
		// shareType is sent as its decimal string.
		cParameters.add(new XMLBean("shareType", String.valueOf(shareType)));
		cParameters.add(new XMLBean("startDate", startDate));
		cParameters.add(new XMLBean("endDate", endDate));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] delShareParams(String funName, String sid)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("sid", sid));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] queryWeatherParams(String funName, String province, String city, String district)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("province", province));
		cParameters.add(new XMLBean("city", city));
		cParameters.add(new XMLBean("district", district));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] resetByEmailParams(String funName, String userName, String email)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("username", userName));
		cParameters.add(new XMLBean("email", email));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] checkAppVersionParams(String funName, String packageName)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("packageName", packageName));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] obtainSMSAuthCodeParams(String funName, String account)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("mobile", account));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] resetPasswordByPhoneParams(String funName, String username, String password, String mobile)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("username", username));
		// Sends the plain MD5 of the new password and the same salted form that registerParams
		// sends as password1.
		cParameters.add(new XMLBean("newPassword", MD5.getMD5String(password)));
		cParameters.add(new XMLBean("mobile", mobile));
		String newPass1 = String.format("%s:%s%s", username, password, "midea");
		cParameters.add(new XMLBean("newPassword1", MD5.getMD5String(newPass1)));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] modiPhoneNumberParams(String funName, String username, String password, String newPhone, String code)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("username", username));

		// userAuthCode is MD5(MD5(password)+code), tying the password to the SMS code; the code is
		// also sent in plain as authCode.
		String newUserPass = String.format("%s%s", MD5.getMD5String(password), code);
		newUserPass = MD5.getMD5String(newUserPass);
		cParameters.add(new XMLBean("userAuthCode", newUserPass));

		cParameters.add(new XMLBean("newMobile", newPhone));
		cParameters.add(new XMLBean("authCode", code));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] verifySmsCodeParams(String funName, String phone, String code)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		cParameters.add(new XMLBean("mobile", phone));
		cParameters.add(new XMLBean("authCode", code));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] loginWithThirdParams(String funName, String openId, String accessToken)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		// openId goes under the wxAppId tag and accessToken under code, as the server field names
		// stand.
		cParameters.add(new XMLBean("wxAppId", openId));
		cParameters.add(new XMLBean("code", accessToken));
		return XMLProduct.writeXml(funName, cParameters);
	}

	public byte[] modiUserInfoParams(String funName, String password, HashMap<String, Object> params)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		// Entry order follows HashMap iteration, not insertion. Each value is cast to String, so a
		// non-String value throws ClassCastException. The hashed password is always appended after
		// the map entries.
		if (params != null && params.size() > 0)
		{
			Iterator<Entry<String, Object>> iter = params.entrySet().iterator();
			while (iter.hasNext())
			{
				@SuppressWarnings("rawtypes")
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				cParameters.add(new XMLBean(key, value));
			}
		}

		cParameters.add(new XMLBean("password", MD5.getMD5String(password)));
		return XMLProduct.writeXml(funName, cParameters);
	}
	
	public byte[] submitAdviseParams(String funName, HashMap<String, Object> params)
	{
		ArrayList<XMLBean> cParameters = new ArrayList<XMLBean>();
		// Same map-to-XML copy without a password; a null or empty map yields a body with only the
		// function-name root.
		if (params != null && params.size() > 0)
		{
			Iterator<Entry<String, Object>> iter = params.entrySet().iterator();
			while (iter.hasNext())
			{
				@SuppressWarnings("rawtypes")
				Map.Entry entry = (Map.Entry) iter.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				cParameters.add(new XMLBean(key, value));
			}
		}
		
		return XMLProduct.writeXml(funName, cParameters);
	}
}
