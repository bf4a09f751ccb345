/*
 * Lets the user pick how a timer repeats and returns that choice to the calling screen. initView
 * reads timeValue (0 to 4) and, for mode 4, a seven-character choiceWeek string from the launching
 * Intent, then initMode shows the check image for that mode. The visible check image is the only
 * record of the chosen mode: row clicks call initMode again, and sendComand reads the images back
 * to find the mode. On confirm, sendComand puts timeValue, plus choiceWeek for mode 4, into the
 * result with code 2 and finishes; the left header text finishes without setting a result.
 */
package com.ixralin.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 定时重复
 * 
 */
public class TimingRepeatActivity extends LibNewActivity {
	static final String tag = "TimingRepeatActivity";

	/**
	 * 标题栏
	 */
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	/**
	 * Both header texts send their clicks to onClick, where the left one cancels and the right one
	 * confirms.
	 */
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(click = "onClick", id = R.id.right_text)
	private TextView right_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;

	/*************** 中间 *****************************/
	/**
	 * 执行一次
	 */
	@ViewInject(id = R.id.timing_repeat_exeone_img)
	private ImageView timing_repeat_exeone_img;
	@ViewInject(id = R.id.timing_repeat_exeone_desc)
	private TextView timing_repeat_exeone_desc;

	@ViewInject(click = "onClick", id = R.id.timing_repeat_exeone_layout)
	private LinearLayout timing_repeat_exeone_layout;

	/**
	 * 每天
	 */
	@ViewInject(id = R.id.timing_repeat_evone_img)
	private ImageView timing_repeat_evone_img;
	@ViewInject(id = R.id.timing_repeat_exeone_desc)
	private TextView timing_repeat_evone_desc;

	@ViewInject(click = "onClick", id = R.id.timing_repeat_evone_layout)
	private LinearLayout timing_repeat_evone_layout;

	/**
	 * 工作日
	 */
	@ViewInject(id = R.id.timing_repeat_wkday_img)
	private ImageView timing_repeat_wkday_img;
	@ViewInject(id = R.id.timing_repeat_wkday_desc)
	private TextView timing_repeat_wkday_desc;
	@ViewInject(click = "onClick", id = R.id.timing_repeat_wkday_layout)
	private LinearLayout timing_repeat_wkday_layout;

	/**
	 * 周重复
	 */
	@ViewInject(id = R.id.timing_repeat_week_img)
	private ImageView timing_repeat_week_img;
	@ViewInject(click = "onClick", id = R.id.timing_repeat_week_layout)
	private LinearLayout timing_repeat_week_layout;

	@ViewInject(id = R.id.timing_repeat_descent_week_desc)
	private TextView timing_repeat_descent_week_desc;

	/**
	 * 自定义
	 */
	@ViewInject(id = R.id.timing_repeat_custom_desc)
	private TextView timing_repeat_custom_desc;
	@ViewInject(id = R.id.timing_repeat_custom_img)
	private ImageView timing_repeat_custom_img;
	/**
	 * Click target of the mode 4 row; onClick matches it by the custom layout id, not by this
	 * field's name.
	 */
	@ViewInject(click = "onClick", id = R.id.timing_repeat_custom_layout)
	private LinearLayout timing_repeat_exeone_layout1;

