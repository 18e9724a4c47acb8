package app.dialog;

import android.view.View;

/**
 * Dismisses the given dialog on click and does nothing else.
 */
public final class CloseDialogListener implements View.OnClickListener {

    public final b.b.c.g dialog;

    public CloseDialogListener(b.b.c.g dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        b.b.c.g alertDialog = dialog;
        alertDialog.dismiss();
    }
}
