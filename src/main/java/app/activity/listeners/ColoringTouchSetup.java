/*
 * A Runnable that installs the coloring touch listener on imageView when run. It passes itself so
 * that the listener reaches the activity.
 */
package app.activity.listeners;

import com.galrilio.face.easy.ColoringActivity;

public class ColoringTouchSetup implements Runnable {

    public final ColoringActivity coloring;

    public ColoringTouchSetup(ColoringActivity coloring) {
        this.coloring = coloring;
    }

    @Override
    public void run() {
        coloring.imageView.setOnTouchListener(new ColoringTouchListener(this));
    }
}
