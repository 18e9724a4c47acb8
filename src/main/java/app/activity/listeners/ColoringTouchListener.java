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

/**
 * Starts a flood fill at the touched bitmap pixel when the finger lifts off the coloring image.
 */
public final class ColoringTouchListener implements View.OnTouchListener {
    public final ColoringTouchSetup owner;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ColoringTouchSetup ref = this.owner;
        // A fill runs once per tap, on ACTION_UP, and not during a drag.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            int currentX = (int) motionEvent.getX();
            int currentY = (int) motionEvent.getY();
            // Raw view coordinates are stored first, then overwritten below with bitmap
            // coordinates.
            ColoringActivity.lastColorIndex = currentX;
            ColoringActivity.selectedIndex = currentY;
            // This is displayed width over bitmap width. For example, 1080 over 540 gives 2, so
            // image point 400 maps to pixel 200.
            float scale=TouchImageView.displayedWidth / ColoringActivity.sourceBitmap.getWidth();
            // map the touch point onto the bitmap being colored
            PointF p=ref.coloring.imageView.touchToImagePoint(motionEvent.getX(),motionEvent.getY(),true);
            ColoringActivity.lastColorIndex = (int) (p.x/scale);
            ColoringActivity.selectedIndex = (int) (p.y/scale);
            ColoringActivity.thumbnailBitmap = ColoringActivity.paintBitmap;
            int selectedColor = ref.coloring.paintColor;
            Point cell = new Point();
            cell.x = ColoringActivity.lastColorIndex;
            cell.y = ColoringActivity.selectedIndex;
            // A fill starts only for a point inside the bitmap. Only then do fillHistory and the
            // header icons change.
            if (ColoringActivity.thumbnailBitmap.getWidth() > ColoringActivity.lastColorIndex && ColoringActivity.thumbnailBitmap.getHeight() > ColoringActivity.selectedIndex) {
                int currentPixelColor = ColoringActivity.thumbnailBitmap.getPixel(ColoringActivity.lastColorIndex, ColoringActivity.selectedIndex);
                Log.e("currentX", "" + ColoringActivity.lastColorIndex + " " + ColoringActivity.selectedIndex + " " + currentPixelColor + " " + selectedColor);
                int oldPixelColor = ColoringActivity.thumbnailBitmap.getPixel(ColoringActivity.lastColorIndex, ColoringActivity.selectedIndex);
                FloodFillTask paintTask = new FloodFillTask(ColoringActivity.thumbnailBitmap, cell, oldPixelColor, selectedColor, ref.coloring.imageView);
                paintTask.execute();
                ColoringActivity.paintBitmap = paintTask.bitmap;
                // Each fill is recorded with the cell's previous colour and the new colour.
                ref.coloring.fillHistory.add(new GridCell(cell, oldPixelColor, selectedColor));
                ref.coloring.updateHeaderIcons();
            }
        }

        // Returning false leaves the event unconsumed, so the image view's own touch handling
        // still runs.
        return false;
    }

    public ColoringTouchListener(ColoringTouchSetup ref) {
        this.owner = ref;
    }
}
