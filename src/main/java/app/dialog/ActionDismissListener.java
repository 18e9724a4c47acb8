/*
 * On click, tells the optional ImageActionCallback to skip, then dismisses the held Dialog. A null
 * callback is passed over, but the dialog still closes, so the dialog must never be null.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class ActionDismissListener implements View.OnClickListener {

    public final ImageActionCallback actions;
    public final Dialog dialog;

    public ActionDismissListener(ImageActionCallback actions, Dialog dialog) {
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        ImageActionCallback actionCallback = actions;
        Dialog dialog1 = dialog;

        if (actionCallback != null)
            actionCallback.onSkip();
        dialog1.dismiss();
    }
}
