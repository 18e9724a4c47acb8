package app.activity.listeners;

import app.runtime.LambdaBase;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
/** Function that does nothing and returns the unit value. */
public final class ReturnUnitLambda extends LambdaBase<Unit> implements Function0<Unit> {
    /**
     * A shared single instance.
     */
    public static final ReturnUnitLambda INSTANCE = new ReturnUnitLambda();

    public ReturnUnitLambda() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

}
