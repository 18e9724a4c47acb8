package app.activity.listeners;

import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.GalriLio.Face.Easy.R;
import com.galrilio.face.easy.DrawingActivity;
import com.galrilio.face.easy.view.DrawView;

import java.util.ArrayList;

public final class DrawingUndoTouchListener implements View.OnTouchListener {

    public final DrawingActivity drawing;

    public DrawingUndoTouchListener(DrawingActivity drawing){
        this.drawing = drawing;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event){
        DrawingActivity activity = drawing;
        switch(event.getAction()){
            case MotionEvent.ACTION_UP:
                // Painting is disabled on every undo tap, even when there is nothing to undo.
                activity.drawView.setPaintEnable(false);
                DrawView drawView = activity.drawView;
                // With no strokes, undo does nothing except refresh the undo and redo icons.
                if(drawView.paths.size()>0){
                    // move the last stroke and its paint to the redo lists
                    ArrayList<Path> redoPaths=drawView.redoPaths;
                    // paths and paints are parallel lists. Both lose their last entry
                    // together, so path i keeps paint i in the redo lists too.
                    redoPaths.add(drawView.paths.remove(drawView.paths.size()-1));
                    ArrayList<Paint> redoPaints=drawView.redoPaints;
                    redoPaints.add(drawView.paints.remove(drawView.paints.size()-1));
                    drawView.invalidate();
                }
                activity.updateUndoRedoIcons();
                break;
            case MotionEvent.ACTION_DOWN:
                activity.undoButton.setImageResource(R.drawable.ic_undo_pressed);
                break;
        }
        // ACTION_DOWN must be consumed for the ACTION_UP that performs the undo to arrive.
        return true;
    }
}
