/*
 * Shows one day's cloud alarm recordings for a device and lets the user step between days, pick a
 * date, and remove marked rows. onResume and the day arrows build a 00:00:00 to 23:59:59 range for
 * the current day and send "queryCloudRecords" to "/video/option". callback handles the
 * SQRECORD_SUCCESS type passed to sendMessage, and parseGson appends the parsed Records to rdlist
 * before setListView binds them. The day is kept both in calendar and in the cur* fields, which
 * each step updates together. These are compared with the now* fields to enable or grey out the
 * forward arrow.
 */
package com.ixralin.app.media.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.tools.StringUtil;
import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.media.adapter.MediaWarmAdapter;
import com.ixralin.app.media.model.Records;
import com.ixralin.device.SmartAppliance;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONObject;

/**
 * Lists the cloud alarm recordings of a selected day.
 *
 */
public class MediaWarmListActivity extends LibNewActivity {

	static final String tag = "MediaWarmActivity";

	/**
	 * Read from the incoming Intent in initHead and forwarded to CalendarActivity and to
	 * MediaWarmActivity.
	 */
	public static SmartAppliance appliance;

	@ViewInject(id =R.id.router_manager_layout)
	private LinearLayout router_manager_layout;
	
	@ViewInject(id =R.id.media_warm_desc)
	private TextView media_warm_desc;
	
	@ViewInject(click ="onClick",id = R.id.media_photowall_share_layout)
	private LinearLayout media_photowall_share_layout;

	@ViewInject(click ="onClick",id = R.id.rmedia_photowall_delete_layout)
	private LinearLayout rmedia_photowall_delete_layout;
	
	@ViewInject(id = R.id.rmedia_photowall_delete_img)
	private ImageView rmedia_photowall_delete_img;
	
	@ViewInject(id = R.id.media_photowall_share_img)
	private ImageView media_photowall_share_img;
	
	@ViewInject(id = R.id.rmedia_photowall_delete_value)
	private TextView rmedia_photowall_delete_value;
	
	@ViewInject(id = R.id.media_photowall_share_valjue)
	private TextView media_photowall_share_valjue;
	
	@ViewInject(id = R.id.media_bottome_layout)
	private LinearLayout media_bottome_layout;
	
	@ViewInject(id = R.id.listview)
	private ListView listview;

