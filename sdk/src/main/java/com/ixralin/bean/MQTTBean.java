/*
 * Holds the broker and channel details that MQTTManager.initMQTT turns into a client. The server
 * address becomes the tcp URI, the token becomes the client id, and user and password become the
 * connect credentials when they are not empty. The topics arrive both as a raw string and as a
 * list of Topic entries.
 */
package com.ixralin.bean;

import java.util.ArrayList;

/** The MQTT broker and topics the IoT cloud hands out. */
public class MQTTBean {

	private String keepAlive;
	private String token;
	private String serverAddr;
	private String user;
	private String pwd;
	/**
	 * topicsStr and topics are set independently; nothing here derives one from the other, so a
	 * caller must keep them consistent.
	 */
	private String topicsStr;
	private ArrayList<Topic> topics;

	public void setKeepAlive(String keepAlive) {
		this.keepAlive = keepAlive;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getServerAddr() {
		return serverAddr;
	}

	public void setServerAddr(String serverAddr) {
		this.serverAddr = serverAddr;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setTopicsStr(String topicsStr) {
		this.topicsStr = topicsStr;
	}

	public void setTopics(ArrayList<Topic> topics) {
		this.topics = topics;
	}

	/** One topic of the message channel. */
	public static class Topic {

		private String topic;
		private String type;
		private String auth;

		public void setTopic(String topic) {
			this.topic = topic;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setAuth(String auth) {
			this.auth = auth;
		}
	}
}
