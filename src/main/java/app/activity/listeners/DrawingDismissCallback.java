package app.activity.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import android.app.Dialog;

import com.galrilio.face.easy.DrawingActivity;

public class DrawingDismissCallback implements Function0<Unit> {
    public final DrawingActivity activity;
    public final Dialog dialog;

    public DrawingDismissCallback(DrawingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The permission check and save start before the dialog is dismissed; the method always
     * returns Unit.INSTANCE.
     */
    @Override
    public Unit invoke() {
        activity.checkPermissionAndSave();
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
