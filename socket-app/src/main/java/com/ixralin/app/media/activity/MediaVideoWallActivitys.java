/*
 * Shows local video files found under "dhDemo" in a ListView through MediaVideoAdapterss, with a
 * normal mode and a select mode. In normal mode, a tap opens MediaWarmActivity with the row's
 * VideoInfo under the "filePath" extra. In select mode, taps toggle each row's choice flag, and
 * the delete layout removes the chosen files from disk and from devVideo. The isSelect flag, set
 * by the right header text, decides how taps behave and is pushed to the adapter after each
 * change. The adapter is refreshed with notify(devVideo).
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
import com.ixralin.app.media.adapter.MediaVideoAdapterss;
import com.ixralin.app.media.model.VideoInfo;
import com.ixralin.app.utility.SdcardTools;
import com.ixralin.device.SmartAppliance;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class MediaVideoWallActivitys extends LibNewActivity {
	static final String tag = "MediaPhotolActivity";
	public SmartAppliance appliance = null;

	/**
	 * Clickable views name "onClick" in their annotation so their taps reach onClick; header ids
	 * come from the FentaLiaSDK R class, and the rest come from HYWifiSocket.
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

	MediaVideoAdapterss opAdapter;
	private List<File> devLst = new ArrayList<File>();
	/**
	 * devVideo is the list the adapter shows and the list that deleteXH shrinks; devLst keeps the
	 * files as scanned.
	 */
	private List<VideoInfo> devVideo = new ArrayList<VideoInfo>();

	private boolean isSelect = false;
	/**
	 * Cursor for the delete scan in deleteXH.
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
		// The header, including appliance, is set up before the list so the click handler can pass
		// the appliance on.
		initHead();
		initeData();
	}

	/** 初始化数据 */
	private void initeData() {
		// Only scans when the "dhDemo" location exists; otherwise devVideo stays empty.
		if (SdcardTools.isFileExist("dhDemo", "")) {
			devLst = SdcardTools.getVideoFiles(SdcardTools.getFiles("dhDemo",
					""));
			if (devLst.size() > 0) {
				for (int i = 0; i < devLst.size(); i++) {
					VideoInfo vInfo = new VideoInfo();
					// Each VideoInfo starts unselected, with its scan position as its id.
					vInfo.setId(i);
					vInfo.setChoice(false);
					vInfo.setmFile(devLst.get(i));
					devVideo.add(vInfo);
				}
			}
		}
		// Only the first call creates the adapter; any later call refreshes the existing one with
		// devVideo.
		if (opAdapter == null) {
			opAdapter = new MediaVideoAdapterss(this, devVideo);
		} else {
			opAdapter.notify(devVideo);
		}
		// Unlike the header text and bottom bar, which initHead and the layout set, only the
		// adapter receives isSelect here.
		opAdapter.setSelect(isSelect);
		listview.setAdapter(opAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (isSelect) {
					choicePhoto(position);
				} else {
					VideoInfo vInfo = opAdapter.devFile(position);
					Intent intent = new Intent(MediaVideoWallActivitys.this,MediaWarmActivity.class);
					intent.putExtra("extar_data", appliance);
					// The VideoInfo is sent under "filePath", together with the appliance and the
					// local-file flag.
					intent.putExtra("filePath", vInfo);
					intent.putExtra(MediaPlayActivity.IS_VIDEO_LOCAL_FILE, true);
					startActivity(intent);
				}
			}
		});
	}

	/** 选择照片 */
	public void choicePhoto(int position) {
		if (!isSelect) {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_select);
			media_bottome_layout.setVisibility(View.GONE);
		} else {
			right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_cancel);
			media_bottome_layout.setVisibility(View.VISIBLE);
		}
		// Rows are read through devPhoto; tapping a row twice returns it to unselected.
		if (opAdapter.devPhoto(position).isChoice()) {
			opAdapter.devPhoto(position).setChoice(false);
		} else {
			opAdapter.devPhoto(position).setChoice(true);
		}
		opAdapter.setSelect(isSelect);
		opAdapter.notify(devVideo);
	}

	/** 删除选择好的照片 */
	public void deleteCommand() {
		// Select mode is switched off first, and the header and bottom bar are reset, before any
		// file is deleted.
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
		// Recursive scan: a chosen row has its file deleted and is removed, and then the scan
		// starts again from 0; an unchosen row advances index. Example: for choices [yes, no],
		// index 0 is removed, leaving [no], and the scan ends when index reaches 1. Once index
		// passes the last row, the adapter gets the current mode and the trimmed list.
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
		// Flips between select and normal mode: entering select mode shows "cancel" and the bottom
		// bar, and leaving it restores "select" and hides the bar.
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
		// appliance comes from the value the base class supplies for this activity and is only
		// passed on to MediaWarmActivity.
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	@Override
	public void onClick(View v) {
		// Dispatches header and bottom-bar taps; only back, the right text and delete have cases.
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
