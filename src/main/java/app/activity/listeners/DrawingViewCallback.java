/*
 * Implements DrawView.DrawEventListener for a given DrawingActivity, which it keeps in a final
 * field.
 */
package app.activity.listeners;

import com.galrilio.face.easy.DrawingActivity;
import com.galrilio.face.easy.view.DrawView;

public final class DrawingViewCallback implements DrawView.DrawEventListener {

    public final DrawingActivity drawingActivity;

    public DrawingViewCallback(DrawingActivity activity){
        this.drawingActivity = activity;
    }

}
