/*
 * Plain holder that pairs a Point origin with targetColor and fillColor, all set by the
 * constructor.
 */
package app.model;

import android.graphics.Point;

public class GridCell {
    public Point origin;
    public int targetColor, fillColor;

    public GridCell(Point origin, int targetColor, int fillColor) {
        this.origin = origin;
        this.targetColor = targetColor;
        this.fillColor = fillColor;
    }
}
