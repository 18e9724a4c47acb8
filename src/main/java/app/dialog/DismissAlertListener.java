/*
 * Dismisses the plain Dialog given at construction on each click; unlike the AlertDialog variants,
 * it accepts any android.app.Dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissAlertListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissAlertListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        Dialog dialog1 = dialog;
        dialog1.dismiss();
    }
}
