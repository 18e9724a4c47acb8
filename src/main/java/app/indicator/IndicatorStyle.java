/*
 * Holds default look settings for an indicator seek bar. Colors are parsed from hex strings, and
 * sizes are turned from dp or sp into whole pixels for the given context when the object is built.
 */
package app.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import app.ui.util.ViewHelper;

public class IndicatorStyle {

    public int accentColor = Color.parseColor("#FF4081");
    public int textColor = Color.parseColor("#FFFFFF");
    public int textSize=0;
    public int paddingHorizontal = 0;
    public int paddingVertical = 0;
    public int trackColor = Color.parseColor("#D7D7D7");
    public int progressColor = Color.parseColor("#FF4081");
    public int thumbColor = Color.parseColor("#FF4081");
    public int thumbSize=0;

    public int rippleColor = Color.parseColor("#FF4081");
    public int hintColor = Color.parseColor("#FF4081");
    public int tickTextSize = 0;

    public Typeface typeface = Typeface.DEFAULT;
    public int secondaryColor = Color.parseColor("#FF4081");
    public int tickMargin = 0;

    public IndicatorStyle(Context context){

        // sp to px, rounded
        textSize = (int) (context.getResources().getDisplayMetrics().scaledDensity * 14 + 0.5f);
        // Sizes in dp go through ViewHelper and are then truncated to int by the cast, with no
        // rounding.
        paddingHorizontal = (int) ViewHelper.dpToPx(context, 2);
        paddingVertical = (int) ViewHelper.dpToPx(context, 2);
        tickMargin = (int) ViewHelper.dpToPx(context, 10);

        // Tick text is 13sp and uses the same +0.5 rounding as textSize. At scaledDensity 2 it
        // comes to 13 × 2 + 0.5 = 26.5, which truncates to 26.
        tickTextSize = (int) (context.getResources().getDisplayMetrics().scaledDensity * 13 + 0.5f);
        thumbSize = (int) ViewHelper.dpToPx(context, 14);
    }
}
