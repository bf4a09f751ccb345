package com.fentalia.app.honyar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The seek bar of the players' playback position.
 */
public class RecoderSeekBar extends SeekBar {

    public RecoderSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
