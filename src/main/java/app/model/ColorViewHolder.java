package app.model;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GalriLio.Face.Easy.R;

public class ColorViewHolder extends c.f.a.e.b_2 {

    public TextView codeText;
    public LinearLayout colorLayout;

    public ColorViewHolder(Context context, int width) {
        super(context, width);

        codeText = findViewById(R.id.flag_color_code);
        colorLayout = findViewById(R.id.flag_color_layout);
    }

    /**
     * Text is '#' followed by color.b; color.a is passed straight to setBackgroundColor.
     */
    @Override
    public void a(c.f.a.b_2 color) {
        codeText.setText("#" + color.b);
        colorLayout.setBackgroundColor(color.a);
    }
}
