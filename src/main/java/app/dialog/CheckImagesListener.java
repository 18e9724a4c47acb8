/*
 * Click handler that lets a folder's flow continue only when the database holds at least one image
 * name for that folder. With images, it calls onImagesReady on the optional callback and dismisses
 * the dialog. With none, it shows an error toast and leaves the dialog open so the user can act
 * again.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.database.DbManager;

import com.GalriLio.Face.Easy.R;

import java.util.ArrayList;

public final class CheckImagesListener implements View.OnClickListener {

    public final Activity activity;
    public final int folderId;
    public final ImageActionCallback actions;
    public final Dialog dialog;

    public CheckImagesListener(Activity activity, int folderId, ImageActionCallback actions, Dialog dialog) {
        this.activity = activity;
        this.folderId = folderId;
        this.actions = actions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        Activity activity1 = activity;
        int folderId1 = folderId;
        ImageActionCallback actionCallback = actions;
        Dialog dialog1 = dialog;

        DbManager manager = DbManager.getInstance(activity1);
        manager.openWritableDatabase();

        // The database is opened just before the query and closed right after counting, so it is
        // not left open while the callback runs.
        int count = ((ArrayList) manager.getImageNames(folderId1)).size();
        manager.close();
        if (count > 0) {
            if (actionCallback != null)
                actionCallback.onImagesReady();
            dialog1.dismiss();
        } else {
            Toast.makeText(activity1, "" + activity1.getString(R.string.images_error), Toast.LENGTH_SHORT).show();
        }
    }
}
