/*
 * On click, dismisses the given androidx AlertDialog; nothing else changes on the screen.
 */
package app.activity.listeners;

import android.view.View;


public final class ColoringDialogDismissListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public ColoringDialogDismissListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
