/*
 * Builds JSON request text from HashMaps and parses cloud response bodies into the SDK's bean
 * types. Three string builders serialize maps, with hashMapsToJson and listToJson calling each
 * other to handle maps whose values are lists of maps. Each jsonTo* parser decodes the raw bytes
 * into a JSONObject, takes the payload from a "data" field (or "result" for weather), and copies
 * named fields into a new bean through opt* getters, so absent fields become 0 or "". All methods
 * are static and share no state.
 */
package com.ixralin.utils;

import android.text.TextUtils;

import com.ixralin.bean.AppVersionBean;
import com.ixralin.bean.AreaBean;
import com.ixralin.bean.LoginInfo;
import com.ixralin.bean.MQTTBean;
import com.ixralin.bean.ShareUserBean;
import com.ixralin.bean.UserBean;
import com.ixralin.bean.WeatherBean;
import com.ixralin.device.SmartDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IotCloudParamsUtil {

	/** 将hashMap实例转换成json **/
	public static String hashMapToJson(HashMap<String, Object> hashMap) {
		// Every value, whatever its type, is wrapped in quotes and followed by a comma, so
		// {count=3} gives {"count":"3", before the trailing comma is cut; keys appear in the
		// HashMap's iteration order.
		String jsonStr = "{";
		for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
			jsonStr += "\"" + entry.getKey() + "\":";
			jsonStr += "\"" + entry.getValue() + "\",";
		}
		// The last comma is always the one appended after the final entry, so this strips it. An
		// empty map has no comma, lastIndexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException, so callers must pass at least one entry.
		jsonStr = jsonStr.substring(0, jsonStr.lastIndexOf(","));
		jsonStr += "}";
		return jsonStr;
	}

	/** 将hashMap实例转换成json(value是包含list的hashMap实例) **/
	@SuppressWarnings("unchecked")
	public static String hashMapsToJson(HashMap<String, Object> hashsMap) {
		String jsonStr = "{";
		for (Map.Entry<String, Object> entry : hashsMap.entrySet()) {
			jsonStr += "\"" + entry.getKey() + "\":";
			// Only List values are expanded, and they are cast unchecked to lists of maps, so a
			// list holding anything else fails with ClassCastException inside listToJson.
			if (entry.getValue() instanceof List) {
				List<HashMap<String, Object>> listMap = (List<HashMap<String, Object>>) entry.getValue();
				// listToJson calls back into hashMapsToJson for each element, so lists nested
				// inside those maps are expanded at every depth; {devs=[{id=1}]} becomes
				// {"devs":[{"id":"1"}]}.
				jsonStr += listToJson(listMap) + ",";
			} else {
				jsonStr += "\"" + entry.getValue() + "\",";
			}
		}
		jsonStr = jsonStr.substring(0, jsonStr.lastIndexOf(","));
		jsonStr += "}";
		return jsonStr;
	}

	/** 从list到json **/
	public static String listToJson(List<HashMap<String, Object>> list) {
		String jsonStr = "[";
		for (HashMap<String, Object> hashMap : list) {
			jsonStr += hashMapsToJson(hashMap) + ",";
		}
		// As with the map builders, an empty list leaves no comma to find and substring throws, so
		// an entry holding an empty list cannot be serialized.
		jsonStr = jsonStr.substring(0, jsonStr.lastIndexOf(","));
		jsonStr += "]";
		return jsonStr;
	}

	/** jsonArray转成UserBean **/
	public static UserBean jsonToUserBean(byte[] bytes, boolean isCreateAccountSuccessful) throws JSONException {
		UserBean userBean = new UserBean();
		// new String(bytes) decodes with the platform default charset.
		String jsonString = new String(bytes);
		JSONObject jsonObject = new JSONObject(jsonString);
		// get throws JSONException when "data" is absent, and the cast throws ClassCastException
		// if it is not an array; only the first element is read, and an empty array makes get(0)
		// throw.
		Object object = jsonObject.get("data");
		JSONArray jsonArray = (JSONArray) object;
		JSONObject json = (JSONObject) jsonArray.get(0);
		// id is read as an int and then stringified, so a missing or non-numeric id becomes "0".
		userBean.setId(String.valueOf(json.optInt("id")));
		userBean.setName(json.optString("name"));
		userBean.setSex(json.optInt("sex"));
		userBean.setMobile(json.optString("mobile"));
		userBean.setEmail(json.optString("email"));

		// The flag selects between two response shapes: the create-account one carries net_name,
		// head_image and company fields, the other nick_name, images and session and login fields,
		// so the nickname and icon setters are fed from different keys in each branch.
		if (isCreateAccountSuccessful) {
			userBean.setNickName(json.optString("net_name"));
			userBean.setImageIcon(json.optString("head_image"));
			userBean.setPIN(json.optString("pin"));
			userBean.setAge(json.optInt("age"));
			userBean.setState(json.optString("status"));
			userBean.setCompanyId(json.optString("company_id"));
			userBean.setCompanyName(json.optString("company_name"));
			userBean.setAdmin(json.optString("admin"));
			userBean.setSecurityLevel(json.optInt("security_level"));
		} else {
			userBean.setRealName(json.optString("real_name"));
			userBean.setNickName(json.optString("nick_name"));
			userBean.setPhone(json.optString("phone"));
			userBean.setAddress(json.optString("address"));
			userBean.setPostcode(json.optString("postcode"));
			userBean.setImageIcon(json.optString("images"));
			userBean.setIpAddr(json.optString("ip_addr"));
			userBean.setRegionCode(json.optString("region_code"));
			userBean.setSessionId(json.optString("sessionId"));
			userBean.setCreateTime(json.optString("creation_time"));
			userBean.setFirstLogin(json.optString("first_login_time"));
			userBean.setLastLogin(json.optString("last_login_time"));
			userBean.setLocked(json.optString("locked"));
			userBean.setIdentityNumber(json.optString("identity_number"));
		}

		return userBean;
	}

	/** json转成LoginInfo **/
	public static LoginInfo jsonToLoginInfo(byte[] bytes, boolean isTokenValid) throws JSONException {
		LoginInfo loginInfo = new LoginInfo();
		String jsonString = new String(bytes);
		JSONObject jsonObject = new JSONObject(jsonString);
		// Unlike the user and version parsers, "data" here is a single object rather than an
		// array.
		JSONObject json = (JSONObject) jsonObject.get("data");
		loginInfo.setSessionId(json.optString("sessionId"));
		loginInfo.setAccessToken(json.optString("accessToken"));
		// userInfo is fetched with get, so a response without it throws JSONException, while each
		// field inside falls back to its opt* default.
		JSONObject userJson = (JSONObject) json.get("userInfo");
		LoginInfo.UserInfo userInfo = new LoginInfo.UserInfo();
		userInfo.setCompanyId(userJson.optInt("company_id"));
		userInfo.setAppId(userJson.optInt("appId"));
		userInfo.setState(userJson.optInt("state"));
		userInfo.setType(userJson.optInt("type"));
		userInfo.setId(userJson.optInt("id"));
		userInfo.setName(userJson.optString("name"));
		userInfo.setCreationTime(userJson.optString("creation_time"));
		userInfo.setLastLoginTime(userJson.optString("last_login_time"));
		userInfo.setIpAddr(userJson.optString("ip_addr"));
		userInfo.setEmail(userJson.optString("email"));
		userInfo.setRegionCode(userJson.optString("region_code"));
		userInfo.setLocked(userJson.optString("locked"));
		loginInfo.setUserInfo(userInfo);
		// The key and relative-time fields are copied only when the caller says the token is
		// valid; otherwise they keep whatever the new LoginInfo holds.
		if (isTokenValid) {
			loginInfo.setDataKey(json.optString("dataKey"));
			loginInfo.setSignKey(json.optString("signKey"));
			loginInfo.setRelativeTime(json.optString("relativeTime"));
		}

		return loginInfo;
	}

	/** jsonArray转成AppVersionBean **/
	public static AppVersionBean jsonToAppVersionBean(byte[] bytes) throws JSONException {
		AppVersionBean appVersionBean = new AppVersionBean();
		String jsonString = new String(bytes);
		JSONObject jsonObject = new JSONObject(jsonString);
		Object object = jsonObject.get("data");
		JSONArray jsonArray = (JSONArray) object;
		JSONObject json = (JSONObject) jsonArray.get(0);
		appVersionBean.setVerCode(json.optInt("verCode"));
		appVersionBean.setCurVer(json.optString("curVer"));
		appVersionBean.setDes(json.optString("des"));
		appVersionBean.setDownUrl(json.optString("downURL"));
		appVersionBean.setVerName(json.optString("verName"));
		appVersionBean.setPackageName(json.optString("packageName"));
		appVersionBean.setUpdateFlag(json.optInt("updateFlag"));
		appVersionBean.setPublishDate(json.optString("publishDate"));

		return appVersionBean;
	}

	/** json转成WeatherBean **/
	public static WeatherBean jsonToWeatherBean(byte[] bytes) throws JSONException {
		WeatherBean weatherBean = new WeatherBean();
		String jsonString = new String(bytes);
		JSONObject jsonObject = new JSONObject(jsonString);
		JSONObject json = (JSONObject) jsonObject.get("result");
		weatherBean.setT(json.optInt("tmp"));
		weatherBean.setH(json.optInt("h"));
		weatherBean.setWeather(json.optString("weather"));
		weatherBean.setWp(json.optString("wind_p"));
		weatherBean.setWd(json.optString("wind_d"));
		weatherBean.setDt(json.optInt("htmp"));
		weatherBean.setNt(json.optInt("ltmp"));
		weatherBean.setWarnType(json.optString("warm_type"));
		weatherBean.setWarnLevel(json.optString("warm_level"));
		weatherBean.setWeatherD(json.optString("weather_d"));
		weatherBean.setWeatherN(json.optString("weather_n"));
		weatherBean.setIsDay(json.optInt("is_day"));
		weatherBean.setPm25(json.optInt("pm25"));
		weatherBean.setPm10(json.optInt("pm10"));
		weatherBean.setCo(json.optInt("co"));
		weatherBean.setCo2(json.optInt("co2"));
		weatherBean.setO3(json.optInt("o3"));
		weatherBean.setNo2(json.optInt("no2"));
		weatherBean.setLunar(json.optString("lunar"));
		weatherBean.setDressLv(json.optString("dress_lv"));
		weatherBean.setDressDesc(json.optString("dress_desc"));
		weatherBean.setSportLv(json.optString("sport_lv"));
		weatherBean.setSportDesc(json.optString("sport_desc"));
		weatherBean.setUvLv(json.optString("uv_lv"));
		weatherBean.setUvDesc(json.optString("uv_desc"));
		weatherBean.setColdLv(json.optString("cold_lv"));
		weatherBean.setColdDesc(json.optString("cold_desc"));
		weatherBean.setPrivce(json.optString("privce"));
		weatherBean.setCity(json.optString("city"));
		weatherBean.setDistrict(json.optString("district"));
		weatherBean.setTs(json.optString("date"));

		return weatherBean;
	}

	/** jsonArray转成AreaBean **/
	public static List<AreaBean> jsonToAreaBean(byte[] bytes) throws JSONException {
		List<AreaBean> list = new ArrayList<AreaBean>();
		String jsonString = new String(bytes);
		JSONObject jsonObject = new JSONObject(jsonString);
		JSONArray jsonArray = (JSONArray) jsonObject.get("data");
		// Areas sit one level deeper than the other lists, in data[0].dataList; each entry becomes
		// one AreaBean in array order, and an empty dataList gives an empty list.
		JSONObject json = (JSONObject) jsonArray.get(0);
		Object object = json.get("dataList");
		JSONArray areaArray = (JSONArray) object;
		for (int i = 0; i < areaArray.length(); i++) {
			AreaBean areaBean = new AreaBean();
			JSONObject jsonObject2 = (JSONObject) areaArray.get(i);
			areaBean.setCode(jsonObject2.optInt("code"));
			areaBean.setProvince(jsonObject2.optString("province"));
			areaBean.setCity(jsonObject2.optString("city"));
			areaBean.setCounty(jsonObject2.optString("county"));
			list.add(areaBean);
		}

		return list;
	}

	/** jsonArray转成MQTTBean **/
	public static MQTTBean jsonToMqttMessage(byte[] bytes) throws JSONException {
		String jsonString = new String(bytes);
		JSONObject jsonObject = new JSONObject(jsonString);
		JSONArray jsonArray = (JSONArray) jsonObject.get("data");
		JSONObject json = (JSONObject) jsonArray.get(0);
		MQTTBean mqttBean = null;
		// An empty first element of data means there is no MQTT configuration, and the method then
		// returns null instead of a bean, so callers must check for it.
		if (json.length() > 0) {
			mqttBean = new MQTTBean();
			mqttBean.setKeepAlive(json.optString("keepAlive"));
			mqttBean.setToken(json.optString("token"));
			mqttBean.setServerAddr(json.optString("serverAddr"));
			mqttBean.setUser(json.optString("user"));
			mqttBean.setPwd(json.optString("pass"));
			// The topics array is kept twice: as raw JSON text here and as parsed Topic objects
			// below.
			mqttBean.setTopicsStr(json.optString("topics"));
			// getJSONArray throws JSONException when topics is missing or not an array, so a
			// non-empty config without topics fails instead of yielding an empty topic list.
			JSONArray jsonArray2 = json.getJSONArray("topics");
			ArrayList<MQTTBean.Topic> list = new ArrayList<MQTTBean.Topic>();
			for (int i = 0; i < jsonArray2.length(); i++) {
				MQTTBean.Topic topic = new MQTTBean.Topic();
				JSONObject jsonObject2 = (JSONObject) jsonArray2.get(i);
				topic.setTopic(jsonObject2.optString("topic"));
				topic.setType(jsonObject2.optString("type"));
				topic.setAuth(jsonObject2.optString("auth"));
				list.add(topic);
			}
			mqttBean.setTopics(list);
		}
		return mqttBean;
	}

	/** jsonArray转成SmartDevice **/
	public static List<SmartDevice> jsonToSmartDevice(byte[] bytes) throws JSONException {
		String jsonString = new String(bytes);
		JSONObject jsonObject = new JSONObject(jsonString);
		JSONArray jsonArray = (JSONArray) jsonObject.get("data");
		List<SmartDevice> devices = new ArrayList<SmartDevice>();
		// Each element of data becomes one SmartDevice; an empty array yields an empty list.
		for (int i = 0; i < jsonArray.length(); i++) {
			SmartDevice smartDevice = new SmartDevice();
			JSONObject object = (JSONObject) jsonArray.get(i);
			// Keys are dispatched one by one instead of read by name, so fields that have no
			// matching branch are kept rather than dropped.
			Iterator<String> iterator = object.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				if (key.equals("id")) {
					smartDevice.id = object.optInt("id");
				} else if (key.equals("device_name")) {
					smartDevice.devName = object.optString("device_name");
				} else if (key.equals("name")) {
					// name fills devName only when device_name has not already set it to a
					// non-empty value; key order is not fixed, and a device_name key met later
					// overwrites it.
					if (TextUtils.isEmpty(smartDevice.devName)) {
						smartDevice.devName = object.optString("name");
					}
				} else if (key.equals("product_id")) {
					smartDevice.productId = object.optString("product_id");
				} else if (key.equals("in_pin")) {
					smartDevice.inPin = object.optString("in_pin");
				} else if (key.equals("pin")) {
					smartDevice.pin = object.optString("pin");
				} else if (key.equals("share_type")) {
					smartDevice.shareType = object.optInt("share_type");
				} else if (key.equals("devSN")) {
					smartDevice.devSerial = object.optString("devSN");
				} else if (key.equals("parent_sn")) {
					smartDevice.devParent = object.optString("parent_sn");
				} else if (key.equals("devId")) {
					smartDevice.devId = object.optString("devId");
				} else if (key.equals("out_count")) {
					smartDevice.outCount = object.optInt("out_count");
				} else if (key.equals("username")) {
					smartDevice.username = object.optString("username");
				} else if (key.equals("read_fields")) {
					smartDevice.readFields = object.optString("read_fields");
				} else if (key.equals("write_fields")) {
					smartDevice.writeFields = object.optString("write_fields");
				} else if (key.equals("expire_date")) {
					smartDevice.expireDate = object.optString("expire_date");
				} else if (key.equals("company_id")) {
					smartDevice.companyId = object.optString("company_id");
				} else if (key.equals("buyDate")) {
					smartDevice.buyDate = object.optString("buyDate");
				} else if (key.equals("guaranteeDate")) {
					smartDevice.guaranteeDate = object.optString("guaranteeDate");
				} else if (key.equals("type")) {
					smartDevice.devType = object.optInt("type");
				} else if (key.equals("apc_model")) {
					smartDevice.devSubType = object.optInt("apc_model");
				} else if (key.equals("status")) {
					// onLine is set to 1 only when status is an object whose funName is "online";
					// any other status leaves it untouched.
					JSONObject statusObject = object.optJSONObject("status");
					if (statusObject != null && TextUtils.equals(statusObject.optString("funName"), "online")) {
						smartDevice.onLine = 1;
					}
				} else {
					// Unrecognised keys are stored with their raw JSON value, which may be a
					// string, number, JSONObject or JSONArray, in devOthersParams.
					smartDevice.devOthersParams.put(key, object.get(key));
				}
			}
			devices.add(smartDevice);
		}

		return devices;
	}

	/** jsonArray转成ShareUserBean **/
	public static List<ShareUserBean> jsonToShareUserBean(byte[] bytes) throws JSONException {
		String jsonString = new String(bytes);
		JSONObject jsonObject = new JSONObject(jsonString);
		JSONArray jsonArray = (JSONArray) jsonObject.get("data");
		List<ShareUserBean> shareUserBeans = new ArrayList<ShareUserBean>();
		for (int i = 0; i < jsonArray.length(); i++) {
			ShareUserBean shareUserBean = new ShareUserBean();
			JSONObject json = (JSONObject) jsonArray.get(i);
			// Same response shape as the device list, but the serial comes from serial_number
			// instead of devSN, and out_count is read as a string rather than an int.
			shareUserBean.setsId(json.optString("id"));
			shareUserBean.setDevName(json.optString("device_name"));
			shareUserBean.setProductId(json.optString("product_id"));
			shareUserBean.setCompanyId(json.optString("company_id"));
			shareUserBean.setInPin(json.optString("in_pin"));
			shareUserBean.setPin(json.optString("pin"));
			shareUserBean.setShareType(json.optInt("share_type"));
			shareUserBean.setDevSerial(json.optString("serial_number"));
			shareUserBean.setOutCount(json.optString("out_count"));
			shareUserBean.setDestUser(json.optString("username"));
			shareUserBeans.add(shareUserBean);
		}

		return shareUserBeans;
	}
}
