package app.activity.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.galrilio.face.easy.DrawingActivity;

/**
 * a() only returns e.b_2.a. The activity argument is not kept.
 */
public class DrawingCallback implements Function0<Unit> {

    public DrawingCallback(DrawingActivity activity) {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
