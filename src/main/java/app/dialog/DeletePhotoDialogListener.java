/*
 * Opens a delete confirmation for the photo the pager is showing and closes the dialog that
 * launched it. On click, the path is read from images at the pager's current position. That path,
 * with the caller's flags and callback, goes to DeleteImageListener on the confirm button, while
 * the close button only dismisses the new dialog. The outer dialog is dismissed right after the
 * confirmation is shown, so the confirmation stands alone on screen.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.feedback.PressFeedback;

import com.GalriLio.Face.Easy.R;

import java.util.List;

public final class DeletePhotoDialogListener implements View.OnClickListener {

    public final List images;
    public final ViewPager pager;
    public final Activity activity;
    public final boolean isDrawing;
    public final String imagePath;
    public final boolean fromGallery;
    public final DeleteCallback callback;
    public final Dialog dialog;

    public DeletePhotoDialogListener(List images, ViewPager pager, Activity activity, boolean isDrawing, String imagePath, boolean fromGallery, DeleteCallback callback, Dialog dialog) {
        this.images = images;
        this.pager = pager;
        this.activity = activity;
        this.isDrawing = isDrawing;
        this.imagePath = imagePath;
        this.fromGallery = fromGallery;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {


        // The path is captured once, at click time, so the confirmation deletes this path even if
        // the pager moves later. images must hold String paths, or the cast throws.
        String path = (String) images.get(pager.getCurrentItem());
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_delete_photo, null);
        dialogBuilder.setView(dialogView);

        ImageView closeDialogBtn = (ImageView) dialogView.findViewById(R.id.btn_close);
        ImageView okDialogBtn = (ImageView) dialogView.findViewById(R.id.btn_right);
        PressFeedback.attach(closeDialogBtn);
        PressFeedback.attach(okDialogBtn);
        final androidx.appcompat.app.AlertDialog alertDialog = dialogBuilder.create();


        // A transparent window background lets the inflated layout draw its own background instead
        // of the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTheme; //style id
        alertDialog.show();

        closeDialogBtn.setOnClickListener(new CloseDialogListener(alertDialog));
        // DeleteImageListener gets isDrawing as its second argument and fromGallery as its fifth.
        // Keep this order when either constructor changes.
        okDialogBtn.setOnClickListener(new DeleteImageListener(path, isDrawing, activity, imagePath, fromGallery, callback, alertDialog));
        dialog.dismiss();
    }
}
