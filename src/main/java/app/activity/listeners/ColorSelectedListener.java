/*
 * Writes each colour the picker reports into slot 0 of a shared array; a click listener holding
 * that array reads it later.
 */
package app.activity.listeners;

import com.skydoves.colorpickerview.listeners.ColorListener;
public final class ColorSelectedListener implements ColorListener {
    public final int[] colors;

    public ColorSelectedListener(int[] colors) {
        this.colors = colors;
    }

    @Override
    public final void onColorSelected(int color, boolean fromPicker) {
        colors[0] = color;
    }
}
