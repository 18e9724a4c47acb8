package app.fill;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import java.util.LinkedList;

/**
 * Scanline flood fill run off the UI thread. It writes into the given bitmap in place, so the
 * bitmap must be mutable or setPixel throws. The seed must lie inside the bitmap. A seed that is
 * itself a boundary pixel fills nothing.
 */
public class FloodFillTask extends AsyncTask {
    public final Handler handler = new Handler();
    /**
     * <p>Defines the current target color.
     */
    public int targetColor;
    /**
     * <p>The fill color.
     */
    public int fillColor;
    /**
     * <p>Stores the coordinates of the fill point.
     */
    public Point seed;
    /**
     * <p>Reference of bitmap to manipulate.
     */
    public Bitmap bitmap;
    @SuppressLint("StaticFieldLeak")
    public ImageView imageView;

    public FloodFillTask() {
    }

    /**
     * <p>
     * Initializes the fill task.
     * </p>
     *
     * @param bitmap    Bitmap to manipulate.
     * @param seed      An instance of the {@code Point} class, defining the starting
     *                  fill point.
     * @param fillColor The fill color.
     */
    public FloodFillTask(Bitmap bitmap, Point seed, int targetColor, int fillColor,
                         ImageView imageView) {
        this.bitmap = bitmap;
        this.seed = seed;
        this.fillColor = fillColor;
        this.targetColor = targetColor;
        this.imageView = imageView;
    }

    /**
     * <p>
     * Determines whether a pixel stops the fill: a dark gray pixel or one that already has the fill color.
     * </p>
     *
     * @param pixel        The pixel.
     * @param colorToMatch The fill color.
     * @return True if the pixel is a boundary pixel, false otherwise.
     */
    public final boolean isBoundaryColor(int pixel, int colorToMatch) {
        // && binds before ||. A pixel stops the fill when red, green and blue are equal and below
        // 150, or when it equals colorToMatch. 0x646464 stops it; 0x969696 does not.
        return (Color.red(pixel) == Color.green(pixel)) && (Color.green(pixel) == Color.blue(pixel)) && Color.red(pixel) < 150 || pixel == colorToMatch;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object... objects) {
        Bitmap bitmap = this.bitmap;
        Point node = this.seed;
        int targetColor = this.targetColor;
        int fillColor = this.fillColor;
        Log.e("j==", ""+fillColor);
        Log.e("i==", ""+targetColor);
        this.seed = node;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int x1;
        boolean spanUp, spanDown;

        // Keeps fill and target colors distinct by adding 1 to the lowest (blue) byte, e.g.
        // 0xFF102030 becomes 0xFF102031.
        if (fillColor == targetColor) fillColor += 1;
        LinkedList<Point> stack = new LinkedList<>();
        int repaintCounter = 0;
        // Fill, unless the seed itself is a boundary pixel
        if (targetColor != fillColor && !isBoundaryColor(bitmap.getPixel(node.x, node.y), fillColor)) {
            do {
                x1 = node.x;
                int y = node.y;
                // Walk left to the first boundary, so x1 is the leftmost fillable column of this
                // row.
                while (x1 > 0 && !isBoundaryColor(bitmap.getPixel(x1 - 1, y), fillColor)) {
                    x1--;
                }
                // spanUp and spanDown record that a seed is already queued for the current run
                // above or below. Each run therefore gets only one point.
                spanDown = spanUp = false;
                // Filled pixels take fillColor, which counts as a boundary, so no pixel is filled
                // twice.
                while (x1 < width && !isBoundaryColor(bitmap.getPixel(x1, y), fillColor)) {
                    bitmap.setPixel(x1, y, fillColor);
                    // The y > 0 and y < height - 1 guards keep the neighbouring-row reads inside
                    // the bitmap.
                    if (!spanUp && y > 0 && !isBoundaryColor(bitmap.getPixel(x1, y - 1), fillColor)) {
                        stack.add(new Point(x1, y - 1));
                        spanUp = true;
                    } else if (spanUp && y > 0 && isBoundaryColor(bitmap.getPixel(x1, y - 1), fillColor)) {
                        spanUp = false;
                    }
                    if (!spanDown && y < height - 1 && !isBoundaryColor(bitmap.getPixel(x1, y + 1), fillColor)) {
                        stack.add(new Point(x1, y + 1));
                        spanDown = true;
                    } else if (spanDown && y < height - 1 && isBoundaryColor(bitmap.getPixel(x1, y + 1), fillColor)) {
                        spanDown = false;
                    }
                    x1++;
                }
                // poll removes the head, so points are handled first in, first out. An empty list
                // yields null and ends the loop.
                node = stack.poll();
                // Show the partial result every 50 scanlines
                if (++repaintCounter == 50) {
                    BitmapSetter setter = new BitmapSetter(this, bitmap);
                    Thread curThread = Thread.currentThread();
                    if (curThread != null) handler.post(setter);
                    else setter.run();
                    repaintCounter = 0;
                }
            } while (node != null);
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        // Runs on the UI thread once the fill ends and shows the final bitmap.
        imageView.setImageBitmap(bitmap);
    }

}
