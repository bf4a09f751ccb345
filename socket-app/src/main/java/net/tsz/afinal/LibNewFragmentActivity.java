/*
 * Delivers background results on the handler's thread. Worker code calls sendMessage, which packs
 * a function code, error code and payload into a Message. handleMessage passes it to
 * callbackHandler, which closes the progress dialog, hands the values to the subclass callback,
 * and then reacts to a nonzero error code. The class also supplies a two-button confirm dialog and
 * a single shared progress dialog.
 */
package net.tsz.afinal;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.listener.DialogListener;

public abstract class LibNewFragmentActivity extends BaseFragmentActivity {
	public abstract void callback(int funCode, int errCode, Object obj);

	private Dialog exitDialogs;
	private TextView btn_cancel;
	private TextView btn_ok;
	private TextView dialogtitle;
	private TextView prompt_message;
	public void showProgressDialog(CharSequence message) {
		showProgressDialog(message, false);
	}

	protected Boolean isExecing = false;

	/**
	 * Each call inflates a new view and Dialog and replaces the stored fields. Each button
	 * dismisses the dialog before notifying the listener.
	 */
	public void showDeleteTimerDialog(String title, String desc,
			final DialogListener listener) {
		View exitView = this.getLayoutInflater().inflate(R.layout.showdialog,
				null);
		btn_cancel = (TextView) exitView.findViewById(R.id.btn_cancel);
		btn_ok = (TextView) exitView.findViewById(R.id.btn_ok);
		dialogtitle = (TextView) exitView.findViewById(R.id.dialogtitle);
		dialogtitle.setText(title);
		prompt_message = (TextView) exitView.findViewById(R.id.prompt_message);
		prompt_message.setText(desc);

		exitDialogs = new Dialog(this, R.style.myBottomdialog);
		exitDialogs.setContentView(exitView);

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialogs.dismiss();
				listener.onClickCancel();
			}
		});
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitDialogs.dismiss();
				listener.onClickOk();
			}
		});
		exitDialogs.show();
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the activity, so
	 * handleMessage runs there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			callbackHandler(msg);
			// Nothing in this class sets isExecing to true; the flag is cleared only after the
			// callback and error handling finish.
			isExecing = false;
		};
	};

	protected void callbackHandler(Message msg) {
		synchronized (isExecing) {
			int funCode = msg.what;
			int errCode = msg.arg1;
			Object obj = msg.obj;
			cancelProgressDialog();
			// The subclass sees every result, errors included, before goLogin or the error prompt
			// runs.
			callback(funCode, errCode, obj);
			if (errCode != 0) {
				// these error codes mean the session is no longer valid
				if (errCode == -100
						|| errCode == 3004
						|| errCode == -15) {
					goLogin();
				} else {
					showMsgByErrCode(errCode);
				}
			}
		}
	}

	/**
	 * Can be called from a worker thread, because the values are handed off through the handler
	 * rather than used here.
	 */
	public void sendMessage(int funCode, int errCode, Object obj) {
		Message msg = handler.obtainMessage();
		msg.what = funCode;
		msg.arg1 = errCode;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	public void showProgressDialog(CharSequence message, boolean isCancel) {
		// A null message does nothing. An open dialog is reused and only has its message and
		// cancelable flag updated.
		if (message != null) {
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, "", message, false,
						isCancel);
			} else {
				progressDialog.setCancelable(isCancel);
				progressDialog.setMessage(message);
			}
		}
	}

	public void cancelProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field makes the next showProgressDialog create a new dialog instead of
			// updating a dismissed one.
			progressDialog = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
