/*
 * Calls onRetry on the optional ImageActionCallback, then dismisses the held Dialog. The callback
 * runs first, so it sees the dialog still showing; a null callback is skipped.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class CancelActionListener implements View.OnClickListener {

    public final ImageActionCallback actions;
    public final Dialog dialog;

    public CancelActionListener(ImageActionCallback actions, Dialog dialog) {
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        ImageActionCallback actionCallback = actions;
        Dialog dialog1 = dialog;

        if (actionCallback != null)
            actionCallback.onRetry();
        dialog1.dismiss();
    }
}
