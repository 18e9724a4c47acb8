/*
 * Callbacks for the start of a touch, each progress change and the end of a touch on an
 * IndicatorSeekBar.
 */
package app.indicator;

import com.warkiz.widget.IndicatorSeekBar;

public interface SeekListener {

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onProgressChanged(SeekEvent event);

   void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
