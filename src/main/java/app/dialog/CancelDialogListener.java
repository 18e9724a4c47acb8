/*
 * Click handler whose only effect is to dismiss the AlertDialog passed to its constructor; it
 * reads no view state and calls no callback.
 */
package app.dialog;

import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public CancelDialogListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        androidx.appcompat.app.AlertDialog alertDialog = dialog;
        alertDialog.dismiss();
    }
}
