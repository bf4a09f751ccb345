/*
 * Adapts views to the screen as they are looked up. onCreate compares the screen with a 360 by 640
 * design size. Every findViewById call then rescales the found view's text, padding and fixed
 * width and height by the smaller ratio, and its margins by the larger ratio. myfindViewById
 * returns views without any scaling.
 */
package com.ixralin.app.base;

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
	float scaleWidth;
	float scaleHeight;
	float scaleMin;
	float scaleMax;

	/**
	 * Design size. scaleWidth is getmWidth divided by width times getmDensity, and height works
	 * the same way. Example: width 1080, height 2160 and density 3 give scaleWidth 1080/1080 = 1.0
	 * and scaleHeight 2160/1920 = 1.125, so scaleMin is 1.0 and scaleMax is 1.125.
	 */
	float width = 360;
	float height = 640;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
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
			if (view instanceof TextView) {
				((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
						adjustFontSize(((TextView) view).getTextSize()));
			}
			view.setPadding((int) (view.getPaddingLeft() * getScale()),
					(int) (view.getPaddingTop() * getScale()),
					(int) (view.getPaddingRight() * getScale()),
					(int) (view.getPaddingBottom() * getScale()));

			ViewGroup.LayoutParams ll = view.getLayoutParams();
			// Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay as
			// they are.
			if (ll.height > 0) {
				ll.height = (int) (ll.height * getScale());
			}
			if (ll.width > 0) {
				ll.width = (int) (ll.width * getScale());
			}
			view.setLayoutParams(ll);
			// Margins are scaled only for RelativeLayout, LinearLayout and FrameLayout params;
			// views under any other parent type keep their margins.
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

	// marginType: 0 = LinearLayout, 1 = RelativeLayout, 2 = FrameLayout
	private void setMargin(View view, int marginType) {
		ViewGroup.MarginLayoutParams pra=null;
		switch (marginType) {
		case 0:
			pra = (LinearLayout.LayoutParams) view.getLayoutParams();
			break;
		case 1:
			pra = (RelativeLayout.LayoutParams) view.getLayoutParams();
			break;
		case 2:
			pra = (FrameLayout.LayoutParams) view.getLayoutParams();
			break;
		default:
			break;
		}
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
	 * Changes only scaleMin, so it affects text, padding and sizes but not margins, which use
	 * scaleMax.
	 */
	public void setScale(float scale) {
		scaleMin = scale;
	}

	public float adjustFontSize(float myFontsize) {
		return  scaleMin*myFontsize;
	}

}
