package com.ixralin.bean;

/** A request ready to send: its URL with query and its body. */
public class ParamsBean {

	private String url;
	private byte[] datas;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public byte[] getDatas() {
		return datas;
	}

	public void setDatas(byte[] datas) {
		this.datas = datas;
	}
}
