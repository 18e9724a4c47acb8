/*
 * Draws a teardrop-shaped bubble: a round head that narrows to a point at the bottom, filled with
 * one color, with a line of text drawn over it. The constructor measures the starting text once,
 * fixes the bubble's width and height from it and builds the outline path. onMeasure reports that
 * fixed size, and onDraw fills the path and then draws the text. setProgress changes only the text
 * and redraws, so the size stays as measured for the first text.
 */
package app.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import app.ui.util.ViewHelper;

public class BubbleView extends View {

    public int textColor, fillColor;
    public float  textSize;

    public float textHeight,bubbleWidth, bubbleHeight;

    public Path bubblePath;
    public Paint paint;
    public String progressText;
    public Context context;

    public BubbleView(Context context, float textSize,int textColor, int fillColor, String progressText) {
        super(context, null, 0);
        this.context = context;

        this.textSize=textSize;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.progressText = progressText;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);

        Rect rect = new Rect();
        paint.getTextBounds(progressText,0,progressText.length(),rect);
        // Width is the text's bounds plus 4dp, but at least 36dp. For example, 20px of text at
        // density 2 gives 20 + 8 = 28, which is raised to 72.
        bubbleWidth = rect.width() + (int) ViewHelper.dpToPx(context, 4);
        int minWith = (int) ViewHelper.dpToPx(context, 36);
        if (bubbleWidth < minWith){
            bubbleWidth = minWith;
        }
        textHeight = rect.height();
        // The extra fifth of height below the round head holds the point. A width of 72 gives a
        // height of 86.4.
        bubbleHeight = bubbleWidth*1.2f;

        // round head with a point at the bottom
        bubblePath = new Path();
        RectF bubbleRect = new RectF(0,0,bubbleWidth,bubbleWidth);
        // The 270° clockwise sweep from 135° leaves out the lower quarter of the circle, between
        // 45° and 135°, because y grows downward on an Android canvas.
        bubblePath.arcTo(bubbleRect, 135, 270);
        // The line runs to the tip at the bottom center, and close() joins it back to the arc's
        // start, which forms the point.
        bubblePath.lineTo(bubbleWidth/2, bubbleHeight);
        bubblePath.close();
    }

    @Override
    public void onDraw(Canvas canvas) {

        paint.setColor(fillColor);
        canvas.drawPath(bubblePath, paint);

        paint.setColor(textColor);
        String txt = progressText;
        // The baseline sits at half the full height plus a quarter of the text height, so the
        // glyphs sit roughly centered vertically.
        canvas.drawText(txt, bubbleWidth/2, bubbleHeight/2+textHeight/4, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpect, int heightMeasureSpec) {
        setMeasuredDimension((int)bubbleWidth, (int)bubbleHeight);
    }

    public void setProgress(String progress){
        progressText = progress;
        invalidate();
    }

}
