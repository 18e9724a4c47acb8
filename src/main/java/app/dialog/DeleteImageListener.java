package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ui.util.ViewHelper;

import com.galrilio.face.easy.HomePage;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the image file and updates the stored list. It then reports the deletion, returns home,
 * or reopens the creation dialog.
 */
public final class DeleteImageListener implements View.OnClickListener {

    public final String path;
    public final boolean inGallery;
    public final Activity activity;
    public final String fileName;
    public final boolean fromHome;
    public final DeleteCallback callback;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DeleteImageListener(String path, boolean inGallery, Activity activity, String fileName, boolean fromHome, DeleteCallback callback, androidx.appcompat.app.AlertDialog dialog) {
        this.path = path;
        this.inGallery = inGallery;
        this.activity = activity;
        this.fileName = fileName;
        this.fromHome = fromHome;
        this.callback = callback;
        this.dialog = dialog;
    }



    @Override
    public final void onClick(View view) {

        String imagePath = path;
        boolean fromGallery = inGallery;
        Activity activity1 = activity;
        String imageName = fileName;
        boolean fromHome1 = fromHome;
        DeleteCallback deleteCallback = callback;
        androidx.appcompat.app.AppCompatDialog dialog1 = dialog;

        // Only when inGallery is false: the file's colour model goes with it. Its place in the
        // coloring list is the model's place, so this runs while the file is still listed.
        if (!fromGallery) {
            ArrayList array = new ArrayList<>();
            array = (ArrayList) ViewHelper.loadColorModels(activity1);
            array.remove(ViewHelper.listColoringFiles(activity1).indexOf(imagePath));
            ViewHelper.storeColorModels(activity1, array);
        }
        // The delete result is ignored, so a missing file raises no error.
        new File(imagePath).delete();
        Log.e("path==", imagePath + "===" + imageName);
        // Equal paths mean the image open in the caller is gone. A home caller gets onDeleted; any
        // other starts HomePage.
        if (imagePath.equals(imageName)) {
            if (fromHome1) {
                if (deleteCallback != null)
                    deleteCallback.onDeleted();
            } else {
                activity1.startActivity(new Intent(activity1, HomePage.class));
            }
        } else {
            ViewHelper.showCreationDialog(activity1, fromGallery, imagePath, fromHome1, deleteCallback);
        }
        dialog1.dismiss();

    }
}
