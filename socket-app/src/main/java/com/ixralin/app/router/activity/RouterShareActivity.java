/*
 * Shows a share sheet with three share rows, an extra row and a cancel button, and closes itself
 * on any handled click or any touch that reaches the activity. Clicks on the three share rows and
 * on cancel are routed through onClick, while the icon and label views are only bound for the
 * layout and never changed in code.
 */
package com.ixralin.app.router.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

import net.tsz.afinal.annotation.view.ViewInject;

/*********************  
 * 阴影分享页面
 */
public class RouterShareActivity extends LibNewActivity {
	/**
	 * Views are bound by the ViewInject annotation from the layout returned by getContentViewId;
	 * those with a click attribute send taps to onClick.
	 */
	@ViewInject(id = R.id.router_sina_weibo_img)
	private ImageView router_sina_weibo_img;
	@ViewInject(id = R.id.router_sina_weibo_desc)
	private TextView router_sina_weibo_desc;
	@ViewInject(id = R.id.router_wechat_friend_img)
	private ImageView router_wechat_friend_img;
	@ViewInject(id = R.id.router_wechat_friend_desc)
	private TextView router_wechat_friend_desc;

	@ViewInject(id = R.id.router_wechat_friends_img)
	private ImageView router_wechat_friends_img;
	@ViewInject(id = R.id.router_wechat_friends_desc)
	private TextView router_wechat_friends_desc;

	@ViewInject(click = "onClick", id = R.id.router_sina_weibo_layout)
	private LinearLayout router_sina_weibo_layout;
	@ViewInject(click = "onClick", id = R.id.router_wechat_friend_layout)
	private LinearLayout router_wechat_friend_layout;
	@ViewInject(click = "onClick", id = R.id.router_wechat_friends_layout)
	private LinearLayout router_wechat_friends_layout;

	@ViewInject(click = "onClick", id = R.id.opinion_layout)
	private LinearLayout opinion_layout;
	@ViewInject(id = R.id.opinion_layouts)
	private LinearLayout opinion_layouts;
	@ViewInject(click = "onClick", id = R.id.btn_cancel)
	private Button btn_cancel;

	  /**
	   * Always reports true, with no condition on the saved state.
	   */
	  public boolean loadScope(Bundle savedInstanceState) {
					return true;
	  }
	  
	  public int getContentViewId() {
				return R.layout.activity_router_share;
	  }
	  
	 /**
	  * Each of the four handled ids only calls finish(), so no share action is started from this
	  * screen; ids without a case fall through and nothing happens.
	  */
	 public void onClick(View v) {
			switch (v.getId()) {
			case R.id.router_sina_weibo_layout:
				finish();
				break;
			case R.id.router_wechat_friend_layout:
				finish();
				break;
			case R.id.router_wechat_friends_layout:
				finish();
				break;	
			case R.id.btn_cancel:
				finish();
				break;

			}
	 }
	 
	 /**
	  * A touch that no child view consumes reaches this handler, so tapping the dim area around
	  * the sheet closes it; the event is still passed to the superclass afterward.
	  */
	 public boolean onTouchEvent(MotionEvent paramMotionEvent) {
			finish();
			return super.onTouchEvent(paramMotionEvent);
	 }
	 
	 public void callback(int funId, int errCode, Object object) {
	 }

	@Override
	protected void initView() {
		
	}

	@Override
	public void addEvent() {
		
	}

	
}
