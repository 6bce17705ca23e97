/*
 * Declares a generic resolve step that turns a Pair2 of T into one T.
 */
package unnamed;

public interface Resolver2<T>
{
    T resolve(final Pair2<T> p0);
}
