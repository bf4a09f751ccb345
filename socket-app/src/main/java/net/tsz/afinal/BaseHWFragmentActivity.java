/*
 * Scales views to the real screen against a 360 by 640 dp reference layout. onCreate computes
 * separate width and height ratios and keeps their minimum and maximum. findViewById then rescales
 * every view it returns: text size, padding and positive width or height by the minimum, and
 * margins by the maximum. Each lookup multiplies the view's current values again, while
 * myfindViewById returns the view untouched.
 */
package net.tsz.afinal;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralin.app.utility.TextSizeUtil;

public class BaseHWFragmentActivity extends FragmentActivity {
	// reference layout size in dp that views are scaled against
	float width = 360f;
	float height = 640f;
	float scaleWidth;
	float scaleHeight;
	float scaleMin;
	float scaleMax;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screen pixels divided by reference pixels (dp times density). A 1440 px width at density
		// 3 gives 1440/(360*3) ≈ 1.333, and a 1920 px height gives 1920/(640*3) = 1.0, so scaleMin
		// is 1.0 and scaleMax is about 1.333.
		scaleWidth = TextSizeUtil.getmWidth(this)
				/ (width * TextSizeUtil.getmDensity(this));
		scaleHeight = TextSizeUtil.getmHeight(this)
				/ (height * TextSizeUtil.getmDensity(this));
		scaleMin = Math.min(scaleWidth, scaleHeight);
		scaleMax = Math.max(scaleWidth, scaleHeight);
	}

	@Override
	public View findViewById(int id) {
		View view = super.findViewById(id);
		if (view != null) {
			// getTextSize returns pixels, so the size is set back in COMPLEX_UNIT_PX to avoid
			// applying density twice.
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						adjustFontSize(((TextView) view).getTextSize()));
			}
			view.setPadding((int) (view.getPaddingLeft() * getScale()),
					(int) (view.getPaddingTop() * getScale()),
					(int) (view.getPaddingRight() * getScale()),
					(int) (view.getPaddingBottom() * getScale()));
			ViewGroup.LayoutParams ll = view.getLayoutParams();
			// Only positive sizes are scaled. MATCH_PARENT and WRAP_CONTENT are negative
			// constants, and 0 stays 0.
			if (ll.height > 0)
				ll.height = (int) (ll.height * getScale());
			if (ll.width > 0)
				ll.width = (int) (ll.width * getScale());
			view.setLayoutParams(ll);
			if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
				setMargin(view, 1);
			} else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
				setMargin(view, 0);
			} else if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
				setMargin(view, 2);
			}
		}
		return view;
	}

	private void setMargin(View view, int layoutType) {
		ViewGroup.MarginLayoutParams pra = null;
		switch (layoutType) {
		case 0:
			pra = (LinearLayout.LayoutParams) view.getLayoutParams();
			break;
		case 1:
			pra = (RelativeLayout.LayoutParams) view.getLayoutParams();
			break;
		case 2:
			pra = (FrameLayout.LayoutParams) view.getLayoutParams();
		default:
			break;
		}
		// Margins use scaleMax, while sizes, padding and text use scaleMin.
		pra.setMargins((int) (pra.leftMargin * scaleMax),
				(int) (pra.topMargin * scaleMax),
				(int) (pra.rightMargin * scaleMax),
				(int) (pra.bottomMargin * scaleMax));
		view.setLayoutParams(pra);
	}

	public float getScale() {
		return scaleMin;
	}

	public View myfindViewById(int id) {
		return super.findViewById(id);
	}

	/**
	 * Replacing scaleMin changes getScale and adjustFontSize for later lookups, but margins still
	 * use scaleMax.
	 */
	public void setScale(float scale) {
		this.scaleMin = scale;
	}

	public float adjustFontSize(float myFontsize) {
		return scaleMin * myFontsize;
	}
}
