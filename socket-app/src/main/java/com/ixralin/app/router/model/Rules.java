package com.ixralin.app.router.model;

import java.io.Serializable;

/** One rule of a camera's alarm plan (DeviceAlarm), as the cloud gives it: whether it is on. */
public class Rules implements Serializable {

	private static final long serialVersionUID = 1L;
	private boolean enable;

	public boolean isEnable() {
		return enable;
	}
}
