/*
 * Turns a finger lift on the coloring image into a flood fill. It maps the touch to a bitmap
 * pixel, fills from there with the current paint color, and records the fill in fillHistory before
 * refreshing the header icons.
 */
package app.activity.listeners;

import android.graphics.Point;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.fill.FloodFillTask;
import app.model.GridCell;
import com.galrilio.face.easy.ColoringActivity;
import com.galrilio.face.easy.util.TouchImageView;

public final class ColoringTouchListener implements View.OnTouchListener {
    public final ColoringTouchSetup owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A fill runs once per tap, on ACTION_UP, and not during a drag.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // This is the ratio of displayed width to source width. Example: 1080 shown over 540
            // pixels gives 2, so image point (300, 400) becomes pixel (150, 200).
            float scale=TouchImageView.displayedWidth / ColoringActivity.sourceBitmap.getWidth();
            // map the touch point onto the bitmap being colored
            PointF p=owner.coloring.imageView.touchToImagePoint(motionEvent.getX(),motionEvent.getY(),true);
            ColoringActivity.touchX = (int) (p.x/scale);
            ColoringActivity.touchY = (int) (p.y/scale);
            // The fill works on the paintBitmap object itself, held here under thumbnailBitmap.
            ColoringActivity.thumbnailBitmap = ColoringActivity.paintBitmap;
            int selectedColor = owner.coloring.paintColor;
            Point cell = new Point();
            cell.x = ColoringActivity.touchX;
            cell.y = ColoringActivity.touchY;
            // Points past the right or bottom edge are skipped, so getPixel and the fill run only
            // inside those bounds.
            if (ColoringActivity.thumbnailBitmap.getWidth() > ColoringActivity.touchX && ColoringActivity.thumbnailBitmap.getHeight() > ColoringActivity.touchY) {
                int oldPixelColor = ColoringActivity.thumbnailBitmap.getPixel(ColoringActivity.touchX, ColoringActivity.touchY);
                Log.e("currentX", "" + ColoringActivity.touchX + " " + ColoringActivity.touchY + " " + oldPixelColor + " " + selectedColor);
                FloodFillTask paintTask = new FloodFillTask(ColoringActivity.thumbnailBitmap, cell, oldPixelColor, selectedColor, owner.coloring.imageView);
                paintTask.execute();
                // paintBitmap is then set to the bitmap held by the task.
                ColoringActivity.paintBitmap = paintTask.bitmap;
                // The cell, its old color and the new color are stored together as one history
                // entry.
                owner.coloring.fillHistory.add(new GridCell(cell, oldPixelColor, selectedColor));
                owner.coloring.updateHeaderIcons();
            }
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    public ColoringTouchListener(ColoringTouchSetup ref) {
        this.owner = ref;
    }
}
