/*
 * Binds ControlActivity's three view fields on construction by looking up each id in the source
 * view, and sets them back to null in unbind. Each lookup must find a view of the declared type.
 * The binder keeps its target only until the first unbind, and a second unbind throws.
 */
package com.fentalia.app.honyar.ui.device.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentalia.app.honyar.R;
import com.fentalia.app.honyar.jsbridge.BridgeWebView;

public class ControlActivity_ViewBinding<T extends ControlActivity> implements Unbinder {
	protected T target;

	@UiThread
	public ControlActivity_ViewBinding(T target, View source) {
		this.target = target;

		// The quoted field description appears in the error raised when the view is missing or has
		// the wrong type.
		target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
		target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
		target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run, so repeated calls fail instead of passing
		// silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.webView = null;
		target.rootLayout = null;
		target.layoutLoading = null;

		// Dropping the reference releases the activity and marks this binder as spent.
		this.target = null;
	}
}
