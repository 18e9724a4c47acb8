/*
 * Runs the coloring screen's menu actions when a tool item is released: exit dialog, image
 * loading, undo and redo of flood fills, and saving. Undo and redo replay a recorded fill on the
 * shared thumbnailBitmap through FloodFillTask and point the static paintBitmap at the task's
 * bitmap. They then move the record between fillHistory and redoHistory. Saving first checks
 * storage permissions and starts the save task only once both are granted.
 */
package app.activity.listeners;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import app.fill.FloodFillTask;
import app.gallery.ToolAdapter;
import com.galrilio.face.easy.ColoringActivity;

public class ColoringMenuListener implements ToolAdapter.ToolListener {

    public final ColoringActivity activity;

    public ColoringMenuListener(ColoringActivity activity) {
        this.activity = activity;
    }

    /**
     * Position 0 asks to exit and position 1 loads an image; positions outside 0 to 4 are ignored.
     */
    @Override
    public void onItemRelease(int position) {
        switch (position) {
        case 0:
            activity.showExitDialog();
            break;
        case 1:
            activity.loadImage();
            break;
        case 2:
            // This replays the newest fillHistory entry on the thumbnail bitmap, then moves that
            // entry to redoHistory, so the two lists behave as paired stacks. With an empty
            // history, only the header icons are refreshed.
            if (!activity.fillHistory.isEmpty()) {
                // The fill is replayed with the record's fillColor passed before its targetColor;
                // the redo branch passes the same two colours in the opposite order.
                FloodFillTask task = new FloodFillTask(
                        ColoringActivity.thumbnailBitmap,
                        activity.fillHistory.get(activity.fillHistory.size() - 1).origin,
                        activity.fillHistory.get(activity.fillHistory.size() - 1).fillColor,
                        activity.fillHistory.get(activity.fillHistory.size() - 1).targetColor,
                        activity.imageView
                );
                task.execute();
                // The static paintBitmap is repointed to the bitmap field of the task just
                // started.
                ColoringActivity.paintBitmap = task.bitmap;
                activity.redoHistory.add(
                        activity.fillHistory.get(
                                activity.fillHistory.size() - 1));
                // The entry is removed only after it was added to redoHistory, so the same object
                // moves across instead of being dropped.
                activity.fillHistory.remove(
                        activity.fillHistory.size() - 1);
            }
            // Runs on every undo release, even when fillHistory is empty and nothing changed.
            activity.updateHeaderIcons();
            break;
        case 3:
            // This mirrors position 2: the newest redoHistory entry is replayed and moved back
            // onto fillHistory.
            if (!activity.redoHistory.isEmpty()) {
                FloodFillTask task = new FloodFillTask(
                        ColoringActivity.thumbnailBitmap,
                        activity.redoHistory.get(activity.redoHistory.size() - 1).origin,
                        activity.redoHistory.get(activity.redoHistory.size() - 1).targetColor,
                        activity.redoHistory.get(activity.redoHistory.size() - 1).fillColor,
                        activity.imageView
                );
                task.execute();
                ColoringActivity.paintBitmap = task.bitmap;
                activity.fillHistory.add(
                        activity.redoHistory.get(
                                activity.redoHistory.size() - 1));
                activity.redoHistory.remove(
                        activity.redoHistory.size() - 1);
            }
            activity.updateHeaderIcons();
            break;

        case 4:
            Context context = activity.getApplicationContext();
            // Permissions are checked against the application context; both read and write must be
            // granted for the save to start.
            int storagePermissionRead = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
            int storagePermissionWrite = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            boolean writePermissionGranted = (storagePermissionRead == PackageManager.PERMISSION_GRANTED)
                    && (storagePermissionWrite == PackageManager.PERMISSION_GRANTED);
            if (!writePermissionGranted) {
                // When either permission is missing, both are requested together under
                // activity.permissionRequestCode, and no save starts on this release.
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, activity.permissionRequestCode);
            } else {
                // SaveImageTask is an inner class of ColoringActivity, so it is created through
                // this activity instance and bound to it.
                activity.new SaveImageTask().execute();
            }
            break;
        }


    }

    /**
     * Every menu action here runs on release; clicks are ignored.
     */
    @Override
    public void onItemClick(int position) {
        // No action needed
    }
}
