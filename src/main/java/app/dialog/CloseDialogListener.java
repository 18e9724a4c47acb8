/*
 * Dismisses the AlertDialog given at construction when its view is clicked; the delete-photo
 * confirmation uses it for its close button.
 */
package app.dialog;

import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;

    public CloseDialogListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        androidx.appcompat.app.AlertDialog alertDialog = dialog;
        alertDialog.dismiss();
    }
}
