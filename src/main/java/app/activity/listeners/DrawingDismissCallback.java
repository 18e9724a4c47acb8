package app.activity.listeners;

import android.app.Dialog;

import com.galrilio.face.easy.DrawingActivity;

public class DrawingDismissCallback implements e.c.a.a_2 {
    public final DrawingActivity activity;
    public final Dialog dialog;

    public DrawingDismissCallback(DrawingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The permission check and save start before the dialog is dismissed; the method always
     * returns e.b_2.a.
     */
    @Override
    public Object a() {
        activity.checkPermissionAndSave();
        dialog.dismiss();
        return e.b_2.a;
    }
}
