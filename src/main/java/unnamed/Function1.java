/*
 * Generic one-argument function whose invoke takes and returns an untyped Object, so
 * implementations cast to P themselves.
 */
package unnamed;

public interface Function1<P, R> {
   Object invoke(Object p1);
}
