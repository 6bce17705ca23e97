/*
 * Marker interface for a result type R; it declares no members.
 */
package unnamed;

public interface ResultType<R> {
}
