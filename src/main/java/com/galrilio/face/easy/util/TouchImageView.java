package com.galrilio.face.easy.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that is pinched to zoom and dragged to pan. At zoomScale 1 the image is fitted
 * whole and centred; zoom and pan are drawn on top of that fit and never uncover its edges.
 */
public class TouchImageView extends AppCompatImageView {
    public static final float MAX_ZOOM = 5f;

    /**
     * Width in view pixels that the current image is drawn at unzoomed.
     */
    public static float displayedWidth;

    public float zoomScale = 1f;
    public final Matrix zoomMatrix = new Matrix();
    public final RectF fitRect = new RectF();
    public final ScaleGestureDetector scaleDetector;
    public float lastFocusX, lastFocusY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoomScale * detector.getScaleFactor()));
                float factor = target / zoomScale;
                zoomScale = target;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepImageInView();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateFit();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateFit();
    }

    /**
     * Where the image stands in the view unzoomed; sets displayedWidth.
     */
    public void updateFit() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0) {
            return;
        }
        fitRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(fitRect);
        fitRect.offset(getPaddingLeft(), getPaddingTop());
        displayedWidth = fitRect.width();
    }

    public void resetZoom() {
        zoomMatrix.reset();
        zoomScale = 1f;
        postInvalidate();
    }

    /**
     * Maps a touch back through zoom and pan to a point of the unzoomed image, measured from the
     * image's top left corner in displayed pixels; with clip, the point is kept on the image.
     */
    public PointF touchToImagePoint(float x, float y, boolean clip) {
        updateFit();
        float[] point = {x, y};
        Matrix inverse = new Matrix();
        zoomMatrix.invert(inverse);
        inverse.mapPoints(point);
        point[0] -= fitRect.left;
        point[1] -= fitRect.top;
        if (clip) {
            point[0] = Math.max(0f, Math.min(fitRect.width() - 1f, point[0]));
            point[1] = Math.max(0f, Math.min(fitRect.height() - 1f, point[1]));
        }
        return new PointF(point[0], point[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The pan follows the mean of the fingers that stay down.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0f, sumY = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float focusX = sumX / count, focusY = sumY / count;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            zoomMatrix.postTranslate(focusX - lastFocusX, focusY - lastFocusY);
            keepImageInView();
        }
        lastFocusX = focusX;
        lastFocusY = focusY;
        return true;
    }

    /**
     * Moves the zoomed image back so that it still covers the whole unzoomed image area.
     */
    public void keepImageInView() {
        RectF zoomed = new RectF(fitRect);
        zoomMatrix.mapRect(zoomed);
        float dx = zoomed.left > fitRect.left ? fitRect.left - zoomed.left
                : Math.max(0f, fitRect.right - zoomed.right);
        float dy = zoomed.top > fitRect.top ? fitRect.top - zoomed.top
                : Math.max(0f, fitRect.bottom - zoomed.bottom);
        zoomMatrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}
