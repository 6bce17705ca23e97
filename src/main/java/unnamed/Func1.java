package unnamed;

/**
 * Other name of Function1.
 */
public interface Func1<P, R> extends Function1<P, R> {
}
