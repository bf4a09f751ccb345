package com.ixralin.bean;

/** One key and value of an XML request's parameters. */
public class XMLBean {

	private String key;
	private String value;

	public XMLBean(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
