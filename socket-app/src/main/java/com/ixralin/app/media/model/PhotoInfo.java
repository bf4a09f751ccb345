/*
 * Serializable holder pairing a File with an int id and a selection flag, reached through plain
 * accessors.
 */
package com.ixralin.app.media.model;

import java.io.File;
import java.io.Serializable;

public class PhotoInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * A File serializes its path, not the file's contents.
	 */
	private File mFile;
	private int id;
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
