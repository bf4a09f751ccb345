/*
 * Holds the newest app version the cloud reports: a numeric code, a current version and a version
 * name, a description, a download address, a package name, an update flag and a publish date.
 * Every field has a setter, but only the version code, download address and version name can be
 * read back through getters.
 */
package com.ixralin.bean;

import java.io.Serializable;

/** The newest app version the cloud offers. */
public class AppVersionBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * verCode is the only numeric version value; curVer and verName are strings.
	 */
	private int verCode;
	private String curVer;
	private String des;
	private String downUrl;
	private String verName;
	private String packageName;
	private int updateFlag;
	private String publishDate;

	public int getVerCode() {
		return verCode;
	}

	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}

	public void setCurVer(String curVer) {
		this.curVer = curVer;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getVerName() {
		return verName;
	}

	public void setVerName(String verName) {
		this.verName = verName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setUpdateFlag(int updateFlag) {
		this.updateFlag = updateFlag;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
}
