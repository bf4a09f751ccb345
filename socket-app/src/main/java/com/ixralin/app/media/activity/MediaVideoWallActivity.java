/*
 * Lists the video files that SdcardTools finds under "dhDemo" as VideoInfo rows in a ListView
 * backed by MediaVideoAdapter. In normal mode, tapping a row opens MediaWarmActivity with that
 * VideoInfo and the appliance. The right header text switches into select mode, where a tap
 * toggles the row's choice flag and the bottom bar offers delete. The isSelect flag is the shared
 * state: each handler mirrors it into the header text, the bottom bar visibility and the adapter.
 * After every change to devVideo, the adapter is refreshed with notify(devVideo).
 */
package com.ixralin.app.media.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.adapter.MediaVideoAdapter;
import com.ixralin.app.media.model.VideoInfo;
import com.ixralin.app.utility.SdcardTools;
import com.ixralin.device.SmartAppliance;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class MediaVideoWallActivity extends LibNewActivity {
	static final String tag = "MediaPhotolActivity";
	public SmartAppliance appliance = null;

	/**
	 * Header views use ids from the FentaLiaSDK R class and the body views use the HYWifiSocket R
	 * class; click = "onClick" routes taps on the annotated views to onClick.
	 */
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_videowall_layout)
	private LinearLayout media_videowall_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.listview)
	private ListView listview;
	// 底部文件操作提示
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_bottome_layout)
	private LinearLayout media_bottome_layout;
	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.media_photowall_share_layout)
	private LinearLayout media_photowall_share_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_photowall_share_img)
	private ImageView media_photowall_share_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.media_photowall_share_valjue)
	private TextView media_photowall_share_valjue;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.rmedia_photowall_delete_layout)
	private LinearLayout rmedia_photowall_delete_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.rmedia_photowall_delete_img)
	private ImageView rmedia_photowall_delete_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.rmedia_photowall_delete_value)
	private TextView rmedia_photowall_delete_value;

	MediaVideoAdapter opAdapter;
	/**
	 * devLst holds the raw files and devVideo wraps each file in a VideoInfo; the adapter displays
	 * devVideo, and both selection and deletion change that list.
	 */
	private List<File> devLst = new ArrayList<File>();
	private List<VideoInfo> devVideo = new ArrayList<VideoInfo>();

	private boolean isSelect = false;
	/**
	 * Scan position used by deleteXH; it is reset to 0 before each delete pass.
	 */
	private int index = 0;

	@Override
	public void addEvent() {

	}

	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_media_videowall;
	}

	/** 初始化UI */
	@Override
	protected void initView() {
		// initHead runs first, so appliance is already set when the item click handler forwards
		// it.
		initHead();
		initeData();
	}

	/** 初始化数据 */
	private void initeData() {
		if (SdcardTools.isFileExist("dhDemo", "")) {
			devLst = SdcardTools.getVideoFiles(SdcardTools.getFiles("dhDemo",
					""));
			// The null check covers getVideoFiles returning no list; in that case devVideo stays
			// empty and the list shows no rows.
			if (devLst != null && devLst.size() > 0) {
				for (int i = 0; i < devLst.size(); i++) {
					VideoInfo vInfo = new VideoInfo();
					// The id is the file's position in devLst at load time; it is not renumbered
					// after deletions.
					vInfo.setId(i);
					vInfo.setChoice(false);
					vInfo.setmFile(devLst.get(i));
					devVideo.add(vInfo);
				}
			}
		}
		// Builds the adapter on the first call and only refreshes it on later calls, so repeated
		// calls reuse one adapter.
		if (opAdapter == null) {
			opAdapter = new MediaVideoAdapter(this, devVideo);
		} else {
			opAdapter.notify(devVideo);
		}
		// Brings the header text and bottom bar in line with isSelect: "select" with the bar
		// hidden when off, "cancel" with the bar shown when on.
		if (!isSelect) {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_select);
			media_bottome_layout.setVisibility(View.GONE);
		} else {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_cancel);
			media_bottome_layout.setVisibility(View.VISIBLE);
		}
		opAdapter.setSelect(isSelect);
		listview.setAdapter(opAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The same tap either toggles a row's choice or opens the file, depending on the
				// current mode.
				if (isSelect) {
					choicePhoto(position);
				} else {
					VideoInfo vInfo = opAdapter.devFile(position);
					Intent intent = new Intent(MediaVideoWallActivity.this,MediaWarmActivity.class);
					intent.putExtra("extar_data", appliance);
					intent.putExtra("vInfo", vInfo);
					// Marks the target as a local file, using the key that MediaPlayActivity
					// defines.
					intent.putExtra(MediaPlayActivity.IS_VIDEO_LOCAL_FILE, true);
					startActivity(intent);
				}
			}
		});
	}

	/** 选择照片 */
	public void choicePhoto(int position) {
		// Only reached in select mode, so this normally re-applies the "cancel" text and the
		// visible bar before the row's choice flag is flipped.
		if (!isSelect) {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_select);
			media_bottome_layout.setVisibility(View.GONE);
		} else {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_cancel);
			media_bottome_layout.setVisibility(View.VISIBLE);
		}
		// Flips the choice flag of the VideoInfo at this row; a second tap on the same row
		// unselects it.
		if (opAdapter.devFile(position).isChoice()) {
			opAdapter.devFile(position).setChoice(false);
		} else {
			opAdapter.devFile(position).setChoice(true);
		}
		opAdapter.setSelect(isSelect);
		opAdapter.notify(devVideo);
	}

	/** 删除选择好的照片 */
	public void deleteCommand() {
		// Leaves select mode before deleting, so the adapter is told isSelect is false when
		// deleteXH finishes.
		isSelect = false;
		if (!isSelect) {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_select);
			media_bottome_layout.setVisibility(View.GONE);
		} else {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_cancel);
			media_bottome_layout.setVisibility(View.VISIBLE);
		}
		index = 0;
		deleteXH(index);
	}

	/** 通过顺序遍历删除 */
	public void deleteXH(int indexs) {
		// Walks devVideo, deleting each chosen file from disk and removing it from the list, then
		// restarts from 0 after every removal. For choices [no, yes, no, yes]: index 1 is removed,
		// giving [no, no, yes]; the scan restarts and removes index 2. It stops when index passes
		// size-1 and then refreshes the adapter. An empty list refreshes at once, since 0 > -1.
		if (indexs <= devVideo.size() - 1) {
			if (devVideo.get(indexs).isChoice()) {
				devVideo.get(indexs).getmFile().delete();
				devVideo.remove(indexs);
				index = 0;
			} else {
				index++;
			}
			deleteXH(index);
		} else {
			opAdapter.setSelect(isSelect);
			opAdapter.notify(devVideo);
		}
	}

	/** 选择多个文件 */
	public void sendCommand() {
		// The right header text acts as a toggle: each tap flips isSelect and swaps the text
		// between "cancel" and "select".
		if (!isSelect) {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_cancel);
			isSelect = true;
			media_bottome_layout.setVisibility(View.VISIBLE);
		} else {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_select);
			isSelect = false;
			media_bottome_layout.setVisibility(View.GONE);
		}
		opAdapter.setSelect(isSelect);
		opAdapter.notify(devVideo);
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.media_videowall_title);
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_select);
		// The appliance is taken from the value the base class reads for this activity and is only
		// forwarded to MediaWarmActivity.
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	@Override
	public void onClick(View v) {
		// Back text closes the screen, the right text toggles select mode and the delete layout
		// runs the delete pass; any other view, such as the share layout, falls to default.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			sendCommand();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.rmedia_photowall_delete_layout:
			deleteCommand();
			break;
		default:
			break;
		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
}
