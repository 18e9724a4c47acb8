/*
 * Turns touch events into PressFeedback scale animations: a press shrinks the view, a release
 * overshoots and then settles, and a cancel or a drag outside the view restores normal size. The
 * shared active flag records whether the current press is still live, so after a drag leaves the
 * view, the later up or cancel does not animate again.
 */
package app.feedback;

import android.view.MotionEvent;
import android.view.View;

public class PressFeedbackListener implements View.OnTouchListener {
    public final PressFeedback feedback;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Down, up and cancel return false so the view's own press and click handling still runs.
        if (action == MotionEvent.ACTION_DOWN) {
            this.feedback.active = true;
            PressFeedback.animateScale(this.feedback, view, 0.9f, 0.9f, 100, this.feedback.pressInterpolator, 0);
            return false;
        } else if (action == MotionEvent.ACTION_UP) {
            if (this.feedback.active) {
                view.animate().cancel();
                PressFeedback pressFeedback = this.feedback;
                // The overshoot to 1.1 runs from 0 to 100 ms and the settle to 1.0 starts at 101
                // ms, so the two sets run one after the other.
                PressFeedback.animateScale(pressFeedback, view, 1.1f, 1.1f, 100, pressFeedback.releaseInterpolator, 0);
                // Settle back to normal size after the overshoot
                PressFeedback.animateScale(pressFeedback, view, 1.0f, 1.0f, 100, pressFeedback.releaseInterpolator, 101);
            }
            return false;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (this.feedback.active) {
                view.animate().cancel();
                PressFeedback.animateScale(this.feedback, view, 1.0f, 1.0f, 100, PressFeedback.ACCELERATE_DECELERATE, 0);
            }
            return false;
        } else if (action != MotionEvent.ACTION_MOVE || !this.feedback.active) {
            return false;
        } else {
            float rawX = event.getX();
            float rawY = event.getY();
            int left = view.getLeft();
            // getX and getY are relative to the view, so adding left and top puts the point in the
            // parent's coordinates used by getLeft, getRight, getTop and getBottom; for a view
            // spanning x 50 to 150, an event x of 120 gives 170, which is not below 150 and
            // cancels the press.
            float newX = rawX + left;
            float newY = rawY + view.getTop();
            float minX = view.getLeft();
            float minY = view.getTop();
            float maxX = view.getRight();
            float maxY = view.getBottom();
            // The pointer left the view bounds: cancel the press
            if (!(newX > minX) || !(newX < maxX) || !(newY > minY) || !(newY < maxY)) {
                this.feedback.active = false;
                view.animate().cancel();
                PressFeedback.animateScale(this.feedback, view, 1.0f, 1.0f, 100, PressFeedback.ACCELERATE_DECELERATE, 0);
            }
            // Moves during an active press are consumed, unlike every other action.
            return true;
        }
    }

    public PressFeedbackListener(PressFeedback feedback) {
        this.feedback = feedback;
    }
}
