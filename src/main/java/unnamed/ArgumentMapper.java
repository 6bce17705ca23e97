package unnamed;

/**
 * Other name of Function1.
 */
public interface ArgumentMapper<P, R> extends Function1<P, R> {
}
