/*
 * SeekBar that can be set to ignore touch, so the user cannot drag it, while progress set from
 * code still shows.
 */
package com.ixralin.app.media.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * 可禁止触摸拖动的SeekBar
 */
public class RecoderSeekBar extends SeekBar {
	private boolean canTouchAble = true;

	public RecoderSeekBar(Context context) {
		super(context);
	}

	public RecoderSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecoderSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes the event, so the base class never moves the thumb.
		if(!canTouchAble){
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void setCanTouchAble(boolean canTouchAble) {
		this.canTouchAble = canTouchAble;
	}
}
