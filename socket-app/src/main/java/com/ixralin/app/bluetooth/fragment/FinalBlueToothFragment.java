package com.ixralin.app.bluetooth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.tsz.afinal.FinalFragmentActivity;

/**
 * Base of the Bluetooth pages: inflates getReSourceViewId(), injects the @ViewInject fields and
 * their click handlers, then runs initView().
 */
public abstract class FinalBlueToothFragment extends BaseBlueToothFragment implements View.OnClickListener {

	protected abstract int getReSourceViewId();

	protected abstract void initView();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getReSourceViewId(), container, false);
		FinalFragmentActivity.initInjectedView(this, view);
		initView();
		return view;
	}
}
