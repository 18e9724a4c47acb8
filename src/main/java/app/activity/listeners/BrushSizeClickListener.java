package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrilio.face.easy.DrawingActivity;
import com.warkiz.widget.IndicatorSeekBar;

public final class BrushSizeClickListener implements View.OnClickListener {
    public final DrawingActivity activity;

    public BrushSizeClickListener(DrawingActivity activity, IndicatorSeekBar seekBar, Dialog dialog) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.dialog = dialog;
    }

    public final IndicatorSeekBar seekBar;

    public final Dialog dialog;

    /**
     * The seek bar progress becomes the stroke width. Clearing strokeDialogShown lets the stroke-size dialog
     * be opened again before this dialog closes.
     */
    @Override
    public final void onClick(View view) {
        this.activity.strokeDialogShown = false;
        this.activity.drawView.setDrawingStroke(this.seekBar.getProgress());
        this.dialog.dismiss();
    }
}
