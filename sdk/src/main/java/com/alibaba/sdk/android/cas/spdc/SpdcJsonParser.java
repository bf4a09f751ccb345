/*
 * Turns the gateway's JSON reply into a map from origin domain to SpdcHostObject.
 * parseReturnHostList needs a "code" number and a "data" array, and returns null unless the code
 * is 200. It parses each array element with parseADomain. Any structural mismatch surfaces as a
 * JSONException for the caller, fetchCASDomainList, to catch.
 */
package com.alibaba.sdk.android.cas.spdc;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpdcJsonParser {
	
	private static final String DOMAIN = "domain";
	private static final String CAS_DOMAIN = "casDomain";
	private static final String STATUS = "status";
	private static final String CAS_STATUS = "casStatus";
	private static final String FILED = "filed";
	private static final String POLICY = "policy";
	private static final String GMT_CREATE = "gmt_create";
	private static final String GMT_MODIFIED = "gmt_modified";

	
	/**
	 * Walks only the keys the object has; unrecognized keys are skipped. getInt and getLong also
	 * accept numeric strings, and throw JSONException for values that are not numbers.
	 */
	public static SpdcHostObject parseADomain(JSONObject obj) throws JSONException {
		SpdcHostObject host = new SpdcHostObject(); 
		Iterator<?> iter = obj.keys();
		String key = "";
		while (iter.hasNext()) {
			key = (String)iter.next();
			if ( key.equals(DOMAIN) ) {
				host.setDomain( obj.getString(DOMAIN) );
			} else if ( key.equals(CAS_DOMAIN) ) {
				host.setCasDomain( obj.getString(CAS_DOMAIN) );
			} else if ( key.equals(STATUS) ) {
				host.setStatus( obj.getInt(STATUS) );
			} else if ( key.equals(CAS_STATUS) ) {
				host.setCasStatus( obj.getInt(CAS_STATUS) );
			} else if ( key.equals(FILED) ) {
				host.setFiled( obj.getInt(FILED) );
			} else if ( key.equals(POLICY) ) {
				host.setPolicy( obj.getInt(POLICY) );
			} else if ( key.equals(GMT_CREATE) ) {
				host.setGmtCreate( obj.getLong(GMT_CREATE) );
			} else if ( key.equals(GMT_MODIFIED) ) {
				host.setGmtModified( obj.getLong(GMT_MODIFIED) );
			}
		}
		return host;
	}
	
	
	public static Map<String,SpdcHostObject> parseReturnHostList(String jsonStr) throws JSONException {
		JSONObject jsonObj = new JSONObject(jsonStr);
		int code = jsonObj.getInt("code");
		// Read before the code check, so a failure reply without a "data" array throws
		// JSONException instead of returning null.
		JSONArray jsonArray = jsonObj.getJSONArray("data");
		
		if (code != 200) { //返回失败 
			return null;
		}else {
			Map<String,SpdcHostObject> map = new HashMap<String,SpdcHostObject>();
			for(int i=0;i<jsonArray.length();i++){ 
				JSONObject domainObject = jsonArray.getJSONObject(i); 
				SpdcHostObject host = parseADomain(domainObject);
				// Keyed by domain, so a repeated domain keeps the later element; an element
				// without "domain" is stored under a null key.
				map.put(host.getDomain(), host);
			}
			return map;
			
		}
	}
}
