package com.ixralin.app.media.model;

import java.io.Serializable;

/** A cloud recording of a camera (data.records of queryCloudRecords): its id, begin and end; choice marks it in the list. */
public class Records implements Serializable {

	private static final long serialVersionUID = 1L;
	private String recordId;
	private String beginTime;
	private String endTime;
	private boolean choice;

	public String getRecordId() {
		return recordId;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public boolean isChoice() {
		return choice;
	}

	public void setChoice(boolean choice) {
		this.choice = choice;
	}
}
