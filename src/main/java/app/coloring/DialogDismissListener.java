package app.coloring;

import android.view.View;

import b.b.c.g;

/**
 * Click handler whose only effect is dismissing the dialog given at construction.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final g dialog;

    public DialogDismissListener(g dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
