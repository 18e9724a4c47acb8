/*
 * On click, reports onDeleted to the optional DeleteCallback, then dismisses the held Dialog. A
 * null callback is skipped, but the dialog still closes, so it must be non-null.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class CallbackDismissListener implements View.OnClickListener {

    public final DeleteCallback callback;
    public final Dialog dialog;

    public CallbackDismissListener(DeleteCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        DeleteCallback deleteCallback = callback;
        Dialog dialog1 = dialog;

        if (deleteCallback != null)
            deleteCallback.onDeleted();
        dialog1.dismiss();
    }
}
