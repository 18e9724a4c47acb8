package app.activity.listeners;

/** Function that does nothing and returns the unit value. */
public final class ReturnUnitLambda extends e.c.b.b_2 implements e.c.a.a_2 {
    /**
     * A shared single instance. showAdOrRun passes it when the cycle ad needs no follow-up.
     */
    public static final ReturnUnitLambda INSTANCE = new ReturnUnitLambda();

    public ReturnUnitLambda() {
        super(0);
    }

    @Override
    public Object a(){
        return e.b_2.a;
    }

}
