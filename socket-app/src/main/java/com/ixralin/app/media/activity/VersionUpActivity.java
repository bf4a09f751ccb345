/*
 * Overrides every LibNewActivity hook with empty bodies; getContentViewId returns 0 and loadScope
 * returns true, so the screen has no layout or behaviour of its own.
 */
package com.ixralin.app.media.activity;

import android.os.Bundle;
import android.view.View;

import com.ixralin.app.base.LibNewActivity;

public class VersionUpActivity extends LibNewActivity{

	@Override
	public int getContentViewId() {
		
		return 0;
	}

	@Override
	protected void initView() {
		
		
	}

	@Override
	public void addEvent() {
		
		
	}

	@Override
	public void onClick(View v) {
		
		
	}

	@Override
	public void callback(int funId, int errcode, Object object) {
		
		
	}


	@Override
	public boolean loadScope(Bundle savedInstanceState) {
		
		return true;
	}
}
