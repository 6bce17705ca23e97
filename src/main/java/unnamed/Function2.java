package unnamed;

/**
 * A function of two arguments; like Function1, invoke is untyped and implementations cast.
 */
public interface Function2<P1, P2, R> {
    Object invoke(Object p1, Object p2);
}
