/*
 * On any click, dismisses the platform Dialog given at construction; ToolTouchListener attaches it
 * to the colour picker's close button.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
