/*
 * Merges the Completable and ErrorSink contracts into one interface type.
 */
package unnamed;

public interface CombinedCallbacks extends Completable, ErrorSink {
}
