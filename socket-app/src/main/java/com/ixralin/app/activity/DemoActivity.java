/*
 * Minimal LibNewActivity subclass that only shows the activity_about layout; its click, setup,
 * event and callback hooks do nothing, and loadScope returns true.
 */
package com.ixralin.app.activity;

import android.os.Bundle;
import android.view.View;

import com.ixralin.app.HYWifiSocket.R;
import com.ixralin.app.base.LibNewActivity;

public class DemoActivity extends LibNewActivity {

    static final String tag = "DemoActivity";

    public boolean loadScope(Bundle savedInstanceState) {


        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getContentViewId() {
        // Reuses the about screen layout, with no views bound to fields here.
        return R.layout.activity_about;
    }

    protected void initView() {
    }

    private void initHead() {

    }

    @Override
    public void addEvent() {

    }

    @Override
    public void callback(int funId, int errCode, Object object) {

    }
}
