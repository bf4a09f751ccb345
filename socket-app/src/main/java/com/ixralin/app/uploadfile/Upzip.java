/*
 * Extracts a zip archive into a target directory, then rebuilds the local controller data from the
 * extracted XML files. The extraction runs on the caller's thread. Each entry is skipped if its
 * canonical path lies outside the target. Directory entries are created, and file entries are
 * written in 4 KB chunks. Any exception, whether per entry or around the whole archive, clears
 * upXml. On success a new thread calls deleteTable and parses each file whose name starts with
 * "ir_store_controller_data_". It then calls readIrStore on the directory and posts 62. On
 * failure, 60 is posted at once; both messages are skipped when the handler is null.
 */
package com.ixralin.app.uploadfile;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixralin.app.base.LibApplication;
import com.ixralin.app.infrared.model.DevControlPullParse;
import com.ixralin.app.infrared.model.sqlite.DBSQLiteImpl;
import com.ixralin.app.utility.SdcardTools;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Upzip {
	public static void Unzip(final Context mContext, String zipFile, final String targetDir, final Handler handler) {
		boolean upXml = true;
		ZipInputStream zis = null;

		try {
			int BUFFER = 4096; // 这里缓冲区我们使用4KB，
			String strEntry; // 保存每个zip的条目名称
			// 创建输入源zip文件的FileInputStream
			FileInputStream fis = new FileInputStream(zipFile);
			// 将fis传入到ZipInputStream中来操作压缩包中具体信息
			zis = new ZipInputStream(new BufferedInputStream(fis));
			ZipEntry entry; // 每个zip条目的实例
			// The trailing separator stops a sibling such as "/data/ir2" from passing the prefix
			// test for "/data/ir".
			String basePath = new File(targetDir).getCanonicalPath() + File.separator;

			while ((entry = zis.getNextEntry()) != null) {
				try {
					Log.i("Unzip: ", "=" + entry);

					int count;
					byte data[] = new byte[BUFFER];
					strEntry = entry.getName(); // 获取zip条目实体名称
					System.out.println("strEntry:     " + entry.getName());

					// targetDir is joined without a separator, so it must end with one; an entry
					// like "../x" resolves outside basePath and is skipped.
					File entryFile = new File(targetDir + strEntry);
					System.out.println("entryFile:    " + targetDir + strEntry);
					if (!entryFile.getCanonicalPath().startsWith(basePath)) {
						continue;
					}
					if (entry.isDirectory()) {
						entryFile.mkdirs();
						continue;
					}
					File entryDir = new File(entryFile.getParent());
					System.out.println("entryDir:     " + entryFile.getParent());
					if (!entryDir.exists()) {
						entryDir.mkdirs();
					}
					// 先建立一个文件
					FileOutputStream fos = new FileOutputStream(entryFile);
					// 然后通过写入流对文件写入
					BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
					try {
						while ((count = zis.read(data, 0, BUFFER)) != -1) {
							dest.write(data, 0, count);
						}
						dest.flush();
					} finally {
						dest.close(); // 关闭流
					}
				} catch (Exception ex) {
					// One bad entry marks the whole extraction failed, but the loop goes on with
					// the remaining entries.
					upXml = false;
					ex.printStackTrace();
				}
			}
			// The finally block closes the stream again; that second close is harmless and its
			// errors are ignored.
			zis.close();

		} catch (Exception e) {
			upXml = false;
			e.printStackTrace();
		} finally {
			if (zis != null) {
				try {
					zis.close();
				} catch (Exception ignored) {
				}
			}
		}

		if (upXml) {
			new Thread() {
				public void run() {
					super.run();

					//更新本地数据库
					DevControlPullParse devControlPullParse = new DevControlPullParse(mContext);
					DBSQLiteImpl dbsqLite = new DBSQLiteImpl(mContext);
					// deleteTable runs before any file is parsed, so parsing works on an emptied
					// table.
					dbsqLite.deleteTable();
					File[] lf = SdcardTools.getFiles(targetDir);
					
					for (int i = 0; i < lf.length; i++) {
						String fileName = lf[i].getName();
						if (fileName.startsWith("ir_store_controller_data_")) {
							devControlPullParse.setFilePath(targetDir + fileName);
							devControlPullParse.getControllerFromXmlBySax();
						}
					}
					((LibApplication) mContext.getApplicationContext()).readIrStore(targetDir);
					if (handler != null) {
						handler.sendEmptyMessage(62);
					}
				}
			}.start();
		} else if (handler != null) {
			handler.sendEmptyMessage(60);
		}
	}
}
