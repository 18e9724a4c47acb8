/*
 * Writes each picked color into slot 0 of a shared one-element array, whether or not the user
 * picked it.
 */
package app.activity.listeners;

import com.skydoves.colorpickerview.listeners.ColorListener;

public final class ColorSelectListener implements ColorListener {
    public final int[] colors;

    public ColorSelectListener(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void onColorSelected(int i, boolean fromUser) {
        colors[0]=i;
    }
}
