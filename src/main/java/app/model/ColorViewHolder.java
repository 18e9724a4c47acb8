/*
 * Colorpicker flag view. Each time onRefresh gets a ColorEnvelope, it shows the color's hex code
 * and fills its layout with that color.
 */
package app.model;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GalriLio.Face.Easy.R;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagView;

public class ColorViewHolder extends FlagView {

    public TextView codeText;
    public LinearLayout colorLayout;

    public ColorViewHolder(Context context, int width) {
        super(context, width);

        // Both ids must be in the view built by the super constructor; otherwise the fields stay
        // null and onRefresh throws.
        codeText = findViewById(R.id.flag_color_code);
        colorLayout = findViewById(R.id.flag_color_layout);
    }

    /**
     * Text is '#' followed by the hex code; the color is passed straight to setBackgroundColor.
     */
    @Override
    public void onRefresh(ColorEnvelope color) {
        codeText.setText("#" + color.getHexCode());
        colorLayout.setBackgroundColor(color.getColor());
    }
}
