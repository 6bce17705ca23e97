/*
 * Function reference that turns a number into a TimerTick effect, with one shared copy kept in
 * instance.
 */
package unnamed;

public final class IntResultMapper extends FunctionReference implements Function1<Integer, DriverOrderFeature.Effect.TimerTick> {

    public static final IntResultMapper instance;

    @Override
    public final Object invoke(final Object p1) {
        // The cast to Number accepts any boxed numeric type; a Long 5L, for example, yields
        // TimerTick(5).
        final int intValue = ((Number) p1).intValue();
        return new DriverOrderFeature.Effect.TimerTick(intValue);
    }

    static {
        instance = new IntResultMapper();
    }

    public IntResultMapper() {
        super(1, (Class) DriverOrderFeature.Effect.TimerTick.class, "<init>", "<init>(I)V", 0);
    }

}
