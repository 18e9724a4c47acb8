/*
 * Dismisses the AlertDialog held since construction; RatingSubmitListener attaches it to the
 * feedback form's cancel button.
 */
package app.dialog;

import android.view.View;

public final class OkDialogListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public OkDialogListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        androidx.appcompat.app.AlertDialog alertDialog = dialog;
        alertDialog.dismiss();
    }
}
