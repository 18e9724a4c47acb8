package app.coloring;

import android.view.View;

import b.b.c.g;

/**
 * Click handler whose only effect is dismissing the dialog it holds.
 */
public final class FillDismissListener implements View.OnClickListener{

    public final g dialog;

    public FillDismissListener(g dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
