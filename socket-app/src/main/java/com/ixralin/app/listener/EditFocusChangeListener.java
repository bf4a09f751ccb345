package com.ixralin.app.listener;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows the field's delete icon only while the field has focus and text.
 */
public class EditFocusChangeListener implements View.OnFocusChangeListener {
	private final EditText edit;
	private final ImageView deleteImg;

	public EditFocusChangeListener(EditText edit, ImageView deleteImg) {
		this.edit = edit;
		this.deleteImg = deleteImg;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		deleteImg.setVisibility(hasFocus && edit.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
