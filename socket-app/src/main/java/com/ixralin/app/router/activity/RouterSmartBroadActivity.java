/*
 * Lets the user view and change a device's bandwidth priority mode (fair, game, video or web) and
 * sends the chosen mode to the device as JSON. On each resume a get request goes out through
 * sendFunction; a successful reply arrives in callback under ROUTER_QUERY, getWifiModel reads the
 * priority field and initMode marks the matching row and resizes four bar views. Tapping a row
 * calls initMode directly, and the right header text calls sendCommand, which reads the current
 * selection back from which marker image is visible and sends a set request. A successful set
 * reply reaches initData, which shows a success message and closes the screen. bgWidth and
 * bgHeight must be read from the layout in initHead before selectData first runs, because every
 * bar height is scaled from them.
 */
package com.ixralin.app.router.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.listener.ResponseMethod;
import com.ixralin.listener.ResponseObject;
import com.ixralin.FentaLiaSDK.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.device.SmartAppliance;

import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

/**智能宽带优天
 */
public class RouterSmartBroadActivity extends LibNewActivity {
	static final String tag = "RouterMedicalActivity";

	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_layout)
	private LinearLayout router_smart_broad_fair_complete_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_img)
	private ImageView router_smart_broad_fair_complete_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_txt)
	private TextView router_smart_broad_fair_complete_txt;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_layout)
	private LinearLayout router_smart_broad_game_priority_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_img)
	private ImageView router_smart_broad_game_priority_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_txt)
	private TextView router_smart_broad_game_priority_txt;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_layout)
	private LinearLayout router_smart_broad_video_priority_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_img)
	private ImageView router_smart_broad_video_priority_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_txt)
	private TextView router_smart_broad_video_priority_txt;

	@ViewInject(click = "onClick", id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_layout)
	private LinearLayout router_smart_broad_webpage_priority_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_img)
	private ImageView router_smart_broad_webpage_priority_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_txt)
	private TextView router_smart_broad_webpage_priority_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_display_layout)
	private LinearLayout router_smart_broad_fair_complete_display_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_display_img)
	private ImageView router_smart_broad_fair_complete_display_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_display_txt)
	private TextView router_smart_broad_fair_complete_display_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_display_pillar)
	private TextView router_smart_broad_fair_complete_display_pillar;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_display_desc)
	private TextView router_smart_broad_fair_complete_display_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_desc_layout)
	private LinearLayout router_smart_broad_fair_complete_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.rrouter_smart_broad_fair_complete_desc_txt)
	private TextView rrouter_smart_broad_fair_complete_desc_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_display_layout)
	private LinearLayout router_smart_broad_game_priority_display_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_display_img)
	private ImageView router_smart_broad_game_priority_display_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_display_txt)
	private TextView router_smart_broad_game_priority_display_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_display_pillar)
	private TextView router_smart_broad_game_priority_display_pillar;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_display_desc)
	private TextView router_smart_broad_game_priority_display_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_desc_layout)
	private LinearLayout router_smart_broad_game_priority_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_desc_txt)
	private TextView router_smart_broad_game_priority_desc_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_display_layout)
	private LinearLayout router_smart_broad_video_priority_display_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_display_img)
	private ImageView router_smart_broad_video_priority_display_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_display_txt)
	private TextView router_smart_broad_video_priority_display_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_display_pillar)
	private TextView router_smart_broad_video_priority_display_pillar;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_display_desc)
	private TextView router_smart_broad_video_priority_display_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_desc_layout)
	private LinearLayout router_smart_broad_video_priority_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_desc_txt)
	private TextView router_smart_broad_video_priority_desc_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_display_layout)
	private LinearLayout router_smart_broad_webpage_priority_display_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_display_img)
	private ImageView router_smart_broad_webpage_priority_display_img;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_display_txt)
	private TextView router_smart_broad_webpage_priority_display_txt;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_display_pillar)
	private TextView router_smart_broad_webpage_priority_display_pillar;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_display_desc)
	private TextView router_smart_broad_webpage_priority_display_desc;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_desc_layout)
	private LinearLayout router_smart_broad_webpage_priority_desc_layout;
	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_desc_txt)
	private TextView router_smart_broad_webpage_priority_desc_txt;

	@ViewInject(id = com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_choice)
	private TextView router_smart_broad_choice;

	/**
	 * Full bar size copied from one bar's layout params in initHead; selectData derives the three
	 * bar heights from bgHeight (full, two thirds, one third), e.g. bgHeight 300 gives 300, 200
	 * and 100.
	 */
	private int bgHeight = 0;
	private int bgWidth = 0;

	/**
	 * Request ids passed to sendFunction and matched again in callback, so each reply is handled
	 * by the code that belongs to its request.
	 */
	public static final int ROUTER_QUERY = 10014;
	public static final int ROUTER_SET = 10015;
	/**
	 * Target device, read from the activity's serialized input in initHead; sendFunction refuses
	 * to send while it is null. Being static, it is shared by every instance of this class.
	 */
	public static SmartAppliance appliance;
	/**
	 * Priority keyword put into the last set request; reset to empty before each request.
	 */
	public String queryStr = "";

	/**
	 * Always reports true, with no condition on the saved state.
	 */
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	public int getContentViewId() {
		return com.ixralin.app.HYWifiSocket.R.layout.activity_router_smart_broad;
	}

	/**
	 * The left header text closes the screen, the right one sends the current selection, and the
	 * four rows select modes 0 to 3 in the same order selectData and getWifiModel use.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			sendCommand();
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_fair_complete_layout:
			initMode(0);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_game_priority_layout:
			initMode(1);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_video_priority_layout:
			initMode(2);
			break;
		case com.ixralin.app.HYWifiSocket.R.id.router_smart_broad_webpage_priority_layout:
			initMode(3);
			break;
		}
	}

	/**
	 * Only errCode 0 is acted on, and only for the two request ids; any other code or id,
	 * including the failure id posted by sendFunction, is ignored.
	 */
	public void callback(int funId, int errCode, Object object) {
		if (errCode == 0) {//接口调用成功
			switch (funId) {
			case ROUTER_QUERY:
				getWifiModel((String) object);
				break;
			case ROUTER_SET:
				initData();
				break;
			}
		}
	}

	@Override
	protected void initView() {
		// initHead has to run first because it captures bgWidth and bgHeight; initMode(-1) then
		// hides all four markers, and selectData has no branch for -1, so the bars keep their
		// layout sizes until a mode is known.
		initHead();
		initMode(-1);
	}

	/**
	 * Clears all markers and then shows exactly one for types 0 to 3. The visible marker is the
	 * only record of the selection, and sendCommand reads it back; any other type leaves all four
	 * hidden and the bars untouched.
	 */
	public void initMode(int type) {
		initeData();
		switch (type) {
		case 0:
			router_smart_broad_fair_complete_img.setVisibility(View.VISIBLE);
			break;
		case 1:
			router_smart_broad_game_priority_img.setVisibility(View.VISIBLE);
			break;
		case 2:
			router_smart_broad_video_priority_img.setVisibility(View.VISIBLE);
			break;
		case 3:
			router_smart_broad_webpage_priority_img.setVisibility(View.VISIBLE);
			break;
		}
		selectData(type);
	}

	/**
	 * Maps a level to a label: 1 high, 2 middle, 3 low. Other values leave the text as it was.
	 */
	public void showText(TextView txt, int type) {
		if (type == 1) {
			txt.setText(com.ixralin.app.HYWifiSocket.R.string.router_smart_broad_tall_display);
		} else if (type == 2) {
			txt.setText(com.ixralin.app.HYWifiSocket.R.string.router_smart_broad_middle_display);
		} else if (type == 3) {
			txt.setText(com.ixralin.app.HYWifiSocket.R.string.router_smart_broad_low_display);
		}
	}

	/**
	 * Mode 0 gives all four bars two thirds height with the middle label. Modes 1 to 3 give the
	 * chosen bar full height and the high label, the fair bar one third and the low label, and the
	 * other two bars two thirds and the middle label. Each height group gets its own params
	 * object, because views given the same object share it, and changing it for a later group
	 * would resize the earlier bars too.
	 */
	public void selectData(int mode) {
		LinearLayout.LayoutParams rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		if (mode == 0) {
			rLP.width = bgWidth;
			rLP.height = bgHeight * 2 / 3;
			showText(router_smart_broad_game_priority_display_txt, 2);
			showText(router_smart_broad_video_priority_display_txt, 2);
			showText(router_smart_broad_webpage_priority_display_txt, 2);
			showText(router_smart_broad_fair_complete_display_txt, 2);
			router_smart_broad_game_priority_display_pillar
					.setLayoutParams(rLP);
			router_smart_broad_video_priority_display_pillar.setLayoutParams(rLP);
			router_smart_broad_webpage_priority_display_pillar
					.setLayoutParams(rLP);
			router_smart_broad_fair_complete_display_pillar.setLayoutParams(rLP);
		} else if (mode == 1) {

			showText(router_smart_broad_game_priority_display_txt, 1);
			showText(router_smart_broad_video_priority_display_txt, 2);
			showText(router_smart_broad_webpage_priority_display_txt, 2);
			showText(router_smart_broad_fair_complete_display_txt, 3);

			// A fresh object before the full-height bar, so the two-thirds change made below
			// cannot reach it.
			rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rLP.width = bgWidth;
			rLP.height = bgHeight;
			router_smart_broad_game_priority_display_pillar.setLayoutParams(rLP);
			rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rLP.width = bgWidth;
			rLP.height = bgHeight * 2 / 3;
			router_smart_broad_video_priority_display_pillar.setLayoutParams(rLP);
			router_smart_broad_webpage_priority_display_pillar
					.setLayoutParams(rLP);
			// A new object again, so that setting one third does not shrink the two bars that
			// already hold the two-thirds params.
			rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rLP.width = bgWidth;
			rLP.height = bgHeight / 3;
			router_smart_broad_fair_complete_display_pillar.setLayoutParams(rLP);
		} else if (mode == 2) {

			showText(router_smart_broad_game_priority_display_txt, 2);
			showText(router_smart_broad_video_priority_display_txt, 1);
			showText(router_smart_broad_webpage_priority_display_txt, 2);
			showText(router_smart_broad_fair_complete_display_txt, 3);

			// Same pattern as mode 1: the video bar is full height, and game and web share one
			// two-thirds params object.
			rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rLP.width = bgWidth;
			rLP.height = bgHeight;
			router_smart_broad_video_priority_display_pillar.setLayoutParams(rLP);

			rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rLP.width = bgWidth;
			rLP.height = bgHeight * 2 / 3;
			router_smart_broad_game_priority_display_pillar.setLayoutParams(rLP);
			router_smart_broad_webpage_priority_display_pillar
					.setLayoutParams(rLP);

			rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rLP.width = bgWidth;
			rLP.height = bgHeight / 3;
			router_smart_broad_fair_complete_display_pillar.setLayoutParams(rLP);
		} else if (mode == 3) {
			showText(router_smart_broad_game_priority_display_txt, 2);
			showText(router_smart_broad_video_priority_display_txt, 2);
			showText(router_smart_broad_webpage_priority_display_txt, 1);
			showText(router_smart_broad_fair_complete_display_txt, 3);

			// The web bar gets full height; the game and video bars then share one two-thirds
			// object, and the fair bar gets its own one-third object.
			rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rLP.width = bgWidth;
			rLP.height = bgHeight;
			router_smart_broad_webpage_priority_display_pillar
					.setLayoutParams(rLP);
			rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rLP.width = bgWidth;
			rLP.height = bgHeight * 2 / 3;
			router_smart_broad_game_priority_display_pillar.setLayoutParams(rLP);
			router_smart_broad_video_priority_display_pillar.setLayoutParams(rLP);
			rLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			rLP.width = bgWidth;
			rLP.height = bgHeight / 3;
			router_smart_broad_fair_complete_display_pillar.setLayoutParams(rLP);
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps each marker's space, so the rows do not shift when the
	 * selection changes.
	 */
	public void initeData() {
		router_smart_broad_fair_complete_img.setVisibility(View.INVISIBLE);
		router_smart_broad_game_priority_img.setVisibility(View.INVISIBLE);
		router_smart_broad_video_priority_img.setVisibility(View.INVISIBLE);
		router_smart_broad_webpage_priority_img.setVisibility(View.INVISIBLE);
	}

	/**
	 * Reads the game bar's layout params as the reference size for all four bars. This has to
	 * happen before selectData replaces them, or a scaled height would become the new full height;
	 * the layout must give a fixed pixel size, since WRAP_CONTENT (-2) would scale to -2*2/3 = -1.
	 */
	private void initHead() {
		head_layout.setBackgroundColor(getResources().getColor(com.ixralin.app.HYWifiSocket.R.color.white));
		title_text.setText(com.ixralin.app.HYWifiSocket.R.string.router_smart_broad_title);
		right_text.setText(com.ixralin.app.HYWifiSocket.R.string.hysocket_complete);
		bgWidth = router_smart_broad_game_priority_display_pillar
				.getLayoutParams().width;
		bgHeight = router_smart_broad_game_priority_display_pillar
				.getLayoutParams().height;

		appliance = (SmartAppliance) getInActivitySerValue();
	}

	/**
	 * Checks the markers in the order fair, game, video, web, and the first visible one decides
	 * the keyword. With video selected the payload is
	 * {"type":"set","bandwidth":{"priority":"video"}}; if no marker is visible, for example before
	 * any query reply, the priority is sent as an empty string.
	 */
	public void sendCommand() {
		queryStr = "";
		int funId = ROUTER_SET;
		if (router_smart_broad_fair_complete_img.getVisibility() == View.VISIBLE) {
			queryStr = "fair";
		} else if (router_smart_broad_game_priority_img.getVisibility() == View.VISIBLE) {
			queryStr = "game";
		} else if (router_smart_broad_video_priority_img.getVisibility() == View.VISIBLE) {
			queryStr = "video";
		} else if (router_smart_broad_webpage_priority_img.getVisibility() == View.VISIBLE) {
			queryStr = "web";
		}
		String json = "{\"type\":\"set\",\"bandwidth\":{\"priority\":\""
				+ queryStr + "\"}}";
		byte[] data = json.getBytes();
		sendFunction(funId, data);

	}

	/**
	 * Sends a get request with an empty bandwidth object; the reply is expected to hold
	 * bandwidth.priority, which getWifiModel reads.
	 */
	private void queryBandWidth() {
		queryStr = "";
		int funId = ROUTER_QUERY;
		String json = "{\"type\":\"get\",\"bandwidth\":{}}";
		byte[] data = json.getBytes();
		sendFunction(funId, data);
	}

	/**
	 * Shows a message and returns before any dialog when no device is set. Otherwise it sends the
	 * payload with a devSN/subSN parameter string built from the device's devParent and devSerial.
	 * Both outcomes are posted through sendMessage rather than handled in place.
	 */
	private void sendFunction(final int type, final byte[] data) {
		if (appliance == null) {
			showMsg("设备无效");
			return;
		}
		String params = String.format("devSN=%s&subSN=%s", appliance.devParent,
				appliance.devSerial);

		showProgressDialog("执行中…");
		sdk.devStateControl(appliance.devParent, appliance.devSerial, params, data, (ResponseMethod)
						new ResponseMethod<ResponseObject>() {
							@Override
							public void success(int retCode,
									ResponseObject retObject) {
								// The reply bytes are turned into a String with the platform
								// default charset and posted with the request id as funId, which
								// is what callback switches on.
								RouterSmartBroadActivity.this.sendMessage(type, retCode,
										new String(retObject.retData));
							}

							@Override
							public void failure(int retCode) {
								// Failures are posted under id 26 with no data, which callback
								// does not handle.
								RouterSmartBroadActivity.this.sendMessage(26, retCode, null);
							}
						});
	}

	/**
	 * Expects a body like {"bandwidth":{"priority":"game"}}, which leads to initMode(1). A parse
	 * error or missing key is only printed, strValue stays empty and matches no case, and an
	 * unknown keyword also matches none, so in both cases the displayed selection is left
	 * unchanged.
	 */
	private void getWifiModel(String wanstatusStr) {
		String strValue = "";
		try {
			JSONObject jsonObject = new JSONObject(wanstatusStr);
			JSONObject bandwidthJsonObject = jsonObject
					.getJSONObject("bandwidth");
			strValue = bandwidthJsonObject.getString("priority");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		switch (strValue) {
		case "fair":
			initMode(0);
			break;
		case "game":
			initMode(1);
			break;
		case "video":
			initMode(2);
			break;
		case "web":
			initMode(3);
			break;
		}

	}

	/**
	 * Reached only after a successful set reply: it confirms to the user and then closes the
	 * screen.
	 */
	public void initData() {
		showMsg(getString(com.ixralin.app.HYWifiSocket.R.string.hysocket_success));
		finish();
	}

	@Override
	public void addEvent() {

	}

	/**
	 * Re-queries on every resume, so once the reply arrives, a selection the user made but did not
	 * send is replaced by the mode reported by the device.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		queryBandWidth();
	}
}
