/*
 * Shows an about screen from the activity_about layout. Annotated fields are bound to their views
 * by the injection library, and the click attribute sends taps on the back text and the FAQ, forum
 * and service rows to onClick. initView sets the header and a version line read through AppUtil.
 * addEvent and callback do nothing here, and loadScope always returns true.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.tools.AppUtil;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/*********************关于******************************/
public class AboutActivity extends LibNewActivity {
	
	/**
	 * About screen. It shows the app version and links to the FAQ page.
	 */
	static final String tag=AboutActivity.class.getSimpleName();
	/**
	 * Each annotation binds the field to the view with that id, and an entry with click names the
	 * method that gets that view's taps.
	 */
	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	@ViewInject(id=R.id.about_layout)
	private LinearLayout about_layout;
	@ViewInject(id=R.id.about_img)
	private ImageView about_img;
	@ViewInject(id=R.id.about_desc)
	private TextView about_desc;
	@ViewInject(click = "onClick",id = R.id.about_faq_layout)
	private LinearLayout about_faq_layout;
	@ViewInject(id=R.id.about_faq_img)
	private ImageView about_faq_img;
	@ViewInject(id=R.id.about_faq_text)
	private TextView about_faq_text;
	@ViewInject(click = "onClick",id = R.id.about_forum_layout)
	private LinearLayout about_forum_layout;
	@ViewInject(id=R.id.about_forum_img)
	private ImageView about_forum_img;
	@ViewInject(id=R.id.about_forum_text)
	private TextView about_forum_text;
	@ViewInject(click = "onClick",id = R.id.about_service_layout)
	private LinearLayout about_service_layout;
	@ViewInject(id=R.id.about_service_text)
	private TextView about_service_text;

	/**
	 * Back closes the screen, and the FAQ row opens the information web view.
	 */
	@Override
	public void onClick(View v) {
		// Taps are told apart by view id, so any other clicked view falls through to the default
		// branch and nothing happens.
		switch (v.getId()) {
		case R.id.left_text:
			finish();
			break;
		case R.id.about_faq_layout:
			goActicity(InfomationWebViewActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public int getContentViewId() {
		// The injected fields look up their views by id, so every id used above must exist in this
		// layout.
		return R.layout.activity_about;
	}

	@Override
	protected void initView() {
		initHead();
		// Shows the version name when it is non-empty. Otherwise a dash placeholder is shown.
		if(!AppUtil.getVersionName(this).equals("")&&AppUtil.getVersionName(this).length()>0){
			// For example, a version name of 1.2.0 is shown as 当前版本为1.2.0.
			about_desc.setText("当前版本为"+AppUtil.getVersionName(this));
		}else{
			about_desc.setText("当前版本--");
		}
	}

	private void initHead() {
		// The header of this screen uses a white background.
		head_layout.setBackgroundColor(getResources().getColor(R.color.white));
		title_text.setText(R.string.about_title);
	}

	@Override
	public void addEvent() {
	}
	
	@Override
	public void callback(int funId, int errCode, Object object) {
		
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}
}
