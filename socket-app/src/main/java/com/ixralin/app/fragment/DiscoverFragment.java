/*
 * Hosts an in-app web page loaded from the store_url string resource, with back navigation walking
 * the page history before closing the host activity. initView configures the WebView and installs
 * a client that keeps link navigation inside it.
 */
package com.ixralin.app.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.activity.HomeActivity;

import net.tsz.afinal.FinalFragment;
import net.tsz.afinal.annotation.view.ViewInject;

public class DiscoverFragment extends FinalFragment {

	@ViewInject(id = R.id.head_layout)
	private RelativeLayout head_layout;
	@ViewInject(id = R.id.left_text, click = "onClick")
	private TextView left_text;
	@ViewInject(id = R.id.title_text)
	private TextView title_text;
	@ViewInject(id = R.id.right_text, click = "onClick")
	private TextView right_text;

	@ViewInject(id = R.id.webView1)
	private WebView wv;

	private HomeActivity mActivity;

	/**
	 * The left header button goes back one page if there is history, otherwise it finishes
	 * HomeActivity.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_text:
			if (wv.canGoBack()) {
				wv.goBack();
			} else {
				mActivity.finish();
			}
			break;
		}
	}

	@Override
	protected int getReSourceViewId() {
		return R.layout.activity_discover;
	}

	@Override
	protected void initView() {
		initHead();
		mActivity = (HomeActivity) getActivity();
		// JavaScript and DOM storage are on, file access is off, and overview mode with a wide
		// viewport scales pages to the screen width.
		WebSettings webSettings = wv.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		wv.loadUrl(getString(R.string.store_url));
		wv.setWebViewClient(new webViewClient());
	}

	private void initHead() {
		head_layout
				.setBackgroundColor(getResources().getColor(R.color.head_fragment_bg));
		title_text.setText(R.string.discover_title);
		title_text.setTextColor(getResources().getColor(R.color.white));
		left_text.setBackgroundResource(0);
	}

	/**
	 * Returns true only for the back key when there is history to go back to; in every other case,
	 * including other keys, it finishes the activity and returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean mBoolean = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
			wv.goBack();
			mBoolean = true;
		} else {
			mBoolean = false;
			mActivity.finish();
		}
		return mBoolean;
	}

	/**
	 * Returning false lets the WebView load each clicked URL itself instead of passing it to
	 * another app.
	 */
	private class webViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}
	}

}
