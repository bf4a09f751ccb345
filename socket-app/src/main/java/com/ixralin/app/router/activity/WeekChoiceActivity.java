/*
 * Lets the user pick which days of the week repeat and returns the choice to the caller. initView
 * first hides all seven check images, then reads the incoming choiceWeek extra and shows the image
 * for each day whose character appears anywhere in it. Tapping a day row toggles that day's image,
 * and the visibility of the images is the only selection state. Tapping the right header text
 * builds a space-separated list of English day names for the visible images and returns it under
 * the same key with result code 2. The incoming list is matched by single characters, but the
 * returned list uses English words.
 */
package com.ixralin.app.router.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 路由器定时开关机重复选择页面
 */
public class WeekChoiceActivity extends LibNewActivity {
	static final String tag = WeekChoiceActivity.class.getSimpleName();
	
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;
	@ViewInject(id=R.id.title_text)
	private TextView title_text;
	@ViewInject(id=R.id.head_layout)
	private RelativeLayout head_layout;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_sunday_img)
	private ImageView timing_repeat_sunday_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_sunday_desc)
	private TextView timing_repeat_sunday_desc;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_sunday_layout, click = "onClick")
	private LinearLayout timing_repeat_sunday_layout;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_monday_img)
	private ImageView timing_repeat_monday_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_monday_desc)
	private TextView timing_repeat_monday_desc;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_monday_layout, click = "onClick")
	private LinearLayout timing_repeat_monday_layout;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_tuesday_img)
	private ImageView timing_repeat_tuesday_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_tuesday_desc)
	private TextView timing_repeat_tuesday_desc;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_tuesday_layout, click = "onClick")
	private LinearLayout timing_repeat_tuesday_layout;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_wednesday_img)
	private ImageView timing_repeat_wednesday_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_wednesday_desc)
	private TextView timing_repeat_wednesday_desc;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_wednesday_layout, click = "onClick")
	private LinearLayout timing_repeat_wednesday_layout;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_thursday_img)
	private ImageView timing_repeat_thursday_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_thursday_desc)
	private TextView timing_repeat_thursday_desc;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_thursday_layout, click = "onClick")
	private LinearLayout timing_repeat_thursday_layout;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_friday_img)
	private ImageView timing_repeat_friday_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_friday_desc)
	private TextView timing_repeat_friday_desc;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_friday_layout, click = "onClick")
	private LinearLayout timing_repeat_friday_layout;
	
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_saturday_img)
	private ImageView timing_repeat_saturday_img;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_saturday_desc)
	private TextView timing_repeat_saturday_desc;
	@ViewInject(id=com.ixralin.app.HYWifiSocket.R.id.timing_repeat_saturday_layout, click = "onClick")
	private LinearLayout timing_repeat_saturday_layout;
	
	/**
	 * Holds the day list received in the intent. sendComand builds its result in a local variable
	 * of the same name, so this field only decides which marks are shown at start.
	 */
	private String choiceWeek = "";
	
	/**
	 * Each day row toggles its own check image, and right_text returns the current selection to
	 * the caller.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			sendComand();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.timing_repeat_sunday_layout:
			displayImage(timing_repeat_sunday_img);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.timing_repeat_monday_layout:
			displayImage(timing_repeat_monday_img);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.timing_repeat_tuesday_layout:
			displayImage(timing_repeat_tuesday_img);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.timing_repeat_wednesday_layout:
			displayImage(timing_repeat_wednesday_img);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.timing_repeat_thursday_layout:
			displayImage(timing_repeat_thursday_img);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.timing_repeat_friday_layout:
			displayImage(timing_repeat_friday_img);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.timing_repeat_saturday_layout:
			displayImage(timing_repeat_saturday_img);
			break;
		}
	}

	/**
	 * Checks the seven images from Sunday to Saturday and appends the English name plus a space
	 * for each visible one. Selecting Monday and Wednesday yields "monday wednesday " with a
	 * trailing space, and selecting nothing yields an empty string.
	 */
	public void sendComand() {
		String choiceWeek = "";
		Intent itent = new Intent();
		if (timing_repeat_sunday_img.getVisibility() == View.VISIBLE) {
			choiceWeek += "sunday" + " ";
		}
		if (timing_repeat_monday_img.getVisibility() == View.VISIBLE) {
			choiceWeek += "monday" + " ";
		}
		if (timing_repeat_tuesday_img.getVisibility() == View.VISIBLE) {
			choiceWeek += "tuesday" + " ";
		}
		if (timing_repeat_wednesday_img.getVisibility() == View.VISIBLE) {
			choiceWeek += "wednesday" + " ";
		}
		if (timing_repeat_thursday_img.getVisibility() == View.VISIBLE) {
			choiceWeek += "thursday" + " ";
		}
		if (timing_repeat_friday_img.getVisibility() == View.VISIBLE) {
			choiceWeek += "friday" + " ";
		}
		if (timing_repeat_saturday_img.getVisibility() == View.VISIBLE) {
			choiceWeek += "saturday" + " ";
		}
		itent.putExtra("choiceWeek", choiceWeek);
		// Uses result code 2 and the same choiceWeek key the screen was opened with, but the value
		// holds English names rather than the characters that initView searches for.
		this.setResult(2, itent);
		this.finish();
	}
	
	/**
	 * Flips one mark: INVISIBLE becomes VISIBLE, and any other state, VISIBLE or GONE, becomes
	 * INVISIBLE. INVISIBLE keeps the image's layout space, so the row does not shift.
	 */
	public void displayImage(ImageView img) {
		if (img.getVisibility() == View.INVISIBLE) {
			img.setVisibility(View.VISIBLE);
		} else {
			img.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * This page sends no device requests, so there are no replies to handle.
	 */
	@Override
	public void callback(int funId, int errCode, Object object) {
	}
	@Override
	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_timing_repeat;
	}
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	/**
	 * All marks are reset before the extra is read, so only the days named in it start checked.
	 * The extra must be present, because indexOf is called on it directly.
	 */
	@Override
	protected void initView() {
		initHead();
		initData();
		choiceWeek = getIntent().getStringExtra("choiceWeek");
		// Each day is matched by one character found anywhere in the string, so order and
		// separators do not matter. For example, an extra containing 一 and 三 checks Monday and
		// Wednesday.
		if (choiceWeek.indexOf("日") >= 0) {
			timing_repeat_sunday_img.setVisibility(View.VISIBLE);
		}
		if (choiceWeek.indexOf("一") >= 0) {
			timing_repeat_monday_img.setVisibility(View.VISIBLE);
		}
		if (choiceWeek.indexOf("二") >= 0) {
			timing_repeat_tuesday_img.setVisibility(View.VISIBLE);
		}
		if (choiceWeek.indexOf("三") >= 0) {
			timing_repeat_wednesday_img.setVisibility(View.VISIBLE);
		}
		if (choiceWeek.indexOf("四") >= 0) {
			timing_repeat_thursday_img.setVisibility(View.VISIBLE);
		}
		if (choiceWeek.indexOf("五") >= 0) {
			timing_repeat_friday_img.setVisibility(View.VISIBLE);
		}
		if (choiceWeek.indexOf("六") >= 0) {
			timing_repeat_saturday_img.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Hides all seven marks with INVISIBLE, the state that displayImage treats as unchecked.
	 */
	public void initData() {
		timing_repeat_sunday_img.setVisibility(View.INVISIBLE);
		timing_repeat_monday_img.setVisibility(View.INVISIBLE);
		timing_repeat_tuesday_img.setVisibility(View.INVISIBLE);
		timing_repeat_wednesday_img.setVisibility(View.INVISIBLE);
		timing_repeat_thursday_img.setVisibility(View.INVISIBLE);
		timing_repeat_friday_img.setVisibility(View.INVISIBLE);
		timing_repeat_saturday_img.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Sets the title and gives the right header text the completion label; tapping that text calls
	 * sendComand.
	 */
	private void initHead() {
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_complete);
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_repeat);
	}
	/**
	 * Nothing starts here, because the page works only from the intent and from clicks.
	 */
	@Override
	public void addEvent() {
	}
}
