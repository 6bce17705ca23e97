package unnamed;

/**
 * Other name of Function0.
 */
public interface NullaryFunction<R> extends Function0<R> {
}
