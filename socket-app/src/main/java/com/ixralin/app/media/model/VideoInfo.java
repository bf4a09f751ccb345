/*
 * Same shape as PhotoInfo: a File, an int id and a selection flag, with nothing in the code tied
 * to video.
 */
package com.ixralin.app.media.model;

import java.io.File;
import java.io.Serializable;

public class VideoInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private File mFile;
	private int id;
	/**
	 * Starts as false until setChoice is called.
	 */
	private boolean isChoice;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isChoice() {
		return isChoice;
	}

	public void setChoice(boolean isChoice) {
		this.isChoice = isChoice;
	}

	public File getmFile() {
		return mFile;
	}

	public void setmFile(File mFile) {
		this.mFile = mFile;
	}

}
