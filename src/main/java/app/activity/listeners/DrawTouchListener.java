package app.activity.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.DrawingActivity;
import com.galrilio.face.easy.view.DrawView;

public final class DrawTouchListener implements View.OnTouchListener {
    public final DrawingActivity activity;

    public DrawTouchListener(DrawingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // On press, only the redo button image changes; the redo itself runs on release.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.redoButton.setImageResource(R.drawable.ic_redo_pressed);
                break;
            case MotionEvent.ACTION_UP:
                activity.drawView.setPaintEnable(false);
                // Redo: move the last undone stroke back onto the canvas
                DrawView drawView = activity.drawView;
                if (drawView.redoPaths.size() > 0) {
                    // Path and paint are popped as a pair, which relies on redoPaths and
                    // redoPaints always having equal sizes. Otherwise the strokes and their
                    // paints drift apart.
                    drawView.paths.add(drawView.redoPaths.remove(drawView.redoPaths.size() - 1));
                    drawView.paints.add(drawView.redoPaints.remove(drawView.redoPaints.size() - 1));
                    drawView.invalidate();
                }
                activity.updateUndoRedoIcons();
                break;
            default:
                break;
        }
        // The event is always consumed, so no click handling on this view runs.
        return true;
    }
}
