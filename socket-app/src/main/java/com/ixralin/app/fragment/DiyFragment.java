/*
 * A FinalFragment that reports view id 0 and has empty view setup, header and click methods.
 */
package com.ixralin.app.fragment;

import android.view.View;

import net.tsz.afinal.FinalFragment;

public class DiyFragment extends FinalFragment {

	@Override
	protected int getReSourceViewId() {
		return 0;
	}

	@Override
	protected void initView() {
	}

	private void initHead() {

	}

	@Override
	public void onClick(View v) {

	}
}
