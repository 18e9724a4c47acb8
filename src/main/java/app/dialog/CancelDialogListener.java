package app.dialog;

import android.view.View;

/**
 * Click handler that only dismisses its dialog.
 */
public final class CancelDialogListener implements View.OnClickListener {

    public final b.b.c.g dialog;

    public CancelDialogListener(b.b.c.g dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        b.b.c.g alertDialog = dialog;
        alertDialog.dismiss();
    }
}
