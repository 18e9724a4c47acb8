/*
 * Steps the drawing tutorial forward on finger lift and shows a pressed icon on touch down.
 */
package app.activity.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.DrawingActivity;

public final class DrawingNextTouchListener implements View.OnTouchListener {
    public final DrawingActivity drawing;

    public DrawingNextTouchListener(DrawingActivity drawing) {
        this.drawing = drawing;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DrawingActivity activity = drawing;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Example with 4 images: index 2 moves to 3, the last step, so the ad is offered
                // and the next icon turns disabled.
                if(activity.stepIndex<activity.imageNames.size()-1) {
                    //change icons for all steps
                    activity.nextButton.setImageResource(R.drawable.ic_next_enabled);
                    activity.previousButton.setImageResource(R.drawable.ic_arrow_left);
                    activity.stepIndex++;
                    activity.loadStepImage();
                    if(activity.stepIndex<activity.imageNames.size()-1)
                        break;
                    // This is reached only on arriving at the last step; an earlier step breaks
                    // out first.
                    activity.showAdOrRun(false, new DrawingCallback(activity));
                }
                activity.nextButton.setImageResource(R.drawable.ic_next_disabled);
                break;
            case MotionEvent.ACTION_DOWN:
                activity.nextButton.setImageResource(R.drawable.ic_next_pressed);
                break;
        }
        // Consuming ACTION_DOWN is needed for the view to receive the later ACTION_UP.
        return true;
    }
}
