package unnamed;

/**
 * Other name of Function0.
 */
public interface Func0<R> extends Function0<R> {
}
