package net.tsz.afinal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the home tabs: inflates getReSourceViewId(), injects the @ViewInject fields and their
 * click handlers, then runs initView().
 */
public abstract class FinalFragment extends BaseFragment implements View.OnClickListener {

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
