/*
 * On click, hides the coloring activity's dialogLayout with GONE, so the layout takes no space.
 */
package app.activity.listeners;

import android.view.View;

import com.galrilio.face.easy.ColoringActivity;

public final class ColoringHideViewListener implements View.OnClickListener {
    public final ColoringActivity activity;

    public ColoringHideViewListener(ColoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ColoringActivity it = this.activity;
        it.dialogLayout.setVisibility(View.GONE);
    }
}
