/*
 * Shows an InfoBean in a web view, with its title in the bar and a back arrow that finishes the
 * activity. A non-empty jump URL is loaded directly. Otherwise the item's content, or its summary
 * when content is null, is wrapped in a minimal HTML page.
 */
package com.fentalia.app.honyar.ui.discovery;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;
import com.fentalia.app.honyar.bean.InfoBean;

/**
 * An info page (news item or banner): its jump address when it has one, else its content.
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected int setView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        // getSerializableData must yield an InfoBean, because the cast and the getTitle call below
        // depend on it.
        InfoBean infoBean = (InfoBean) getSerializableData();
        ((TextView) findViewById(R.id.text_bar_title)).setText(infoBean.getTitle());
        View back = findViewById(R.id.img_bar_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        if (!TextUtils.isEmpty(infoBean.getJumpUrl())) {
            webView.loadUrl(infoBean.getJumpUrl());
        } else {
            // Empty but non-null content is still used, so the summary replaces it only when
            // content is null.
            String content = infoBean.getContent() != null ? infoBean.getContent() : infoBean.getSummary();
            // With a null base URL, relative links inside the content have no page address to
            // resolve against.
            webView.loadDataWithBaseURL(null, "<html><body>" + content + "</body></html>", "text/html", "UTF-8", null);
        }
    }
}
