package com.ixralin.app.listener;

/**
 * The two buttons of the app's confirm dialogs.
 */
public interface DialogListener {
	void onClickOk();

	void onClickCancel();
}
