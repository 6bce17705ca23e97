package unnamed;

/**
 * A function of no arguments; like Function1, invoke is untyped.
 */
public interface Function0<R> {
    Object invoke();
}
