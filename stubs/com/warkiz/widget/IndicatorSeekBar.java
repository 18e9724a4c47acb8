// Stand-in for the IndicatorSeekBar library, which no registry here serves: a plain SeekBar that
// takes its maximum as a float, as dialog_stroke's caller sets it.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(float max) {
        setMax((int) max);
    }
}
