package app.activity.listeners;

/**
 * Each reported color overwrites slot 0 of the shared array; fromPicker is ignored.
 */
public final class ColorSelectedListener implements c.f.a.f.b_2 {
    public final int[] colors;

    public ColorSelectedListener(int[] colors) {
        this.colors = colors;
    }

    @Override
    public final void b(int color, boolean fromPicker) {
        colors[0] = color;
    }
}