	@ViewInject( click ="onClick", id = com.ixralin.FentaLiaSDK.R.id.left_text)
	private TextView left_text;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click ="onClick",id = com.ixralin.FentaLiaSDK.R.id.right_text)
	private TextView right_text;

	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;

	@ViewInject(click ="onClick",id = R.id.calendar_text)
	private TextView calendar_text;

	@ViewInject(click ="onClick",id = R.id.calendar_right)
	private TextView calendar_right;

	@ViewInject(click ="onClick",id = R.id.calendar_left)
	private TextView calendar_left;

	@ViewInject(id = R.id.calendar_month_layout)
	private RelativeLayout calendar_month_layout;

	@ViewInject( id = R.id.calendar_center_layout)
	private LinearLayout calendar_center_layout;

	@ViewInject( id = R.id.line1)
	private View line1;

	MediaWarmAdapter opAdapter;

	private Date curDate;
	private Date today;

	public LinkedList<Records> rdlist;

	/**
	 * Selection mode: while true, row taps toggle a mark instead of opening playback.
	 */
	private boolean isSelect = false;
	private Calendar calendar;

	/**
	 * Currently shown day, with the month 1-based (Calendar.MONTH + 1).
	 */
	private int curYears = 0;
	private int curMonths = 0;
	private int curDates = 0;

	/**
	 * Device date captured once in initHead; it stays fixed afterwards and bounds forward
	 * navigation.
	 */
	private int nowYears = 0;
	private int nowMonths = 0;
	private int nowDates = 0;

	/**
	 * Filled by queryWarmPhotoSQ with zero-padded parts, e.g. month 3, day 7 become "03" and "07".
	 */
	String beginTime = "";
	String endTime = "";

	/**
	 * Request type passed to sendFunction and matched in callback, not a server result code.
	 */
	public final int SQRECORD_SUCCESS = 1101;

	Records records;
	/**
	 * Scan position used by deleteXH.
	 */
	private int index = 0;

	/**
	 * Request code for the date picker, checked in onActivityResult.
	 */
	public int updateDateCode = 1088;
	public String codeStr = "";
	public String msgStr = "";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case com.ixralin.FentaLiaSDK.R.id.left_text:// 返回
			finish();
			break;
		case com.ixralin.FentaLiaSDK.R.id.right_text:
			// The adapter exists only after a non-empty response, so edit does nothing before
			// then.
			if (opAdapter != null) {
				sendCommand();
			}
			break;
		case R.id.calendar_text:

			// updateDateCode goes along as the request code that onActivityResult checks.
			goActicity(CalendarActivity.class, "", appliance, updateDateCode);

			break;
		case R.id.rmedia_photowall_delete_layout:
			// 删除
			deleteCommand();
			break;
		case R.id.calendar_left:
			initeData(1);

			break;
		case R.id.calendar_right:
			initeData(2);

			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Expects string extras curYear, curMonth (1-based) and curDate; parseInt throws if any is
		// missing or not numeric. No query runs here, because onResume follows and loads the
		// chosen day.
		if (requestCode == updateDateCode && data != null) {

			curYears = Integer.parseInt(data.getStringExtra("curYear"));
			curMonths = Integer.parseInt(data.getStringExtra("curMonth"));
			curDates = Integer.parseInt(data.getStringExtra("curDate"));
			// Calendar months are 0-based, hence curMonths - 1.
			calendar.set(curYears, curMonths - 1, curDates);
			initCalendar();
			// True only when the shown day is before the startup day, so the forward arrow is
			// disabled on that day.
			if(isTimeout()){
				calendar_right.setEnabled(true);
				calendar_right.setTextColor(getResources().getColor(R.color.white));
			}else{
				calendar_right.setEnabled(false);
				calendar_right.setTextColor(getResources().getColor(R.color.gray));
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initeData(int type) {
		if (type == 1) {
			clickLeftDay();
			if(isTimeout()){
				calendar_right.setEnabled(true);
				calendar_right.setTextColor(getResources().getColor(R.color.white));
			}else{
				calendar_right.setEnabled(false);
				calendar_right.setTextColor(getResources().getColor(R.color.gray));
			}
			initCalendar();
			queryWarmPhotoSQ();
		} else if (type == 2) {
			clickRightDay();
			if(isTimeout()){
				calendar_right.setEnabled(true);
				calendar_right.setTextColor(getResources().getColor(R.color.white));
			}else{
				calendar_right.setEnabled(false);
				calendar_right.setTextColor(getResources().getColor(R.color.gray));
			}
			initCalendar();
			queryWarmPhotoSQ();

		}
	}

	@Override
	public void callback(int funId, int errCode, Object object) {
		// Any nonzero errCode is dropped, so a failed request leaves the list as it was with no
		// message.
		if (errCode != 0)
			return;
		switch (funId) {

		case SQRECORD_SUCCESS: {

			parseGson((String) object);
		}
			break;

		default:
			break;
		}

	}

	/**
	 * Expects {"result":{"code","msg","data":{"records":[...]}}}. A code other than "0" shows msg
	 * and returns without touching the list. A parse exception is printed and setListView still
	 * runs on whatever rdlist holds. Rows are appended, relying on queryWarmPhotoSQ having emptied
	 * rdlist before the request.
	 */
	public void parseGson(String strResult) {
		try {
			JSONObject jsonObjall = new JSONObject(strResult).getJSONObject("result");
			codeStr = jsonObjall.getString("code");
			msgStr = jsonObjall.getString("msg");

			if (!codeStr.equals("0")) {
				showMsg(msgStr);
				return;
			} else {
				String strValue = jsonObjall.getJSONObject("data").getString("records");
				Log.e("records===", strValue);

				Type listType = new TypeToken<LinkedList<Records>>() {
				}.getType();
				Gson gson = new Gson();
				LinkedList<Records> mnllists = gson.fromJson(strValue, listType);
				for (Records records : mnllists) {
					rdlist.add(records);
				}

				Log.e("****3****", rdlist.size() + "");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		setListView();

	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_media_warm_list;
	}

	@Override
	protected void initView() {
		initHead();
		// rdlist must exist before onResume calls queryWarmPhotoSQ, which reads its size.
		rdlist = new LinkedList<Records>();
		records = new Records();

	}

	@Override
	public void addEvent() {
		
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
	
	/**
	 * An empty result only shows the empty-state text. Otherwise the adapter is created once and
	 * later handed the current rdlist, which queryWarmPhotoSQ may have replaced. The listeners are
	 * set again on each non-empty response.
	 */
	private void setListView() {
		if (rdlist ==null||rdlist.size() ==0) {
			media_warm_desc.setVisibility(View.VISIBLE);
		}else {
			if(media_warm_desc.getVisibility() ==View.VISIBLE){
				media_warm_desc.setVisibility(View.GONE);
			}
			if (opAdapter == null) {

				opAdapter = new MediaWarmAdapter(this, rdlist);
				listview.setAdapter(opAdapter);
			} else {
				opAdapter.notify(rdlist);
			}
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
					// Outside selection mode, opens playback with the extras
					// MediaWarmActivity.onCreate reads for its cloud-record path.
					if (isSelect) {
						choicePhoto(position);
					} else {
						Records records = opAdapter.getItem(position);
						Intent intent = new Intent(MediaWarmListActivity.this, MediaWarmActivity.class);
						intent.putExtra("extar_data", appliance);
						intent.putExtra("records", records);
						intent.putExtra(MediaWarmActivity.IS_VIDEO_REMOTE_CLOUD_RECORD, true);
						startActivity(intent);
					}
				}
			});
	
			opAdapter.setOnItemFuncClickListener(new MediaWarmAdapter.OnItemFuncClickListener() {
	
				@Override
				public void OnItemFuncblockClick(int position) {
					choicePhoto(position);
				}
			});
			
		}

		
	}

	/**
	 * Removes marked rows from the local list only; no server request is made.
	 */
	public void deleteCommand() {
		index = 0;
		Log.e("devlog==1==报警:", rdlist.size() + "");
		deleteXH(index);

	}

	/**
	 * On a marked row it removes it and restarts at 0, otherwise it advances. For [a, b*, c*], the
	 * scan visits 0, then 1 (removes b), then 0, then 1 (removes c), then 0, then 1. Index 1 is
	 * now past the end, so the adapter is refreshed once.
	 */
	public void deleteXH(int indexs) {
		if (indexs <= rdlist.size() - 1) {
			if (rdlist.get(indexs).isChoice()) {
				rdlist.remove(indexs);
				index = 0;
			} else {
				index++;
			}
			deleteXH(index);
		} else {
			Log.e("devlog==2==报警:", rdlist.size() + "");
			// Passes the unchanged isSelect, so selection mode stays on after deleting.
			opAdapter.setSelect(isSelect);
			opAdapter.notify(rdlist);
		}

	}

	public void choicePhoto(int position) {
		// Flips the mark on the adapter's record at this position, then redraws.
		opAdapter.records(position).setChoice(!opAdapter.records(position).isChoice());
		opAdapter.notify(rdlist);

	}

	public void sendCommand() {
		// Toggles selection mode: the header switches between cancel and edit, and the bottom bar
		// with delete is shown only while selecting.
		if (!isSelect) {
			right_text.setText(R.string.hysocket_cancel);
			isSelect = true;
			media_bottome_layout.setVisibility(View.VISIBLE);
		} else {
			right_text.setText(R.string.hysocket_edit);
			isSelect = false;
			media_bottome_layout.setVisibility(View.GONE);
		}
		opAdapter.setSelect(isSelect);
	}

	/**
	 * Sets both now* and cur* to today, so at start isTimeout is false and the forward arrow is
	 * greyed out.
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.media_warm_title);
		appliance = (SmartAppliance) getInActivitySerValue();
		appliance = (SmartAppliance) getInActivitySerValue();
		curDate = today = new Date();
		Calendar calendars = Calendar.getInstance();
		nowYears = calendars.get(Calendar.YEAR);
		nowMonths = calendars.get(Calendar.MONTH) + 1;
		nowDates = calendars.get(Calendar.DATE);

		curDate = today = calendars.getTime();
		calendar = Calendar.getInstance();
		calendar.setTime(today);

		curYears = calendar.get(Calendar.YEAR);
		curMonths = calendar.get(Calendar.MONTH) + 1;
		curDates = calendar.get(Calendar.DATE);
		if(isTimeout()){
			calendar_right.setEnabled(true);
			calendar_right.setTextColor(getResources().getColor(R.color.white));
		}else{
			calendar_right.setEnabled(false);
			calendar_right.setTextColor(getResources().getColor(R.color.gray));
		}
		initCalendar();
		

	}

	@SuppressWarnings("deprecation")
	public void clickLeftDay() {

		// Calendar.add rolls the larger fields, e.g. one day back from day 1 of month 3 gives the
		// last day of month 2.
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		curDate = calendar.getTime();
		curYears = calendar.get(Calendar.YEAR);
		curMonths = calendar.get(Calendar.MONTH) + 1;
		curDates = calendar.get(Calendar.DATE);
	}
	
	public boolean isTimeout(){
	
		// Compares year, then month, then day. For example, month 2 day 28 against month 3 day 1
		// in the same year returns true at the month check.
		if (curYears < nowYears) {
			return true;
		} else if (curYears == nowYears && curMonths < nowMonths) {
			return true;
		} else if (curYears == nowYears && curMonths == nowMonths
				&& curDates < nowDates) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("deprecation")
	public void clickRightDay() {

		calendar.add(Calendar.DAY_OF_YEAR, 1);
		curDate = calendar.getTime();
		curYears = calendar.get(Calendar.YEAR);
		curMonths = calendar.get(Calendar.MONTH) + 1;
		curDates = calendar.get(Calendar.DATE);

	}

	private void initCalendar() {
		// Shows the day as year - MM - dd, for example "… - 03 - 07".
		calendar_text.setText(curYears + " - " + getString(curMonths + "")
				+ " - " + getString(curDates + ""));
	}

	/**
	 * Pads values below 10 with a leading "0": "7" becomes "07" and "12" stays "12". A blank input
	 * gives "00".
	 */
	public String getString(String value) {
		int values = 0;
		if (!StringUtil.isEmpty(value.trim())) {
			values = Integer.parseInt(value);
		}

		return (values < 10) ? "0" + values : values + "";

	}

	private void queryWarmPhotoSQ() {

		// Hands the adapter an empty list so old rows vanish while the request is pending.
		// parseGson then appends to this new list.
		if (rdlist.size() > 0) {
			rdlist.clear();
			rdlist = new LinkedList<Records>();
			if (opAdapter != null) {
				opAdapter.notify(rdlist);
			}
		}
		beginTime = curYears + "-" + getString(curMonths + "") + "-"
				+ getString(curDates + "") + " " + "00:00:00";

		endTime = curYears + "-" + getString(curMonths + "") + "-"
				+ getString(curDates + "") + " " + "23:59:59";

		String funName = "queryCloudRecords";
		String url = "/video/option";

		HashMap<String, Object> map = new HashMap<String, Object>();

		// Null only when appliance is null, in which case sendFunction stops before sending.
		map.put("deviceId", appliance == null ? null : appliance.devSerial);
		map.put("channelId", "0");
		map.put("beginTime", beginTime);
		map.put("endTime", endTime);
		// The range is fixed, so every day's query asks for the same slice.
		map.put("queryRange", "1-25");// 填写查询范围从第X条到第Y条
		sendFunction(SQRECORD_SUCCESS, url, funName, map);
	}

	/**
	 * The progress dialog is cancelled in both callbacks. On success, retData bytes are decoded
	 * with the default charset and passed on with retCode. On failure, a null object is passed,
	 * which callback ignores when retCode is nonzero.
	 */
	private void sendFunction(final int type, String url, String funName, HashMap<String, Object> map) {
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		showProgressDialog("执行中…");
		sdk.commonSend(url, funName, "", map, null,
				new ResponseMethod<ResponseObject>() {
					@Override
					public void success(int retCode, ResponseObject retObject) {
						cancelProgressDialog();
						 String st = new String(retObject.retData);
						 Log.e("wifiList=====", st);
						 sendMessage(type, retCode, st);

					}

					@Override
					public void failure(int retCode) {
						cancelProgressDialog();
						sendMessage(type, retCode, null);
						Log.e("wifiList=====", retCode + "");
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, including the return from the date picker or playback, so the
		// list always matches the shown day.
		queryWarmPhotoSQ();

	}

}
