package unnamed;

/**
 * Other name of Function1.
 */
public interface UnaryFunction<P, R> extends Function1<P, R> {
}
