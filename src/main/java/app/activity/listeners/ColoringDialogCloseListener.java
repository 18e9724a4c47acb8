/*
 * On click, dismisses the plain Dialog it was built with; it does nothing else.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;


public final class ColoringDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public ColoringDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
