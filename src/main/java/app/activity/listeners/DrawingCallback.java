package app.activity.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.galrilio.face.easy.DrawingActivity;

/**
 * invoke() only returns Unit.INSTANCE. The activity argument is not kept.
 */
public class DrawingCallback implements Function0<Unit> {

    public DrawingCallback(DrawingActivity activity) {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
