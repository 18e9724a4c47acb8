package app.activity.listeners;

import android.view.View;

/**
 * Any click dismisses the held b.b.c.g dialog.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final b.b.c.g dialog;

    public DialogDismissClickListener(b.b.c.g dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
