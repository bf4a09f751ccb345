/*
 * Holds one host entry from the domain list: its domain, casDomain, status fields and
 * create/modify times. parseFromMap fills an instance from a generic map, and
 * SpdcJsonParser.parseADomain fills one from a JSONObject. Keys that are not recognized are
 * ignored. Keys that are missing leave their defaults, which are null for strings and 0 for
 * numbers. Only domain, as the map key, and casDomain, as the stored value, are read by the
 * client, and toString appears in its logging.
 */
package com.alibaba.sdk.android.cas.spdc;

import java.util.Map;

/**
 * Mapping the SPDC json object to a host object
 */
public class SpdcHostObject {
	
	/**
	 * These key names match the JSON keys SpdcJsonParser looks for, so a map built from the same
	 * JSON fills the same fields.
	 */
	private static final String DOMAIN = "domain";
	private static final String CAS_DOMAIN = "casDomain";
	private static final String STATUS = "status";
	private static final String CAS_STATUS = "casStatus";
	private static final String FILED = "filed";
	private static final String POLICY = "policy";
	private static final String GMT_CREATE = "gmt_create";
	private static final String GMT_MODIFIED = "gmt_modified";
	
	private String domain;
	private String casDomain;
	private int status;
	private int casStatus;
	private int filed;
	private int policy;
	private long gmtCreate;
	private long gmtModified;
	
	/**
	 * Convert a Map object to a SpdcHostObject
	 */
	public static SpdcHostObject parseFromMap(Map<String, Object> map) {
		SpdcHostObject host = new SpdcHostObject();
		for ( String key : map.keySet() ) {
			Object o = map.get(key);
			if ( key.equals(DOMAIN) ) {
				host.setDomain((String)o);
			} else if ( key.equals(CAS_DOMAIN) ) {
				host.setCasDomain((String)o);
			} else if ( key.equals(STATUS) ) {
				host.setStatus((Integer)o);
			} else if ( key.equals(CAS_STATUS) ) {
				host.setCasStatus((Integer)o);
			} else if ( key.equals(FILED) ) {
				host.setFiled((Integer)o);
			} else if ( key.equals(POLICY) ) {
				host.setPolicy((Integer)o);
			} else if ( key.equals(GMT_CREATE) ) {
				host.setGmtCreate((Long)o);
			} else if ( key.equals(GMT_MODIFIED) ) {
				host.setGmtModified((Long)o);
			}
		}
		
		return host;
	}
	
	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getCasDomain() {
		return casDomain;
	}

	public void setCasDomain(String casDomain) {
		this.casDomain = casDomain;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCasStatus() {
		return casStatus;
	}

	public void setCasStatus(int casStatus) {
		this.casStatus = casStatus;
	}

	public int getFiled() {
		return filed;
	}

	public void setFiled(int filed) {
		this.filed = filed;
	}


	public int getPolicy() {
		return policy;
	}

	public void setPolicy(int policy) {
		this.policy = policy;
	}

	public long getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(long gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	public long getGmtModified() {
		return gmtModified;
	}

	public void setGmtModified(long gmtModified) {
		this.gmtModified = gmtModified;
	}
	
	@Override
	public String toString() {
		return "SpdcHostObject [domain=" + domain + ", casDomain=" + casDomain + ", status=" + status
				+ ", casStatus=" + casStatus + ", filed=" + filed + ", policy=" + policy + ", gmtCreate="
				+ gmtCreate + ", gmtModified=" + gmtModified + "]";
	}
}
