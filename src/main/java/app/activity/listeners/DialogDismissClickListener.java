/*
 * The dialog is fixed at construction and the clicked view is never read; each click just calls
 * dismiss on it.
 */
package app.activity.listeners;

import android.view.View;

/**
 * Any click dismisses the held androidx.appcompat.app.AlertDialog dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
