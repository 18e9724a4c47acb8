/*
 * On click, dismisses the dialog and then finishes the drawing activity.
 */
package app.activity.listeners;

import android.view.View;

import com.galrilio.face.easy.DrawingActivity;

public final class DrawingDismissFinishListener implements View.OnClickListener {
    public final DrawingActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DrawingDismissFinishListener(DrawingActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        // getClass() throws at once if activity is null, before anything is dismissed.
        activity.getClass();
        dialog.dismiss();
        activity.finish();
    }
}
