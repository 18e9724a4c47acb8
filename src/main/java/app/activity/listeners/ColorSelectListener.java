package app.activity.listeners;

import com.galrilio.face.easy.ColoringActivity;

/**
 * Keeps the latest picked colour in colors[0]. The array is a mutable holder that the creator also
 * sees.
 */
public final class ColorSelectListener implements c.f.a.f.b_2 {
    public final int[] colors;

    public ColorSelectListener(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void b(int i, boolean fromUser) {
        colors[0]=i;
        int ignored = ColoringActivity.lastColorIndex;

    }
}
