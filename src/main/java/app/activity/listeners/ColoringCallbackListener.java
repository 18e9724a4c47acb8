/*
 * Implements ColorGridAdapter's color selection listener for a given ColoringActivity, which it
 * keeps in a final field.
 */
package app.activity.listeners;

import app.gallery.ColorGridAdapter;
import com.galrilio.face.easy.ColoringActivity;

public final class ColoringCallbackListener implements ColorGridAdapter.ColorSelectListener {
    public final ColoringActivity coloring;

    public ColoringCallbackListener(ColoringActivity coloring) {
        this.coloring = coloring;
    }
}
