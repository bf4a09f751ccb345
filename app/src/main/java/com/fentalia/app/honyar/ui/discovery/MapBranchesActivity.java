/*
 * Shows a fixed title in the bar, a back arrow that finishes the activity, and a fixed message
 * rendered as HTML in the web view. Nothing is fetched from the network.
 */
package com.fentalia.app.honyar.ui.discovery;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.base.BaseActivity;

/**
 * The service branches of the discovery tab.
 */
public class MapBranchesActivity extends BaseActivity {

    @Override
    protected int setView() {
        // Shares its layout with InfoActivity, which supplies the title text, the back arrow and
        // the web view found below.
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.text_bar_title)).setText("服务网点");
        View back = findViewById(R.id.img_bar_left);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((WebView) findViewById(R.id.web_view)).loadData("<html><body>附近暂无服务网点</body></html>",
                "text/html; charset=UTF-8", null);
    }
}
