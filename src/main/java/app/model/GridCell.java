package app.model;

import android.graphics.Point;

public class GridCell {
    public Point origin;
    public int width, height;

    /**
     * The second argument sets width despite its name; the third sets height.
     */
    public GridCell(Point origin, int widthHeight, int height) {
        this.origin = origin;
        this.width = widthHeight;
        this.height = height;
    }
}
