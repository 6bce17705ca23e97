package unnamed;

/**
 * Other name of Function1.
 */
public interface SingleArgFunction<P, R> extends Function1<P, R> {
}
