/*
 * Steps the drawing tutorial back on finger lift and shows a pressed back icon on touch down.
 */
package app.activity.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.DrawingActivity;

public final class DrawingPrevTouchListener implements View.OnTouchListener {

    public final DrawingActivity drawing;

    public DrawingPrevTouchListener(DrawingActivity drawing){
        this.drawing = drawing;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event){
        DrawingActivity activity = drawing;
        switch(event.getAction()) {
            case MotionEvent.ACTION_UP:
            // Example: index 1 drops to 0 and falls through to the disabled back icon; at 0
            // already, only the icon changes.
            if (activity.stepIndex > 0) {
                // Stepping back always leaves a later step, so the next icon is re-enabled.
                activity.nextButton.setImageResource(R.drawable.ic_next_enabled);
                activity.previousButton.setImageResource(R.drawable.ic_arrow_left);
                activity.stepIndex--;
                activity.loadStepImage();
                if(activity.stepIndex>0)
                    break;
            }
            activity.previousButton.setImageResource(R.drawable.ic_arrow_left_disabled);

            break;
            case MotionEvent.ACTION_DOWN:
            activity.previousButton.setImageResource(R.drawable.ic_arrow_left_pressed);
            break;
        }
        // Returning true consumes ACTION_DOWN, which keeps ACTION_UP coming.
        return true;
    }
}
