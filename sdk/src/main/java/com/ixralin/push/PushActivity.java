/*
 * Shows a pushed message in a WebView. The "extra" intent extra holds JSON whose "t" field picks
 * the mode: type "2" loads "c" as a URL, and any other type renders "c" as an HTML body. The left
 * text view and the back key both step back through WebView history first, and close the activity
 * once there is none.
 */
package com.ixralin.push;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.tools.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushActivity extends Activity{

	private RelativeLayout head_layout;
	private TextView title_text, left_text, right_text;
	private WebView webview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout and view IDs are looked up by name through ResourceUtil, so the host app must
		// ship "activity_push" and views named head_layout, title_text, left_text, right_text and
		// webview.
		setContentView(ResourceUtil.getLayoutId(this, "activity_push"));
		findView();
		initView();
		addEvent();
	}
	
	private void findView(){
		head_layout = findViewById(ResourceUtil.getId(this, "head_layout"));
		title_text = findViewById(ResourceUtil.getId(this, "title_text"));
		left_text = findViewById(ResourceUtil.getId(this, "left_text"));
		right_text = findViewById(ResourceUtil.getId(this, "right_text"));
		webview = findViewById(ResourceUtil.getId(this, "webview"));
	}
	
	private void initView(){
		title_text.setText("消息");
		setWeb();
	}
	
	private void addEvent(){
		left_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(webview.canGoBack()){
					webview.goBack();
				}else{
					finish();
				}
			}
		});
	}
	
	private void setWeb() {

		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		// Set by ServerPushService.postNotifyMessage from its AlarmData argument.
		String extra =(String) getIntent().getExtras().get("extra");
		Log.i("hw", String.valueOf(extra));
		if (extra != null) {
			try {
				Log.d("test", "json=" + extra);
				JSONObject obj = new JSONObject(extra);
				// JSONObject.get throws JSONException when a key is missing, so a message without
				// "t" or "c" falls into the catch and the page stays blank.
				Object type = obj.get("t");
				Object content = obj.get("c");
				if (type != null && "2".equals(type.toString())) {
					Log.d("test", "txt=" + content.toString());
					if (content != null) {
						webview.loadUrl(content.toString());
					}
				} else {
					String content1 = content.toString();

					// Example: content "<b>hi</b>" becomes a UTF-8 page whose body is that bold
					// text.
					String str = "<html><meta http-equiv=\"content-type\" content=\"text/html;charset=utf-8\"><body>"
							+ content1 + "</body></html>";
					webview.loadData(str, "text/html; charset=UTF-8", null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		webview.setWebViewClient(new webViewClient());
	}
	
	private class webViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning false lets the WebView load each clicked link in place instead of handing
			// it to another app.
			return false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
			webview.goBack();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;

	}
}
