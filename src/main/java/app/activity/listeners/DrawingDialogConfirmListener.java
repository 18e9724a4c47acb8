/*
 * On confirm, offers an interstitial whose close callback takes over. If no interstitial was
 * loaded, it saves at once and closes the dialog.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrilio.face.easy.DrawingActivity;
import com.galrilio.face.easy.application.MyApplication;

public final class DrawingDialogConfirmListener implements View.OnClickListener {
    public final DrawingActivity drawing;
    public final Dialog dialog;

    public DrawingDialogConfirmListener(DrawingActivity drawing, Dialog dialog) {
        this.drawing = drawing;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // The callback runs only when a loaded interstitial is shown. sAdShown records whether
        // one was loaded.
        drawing.showAdOrRun(false, new DrawingDismissCallback(drawing, dialog));
        // sAdShown was just set from isLoaded(), so the save happens here only when no ad went up.
        if (!MyApplication.sAdShown) {
            drawing.checkPermissionAndSave();
            dialog.dismiss();
        }
    }
}
