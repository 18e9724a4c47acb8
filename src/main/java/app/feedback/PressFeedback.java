/*
 * Gives a view a touch-driven scale animation. attach wraps the view and installs a
 * PressFeedbackListener, which reads this object's active flag and interpolators and calls
 * animateScale for each press phase. The view is held only through a weak reference, and the
 * constructor adds a no-op click listener when the view has none.
 */
package app.feedback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.lang.ref.WeakReference;

public class PressFeedback {
    public static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();
    /**
     * Shared with the listener: it is set on press, cleared when the pointer leaves the view, and
     * checked before the release and cancel animations run.
     */
    public boolean active = true;
    public AccelerateDecelerateInterpolator pressInterpolator;
    public AccelerateDecelerateInterpolator releaseInterpolator;
    public WeakReference<View> viewRef;

    /**
     * Only attach installs the touch listener that drives the animation, so constructing a
     * PressFeedback alone shows no feedback.
     */
    public static PressFeedback attach(View original) {
        PressFeedback feedback = new PressFeedback(original);
        if (feedback.viewRef != null) {
            View view = feedback.viewRef.get();
            PressFeedbackListener listener = new PressFeedbackListener(feedback);
            view.setOnTouchListener(listener);
        }
        return feedback;
    }

    public PressFeedback(View view) {
        AccelerateDecelerateInterpolator interpolator = ACCELERATE_DECELERATE;
        this.releaseInterpolator = interpolator;
        this.pressInterpolator = interpolator;
        WeakReference<View> weak = new WeakReference<>(view);
        this.viewRef = weak;
        if (weak.get() != null) {
            View container = this.viewRef.get();
            if (!container.hasOnClickListeners()) {
                // An empty click listener keeps the view clickable
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                    }
                };
                container.setOnClickListener(listener);
            }
        }
    }

    /**
     * Animates from the view's current scale to scale on X and scale2 on Y over duration
     * milliseconds, starting after delay milliseconds; for example 0.9, 0.9, 100, 0 shrinks the
     * view to 90% in a tenth of a second.
     */
    public static void animateScale(PressFeedback feedback, View view, float scale, float scale2, int duration, AccelerateDecelerateInterpolator interpolator, int delay) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{scale});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{scale2});
        AnimatorSet anim = new AnimatorSet();
        int i = duration;
        scaleX.setDuration(i);
        scaleX.setInterpolator(interpolator);
        scaleY.setDuration(i);
        scaleY.setInterpolator(interpolator);
        anim.playTogether(scaleX, scaleY);
        anim.setStartDelay(delay);
        anim.start();
    }
}
