/*
 * On click, dismisses the dialog and then finishes the coloring activity.
 */
package app.activity.listeners;

import android.view.View;

import com.galrilio.face.easy.ColoringActivity;

public final class ColoringDismissFinishListener implements View.OnClickListener {
    public final ColoringActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ColoringDismissFinishListener(ColoringActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // getClass() throws at once if activity is null, before the dialog is dismissed.
        activity.getClass();
        dialog.dismiss();
        activity.finish();
    }
}
