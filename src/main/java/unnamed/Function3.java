package unnamed;

/**
 * A function of three arguments; like Function1 and Function2, invoke is untyped. A class that
 * declares only a typed invoke is reached through Functions.bridge.
 */
public interface Function3<P1, P2, P3, R> {
    default Object invoke(Object p1, Object p2, Object p3) {
        return Functions.bridge(this, p1, p2, p3);
    }
}
