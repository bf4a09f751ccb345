/*
 * Shows a help page bundled in the app assets inside a WebView configured for JavaScript, zoom and
 * DOM storage. Both the hardware back key and the title-bar return button step back through the
 * page history, and they close the activity only when there is nothing left to go back to. The
 * custom WebViewClient keeps followed links inside this WebView.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;
import com.ixralin.app.entity.DiscoverBean;

import net.tsz.afinal.annotation.view.ViewInject;

public class InfomationWebViewActivity extends LibNewActivity {
	static final String tag = "InfomationWebViewActivity";

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;

	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	
	@ViewInject(click = "onClick", id = R.id.left_text)
	private TextView left_text;
	
	@ViewInject(id = R.id.webView1)
	private WebView wv;
	
	private  DiscoverBean bean;

	@Override
	public int getContentViewId() {
		return R.layout.activity_discover;
	}

	@Override
	protected void initView() {
		initHead();
		// Read as a Serializable intent extra; it is null if the extra is absent.
		bean = (DiscoverBean)getIntent().getSerializableExtra("extar_data");
		WebSettings webSettings = wv.getSettings();
		// 设置与Js交互的权限
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		// 设置支持缩放
		webSettings.setBuiltInZoomControls(true);

		// 开启Dom storage API功能
		webSettings.setDomStorageEnabled(true);

		// 支持中文字符
		webSettings.setDefaultTextEncodingName("utf-8");
		// Wide viewport together with overview mode makes pages fit the screen width at the
		// initial zoom.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 设置可以支持缩放
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);

		// Loaded from the app's assets folder, so no network is needed to show this page.
		wv.loadUrl("file:///android_asset/preblems.html");
		wv.setWebViewClient(new webViewClient());
	
	}
	
	
    private void initHead(){
    	head_layout.setBackgroundColor(getResources().getColor(R.color.head_fragment_bg));
		title_text.setText("常见问题");
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(R.drawable.nav_return_2);
	}
	@Override
	public void addEvent() {
		
	}
	@Override
	protected void onResume() {
		super.onResume();

	};


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键且网页可后退时后退，否则关闭页面
		if (keyCode == KeyEvent.KEYCODE_BACK && wv.canGoBack()) {
			wv.goBack();
			// Returning true consumes the key, so the activity stays open.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			// The title-bar button mirrors the back key: go back in history if possible, otherwise
			// close the screen.
			if(wv.canGoBack() ) {
				wv.goBack();
			}else{
				finish();
			}
			break;
		}
	}

	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		return true;
	}

	@Override
	public void callback(int funId, int errCode, Object object) {

	}
	//Web视图
	private class webViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning false lets this WebView load the link itself instead of passing it to
			// another app.
			return false;
		}

	}

}
