/*
 * Shows every .jpg found by SdcardTools.getFiles in the "dhDemo" folder as a list row through
 * MediaPhotoAdapter, and the left title text closes the screen. initView builds the list once,
 * numbering each picture by where it lands in the list.
 */
package com.ixralin.app.media.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.adapter.MediaPhotoAdapter;
import com.ixralin.app.media.model.PhotoInfo;
import com.ixralin.app.utility.SdcardTools;

import net.tsz.afinal.annotation.view.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The camera's snapshots: the pictures (.jpg) in the shared storage's folder "dhDemo". */
public class MediaPhotoWallActivity extends LibNewActivity {
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.listview)
	private ListView listview;
	private final List<PhotoInfo> devPhoto = new ArrayList<PhotoInfo>();

	@Override
	protected void initView() {
		title_text.setText(R.string.media_photowall_title);
		// The match ignores case, so "A.JPG" and "b.jpg" both count, while any other file in the
		// folder is skipped.
		for (File file : SdcardTools.getFiles("dhDemo", "")) {
			if (file.getName().toLowerCase().endsWith(".jpg")) {
				PhotoInfo pInfo = new PhotoInfo();
				// The id is the list size before the add, so ids run 0, 1, 2 in the order kept; a
				// third picture gets id 2.
				pInfo.setId(devPhoto.size());
				pInfo.setmFile(file);
				devPhoto.add(pInfo);
			}
		}
		// The adapter is handed the same list that was just filled.
		listview.setAdapter(new MediaPhotoAdapter(this, devPhoto));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left_text) {
			finish();
		}
	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_media_videowall;
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void addEvent() {
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
	}
}
