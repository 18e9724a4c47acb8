/*
 * On click, dismisses the given dialog and sets strokeDialogShown to false on the drawing
 * activity.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.view.View;

import com.galrilio.face.easy.DrawingActivity;

public final class DrawingDialogDismissListener implements View.OnClickListener {
    public final DrawingActivity drawing;
    public final Dialog dialog;

    public DrawingDialogDismissListener(DrawingActivity drawing, Dialog dialog){
        this.drawing = drawing;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view){
        DrawingActivity activity=drawing;
        dialog.dismiss();
        // Dismissing the dialog also resets strokeDialogShown to false on the drawing activity.
        activity.strokeDialogShown = false;
    }
}
