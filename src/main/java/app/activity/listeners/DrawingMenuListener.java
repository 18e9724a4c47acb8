/*
 * Runs the drawing screen's menu actions when a tool item is released: exit dialog, switching to
 * the eraser, clearing the canvas, toggling the favourite flag, and opening a save dialog. Each
 * branch changes DrawView state or the header and bottom item highlights. It then asks the
 * activity to refresh the matching icons or adapters. The save dialog shows a snapshot of
 * paintLayout and wires its four buttons to listeners.
 */
package app.activity.listeners;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.database.DbManager;
import app.feedback.PressFeedback;
import app.gallery.ToolAdapter;
import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.DrawingActivity;
import com.galrilio.face.easy.view.DrawView;

public class DrawingMenuListener implements ToolAdapter.ToolListener {

    public final DrawingActivity activity;

    public DrawingMenuListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemRelease(int position) {
        // Positions outside 0 to 4 are ignored.
        switch (position) {
            case 0:
                activity.showExitDialog();
                break;

            case 1:
                // The eraserIndex header item gets the highlight while both brush items lose theirs.
                // Zoom is then left, and painting and eraser are enabled.
                activity.headerItems.get(activity.eraserIndex).filled = true;
                // The header adapter gets the updated list right away; the bottom items are
                // handled separately below.
                activity.headerAdapter.updateItems(activity.headerItems);

                // The two bottom items lose their highlight here; refreshBottomThumbnails is
                // called at the end of the branch, after these flags change.
                activity.bottomItems.get(activity.zoomIndex).filled = false;
                activity.bottomItems.get(activity.selectedBrushIndex).filled = false;

                activity.drawView.setZoom(false, activity.imageView);
                activity.drawView.setPaintEnable(true);
                activity.drawView.setEraserEnable(true);
                activity.refreshBottomThumbnails();
                break;
            case 2:
                // Clear all strokes, including the undone ones
                DrawView canvasView = activity.drawView;
                // Both the visible strokes and the redo stacks are emptied, so nothing can be
                // redone after a clear, and the parallel path and paint lists stay equal in size
                // at zero.
                canvasView.paths.clear();
                canvasView.paints.clear();
                canvasView.redoPaths.clear();
                canvasView.redoPaints.clear();
                canvasView.invalidate();
                activity.updateUndoRedoIcons();
                break;
            case 3:
                // The DbManager instance is kept in the activity's dbHelper field. It is opened
                // for writing, toggles refId's favourite flag and is closed before the icon
                // refresh.
                activity.dbHelper = DbManager.getInstance(activity);
                activity.dbHelper.openWritableDatabase();
                activity.dbHelper.toggleFavorite(activity.refId);
                activity.dbHelper.close();
                activity.updateFavoriteIcon();
                activity.headerAdapter.updateItems(activity.headerItems);
                break;
            case 4:
                // The save dialog cannot be cancelled by a back press or an outside tap, so it
                // closes only through its buttons.
                Dialog sharedDialog = new Dialog(activity);
                sharedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                sharedDialog.setContentView(R.layout.save_dialog);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = sharedDialog.getWindow();
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                sharedDialog.setCanceledOnTouchOutside(false);
                sharedDialog.setCancelable(false);
                sharedDialog.getWindow().setAttributes(layoutParams);
                sharedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                ImageView imageView = sharedDialog.findViewById(R.id.imageView);
                ImageView btnWithHint = sharedDialog.findViewById(R.id.btn_with_hint);
                ImageView btnWithOutHint = sharedDialog.findViewById(R.id.btn_without_hint);
                ImageView btnCancel = sharedDialog.findViewById(R.id.btn_cancel);
                ImageView btnDoneSave = sharedDialog.findViewById(R.id.btn_done);

                PressFeedback.attach(btnCancel);
                PressFeedback.attach(btnWithHint);
                PressFeedback.attach(btnWithOutHint);
                PressFeedback.attach(btnDoneSave);

                // A bitmap of paintLayout's current width and height captures its drawn content
                // for the preview. Bitmap.createBitmap throws IllegalArgumentException if either
                // size is 0, as before layout.
                Bitmap bitmap = Bitmap.createBitmap(
                        activity.paintLayout.getWidth(),
                        activity.paintLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                activity.paintLayout.draw(canvas);
                imageView.setImageBitmap(bitmap);

                // The hint buttons receive the preview ImageView, the done button receives the
                // dialog, and cancel only dismisses it.
                btnWithHint.setOnClickListener(new DrawingEnableListener(activity, imageView));
                btnWithOutHint.setOnClickListener(new DrawingDisableListener(activity, imageView));
                btnDoneSave.setOnClickListener(new DrawingDialogConfirmListener(activity, sharedDialog));
                btnCancel.setOnClickListener(new DismissClickListener(sharedDialog));
                sharedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                sharedDialog.show();
                break;
        }
    }

    /**
     * This menu acts only on release; clicks are ignored.
     */
    @Override
    public void onItemClick(int position) {
        // No action needed for click
    }
}
