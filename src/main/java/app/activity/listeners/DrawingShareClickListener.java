/*
 * On click, opens the display dialog for the drawing's final step image.
 */
package app.activity.listeners;

import app.ui.util.ViewHelper;
import android.view.View;

import com.galrilio.face.easy.DrawingActivity;

import java.util.List;

public final class DrawingShareClickListener implements View.OnClickListener {
    public final DrawingActivity drawing;

    public DrawingShareClickListener(DrawingActivity drawing) {
        this.drawing = drawing;
    }

    @Override
    public final void onClick(View view) {
        DrawingActivity activity = drawing;
        List<String> list = activity.imageNames;
        // size() - 1 indexes the last image name, so imageNames must be non-empty here.
        ViewHelper.showDisplayDialog(activity, "images/" + (String) list.get(list.size() - 1));
    }
}
