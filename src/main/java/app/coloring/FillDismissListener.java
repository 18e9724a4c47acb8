/*
 * Click handler that only dismisses the AlertDialog it holds, leaving any other state unchanged.
 */
package app.coloring;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class FillDismissListener implements View.OnClickListener{

    public final AlertDialog dialog;

    public FillDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
