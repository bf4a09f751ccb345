/*
 * Offers an app update when the version code from the cloud is higher than the installed one.
 * Choosing the positive button starts a background thread that downloads the package into the
 * app's external files folder. The main-thread handler then either opens the system installer on
 * the file or shows a failure toast. checkUpdate must be called with a context that can show a
 * dialog.
 */
package com.ixralin.app.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixralin.tools.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App update: when the cloud's version code is newer than the installed one, offers the new
 * package, downloads it from the given address and hands it to the installer.
 */
public class UpdateManager {
	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		this.context = context;
	}

	public void checkUpdate(int verCode, final String downUrl) {
		// A code equal to or lower than the installed one shows nothing; for example, 12 against
		// an installed 12 returns here.
		if (verCode <= AppUtil.getVersionCode(context)) {
			return;
		}
		new AlertDialog.Builder(context).setTitle("发现新版本").setMessage("是否下载并安装新版本？")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						download(downUrl);
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void download(final String downUrl) {
		// The file name is fixed, so each download writes over the previous update.apk.
		final File apk = new File(context.getExternalFilesDir(null), "update.apk");
		// Android does not allow network I/O on the main thread, so the download runs on its own
		// thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					save(downUrl, apk);
					// Starting the installer and showing the toast both touch the UI, so both are
					// posted back to the main looper.
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							install(apk);
						}
					});
				} catch (IOException e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	private static void save(String downUrl, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(downUrl).openConnection();
		try {
			// Any status other than 200, a redirect included, becomes an IOException, which
			// download reports with the toast.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				// Copies until read returns -1 at the end of the stream.
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	private void install(File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type lets the system installer handle the file URI.
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
