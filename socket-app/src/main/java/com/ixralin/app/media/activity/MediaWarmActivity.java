/*
 * Hosts one playback screen for a device recording. onCreate reads the appliance, recording and
 * video info from the launching Intent into static fields. Depending on the IS_VIDEO_LOCAL_FILE or
 * IS_VIDEO_REMOTE_CLOUD_RECORD boolean extra, it sets the title bar and places a local-file or an
 * online cloud-record fragment into R.id.frame_content. mMediaPlayFragment is set only through the
 * BackHandlerInterface callback setSelectedFragment, and onBackPressed lets that fragment consume
 * the back key first.
 */
package com.ixralin.app.media.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.media.fragment.MediaPlayBackFileFragment;
import com.ixralin.app.media.fragment.MediaWarmFragment;
import com.ixralin.app.media.fragment.MediaWarmFragment.BackHandlerInterface;
import com.ixralin.app.media.fragment.MediaWarmOnlineFragment;
import com.ixralin.app.media.model.Records;
import com.ixralin.app.media.model.VideoInfo;
import com.ixralin.app.media.model.business.LogHelper;
import com.ixralin.app.utility.TextSizeUtil;
import com.ixralin.device.SmartAppliance;
import com.tencent.mm.sdk.platformtools.Log;

public class MediaWarmActivity extends FragmentActivity implements OnClickListener, BackHandlerInterface {

	public final static String IS_VIDEO_LOCAL_FILE = "IS_VIDEO_LOCAL_FILE"; // 播放本地文件SD端
	/**
	 * Intent extra keys shared with launching screens; onCreate reads only IS_VIDEO_LOCAL_FILE and
	 * IS_VIDEO_REMOTE_CLOUD_RECORD, while the data objects arrive under the literal keys
	 * "extar_data", "records" and "vInfo".
	 */
	public final static String MEDIA_PLAY_BACK_FILE_URL = "MEDIA_PLAY_BACK_FILE_URL";
	public final static String MEDIA_PLAY_CHANNEL_ID = "MEDIA_PLAY_CHANNEL_ID";
	public final static String IS_VIDEO_ONLINE = "IS_VIDEO_ONLINE";

	public final static String IS_VIDEO_REMOTE_CLOUD_RECORD = "IS_VIDEO_REMOTE_CLOUD_RECORD";
	public final static String IS_VIDEO_REMOTE_RECORD = "IS_VIDEO_REMOTE_RECORD";
	public final static String IS_VIDEO_ALARM_RECORD = "IS_VIDEO_ALARM_RECORD";

	public final static String MEDIA_PLAY_RECORD_ID = "MEDIA_PLAY_RECORD_ID";
	public final static String MEDIA_TITLE = "MEDIA_TITLE";

	static final String tag = "MediaWarmActivity";

	public static MediaWarmActivity instance = null;

	private LinearLayout title_layout;

	/**
	 * Static, so each launch of this activity overwrites the values seen by every other reader of
	 * these fields.
	 */
	public static SmartAppliance appliance;

	public static Records records;
	public static VideoInfo vInfo;

	private MediaWarmFragment mMediaPlayFragment;

	/**
	 * Action codes last passed to chanageTitle (TitleConstant values), null when a side has none.
	 */
	private Integer iLeftTitleState = null;
	private Integer iRightTitleState = null;
	private LinearLayout layout_title;
	private ImageView imgVi_left;
	private ImageView imgVi_right;
	private TextView txt_title;// 标题

	// 标题定义
	public static class TitleConstant {

		/**
		 * Codes handed to chanageTitle as leftCode or rightCode; onCreate only ever passes
		 * MESSAGE_LEFT_BACK with no right code.
		 */
		public final static Integer MESSAGE_LEFT_TOGGLE = 0;
		public final static Integer MESSAGE_LEFT_BACK = 1;

