/*
 * A PointF subclass that adds no members, keeping PointF's float x and y fields and methods under
 * its own type.
 */
package app.geometry;

import android.graphics.PointF;

public class CanvasPoint extends PointF {}
