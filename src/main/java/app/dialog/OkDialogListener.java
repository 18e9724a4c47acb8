package app.dialog;

import android.view.View;

/**
 * Dismisses its dialog on click and takes no other action.
 */
public final class OkDialogListener implements View.OnClickListener {

    public final b.b.c.g dialog;

    public OkDialogListener(b.b.c.g dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        b.b.c.g alertDialog = dialog;
        alertDialog.dismiss();
    }
}
