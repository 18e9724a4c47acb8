/*
 * On click, dismisses the androidx AlertDialog it was built with; nothing else changes.
 */
package app.activity.listeners;

import android.view.View;


public final class HomeDialogDismissListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public HomeDialogDismissListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
