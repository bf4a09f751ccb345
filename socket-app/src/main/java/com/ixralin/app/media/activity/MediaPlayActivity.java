/*
 * Hosts one media fragment under a custom title bar. onCreate reads the SmartAppliance from the
 * "extar_data" extra and shows its devName as the title. It then places a MediaPlayOnlineFragment,
 * carrying the same appliance, into frame_content. The left image closes the screen and the right
 * image opens MediaAboutActivity with the appliance. A back press goes first to whichever fragment
 * last registered through setSelectedFragment, and falls back to the default handling only when
 * that fragment does not consume it.
 */
package com.ixralin.app.media.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.media.fragment.MediaPlayFragment;
import com.ixralin.app.media.fragment.MediaPlayOnlineFragment;
import com.ixralin.app.media.model.business.LogHelper;
import com.ixralin.app.utility.TextSizeUtil;
import com.ixralin.device.SmartAppliance;

public class MediaPlayActivity extends FragmentActivity implements
		View.OnClickListener, MediaPlayFragment.BackHandlerInterface {
	static final String TAG = "MediaPlayActivity";
	public static MediaPlayActivity instance = null;
	public static SmartAppliance appliance;
	public static boolean isMediaLogin = false;
	private LinearLayout title_layout;
	/**
	 * Intent extra keys kept here so other screens can share them; the video wall screens set
	 * IS_VIDEO_LOCAL_FILE to true when they open a local file.
	 */
	public static final String MEDIA_PLAY_RECORD_ID = "MEDIA_PLAY_RECORD_ID";
	public static final String MEDIA_PLAY_CHANNEL_ID = "MEDIA_PLAY_CHANNEL_ID";
	public static final String MEDIA_PLAY_BACK_FILE_URL = "MEDIA_PLAY_BACK_FILE_URL";
	public static final String IS_VIDEO_ONLINE = "IS_VIDEO_ONLINE";
	public static final String IS_VIDEO_LOCAL_FILE = "IS_VIDEO_LOCAL_FILE";
	public static final String IS_VIDEO_REMOTE_RECORD = "IS_VIDEO_REMOTE_RECORD";
	public static final String IS_VIDEO_ALARM_RECORD = "IS_VIDEO_ALARM_RECORD";
	public static final String IS_VIDEO_REMOTE_CLOUD_RECORD = "IS_VIDEO_REMOTE_CLOUD_RECORD";
	public static final String MEDIA_TITLE = "MEDIA_TITLE";

	private LinearLayout layout_title;
	private ImageView imgVi_left;
	private ImageView imgVi_right;
	private TextView txt_title;

	/**
	 * Codes for the title-bar button states; chanageTitle only stores them in iLeftTitleState and
	 * iRightTitleState, with 0 to 4 as the defined values.
	 */
	public static class TitleConstant {
		public static final Integer MESSAGE_LEFT_TOGGLE = 0;// 切换
		public static final Integer MESSAGE_LEFT_BACK = 1;// 回退
		public static final Integer MESSAGE_RIGHT_MANAGER = 2;
		public static final Integer MESSAGE_RIGHT_SWITCH_IMAGE = 3;
		public static final Integer MESSAGE_RIGHT_EDIT = 4;// 编辑状态
	}

	/**
	 * Last states passed to chanageTitle; null means no state was given, as onCreate does for the
	 * right side.
	 */
	private Integer iLeftTitleState = null;
	private Integer iRightTitleState = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgVi_left:
			finish();
			break;

		case R.id.imgVi_right:
			// The appliance is forwarded under the same "extar_data" key it arrived with, so the
			// next screen reads it the same way.
			Intent intent = new Intent(this,MediaAboutActivity.class);
			intent.putExtra("extar_data", appliance);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * Fragment offered the back press first; it stays null until a fragment calls
	 * setSelectedFragment, and then every back press goes straight to the default handling.
	 */
	private MediaPlayFragment mMediaPlayFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_video_play);
		// Must run after setContentView, because the lookups need the inflated layout, and before
		// chanageTitle, which writes into the image and text views found here.
		findViewById();
		// Also stored in the static field, so each new instance of this activity overwrites the
		// value any earlier instance left there.
		appliance = (SmartAppliance) getIntent().getSerializableExtra(
				"extar_data");
		// Left side shows the back arrow with the back state, right side shows the "more" icon
		// with no state, and the device name becomes the title.
		chanageTitle(TitleConstant.MESSAGE_LEFT_BACK, R.drawable.nav_return, null,
				R.drawable.nav_more, appliance.devName);
		MediaPlayFragment mediaPlayOnlineFragment = new MediaPlayOnlineFragment();
		Bundle b = new Bundle();
		b.putSerializable("extar_data", appliance);
		mediaPlayOnlineFragment.setArguments(b);
		// Passing false replaces the content without a back-stack entry, so the first back press
		// is not used to pop this fragment.
		changeFragment(mediaPlayOnlineFragment, false);


	}

	/**
	 * Looks up the title views through TextSizeUtil and makes this activity the click handler for
	 * both images, which routes their taps to onClick.
	 */
	private void findViewById() {
		layout_title = (LinearLayout) TextSizeUtil.findLayoutViewById(
				R.id.layout_title, this);
		imgVi_left = (ImageView) TextSizeUtil.findLayoutViewById(
				R.id.imgVi_left, this);
		imgVi_right = (ImageView) TextSizeUtil.findLayoutViewById(
				R.id.imgVi_right, this);
		txt_title = (TextView) TextSizeUtil.findLayoutViewById(R.id.txt_title,
				this);
		imgVi_left.setOnClickListener(this);
		imgVi_right.setOnClickListener(this);
	}

	/**
	 * 改变更新标题栏
	 */
	public void chanageTitle(Integer iLeftTitleState, int left_img,
			Integer iRightTitleState, int right_img, String strTitle) {
		this.iLeftTitleState = iLeftTitleState;
		this.iRightTitleState = iRightTitleState;
		// A resource id of 0 means "no image": passing 0 for left_img hides the left view with
		// GONE, while any other id shows it and loads that drawable.
		if (left_img != 0) {
			imgVi_left.setVisibility(View.VISIBLE);
			imgVi_left.setImageDrawable(getResources().getDrawable(left_img));
		} else {
			imgVi_left.setVisibility(View.GONE);
		}
		if (right_img != 0) {
			imgVi_right.setVisibility(View.VISIBLE);
			imgVi_right.setImageDrawable(getResources()
					.getDrawable(right_img));
		} else {
			imgVi_right.setVisibility(View.GONE);
		}
		txt_title.setText(strTitle);
	}

	/**
	 * 改变Fragment
	 */
	public void changeFragment(Fragment targetFragment,
			boolean isAddToStack) {
		// With isAddToStack true, a back press pops back to the previous fragment instead of
		// leaving. commitAllowingStateLoss lets the replace run even after state is saved, but the
		// change may then be lost if the activity is restored.
		if (isAddToStack)
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_content, targetFragment)
					.addToBackStack(null).commitAllowingStateLoss();
		else
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.frame_content, targetFragment)
					.commitAllowingStateLoss();
	}

	/** 切换全屏标题栏 */
	public void toggleTitle(boolean isEnable) {
		// Hides or shows the whole title bar, for example when playback switches to full screen.
		layout_title.setVisibility(isEnable?View.VISIBLE:View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// The fragment's onBackPressed returns true when it has handled the event; only false, or
		// no registered fragment, reaches super.
		if (mMediaPlayFragment == null
				|| !mMediaPlayFragment.onBackPressed()) {
			// Selected fragment did not consume the back press event.
			LogHelper.d(TAG, "onBackPressed");
			super.onBackPressed();
		}
	}

	// *****implements BackHandlerInterface for Fragment*****
	@Override
	public void setSelectedFragment(MediaPlayFragment backHandledFragment) {
		mMediaPlayFragment = backHandledFragment;
	}

}
