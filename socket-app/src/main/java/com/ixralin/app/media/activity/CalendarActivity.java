/*
 * Shows a month calendar for the device held in the static appliance field and asks the server how
 * many cloud recordings exist for the chosen day. The month arrows move the calendar and re-query,
 * and so do the right header button and each onResume. Tapping a day can hand the chosen year,
 * month and day back to the caller. Queries go out through sendFunction tagged GETRB_SUCCESS, and
 * callback passes that reply to initData, which keeps the record count in bitmapStr.
 */
package com.ixralin.app.media.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.model.RecordBitmap;
import com.ixralin.app.media.view.CalendarView;
import com.ixralin.device.SmartAppliance;

import java.util.Date;
import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;

public class CalendarActivity extends LibNewActivity {
	static final String tag = "CalendarActivity";
	/**
	 * Static, so every instance shares it. initHead sets it from the value passed to this
	 * activity, and both query methods refuse to send while it is null.
	 */
	public static SmartAppliance appliance;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = com.ixralin.FentaLiaSDK.R.id.right_text)
	private TextView right_text;

	@ViewInject(id = R.id.calendar_layout)
	private LinearLayout calendar_layout;
	@ViewInject(id = R.id.calendar_center_layout)
	private LinearLayout calendar_center_layout;

	@ViewInject(id = R.id.calendar)
	private CalendarView calendar;

	@ViewInject(id = R.id.calendar_text)
	private TextView calendar_text;

	@ViewInject(click = "onClick", id = R.id.calendar_month_layout)
	private RelativeLayout calendar_month_layout;

	@ViewInject(click = "onClick", id = R.id.calendar_left)
	private ImageView calendar_left;

	@ViewInject(click = "onClick", id = R.id.calendar_right)
	private ImageView calendar_right;

	public RecordBitmap rb;
	/**
	 * Request tag. sendFunction answers under it, and callback parses only replies that carry it.
	 */
	public final int GETRB_SUCCESS = 1101;
	/**
	 * bitmapStr holds data.recordNum from the last good reply. It stays empty when parsing fails
	 * or the reply code is nonzero.
	 */
	public String bitmapJson = "";
	public String bitmapStr = "";

	public String codeStr = "";
	public String msgStr = "";
	String beginTime = "";
	String endTime = "";

	@Override
	public int getContentViewId() {

		return R.layout.activity_media_calendar;
	}

	@Override
	protected void initView() {
		initHead();
		// Type 3 matches no branch in initeData, so it only writes the year and month into the
		// header label without sending a query.
		initeData(3);
		rb = new RecordBitmap();
	}

	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.media_calendar_title);
		right_text.setBackgroundResource(R.drawable.media_nav_seach);
		appliance = (SmartAppliance) getInActivitySerValue();
	}

	/**
	 * Clears all four result fields first, so a failed reply leaves no count from an earlier one.
	 * Expects result.code, result.msg and result.data.recordNum. A code other than "0" shows msg
	 * and returns before the log line; a missing key or bad JSON is caught and printed.
	 */
	public void initData(String strValue) {

		bitmapJson = "";
		bitmapStr = "";
		codeStr = "";
		msgStr = "";
		try {

			JSONObject jsonObjall = new JSONObject(strValue)
					.getJSONObject("result");
			codeStr = jsonObjall.getString("code");
			msgStr = jsonObjall.getString("msg");
			if (!codeStr.equals("0")) {
				showMsg(msgStr);
				return;
			}

			bitmapStr = jsonObjall.getJSONObject("data").getString("recordNum");
		} catch (Exception e) {

			e.printStackTrace();
		}

		Log.e("gmliu=====bitmapStr", bitmapStr);
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// Only errCode 0 is handled. The failure path in sendFunction reports under tag 46, which
		// falls to the default case.
		if (errCode == 0) {
			switch (funId) {

			case GETRB_SUCCESS:
				initData((String) object);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.ixralin.FentaLiaSDK.R.id.left_text:
			finish();
			break;

		case R.id.calendar_left:
			initeData(1);
			break;
		case com.ixralin.FentaLiaSDK.R.id.right_text:
			GetRecordBitmap();
			break;
		case R.id.calendar_right:
			initeData(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Types 1 and 2 step the month back or forward and re-query. Type 4 comes from a day tap: when
	 * calendar.isTimeout() is true, the date is returned with result code 2 and the activity
	 * finishes; otherwise it returns without redrawing the header.
	 */
	private void initeData(int type) {
		if (type == 1) {
			calendar.clickLeftMonth();
			GetRecordBitmap();
		} else if (type == 2) {
			calendar.clickRightMonth();
			GetRecordBitmap();
		}
		if (type == 4) {
			if (calendar.isTimeout()) {
				Intent intent = new Intent();
				intent.putExtra("curYear", calendar.getCurYear());
				intent.putExtra("curMonth", calendar.getCurMonth());
				intent.putExtra("curDate", calendar.getCurDate());
				setResult(2, intent);
				finish();
			} else {
				return;
			}
		}
		initCalendar();
	}

	private void initCalendar() {
		calendar_text.setText(calendar.getCurYear() + "年 "
				+ getString(calendar.getCurMonth()) + "月 ");
	}

	private void GetRecordBitmap() {
		if (appliance == null) {

			showMsg("设备无效");
		} else {

			showProgressDialog("执行中…");
			// Both bounds use the same day, so the query spans one whole day. getString pads a
			// month "3" to "03".
			beginTime = calendar.getCurYear() + "-"
					+ getString(calendar.getCurMonth()) + "-"
					+ getString(calendar.getCurDate()) + " " + "00:00:00";
			endTime = calendar.getCurYear() + "-"
					+ getString(calendar.getCurMonth()) + "-"
					+ getString(calendar.getCurDate()) + " " + "23:59:59";
			String funName = "queryCloudRecordNum";
			String url = "/video/option";

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("deviceId", appliance.devSerial);
			map.put("channelId", "0");
			map.put("beginTime", beginTime);
			map.put("endTime", endTime);
			sendFunction(GETRB_SUCCESS, url, funName, map);
		}
	}

	private void sendFunction(final int type, String url, String funName,
			HashMap<String, Object> map) {

		if (appliance == null) {

			showMsg("设备无效");
		} else {
			showProgressDialog("执行中…");
			sdk.commonSend(url, funName, "", map, null,
					new ResponseMethod<ResponseObject>() {
						@Override
						public void success(int code, ResponseObject object2) {

							String st = new String(object2.retData);
							Log.e("GETRB", st);
							sendMessage(type, code, st);
						}

						@Override
						public void failure(int code) {
							Log.e("GETRB", code + "");
							sendMessage(46, code, null);
						}
					});

		}

	}

	@Override
	public void addEvent() {

		calendar.setOnItemClickListener(new CalendarView.OnItemClickListener() {
			@Override
			public void OnItemClick(Date date) {
				calendar.setDate(date);
				initeData(4);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the count for the calendar's current day whenever the screen comes back into
		// view.
		GetRecordBitmap();
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	/**
	 * 把数字字符串补成两位，空串按0处理
	 *
	 * @param value
	 * @return
	 */
	public String getString(String value) {
		// Blank or whitespace-only input counts as 0, so "" gives "00", "7" gives "07" and "12"
		// stays "12". A null value throws on trim, and non-numeric text throws from parseInt.
		int values = 0;
		if (!StringUtil.isEmpty(value.trim())) {
			values = Integer.parseInt(value);
		}
		return values < 10 ? ("0" + values) : ("" + values);
	}

}
