/*
 * Displays one help entry as an HTML page. The entry is read from BaseActivity's
 * getSerializableData and the bar title from getStringData. The entry's content is wrapped in a
 * minimal page and loaded into the WebView. The left bar icon is made visible and closes the
 * screen.
 */
package com.fentalia.app.honyar.ui.service;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.HelpBean;

public class String2WebActivity extends BaseActivity {
    @BindView(R.id.img_bar_left)
    ImageView imgBarLeft;
    @BindView(R.id.text_bar_title)
    TextView textBarTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int setView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast requires the passed object to be a HelpBean. Any other type throws
        // ClassCastException before the page loads.
        HelpBean helpBean = (HelpBean) getSerializableData();
        textBarTitle.setText(getStringData());
        imgBarLeft.setVisibility(View.VISIBLE);

        // The content is wrapped in html and body tags. The UTF-8 encoding lets
        // non-ASCII text render.
        webView.loadDataWithBaseURL(null, "<html><body>" + helpBean.getContent() + "</body></html>", "text/html", "UTF-8", null);
    }

    @OnClick(R.id.img_bar_left)
    public void onClickBarLeft(View view) {
        finish();
    }
}
