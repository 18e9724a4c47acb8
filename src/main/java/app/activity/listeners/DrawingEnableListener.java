package app.activity.listeners;

import android.view.View;
import android.widget.ImageView;

import com.galrilio.face.easy.DrawingActivity;

/**
 * Turns the guide on and shows the bitmap captureDrawing() returns. DrawingDisableListener is its
 * counterpart.
 */
public final class DrawingEnableListener implements View.OnClickListener {
    public final DrawingActivity drawing;
    public final ImageView imageView;

    public DrawingEnableListener(DrawingActivity drawing, ImageView imageView) {
        this.drawing = drawing;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View it) {
        drawing.showGuide = true;
        imageView.setImageBitmap(drawing.captureDrawing());
    }
}
