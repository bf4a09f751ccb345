/*
 * Downloads the resource at a URL on its own thread into a directory, replacing any local file of
 * the same name, then verifies the result. It compares the server-reported content length with the
 * length of the file named by the store name in that directory. On a match it posts message 58 to
 * the handler and stores the version under "upload_version" in preferences; otherwise it posts 59.
 * Download exceptions are only printed, so a failure shows up through that size check.
 */
package com.ixralin.app.uploadfile;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ixralin.app.utility.SdcardTools;
import com.ixralin.tools.SharePreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader extends Thread {
	String _urlStr;//下载url
	String _dirName;//存储下载文件的目录
	String _store_name;
	String _ir_store_ver;

	Context mContext;
	Handler _handler;
	int fileLent;
	boolean isNetWork;
	public FileDownloader(Context context, String urlStr, String dirName, String ir_store_name, String ir_store_ver,Handler handler){
		mContext = context;
		_urlStr = urlStr;
		_dirName = dirName;
		_store_name = ir_store_name;
		_ir_store_ver = ir_store_ver;
		_handler = handler;
	}
	
	public void run(){
		String newFilename = _urlStr.substring(_urlStr.lastIndexOf("/") + 1);
		newFilename = _dirName + newFilename;
		
		File file1 = new File(_dirName);
		if (!file1.exists()) {
			file1.mkdirs();
		}

		File file = new File(newFilename);
		if (file.exists()) {
			file.delete();
		}

		try {
			URL url = new URL(_urlStr);
			URLConnection con = url.openConnection();
			con.setReadTimeout(15000);

			// Is -1 when the server sends no length, and since a file length is never negative the
			// check below then posts 59.
			fileLent = con.getContentLength();
			InputStream is = con.getInputStream();
			try {
				Log.e("gmliu===upload", "下载文件!" + url + "|" + _dirName );
				byte[] bs = new byte[1024];
				int len;
				OutputStream os = new FileOutputStream(newFilename);
				try {
					while ((len = is.read(bs)) != -1) {
						os.write(bs, 0, len);
					}
				} finally {
					os.close();
				}
			} finally {
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		File files = new File(_dirName + _store_name);
		Log.e("gmliu===upload", "下载文件大小 :" + fileLent + "当前大小:" + files.length());
		
		// Checks _dirName + _store_name, not newFilename.
		if((SdcardTools.isFileExist(_dirName + _store_name)) && (fileLent == files.length())){
			_handler.sendEmptyMessage(58); //下载文件成功
			SharePreferenceUtil.put(mContext, "upload_version", _ir_store_ver);
		}else{
			_handler.sendEmptyMessage(59); //下载文件失败
		}
	}
}
