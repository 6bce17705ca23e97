/*
 * Declares a single callback, complete(), that takes no arguments and returns nothing.
 */
package unnamed;

public interface Completable2 {
    void complete();
}
