/*
 * Declares a screen whose view fields are bound by @ViewInject ids from activity_bluetooth_info,
 * plus header views from the SDK's R. getContentViewId supplies that layout. initView runs
 * initHead, which sets the title and the two header texts. No other method here does any work.
 */
package com.ixralin.app.bluetooth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class BlueToothInfoActivity extends LibNewActivity {
	static final String tag = "BlueToothInfoActivity";
	
	/**
	 * The header ids come from com.ixralin.FentaLiaSDK.R, not this app's R, so changing the app's R
	 * import does not affect these four fields.
	 */
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.head_layout)
	private RelativeLayout head_layout;

	/**
	 * Both station buttons are bound by app layout ids only; their annotations carry no click
	 * attribute, so no handler is attached through them.
	 */
	@ViewInject(id = R.id.btn_auto_station)
	private Button btn_auto_station;//电台
	@ViewInject(id = R.id.btn_save_station)
	private Button btn_save_station;//电台
	
	/**
	 * click = "onClick" routes taps on the header's right and left texts to onClick, whose body is
	 * empty, so the taps have no effect.
	 */
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.right_text,click = "onClick")
	private TextView right_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.left_text,click = "onClick")
	private TextView left_text;
	@ViewInject(id = com.ixralin.FentaLiaSDK.R.id.title_text)
	private TextView title_text;
	
	//音乐
	@ViewInject(id = R.id.txt_bluetooth_music)
	private TextView txt_bluetooth_music;
	@ViewInject(id = R.id.re_music_play)
	private RelativeLayout re_music_play;
	@ViewInject(id = R.id.lin_music_titile)
	private LinearLayout lin_music_titile;
	@ViewInject(id = R.id.txt_bluetooth_show)
	private TextView txt_bluetooth_show;
	@ViewInject(id = R.id.img_music_play)
	private ImageView img_music_play;
	@ViewInject(id = R.id.img_music_title)
	private ImageView img_music_title;
	@ViewInject(id = R.id.img_music_up)
	private ImageView img_music_up;
	@ViewInject(id = R.id.img_music_next)
	private ImageView img_music_next;
	@ViewInject(id = R.id.txt_music_fm)
	private TextView txt_music_fm;
	@ViewInject(id = R.id.img_music_voice)
	private ImageView img_music_voice;
	@ViewInject(id = R.id.txt_music_sound)
	private TextView txt_music_sound;
	@ViewInject(id = R.id.txt_bluetooth_choice)
	private TextView txt_bluetooth_choice;
	@ViewInject(id = R.id.bluetooth_search_layout)
	private LinearLayout bluetooth_search_layout;
	@ViewInject(id = R.id.bluetooth_search_edit)
	private EditText bluetooth_search_edit;
	@ViewInject(id = R.id.bluetooth_search_icon)
	private ImageView bluetooth_search_icon;
	@ViewInject(id = R.id.bluetooth_top_layout)
	private LinearLayout bluetooth_top_layout;
	@ViewInject(id = R.id.img_kugou)
	private ImageView img_kugou;
	@ViewInject(id = R.id.img_qq)
	private ImageView img_qq;
	@ViewInject(id = R.id.img_wangyi)
	private ImageView img_wangyi;
	@ViewInject(id = R.id.img_lizi)
	private ImageView img_lizi;
	@ViewInject(id = R.id.img_add)
	private ImageView img_add;
	@ViewInject(id = R.id.img_reduce)
	private ImageView img_reduce;
	@ViewInject(id = R.id.bluetooth_seekbar_music)
	private TextView bluetooth_seekbar_music;
	@ViewInject(id = R.id.bluetooth_power_gridview)
	private GridView bluetooth_power_gridview;
	@ViewInject(id = R.id.txt_bluetooth_value)
	private TextView txt_bluetooth_value;
	@Override
	public int getContentViewId() {
		// Every app R.id named by the fields above is looked up in the view tree built from this
		// layout.
		return R.layout.activity_bluetooth_info;
	}
	@Override
	public boolean loadScope(Bundle savedInstanceState) {
				// Always true; the saved state is not read.
				return true;
	}
	@Override
	protected void initView() {
		// Filling the header is the only setup this screen does.
		initHead();
	}
	
	@Override
	public void addEvent() {
	}
	
	@Override
	public void onClick(View v) {
	}
	@Override
	public void callback(int funId, int errCode, Object object) {
		
	}
	
	/**
	 * Resources.getColor(int) is deprecated from API 23 in favour of the theme-aware overload,
	 * hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	private void initHead() {
		title_text.setText(R.string.bluetooth_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		// The back arrow is set as a background drawable, so left_text shows an image rather than
		// text.
		left_text.setBackgroundResource(R.drawable.nav_return_2);
		// The right header text is set from a string resource and coloured white like the title.
		right_text.setText(R.string.hysocket_complete);
		right_text.setTextColor(getResources().getColor(R.color.white));

	}

}
