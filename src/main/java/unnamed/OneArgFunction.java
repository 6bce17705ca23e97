package unnamed;

/**
 * Other name of Function1.
 */
public interface OneArgFunction<P, R> extends Function1<P, R> {
}
