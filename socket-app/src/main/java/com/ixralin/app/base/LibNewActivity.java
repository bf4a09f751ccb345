package com.ixralin.app.base;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.listener.DialogListener;

/**
 * Base of the app's screens: LibNewFragmentActivity with the password toggle and the confirm
 * dialog with the default button texts.
 */
public abstract class LibNewActivity extends LibNewFragmentActivity {

	/** Shows or hides the password in the field; the image is selected while it shows. */
	public void inputIsEncrypt(EditText edit, ImageView img) {
		boolean show = edit.getTransformationMethod() instanceof PasswordTransformationMethod;
		edit.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
				: PasswordTransformationMethod.getInstance());
		img.setSelected(show);
		edit.setSelection(edit.length());
	}

	public void showDeleteTimerDialog(String title, String desc, DialogListener listener) {
		showDeleteTimerDialog(title, desc, getString(R.string.hysocket_ok),
				getString(R.string.hysocket_cancel), listener);
	}
}
