/*
 * Runs after each change to an EditText's text and updates its delete icon and, when one is given,
 * a button. The icon also depends on focus, and a focus change alone does not reach this watcher;
 * EditFocusChangeListener covers that case.
 */
package com.ixralin.app.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows the field's delete icon while it holds text; a given button is enabled only then.
 */
public class EditChangedListener implements TextWatcher {
	private final EditText edit;
	private final ImageView deleteImg;
	private final Button button;

	public EditChangedListener(EditText edit, ImageView deleteImg) {
		// With no button only the icon is updated, because afterTextChanged checks for the null.
		this(edit, deleteImg, null);
	}

	public EditChangedListener(EditText edit, ImageView deleteImg, Button button) {
		this.edit = edit;
		this.deleteImg = deleteImg;
		this.button = button;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean hasText = s.length() > 0;
		// The icon stays hidden on an unfocused field, even when text is set from code; INVISIBLE
		// keeps the icon's layout space.
		deleteImg.setVisibility(hasText && edit.hasFocus() ? View.VISIBLE : View.INVISIBLE);
		if (button != null) {
			button.setEnabled(hasText);
		}
	}
}