	/**
	 * 自由选择
	 */
	@ViewInject(id = R.id.timing_repeat_choice_layout)
	private LinearLayout timing_repeat_choice_layout;
	/**
	 * The seven day toggles; their selected state is packed into choiceWeek in the order week07,
	 * then week01 to week06.
	 */
	@ViewInject(click = "onClick", id = R.id.btn_week07)
	private Button btn_week07;
	@ViewInject(click = "onClick", id = R.id.btn_week01)
	private Button btn_week01;
	@ViewInject(click = "onClick", id = R.id.btn_week02)
	private Button btn_week02;
	@ViewInject(click = "onClick", id = R.id.btn_week03)
	private Button btn_week03;
	@ViewInject(click = "onClick", id = R.id.btn_week04)
	private Button btn_week04;
	@ViewInject(click = "onClick", id = R.id.btn_week05)
	private Button btn_week05;
	@ViewInject(click = "onClick", id = R.id.btn_week06)
	private Button btn_week06;
	/**
	 * Seven characters, one per day button, read by initWeek and rebuilt by sendComand.
	 */
	private String choiceWeek = "";
	/**
	 * Mode code from the Intent, used only to choose the starting mode.
	 */
	private int timeValue = 0;

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}

	@Override
	public int getContentViewId() {
		return R.layout.activity_timing_repeat;
	}

	@Override
	protected void initView() {
		initHead();
		Intent in = this.getIntent();
		// A missing extra gives 0, the first mode; codes outside 0 to 4 also fall back to that
		// mode in initMode.
		timeValue = in.getIntExtra("timeValue", 0);
		choiceWeek = in.getStringExtra("choiceWeek");
		initMode(timeValue);
		// choiceWeek is parsed only for mode 4, so other modes may arrive without it.
		if (timeValue == 4) {
			initWeek(choiceWeek);
		}
	}

	/**
	 * Char 0 drives btn_week07 and chars 1 to 6 drive btn_week01 to btn_week06; any char other
	 * than "0" selects the button. Example: "1000001" selects btn_week07 and btn_week06. The
	 * string needs at least seven chars, or substring throws.
	 */
	public void initWeek(String choiceWeek) {
		btn_week07.setSelected(choiceWeek.substring(0, 1).equals("0") ? false
				: true);
		btn_week01.setSelected(choiceWeek.substring(1, 2).equals("0") ? false
				: true);
		btn_week02.setSelected(choiceWeek.substring(2, 3).equals("0") ? false
				: true);
		btn_week03.setSelected(choiceWeek.substring(3, 4).equals("0") ? false
				: true);
		btn_week04.setSelected(choiceWeek.substring(4, 5).equals("0") ? false
				: true);
		btn_week05.setSelected(choiceWeek.substring(5, 6).equals("0") ? false
				: true);
		btn_week06.setSelected(choiceWeek.substring(6, 7).equals("0") ? false
				: true);
	}

	@Override
	public void addEvent() {
	}

	/**
	 * 隐藏所有选中标记和自由选择区域
	 */
	public void initData() {
		timing_repeat_exeone_img.setVisibility(View.INVISIBLE);
		timing_repeat_evone_img.setVisibility(View.INVISIBLE);
		timing_repeat_wkday_img.setVisibility(View.INVISIBLE);
		timing_repeat_week_img.setVisibility(View.INVISIBLE);
		timing_repeat_custom_img.setVisibility(View.INVISIBLE);
		// Hiding the day picker here means it shows again only when initMode selects mode 4; the
		// day buttons keep their selected state while hidden.
		timing_repeat_choice_layout.setVisibility(View.GONE);
	}

	/**
	 * 发送命令
	 */
	public void sendComand() {
		Intent itent = new Intent();
		int values = 0;
		// The first visible image wins, and initMode leaves exactly one visible; if none were
		// visible, values would stay 0.
		if (timing_repeat_exeone_img.getVisibility() == View.VISIBLE) {
			// 执行一次
			values = 0;
		} else if (timing_repeat_evone_img.getVisibility() == View.VISIBLE) {
			// 每天
			values = 1;
		} else if (timing_repeat_wkday_img.getVisibility() == View.VISIBLE) {
			// 工作日
			values = 2;
		} else if (timing_repeat_week_img.getVisibility() == View.VISIBLE) {
			// 周重复
			values = 3;
		} else if (timing_repeat_custom_img.getVisibility() == View.VISIBLE) {
			// 自定义的
			values = 4;
			// Rebuilds the string from the buttons in the same order initWeek reads it; for
			// example, only btn_week01 selected gives "0100000".
			choiceWeek = "";
			choiceWeek += btn_week07.isSelected() ? 1 : 0;
			choiceWeek += btn_week01.isSelected() ? 1 : 0;
			choiceWeek += btn_week02.isSelected() ? 1 : 0;
			choiceWeek += btn_week03.isSelected() ? 1 : 0;
			choiceWeek += btn_week04.isSelected() ? 1 : 0;
			choiceWeek += btn_week05.isSelected() ? 1 : 0;
			choiceWeek += btn_week06.isSelected() ? 1 : 0;
			// With no day selected, the screen stays open and no result is set, though the field
			// already holds the all-zero string.
			if (choiceWeek.equals("0000000")) {
				showMsg("请选择一个日期!");
				return;
			}
			itent.putExtra("choiceWeek", choiceWeek);

		}
		itent.putExtra("timeValue", values);
		// Result code 2 reaches the launching activity; for modes 0 to 3 the Intent carries no
		// choiceWeek.
		setResult(2, itent);
		finish();
	}

	/**
	 * 初始化模式
	 */
	public void initMode(int value) {
		initData();
		switch (value) {
		case 0:
			// 执行一次
			timing_repeat_exeone_img.setVisibility(View.VISIBLE);
			break;
		case 1:
			// 每天
			timing_repeat_evone_img.setVisibility(View.VISIBLE);
			break;
		case 2:
			// 工作日
			timing_repeat_wkday_img.setVisibility(View.VISIBLE);
			break;
		case 3:
			// 周重复
			timing_repeat_week_img.setVisibility(View.VISIBLE);
			break;
		case 4:
			// 自定义
			timing_repeat_choice_layout.setVisibility(View.VISIBLE);
			timing_repeat_custom_img.setVisibility(View.VISIBLE);
			break;
		// Unknown codes show the mode 0 check, so confirming returns 0.
		default:
			timing_repeat_exeone_img.setVisibility(View.VISIBLE);
			break;
		}

	}

	/**
	 * 初始化标题
	 */
	private void initHead() {

		right_text.setText("完成");
		title_text.setText("重复");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.timing_repeat_exeone_layout:
			initMode(0);
			break;
		case R.id.timing_repeat_evone_layout:
			initMode(1);
			break;
		case R.id.timing_repeat_wkday_layout:
			initMode(2);
			break;
		case R.id.timing_repeat_week_layout:
			initMode(3);
			break;
		case R.id.timing_repeat_custom_layout:
			initMode(4);
			break;
		// Each day button flips only its own state; its position in choiceWeek comes from the
		// order in sendComand.
		case R.id.btn_week07:
			btn_week07.setSelected(!btn_week07.isSelected() ? true : false);
			break;
		case R.id.btn_week01:
			btn_week01.setSelected(!btn_week01.isSelected() ? true : false);
			break;
		case R.id.btn_week02:
			btn_week02.setSelected(!btn_week02.isSelected() ? true : false);
			break;
		case R.id.btn_week03:
			btn_week03.setSelected(!btn_week03.isSelected() ? true : false);
			break;
		case R.id.btn_week04:
			btn_week04.setSelected(!btn_week04.isSelected() ? true : false);
			break;
		case R.id.btn_week05:
			btn_week05.setSelected(!btn_week05.isSelected() ? true : false);
			break;
		case R.id.btn_week06:
			btn_week06.setSelected(!btn_week06.isSelected() ? true : false);
			break;
		// Cancel finishes with no result set.
		case R.id.left_text:
			finish();
			break;
		case R.id.right_text:
			sendComand();
			break;
		default:
			break;
		}
	}
}
