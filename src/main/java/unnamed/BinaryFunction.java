package unnamed;

/**
 * Other name of Function2.
 */
public interface BinaryFunction<P1, P2, R> extends Function2<P1, P2, R> {
}
