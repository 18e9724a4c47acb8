/*
 * A finger-drawing surface that stores each finished stroke as a Path paired with its own Paint in
 * parallel lists, then replays them all in onDraw, followed by the stroke in progress. When
 * painting is enabled and zoom is off, onTouch builds the current stroke from down, move and up
 * events. After each handled event it tells the listener to refresh the undo and redo icons. The
 * setters only store width, color and eraser state; updatePaint, which runs at the start of every
 * touch, copies them onto the current Paint.
 */
package com.galrilio.face.easy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.activity.listeners.DrawingViewCallback;
import app.geometry.CanvasPoint;

import java.util.ArrayList;

public class DrawView extends View implements View.OnTouchListener {
    public Paint currentPaint;
    public Canvas drawCanvas;
    public Path currentPath;
    /**
     * paints and paths always grow together, so index i of one belongs to index i of the other;
     * onDraw relies on that pairing.
     */
    public ArrayList<Paint> paints = new ArrayList<>();
    public ArrayList<Path> paths = new ArrayList<>();
    public int paintWidth;
    public float lastX = 0.0f;
    public float lastY = 0.0f;
    public DrawEventListener eventListener = null;
    // Strokes available for redo
    public ArrayList<Path> redoPaths = new ArrayList<>();
    public ArrayList<Paint> redoPaints = new ArrayList<>();
    public boolean zoomEnabled = false;
    public ImageView imageView = null;
    public boolean paintEnabled = false;
    public int drawingColor = Color.BLUE;
    public boolean eraserEnabled = false;

    public interface DrawEventListener {
    }

    public DrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paintWidth = 5;
        new CanvasPoint();
        new CanvasPoint();
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnTouchListener(this);
        this.currentPaint = new Paint();
        this.currentPaint.setAntiAlias(true);
        this.currentPaint.setDither(true);
        this.currentPaint.setColor(this.drawingColor);
        this.currentPaint.setStyle(Paint.Style.STROKE);
        this.currentPaint.setStrokeJoin(Paint.Join.ROUND);
        this.currentPaint.setStrokeCap(Paint.Cap.ROUND);
        this.currentPaint.setStrokeWidth(this.paintWidth);
        this.drawCanvas = new Canvas();
        this.currentPath = new Path();
        updatePaint();
    }

    @Override // android.view.View
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < this.paths.size(); i++) {
            canvas.drawPath(this.paths.get(i), this.paints.get(i));
        }
        // The stroke in progress is drawn last, so it appears above the committed strokes.
        canvas.drawPath(this.currentPath, this.currentPaint);
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Because this runs first, a change to width, color or eraser takes effect on the very
        // next event, even partway through a stroke.
        updatePaint();
        // Returning true still consumes the event, so while zooming or with painting off, nothing
        // is drawn and the listener is not notified.
        if (this.zoomEnabled || !this.paintEnabled) {
            return true;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        // Other actions change nothing but still notify the listener.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    float abs = Math.abs(x - this.lastX);
                    float abs2 = Math.abs(y - this.lastY);
                    // Ignore moves smaller than the touch tolerance
                    if (abs >= 4.0f || abs2 >= 4.0f) {
                        // The curve uses the last accepted point as its control point and ends at
                        // the midpoint to the new point, which smooths the line; for last (10,10)
                        // and touch (20,10) it adds quadTo(10,10, 15,10).
                        this.currentPath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0f, (y + this.lastY) / 2.0f);
                        this.lastX = x;
                        this.lastY = y;
                    }
                    invalidate();
                }
            } else {
                // The stroke ends at the last accepted move point, not at the up position, so a
                // final movement under 4 px is dropped.
                this.currentPath.lineTo(this.lastX, this.lastY);
                this.drawCanvas.drawPath(this.currentPath, this.currentPaint);
                this.paints.add(this.currentPaint);
                this.paths.add(this.currentPath);
                // A fresh Path and Paint are created, not reset, because the committed lists keep
                // references to the old ones; reusing them would change strokes already drawn.
                this.currentPath = new Path();
                this.currentPaint = new Paint();
                updatePaint();
                invalidate();
            }
        } else {
            // Starting a new stroke discards the redo history.
            this.redoPaths.clear();
            this.redoPaints.clear();
            this.currentPath.reset();
            this.currentPath.moveTo(x, y);
            this.lastX = x;
            this.lastY = y;
            invalidate();
        }
        // A non-null listener must be a DrawingViewCallback, or the cast throws ClassCastException.
        DrawEventListener drawEventListener = this.eventListener;
        if (drawEventListener != null) {
            ((DrawingViewCallback) drawEventListener).drawingActivity.updateUndoRedoIcons();
        }
        return true;
    }

    public void setEvent(DrawEventListener drawEventListener) {
        this.eventListener = drawEventListener;
    }

    public void setZoom(boolean z, ImageView imageView) {
        this.zoomEnabled = z;
        this.imageView = imageView;
        invalidate();
    }

    public void setDrawingStroke(int i) {
        // The value is only stored here; the next updatePaint applies it to the paint.
        this.paintWidth = i;
    }

    public int getPaintWidth() {
        return this.paintWidth;
    }

    public int getRedoSize() {
        return this.redoPaths.size();
    }

    public int getUndoSize() {
        return this.paths.size();
    }

    public boolean getZoomEnabled() {
        return this.zoomEnabled;
    }

    public void setDrawingColor(int i) {
        this.drawingColor = i;
    }

    public void setPaintEnable(boolean z) {
        this.paintEnabled = z;
    }

    public void setEraserEnable(boolean z) {
        this.eraserEnabled = z;
    }

    public void updatePaint() {
        this.currentPaint.setAntiAlias(true);
        this.currentPaint.setDither(true);
        this.currentPaint.setStyle(Paint.Style.STROKE);
        this.currentPaint.setStrokeJoin(Paint.Join.ROUND);
        this.currentPaint.setStrokeCap(Paint.Cap.ROUND);
        this.currentPaint.setMaskFilter(null);
        this.currentPaint.setStrokeWidth(this.paintWidth);
        // The eraser paints in CLEAR mode, which clears pixels under the stroke instead of adding
        // color; this branch returns before the layer type is set.
        if (this.eraserEnabled) {
            this.currentPaint.setColor(Color.TRANSPARENT);
            this.currentPaint.setStyle(Paint.Style.STROKE);
            this.currentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.currentPaint.setAntiAlias(true);
            return;
        }
        this.currentPaint.setColor(this.drawingColor);
        this.currentPaint.setXfermode(null);
        // The constructor takes this branch, since eraserEnabled starts false.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.currentPaint.setMaskFilter(null);
    }
}
