package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.model.Badge;
import app.ui.util.ViewHelper;

import com.galrilio.face.easy.HomePage;

import java.io.File;
import java.util.List;

/**
 * Deletes the image file and updates the stored list. It then reports the deletion, returns home,
 * or reopens the creation dialog.
 */
public final class DeleteImageListener implements View.OnClickListener {

    public final String path;
    public final boolean isDrawing;
    public final Activity activity;
    public final String fileName;
    public final boolean fromGallery;
    public final DeleteCallback callback;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DeleteImageListener(String path, boolean isDrawing, Activity activity, String fileName, boolean fromGallery, DeleteCallback callback, androidx.appcompat.app.AlertDialog dialog) {
        this.path = path;
        this.isDrawing = isDrawing;
        this.activity = activity;
        this.fileName = fileName;
        this.fromGallery = fromGallery;
        this.callback = callback;
        this.dialog = dialog;
    }



    @Override
    public final void onClick(View view) {

        // Only for a colouring (isDrawing false): the file's colour model goes with it. Its place
        // in the coloring list is the model's place, so this runs while the file is still listed.
        if (!isDrawing) {
            List<Badge> models = ViewHelper.loadColorModels(activity);
            models.remove(ViewHelper.listColoringFiles(activity).indexOf(path));
            ViewHelper.storeColorModels(activity, models);
        }
        // The delete result is ignored, so a missing file raises no error.
        new File(path).delete();
        Log.e("path==", path + "===" + fileName);
        // Equal paths mean the image open in the caller is gone. A gallery caller gets onDeleted;
        // any other starts HomePage.
        if (path.equals(fileName)) {
            if (fromGallery) {
                if (callback != null)
                    callback.onDeleted();
            } else {
                activity.startActivity(new Intent(activity, HomePage.class));
            }
        } else {
            ViewHelper.showCreationDialog(activity, isDrawing, path, fromGallery, callback);
        }
        dialog.dismiss();

    }
}
