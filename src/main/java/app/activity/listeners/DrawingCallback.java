package app.activity.listeners;

import com.galrilio.face.easy.DrawingActivity;

/**
 * a() only returns e.b_2.a. The activity argument is not kept.
 */
public class DrawingCallback implements e.c.a.a_2 {

    public DrawingCallback(DrawingActivity activity) {
    }

    @Override
    public Object a() {
        return e.b_2.a;
    }
}
