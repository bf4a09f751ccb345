/*
 * Activity that closes itself as soon as it starts, showing nothing.
 */
package com.ixralin.app.HYWifiSocket.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {


    /** {@inheritDoc} */
    @Override
    protected void onStart() {
        super.onStart();
        finish();
    }


}
