/*
 * On click, sets the paint color and closes the picker dialog.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrilio.face.easy.ColoringActivity;

public final class ColoringSelectClickListener implements View.OnClickListener {
    public final ColoringActivity coloring;
    public final int[] colors;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // colors is the same array that ColorSelectListener fills, so slot 0 holds the last color
        // picked.
        coloring.paintColor=colors[0];
        dialog.dismiss();
    }

    public ColoringSelectClickListener(ColoringActivity coloring, int[] colors, Dialog dialog) {
        this.coloring = coloring;
        this.colors = colors;
        this.dialog = dialog;
    }
}
