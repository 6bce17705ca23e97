/*
 * Singleton Kotlin function reference that turns a PaidWaiting into a WaitingUpdated effect by
 * calling its constructor.
 */
package unnamed;

public final class WaitingMapper extends FunctionReferenceImpl implements Function1<PaidWaiting, DriverOrderFeature.Effect.WaitingUpdated> {
    public static final WaitingMapper INSTANCE;

    public WaitingMapper() {
        // Arity 1, owner class, name and JVM signature describe the referenced constructor to
        // Kotlin reflection; invoke does not use them.
        super(1, DriverOrderFeature.Effect.WaitingUpdated.class,
                "<init>", "<init>(Lru/syrelio/data/order/Waiting;)V", 0);
    }

    static {
        WaitingMapper waitingMapper = new WaitingMapper();
        INSTANCE = waitingMapper;
    }

    @Override
    public Object invoke(Object obj) {
        PaidWaiting waiting = (PaidWaiting) obj;
        return new DriverOrderFeature.Effect.WaitingUpdated(waiting);
    }
}
