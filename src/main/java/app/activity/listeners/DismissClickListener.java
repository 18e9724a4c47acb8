/*
 * Dismisses the platform Dialog given at construction on any click; DrawingMenuListener attaches
 * it to the save dialog's cancel button.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    // Handles user interactions with dialog
    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