		public final static Integer MESSAGE_RIGHT_MANAGER = 2;
		public final static Integer MESSAGE_RIGHT_SWITCH_IMAGE = 3;
		public final static Integer MESSAGE_RIGHT_EDIT = 4;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_video_play);
		findViewById();
		appliance = (SmartAppliance) getIntent().getSerializableExtra("extar_data");
		records = (Records) getIntent().getSerializableExtra("records");
		vInfo = (VideoInfo) getIntent().getSerializableExtra("vInfo");
		// 本地播放
		Boolean isLocalPlay = getIntent().getBooleanExtra(IS_VIDEO_LOCAL_FILE, false);
		// The local path needs a "vInfo" extra, because its file is read without a null check.
		if (isLocalPlay) {
			chanageTitle(TitleConstant.MESSAGE_LEFT_BACK, R.drawable.nav_return, null, 0,
					"设备录像回放");

			MediaWarmFragment mediaPlayFragment = new MediaPlayBackFileFragment();
			Bundle b = new Bundle();
			b.putSerializable("extar_data", appliance);
			b.putSerializable("filePath", vInfo.getmFile());
			mediaPlayFragment.setArguments(b);
			// false keeps the first fragment off the back stack, so back leaves the activity
			// instead of popping to an empty frame.
			changeFragment(mediaPlayFragment, false);

		} else {
			// 云端回放
			Boolean isCloudPlay = getIntent().getBooleanExtra(IS_VIDEO_REMOTE_CLOUD_RECORD, false);
			// When neither flag is set, no fragment is added and the content frame stays empty.
			if (isCloudPlay) {
				// Reads appliance.devSerial and records.getRecordId(), so this path needs both the
				// "extar_data" and "records" extras.
				Log.e("devlog====cloud" , "|条码:"+appliance.devSerial+"|录像ID:"+records.getRecordId());
				chanageTitle(TitleConstant.MESSAGE_LEFT_BACK, R.drawable.nav_return, null, 0,
						"云录像回放");
				MediaWarmFragment mediaPlayFragment = new MediaWarmOnlineFragment();
				Bundle b = new Bundle();
				b.putSerializable("extar_data", appliance);
				b.putSerializable("records",records);

				mediaPlayFragment.setArguments(b);
				changeFragment(mediaPlayFragment, false);
			}
		}

	}

	/**
	 * Must run before chanageTitle, which uses the image views and title text found here.
	 */
	private void findViewById() {
		layout_title = (LinearLayout) TextSizeUtil.findLayoutViewById(R.id.layout_title, this);
		imgVi_left = (ImageView) TextSizeUtil.findLayoutViewById(R.id.imgVi_left, this);
		imgVi_right = (ImageView) TextSizeUtil.findLayoutViewById(R.id.imgVi_right, this);
		txt_title = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_title, this);
		imgVi_left.setOnClickListener(this);
		imgVi_right.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the left image is handled; taps on the right image do nothing.
		switch (v.getId()) {
		case R.id.imgVi_left:
		     finish();
			break;
		}
	}

	/**
	 * A resource id of 0 hides that side's image. For example, (MESSAGE_LEFT_BACK, nav_return,
	 * null, 0, title) shows the back arrow and hides the right image.
	 */
	public void chanageTitle(Integer leftCode, int leftRes, Integer rightCode, int rightRes, String title) {

		iLeftTitleState = leftCode;
		iRightTitleState = rightCode;
		

		if (leftRes != 0) {
			imgVi_left.setVisibility(View.VISIBLE);
			imgVi_left.setImageDrawable(getResources().getDrawable(leftRes));
		} else {
			imgVi_left.setVisibility(View.GONE);
		}

		if (rightRes != 0) {
			imgVi_right.setVisibility(View.VISIBLE);
			imgVi_right.setImageDrawable(getResources().getDrawable(rightRes));
		} else {
			imgVi_right.setVisibility(View.GONE);
		}
		txt_title.setText(title);
	}

	// 切换fragment
	public void changeFragment(Fragment targetFragment, boolean isAddToStack) {

		if (isAddToStack) {

			// commitAllowingStateLoss avoids an exception if state was already saved, at the cost
			// of losing the transaction on restore.
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, targetFragment).addToBackStack(null)
					.commitAllowingStateLoss();
		} else {

			getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, targetFragment).commitAllowingStateLoss();
		}

	}

	@Override
	public void setSelectedFragment(MediaWarmFragment selectedFragment) {

		this.mMediaPlayFragment = selectedFragment;
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	
	@Override
	public void onBackPressed() {
		// The fragment returns true when it handled back itself; only otherwise does the activity
		// log and close.
		if (mMediaPlayFragment == null || !mMediaPlayFragment.onBackPressed()) {
			LogHelper.d(tag, "onBackPressed");

			super.onBackPressed();

		}
	}

}
