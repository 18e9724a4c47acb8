/*
 * Click handler that holds a DrawingActivity and the ImageView showing its captured drawing.
 */
package app.activity.listeners;

import android.view.View;
import android.widget.ImageView;

import com.galrilio.face.easy.DrawingActivity;

public final class DrawingDisableListener implements View.OnClickListener {
    public final DrawingActivity drawing;
    public final ImageView imageView;

    public DrawingDisableListener(DrawingActivity drawing, ImageView imageView) {
        this.drawing = drawing;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View it) {
        // Turns the guide off and shows the bitmap captureDrawing() returns. This mirrors
        // DrawingEnableListener.
        drawing.showGuide = false;
        // showGuide is set before captureDrawing() runs, so any use of the flag inside it sees
        // false.
        imageView.setImageBitmap(drawing.captureDrawing());
    }
}
