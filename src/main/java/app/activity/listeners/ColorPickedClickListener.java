/*
 * Applies a picked colour to the drawing view, then closes the picker dialog.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrilio.face.easy.DrawingActivity;

public final class ColorPickedClickListener implements View.OnClickListener {
    public final int[] colors;

    public ColorPickedClickListener(DrawingActivity activity, int[] colors, Dialog dialog) {
        this.colors = colors;
        this.dialog = dialog;
        this.activity = activity;
    }

    public final Dialog dialog;
    public final DrawingActivity activity;

    @Override
    public final void onClick(View view) {
        // Slot 0 of the shared array is read at click time, so it holds whatever colour the
        // picker's listener last wrote there.
        this.activity.drawView.setDrawingColor(this.colors[0]);
        this.dialog.dismiss();
    }
}
